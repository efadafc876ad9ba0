/*
 * Turns successive sFlow interface counter samples for one port into per-interval rates. update
 * stores the interface speed and feeds each counter into an AccumAggregateMap, which also groups
 * unicast, multicast and broadcast packets into inbound and outbound totals. processIntervalEnd
 * converts the deltas into a TdcFdbStats record of frame, broadcast, multicast and error rates
 * plus utilization, then clears the deltas for the next interval. Counter-group and metric-flag
 * settings come from the device version props for the port's ifType.
 */
package com.galsatix.netmgmt.traffic.collector.sflowcollection;

import com.galsatix.netmgmt.core.sflow.CsElmIf;
import com.galsatix.netmgmt.core.util.AccumAggregateMap;
import com.galsatix.netmgmt.core.util.Log;
import com.galsatix.netmgmt.core.util.SysTime;
import com.galsatix.netmgmt.traffic.collector.TdcGlobal;
import com.galsatix.netmgmt.traffic.collector.TdcProps;
import com.galsatix.netmgmt.traffic.collector.fdb.TdcFdbStats;

/**
 * This class captures the input and output counters for bandwidth 
 * and packet-form (i.e. unicast, multicast and broadcast).
 */
public class TdcSFlowCollectionPortAccum
{
    private static final Log log = new Log(TdcSFlowCollectionPortAccum.class.getName());
    private Long portId;
    private int ifIndex;
    private long ifSpeed;
    /**
     * Deltas build up here across update calls until processIntervalEnd clears them.
     */
    private AccumAggregateMap<Metric, Aggregate> accumMap;
    private TdcProps.CounterGroupPropsBean counterGroup;
    /**
     * Metric flags mask for this ifType, copied unchanged onto each stats record.
     */
    private int flags;
    /**
     * Set from the collector's own clock at each update rather than from recvMillis, and used as
     * the stats timestamp in seconds.
     */
    private long lastUpdateAgentTsMillis;
    
    
    public static enum Metric {inOctets, inUcastPkts, inMulticastPkts, inBroadcastPkts, inDiscards, 
                               inErrors, inUnknownProtos,
                               outOctets, outUcastPkts, outMulticastPkts, outBroadcastPkts, outDiscards,
                               outErrors, outUnknownProtos};
    public static enum Aggregate {inTotalPkts, outTotalPkts};
    
    public TdcSFlowCollectionPortAccum(Long portId, int ifIndex, int ifType, TdcProps props, TdcProps.DeviceVersionPropsBean dvBean)
    {
        this.portId = portId;
        this.ifIndex = ifIndex;
        
        TdcProps.DeviceIfTypePropsBean devIfBean = dvBean.getDeviceIfTypeProps(ifType);
        // The counter group may be null; both the log line below and the framing overhead in
        // processIntervalEnd allow for that.
        this.counterGroup = props.getCounterGroupBean(devIfBean.getCounterGroupName());
        this.flags = devIfBean.getMetricFlagsMask();
        log.finer("Creating SFlow collection port accumulator [%s] [%s] [%s] [%s] [%x]", new Object[]{portId, ifIndex, ifType, 
                                                                                          (null != this.counterGroup ? this.counterGroup.getName() : null), flags});
        this.accumMap = new AccumAggregateMap<TdcSFlowCollectionPortAccum.Metric, TdcSFlowCollectionPortAccum.Aggregate>(Metric.class, Aggregate.class);
        // Each aggregate covers its listed metrics, so the frame totals in and out count unicast,
        // multicast and broadcast packets alike, with discards and errors left out.
        accumMap.setMetrics(Aggregate.inTotalPkts, new Metric[]{Metric.inUcastPkts, Metric.inMulticastPkts, Metric.inBroadcastPkts});
        accumMap.setMetrics(Aggregate.outTotalPkts, new Metric[]{Metric.outUcastPkts, Metric.outMulticastPkts, Metric.outBroadcastPkts});
    }
    
    public TdcProps.CounterGroupPropsBean getCounterGroup()
    {
        return (this.counterGroup);
    }
    
    public int getIfIndex()
    {
        return (this.ifIndex);
    }
    
    public long getIfSpeed()
    {
        return (this.ifSpeed);
    }
    
    public long getLastUpdateAgentTsMillis()
    {
        return (this.lastUpdateAgentTsMillis);
    }
    
    public Long getPortId()
    {
        return (this.portId);
    }
    
    public void update(CsElmIf elm, long recvMillis)
    {
        // Indices follow the field order of the sFlow generic interface counters record: 2 is the
        // speed, 5 to 11 are the inbound counters and 12 to 17 the outbound ones.
        this.ifSpeed = elm.getValue(2);
        
        accumMap.updateCounts(Metric.inBroadcastPkts, elm.getValue(8));
        accumMap.updateCounts(Metric.inDiscards, elm.getValue(9));
        accumMap.updateCounts(Metric.inErrors, elm.getValue(10));
        accumMap.updateCounts(Metric.inMulticastPkts, elm.getValue(7));
        accumMap.updateCounts(Metric.inUcastPkts, elm.getValue(6));
        accumMap.updateCounts(Metric.inUnknownProtos, elm.getValue(11));
        accumMap.updateCounts(Metric.inOctets, elm.getValue(5));
        
        accumMap.updateCounts(Metric.outBroadcastPkts, elm.getValue(15));
        accumMap.updateCounts(Metric.outDiscards, elm.getValue(16));
        accumMap.updateCounts(Metric.outErrors, elm.getValue(17));
        accumMap.updateCounts(Metric.outMulticastPkts, elm.getValue(14));
        accumMap.updateCounts(Metric.outUcastPkts, elm.getValue(13));
        accumMap.updateCounts(Metric.outOctets, elm.getValue(12));
        // recvMillis gives the map the time base behind isTsMillisDeltaValid and the rate getters
        // used at interval end.
        accumMap.updateTsMillis(recvMillis);
        
        this.lastUpdateAgentTsMillis = SysTime.getNowMillis();
    }
    
    /**
     * Returns null when the map reports no valid timestamp delta. Otherwise each rate is set only
     * when its own delta is valid, so a record may be partly filled.
     */
    public TdcFdbStats processIntervalEnd()
    {
        TdcFdbStats stats = null;
        
        if (accumMap.isTsMillisDeltaValid()) {
            stats = new TdcFdbStats();
            stats.setFlags(this.flags);
            stats.setSpeed(this.ifSpeed);
            stats.setTsSecs((int)(this.lastUpdateAgentTsMillis / 1000));

            double frameRate = 0;
            double framingByteRate = 0;
            if (accumMap.isAggregateDeltaValid(Aggregate.inTotalPkts)) {
                frameRate = accumMap.getAggregateDeltaAsRate(Aggregate.inTotalPkts);
                stats.setRxFPS((float)frameRate);
            }
            if (accumMap.isDeltaValid(Metric.inOctets)) {
                // Per-frame overhead is added to the byte rate before utilization is computed: at
                // 1000 frames/s and 20 overhead bytes, 20000 bytes/s is added to the octet rate.
                // When the frame total is invalid, frameRate stays 0 and only octets count.
                framingByteRate = frameRate * (null != counterGroup ? counterGroup.getPerFrameOverheadBytes() : 20);  // 20 assumed for Ethernet (7 preamble, 1 delimiter and 12 IFG)
                stats.setRxUtl(TdcGlobal.computeUtilization(accumMap.getDeltaAsRate(Metric.inOctets) + framingByteRate, this.ifSpeed));
            }
            if (accumMap.isDeltaValid(Metric.inBroadcastPkts)) {
                stats.setRxBPS((float)accumMap.getDeltaAsRate(Metric.inBroadcastPkts));
            }
            if (accumMap.isDeltaValid(Metric.inMulticastPkts)) {
                stats.setRxMPS((float)accumMap.getDeltaAsRate(Metric.inMulticastPkts));
            }
            if (accumMap.isDeltaValid(Metric.inErrors)) {
                stats.setRxEPS((float)accumMap.getDeltaAsRate(Metric.inErrors));
            }

            // Reset so that the inbound frame rate is not reused as the outbound framing overhead.
            framingByteRate = 0;
            frameRate = 0;
            if (accumMap.isAggregateDeltaValid(Aggregate.outTotalPkts)) {
                frameRate = accumMap.getAggregateDeltaAsRate(Aggregate.outTotalPkts);
                stats.setTxFPS((float)frameRate);
            }
            if (accumMap.isDeltaValid(Metric.outOctets)) {
                framingByteRate = frameRate * (null != counterGroup ? counterGroup.getPerFrameOverheadBytes() : 20);  // 20 assumed for Ethernet (7 preamble, 1 delimiter and 12 IFG)
                stats.setTxUtl(TdcGlobal.computeUtilization(accumMap.getDeltaAsRate(Metric.outOctets) + framingByteRate, this.ifSpeed));
            }
            if (accumMap.isDeltaValid(Metric.outBroadcastPkts)) {
                stats.setTxBPS((float)accumMap.getDeltaAsRate(Metric.outBroadcastPkts));
            }
            if (accumMap.isDeltaValid(Metric.outMulticastPkts)) {
                stats.setTxMPS((float)accumMap.getDeltaAsRate(Metric.outMulticastPkts));
            }
            if (accumMap.isDeltaValid(Metric.outErrors)) {
                stats.setTxEPS((float)accumMap.getDeltaAsRate(Metric.outErrors));
            }
        }
        
        // Runs whether or not a stats record was built.
        accumMap.clearDeltas();
        return (stats);
    }
    
    public String toString()
    {
        StringBuilder sb = new StringBuilder(1024);
        
        sb.append("Port ID [").append(getPortId()).append("] ifIndex [").append(getIfIndex()).append("] ifSpeed [").append(getIfSpeed()).append("]");
        sb.append("\n").append(this.accumMap.toString());
        
        return (sb.toString());
    }
}
