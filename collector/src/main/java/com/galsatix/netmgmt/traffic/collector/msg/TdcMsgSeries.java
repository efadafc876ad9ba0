/*
 * Asks for the stored series of one port, starting at a given timestamp. The responder attaches
 * the series, the threshold bean, or both, through fluent setters, and whichever it does not
 * attach stays null.
 */
package com.galsatix.netmgmt.traffic.collector.msg;

import com.galsatix.netmgmt.core.fdb.Series;
import com.galsatix.netmgmt.core.util.MsgQElm;
import com.galsatix.netmgmt.traffic.collector.fdb.TdcFdbPort;
import com.galsatix.netmgmt.traffic.collector.repo.TdcThresholdBean;

/**
 * TDC request to FDB to get a series (or just threshold bean)
 */
public class TdcMsgSeries extends MsgQElm {
    private long portId;
    private long fromTsMillis;
    private Series<TdcFdbPort> series;
    private TdcThresholdBean threshBean;
    /**
     * portId and fromTsMillis are fixed at construction and have no setters, so a request cannot
     * be retargeted; series and threshBean start null.
     */
    public TdcMsgSeries(String category, String key, long portId, long fromTsMillis) {
        setRequest().setCategory(category).setKey(key);
        this.portId = portId;
        this.fromTsMillis = fromTsMillis;
    }
    public long getPortId() {
        return portId;
    }
    public long getFromTsMillis() {
        return fromTsMillis;
    }
    public TdcMsgSeries setSeries(Series<TdcFdbPort> series) {
        this.series = series;
        return this;
    }
    public Series<TdcFdbPort> getSeries() {
        return series;
    }
    public TdcMsgSeries setThreshBean(TdcThresholdBean b) {
        this.threshBean = b;
        return this;
    }
    public TdcThresholdBean getThreshBean() {
        return threshBean;
    }
}
