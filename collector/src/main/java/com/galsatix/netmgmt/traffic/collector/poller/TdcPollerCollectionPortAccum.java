/*
 * Accumulates SNMP counter samples for one port across polls and turns them into one stats record
 * per interval. The constructor takes the counter group and metric flags from the device-version
 * entry for the port's ifType, then registers each aggregate with its member counters in the
 * accumulator map. update reads the group's counters from a response PDU in group order, feeding
 * ordinary counters into the map and handling speed and agent uptime separately.
 * processIntervalEnd turns the map's deltas into rates and utilization and then clears them, so
 * the update calls for an interval must come before it.
 */
package com.galsatix.netmgmt.traffic.collector.poller;

import com.galsatix.netmgmt.core.fsnmp.Pdu;
import com.galsatix.netmgmt.core.util.AccumAggregateMap;
import com.galsatix.netmgmt.core.util.Log;
import com.galsatix.netmgmt.core.util.SysTime;
import com.galsatix.netmgmt.traffic.collector.TdcGlobal;
import com.galsatix.netmgmt.traffic.collector.TdcProps;
import com.galsatix.netmgmt.traffic.collector.TdcProps.AggregateCounter;
import com.galsatix.netmgmt.traffic.collector.TdcProps.Counter;
import com.galsatix.netmgmt.traffic.collector.TdcProps.CounterGroupPropsBean;
import com.galsatix.netmgmt.traffic.collector.TdcProps.DeviceIfTypePropsBean;
import com.galsatix.netmgmt.traffic.collector.TdcProps.DeviceVersionPropsBean;
import com.galsatix.netmgmt.traffic.collector.fdb.TdcFdbStats;

import java.util.ArrayList;
import java.util.Map;

public class TdcPollerCollectionPortAccum {

	private static final Log log = new Log(TdcPollerCollectionPortAccum.class.getName());

    private Long portId;
    
    private int ifIndex;
    
    /**
     * Set only in update; stays 0 until a poll reports a usable speed, and keeps its previous
     * value when a later poll reports 0.
     */
    private long ifSpeed;  // From agent

    private CounterGroupPropsBean counterGroup;  // the counter group for this port
    
    private int flags;  // Port metric flags i.e. combination of flags from device configurable if types
    
    /**
     * Taken from the local clock at the end of each update and later written into the stats
     * record, truncated to seconds.
     */
    private long lastUpdateAgentTsMillis;  // Time of last update
    
    private AccumAggregateMap<Counter, AggregateCounter> accumMap;
    
    
    public TdcPollerCollectionPortAccum(Long portId, int ifIndex, int ifType, TdcProps props, 
            DeviceVersionPropsBean dvBean) {
        
        this.portId = portId;
        this.ifIndex = ifIndex;
        // Both the counter group and the flags come from this ifType's entry, so ports of the same
        // type on the same device version share a group.
        DeviceIfTypePropsBean devIfBean = dvBean.getDeviceIfTypeProps(ifType);
        this.counterGroup = props.getCounterGroupBean(devIfBean.getCounterGroupName());
        this.flags = devIfBean.getMetricFlagsMask();

        log.finer("Creating poller port accumulator [%s] [%s] [%s] [%s] [%x]", 
                new Object [] {portId, ifIndex, ifType, counterGroup.getName(), flags});
        
        // Each aggregate is registered with its member counters before any update, so later
        // aggregate delta checks such as inTotalPackets have members to combine.
        this.accumMap = new AccumAggregateMap<Counter, AggregateCounter>(
                Counter.class, AggregateCounter.class);

        // Initialize the aggregate counters into the accumulator map
        for (Map.Entry<AggregateCounter, ArrayList<Counter>> entry : counterGroup.getAggregates().entrySet())
            this.accumMap.setMetrics(entry.getKey(), entry.getValue());
        
    }

    public Long     getPortId() {   return portId;  } 

    public int      getIfIndex() {  return ifIndex; }

    public long     getIfSpeed() {  return ifSpeed; }
    
    public long     getLastUpdateAgentTsMillis() {  return lastUpdateAgentTsMillis;  }

    // vbStartIdx is the index of this counter grouping within the PDU
    public void update(Pdu respPdu, int vbStartIdx) {
        
        long       recvMillis = 0;
        long       newIfSpeed = 0;
        long       newIfHighSpeed = 0;
        
        // Precondition: the PDU's varbinds from vbStartIdx onward follow the order of
        // counterGroup.getCounters(), so with vbStartIdx 5 and three counters, varbinds 5, 6 and 7
        // are read.
        for (int i = 0; i < counterGroup.getCounters().size(); i++) {
            
            long val = respPdu.getVal(vbStartIdx + i).asLong();
            Counter c = counterGroup.getCounters().get(i);
            
            switch (c) {
            
            // Speed values are held until the loop ends; for example ifSpeed 0xFFFFFFFF with
            // highSpeed 10000 yields an ifSpeed of 10,000,000,000.
            case speed:
                newIfSpeed = val;
                break;
                
            case highSpeed:
                newIfHighSpeed = val;
                break;

            case sysUpTime:
                // sysUpTime is in hundredths of a second, so 12345 ticks become 123450 ms; if the
                // group has no sysUpTime counter, recvMillis stays 0.
                recvMillis = val * 10L;
                break;
                
            default:
                
                accumMap.updateCounts(c, val);
                
            }
        }
        
        // The map receives the agent's uptime as the sample time, not the local clock, once all
        // counts from this PDU are in.
        accumMap.updateTsMillis(recvMillis);
        
        // If speed is all F's, then ifHighSpeed determines the speed
        // Otherwise, the ifSpeed. Note, 0 being the default for ifSpeed
        // that is why its the last check
        if (0xFFFFFFFFL == newIfSpeed)
            ifSpeed = (newIfHighSpeed * 1000000L);
        else if (0 < newIfSpeed)
            ifSpeed = newIfSpeed;
        
        lastUpdateAgentTsMillis = SysTime.getNowMillis();
    }

    
    /**
     * Returns null when the map's timestamp delta is not valid; the deltas are cleared in either
     * case, so a skipped interval is not folded into the next one.
     */
    public TdcFdbStats processIntervalEnd() {
        
        TdcFdbStats s = null;
        
        // If there is a valid interval
        if (accumMap.isTsMillisDeltaValid()) {

            log.finest("ifSpeed [%d]", new Object[] { ifSpeed });            
            
            s = new TdcFdbStats();
            s.setFlags(flags);
            s.setSpeed(ifSpeed);
            
            s.setTsSecs((int) (lastUpdateAgentTsMillis / 1000L));

            // Stays 0 if the aggregate delta is invalid, in which case the byte rate below
            // includes no per-frame overhead.
            double finishSampleFrameRate = 0;
            double finishSampleByteRate = 0;
            
            // Inbound rates and utilization
            if (accumMap.isAggregateDeltaValid(AggregateCounter.inTotalPackets)) {
                
                finishSampleFrameRate = accumMap.getAggregateDeltaAsRate(AggregateCounter.inTotalPackets);
                
                s.setRxFPS((float) finishSampleFrameRate);
            }
            if (accumMap.isDeltaValid(Counter.inOctets)) {
                
                // Per-frame overhead is added to the octet rate, for example 1000 B/s with 10
                // frames/s and 20 overhead bytes gives 1200 B/s passed to computeUtilization with
                // ifSpeed.
                finishSampleByteRate = accumMap.getDeltaAsRate(Counter.inOctets) + 
                    (finishSampleFrameRate * counterGroup.getPerFrameOverheadBytes());

                s.setRxUtl(TdcGlobal.computeUtilization(finishSampleByteRate, ifSpeed));
            }

            // Each of these single counter rates we simply send...
            if (accumMap.isDeltaValid(Counter.inBroadcastPackets))
                s.setRxBPS((float)accumMap.getDeltaAsRate(Counter.inBroadcastPackets));
            // Any rate whose delta is invalid is not set and keeps whatever default TdcFdbStats
            // holds.
            if (accumMap.isDeltaValid(Counter.inMulticastPackets))
                s.setRxMPS((float)accumMap.getDeltaAsRate(Counter.inMulticastPackets));
            if (accumMap.isDeltaValid(Counter.inErrors))
                s.setRxEPS((float)accumMap.getDeltaAsRate(Counter.inErrors));

            // Reset so the inbound frame rate is not used as outbound overhead when the
            // outTotalPackets delta is invalid.
            finishSampleFrameRate = 0;
            finishSampleByteRate = 0;
            
            // Outbound rates and utilization
            if (accumMap.isAggregateDeltaValid(AggregateCounter.outTotalPackets)) {
                
                finishSampleFrameRate = accumMap.getAggregateDeltaAsRate(AggregateCounter.outTotalPackets);
                
                s.setTxFPS((float) finishSampleFrameRate);
            }
            if (accumMap.isDeltaValid(Counter.outOctets)) {
                
                finishSampleByteRate = accumMap.getDeltaAsRate(Counter.outOctets) + 
                    (finishSampleFrameRate * counterGroup.getPerFrameOverheadBytes());

                s.setTxUtl(TdcGlobal.computeUtilization(finishSampleByteRate, ifSpeed));
            }

            // Each of these single counter rates we simply send...
            if (accumMap.isDeltaValid(Counter.outBroadcastPackets))
                s.setTxBPS((float)accumMap.getDeltaAsRate(Counter.outBroadcastPackets));
            if (accumMap.isDeltaValid(Counter.outMulticastPackets))
                s.setTxMPS((float)accumMap.getDeltaAsRate(Counter.outMulticastPackets));
            if (accumMap.isDeltaValid(Counter.outErrors))
                s.setTxEPS((float)accumMap.getDeltaAsRate(Counter.outErrors));

        }

        // Reset the deltas and prepare for the next interval
        accumMap.clearDeltas();
        
        // A null result means this port yields no record for the interval.
        return s;
    }
    
    
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(1024);
        
        sb.append("Port ID [")
        .append(getPortId())
        .append("] ifIndex [")
        .append(getIfIndex())
        .append("] ifSpeed [")
        .append(getIfSpeed())
        .append("]");
        
        // The accumulator map's own dump follows on a new line after the port summary.
        sb.append("\n")
        .append(accumMap.toString());
        
        return sb.toString();
        
    }

}
