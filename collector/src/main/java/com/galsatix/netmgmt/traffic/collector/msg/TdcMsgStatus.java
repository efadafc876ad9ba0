/*
 * Status message for a set of DpIds: the request holds only category, key and DpIds, and the reply
 * fills in three port counts plus server data from TdcGlobal.
 */
package com.galsatix.netmgmt.traffic.collector.msg;

import com.galsatix.netmgmt.core.util.DpIds;
import com.galsatix.netmgmt.core.util.MsgQElm;
import com.galsatix.netmgmt.traffic.collector.TdcGlobal;

/**
 * TDC status request / response
 */
public class TdcMsgStatus extends MsgQElm{
    private int numPorts;
    private int numPortsSampled;
    private int numPortsStats;
    private TdcGlobal.ServerData serverData;
    private DpIds dpIds;
    
    public TdcMsgStatus(String category, String key, DpIds dpIds) {
        setRequest().setCategory(category).setKey(key);
        this.dpIds = dpIds;
    }
    public DpIds getDpIds() { return dpIds; }
    /**
     * The count setters return void while setServerData returns this, so only the server data can
     * be chained. Each count reads 0 until it is set.
     */
    public void setNumPorts(int n) { this.numPorts = n; }
    public int getNumPorts() { return numPorts; }
    public void setNumPortsSampled(int n) { this.numPortsSampled = n; }
    public int getNumPortsSampled() { return numPortsSampled; }
    public void setNumPortsStats(int n) { this.numPortsStats = n; }
    public int getNumPortsStats() { return numPortsStats; }
    public TdcMsgStatus setServerData(TdcGlobal.ServerData serverData) {
        this.serverData = serverData;
        return this;
    }
    public TdcGlobal.ServerData getServerData() {
        return serverData;
    }
}
