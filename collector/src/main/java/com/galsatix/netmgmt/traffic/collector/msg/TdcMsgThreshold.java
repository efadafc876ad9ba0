/*
 * Threshold message for one port: the request names the port, and the reply carries its FDB stats,
 * a threshold bean and a per-Stat Float map of high-water values, all null until set.
 */
package com.galsatix.netmgmt.traffic.collector.msg;

import com.galsatix.netmgmt.core.util.MsgQElm;
import com.galsatix.netmgmt.traffic.collector.TdcGlobal;
import com.galsatix.netmgmt.traffic.collector.fdb.TdcFdbStats;
import com.galsatix.netmgmt.traffic.collector.repo.TdcThresholdBean;

import java.util.EnumMap;

public class TdcMsgThreshold extends MsgQElm {
    private long portId;
    private TdcFdbStats stats;
    private TdcThresholdBean threshBean;
    /**
     * Has no access modifier, so code in this package can read or replace the map without the
     * accessors. The setter stores the caller's map itself, not a copy.
     */
    EnumMap<TdcGlobal.Stat, Float> highWaterVals;
    
    public TdcMsgThreshold(String category, String key, long portId) {
        setRequest().setCategory(category).setKey(key);
        this.portId = portId;
    }
    public long getPortId() {
        return portId;
    }
    public TdcMsgThreshold setStats(TdcFdbStats stats) {
        this.stats = stats;
        return this;
    }
    public TdcFdbStats getStats() {
        return stats;
    }
    public TdcMsgThreshold setThreshBean(TdcThresholdBean b) {
        this.threshBean = b;
        return this;
    }
    public TdcThresholdBean getThreshBean() {
        return threshBean;
    }
    public TdcMsgThreshold setHighWaterVals(EnumMap<TdcGlobal.Stat, Float> m) {
        this.highWaterVals = m;
        return this;
    }
    public EnumMap<TdcGlobal.Stat, Float> getHighWaterVals() {
        return highWaterVals;
    }
}
