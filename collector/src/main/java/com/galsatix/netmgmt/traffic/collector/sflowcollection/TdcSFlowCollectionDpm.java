/*
 * Keeps per-device and per-port sFlow collection state for one collector model. A device holds a
 * datagram count and one missed-sequence tracker per sub-agent. A port tracks gaps in flow-sample
 * sequence numbers, the device-reported drop counter, its sample counts and the last sampling
 * rate. Counter samples enter through Port.updateDelta into a port accumulator built on first use,
 * and flow samples enter through Port.updateTopTalkers into a top-talkers table built the same
 * way. Both builders read the props and topology held by the outer model, and a port needs its
 * parent device attached before updateDelta runs. resetIntervalCounters on each device and port
 * starts a new collection interval.
 */
package com.galsatix.netmgmt.traffic.collector.sflowcollection;

import com.galsatix.netmgmt.core.dpm.DpmDevice;
import com.galsatix.netmgmt.core.dpm.DpmModel;
import com.galsatix.netmgmt.core.dpm.DpmPort;
import com.galsatix.netmgmt.core.netparser.ProtocolStack;
import com.galsatix.netmgmt.core.sflow.CsElmIf;
import com.galsatix.netmgmt.core.sflow.FSample;
import com.galsatix.netmgmt.core.util.Accum;
import com.galsatix.netmgmt.traffic.collector.TdcProps;
import com.galsatix.netmgmt.traffic.collector.repo.TdcDpmRepoStore;
import com.galsatix.netmgmt.traffic.collector.repo.TdcPortBean;
import com.galsatix.netmgmt.traffic.collector.util.TdcTopology;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class TdcSFlowCollectionDpm extends DpmModel<TdcSFlowCollectionDpm.Device, TdcSFlowCollectionDpm.Port>
{
    /**
     * Shared by every Device and Port built from this model: device version props, counter groups
     * and top-talkers settings all come from here.
     */
    private TdcProps props;
    private TdcTopology topology;
    
    public TdcSFlowCollectionDpm(TdcProps props, TdcTopology topology)
    {
        this.props = props;
        this.topology = topology;
    }
    
    public TdcProps getProps()
    {
        return this.props;
    }
    
    public TdcTopology getTopology()
    {
        return this.topology;
    }

    /**
     * Counts sequence numbers skipped between successive updates rather than a counter's own
     * increase. A step from 10 to 13 adds 2, because 11 and 12 are missing, and a step from 10 to
     * 11 adds 0. The first update only records the value.
     */
    public class MissedSequenceAccum extends Accum
    {
        public MissedSequenceAccum()
        {
            super();
        }
        
        public MissedSequenceAccum(Accum toCopy)
        {
            super(toCopy);
        }
        
        /**
         * Redeclared in this package so that Device and Port, nested in the same top-level class,
         * can call setDelta through MissedSequenceAccum references; Accum's own protected method
         * lives in another package and would not be reachable from them.
         */
        protected void setDelta(long newDelta)
        {
            super.setDelta(newDelta);
        }
        
        public void update(long newCount)
        {
            if (isPrevCountValid()) {
                // On a backward step between 32-bit values, 2^32 is added to the gap. A previous
                // value of 0xFFFFFFFE followed by 1 gives 1 + 0x100000000 - 1 - 0xFFFFFFFE = 2
                // missed, namely 0xFFFFFFFF and 0.
                long accum = 0;
                
                // Check for a rollover or a restart at 0 (i.e. acknowledged reset counters).
                if (newCount < getPrevCount()) {
                    // Check for 32 bit sequence number roll-over.
                    if ((0 == (0xffffffff00000000l & newCount)) && (0 == (0xffffffff00000000l & getPrevCount()))) {
                        // simulate 32 bit roll-over by adding 4 Gig (in long format...)
                        accum = (newCount + 0x100000000l - 1) - getPrevCount();
                    }
                    else { // values wider than 32 bits: no roll-over correction.
                        accum = newCount - 1 - getPrevCount();
                    }
                    
                    // A backward step of less than 4095 makes the wrapped gap larger than 2^32 -
                    // 4096, so it counts as zero. For example, a previous value of 1000 followed
                    // by 0 gives 2^32 - 1001 here and is dropped. A much larger backward step is
                    // still counted as a wrap.
                    if (0x100000000l - 4*1024 < accum) {
                        accum = 0;
                    }
                }
                else {
                    accum = newCount - 1 - getPrevCount();
                }
                
                // Gaps add up in the delta until it is cleared, and the first computed gap starts
                // it.
                if (isDeltaValid()) {
                    setDelta(getDelta() + accum);
                }
                else {
                    setDelta(accum);
                    setDeltaValid(true);
                }
            }
            else {
                setPrevCountValid(true);
            }
            
            // Stored on every call, including the first, so that the next gap is measured from
            // this value.
            setPrevCount(newCount);
        }
    }
    
    /**
     * Per-agent state, with sequence trackers kept apart by sub-agent id so that each sub-agent's
     * datagram numbering is followed on its own.
     */
    public class Device extends DpmDevice<Port>
    {
        private TdcProps.DeviceVersionPropsBean dvBean;
        private HashMap<Integer, MissedSequenceAccum> sequenceNumberMap;
        private long datagramsReceived;
        private String sysObjId;
        
        public Device(Long deviceId, String address, String agentAddress, String mac, String sysObjId, String fwRev)
        {
            super(deviceId, address, agentAddress, mac);
            this.sysObjId = sysObjId;
            // Looked up once from the sysObjId and firmware revision; ports read it through
            // getDeviceProps when they build their counter accumulators.
            this.dvBean = TdcSFlowCollectionDpm.this.getProps().getDeviceProps(sysObjId, fwRev);
            
            setDatagramsReceived(0);
            setSequenceNumberMap(new HashMap<Integer, MissedSequenceAccum>());
        }
        
        // Inbound datagram count.
        public long getDatagramsReceived()
        {
            return (this.datagramsReceived);
        }
        
        public void setDatagramsReceived(long newCount)
        {
            this.datagramsReceived = newCount;
        }
        
        public TdcProps.DeviceVersionPropsBean getDeviceProps()
        {
            return (this.dvBean);
        }
        
        // Methods to check the drops in the sequence number in the datagram header.
        public long getDropsByAgent()
        {
            // Sums the missed datagrams of every sub-agent whose tracker has a valid delta.
            // Trackers that have seen only one datagram add nothing, and an empty map gives 0.
            long drops = 0;
            Iterator<Entry<Integer, MissedSequenceAccum>> itr = getSequenceNumberMap().entrySet().iterator();
            while (itr.hasNext()) {
                Map.Entry<Integer, MissedSequenceAccum> nextSubAgent = itr.next();
                MissedSequenceAccum sequenceNumber = nextSubAgent.getValue();
                
                if (sequenceNumber.isDeltaValid()) {
                    drops += sequenceNumber.getDelta();
                }
            }
            
            return (drops);
        }

        public void resetDropsByAgent()
        {
            Iterator<Entry<Integer, MissedSequenceAccum>> itr = getSequenceNumberMap().entrySet().iterator();
            while (itr.hasNext()) {
                Map.Entry<Integer, MissedSequenceAccum> nextSubAgent = itr.next();
                MissedSequenceAccum sequenceNumber = nextSubAgent.getValue();
                // Only the deltas are cleared; the trackers themselves stay in the map.
                sequenceNumber.clearDelta();
            }
        }

        /**
         * Creates the sub-agent's tracker the first time that sub-agent is seen and feeds it the
         * datagram sequence number. It then caps what one datagram may add at 100: a delta that
         * jumps from 5 to 305 is pulled back to 105.
         */
        public void trackDropsByAgent(long newSequenceNumber, int subAgent)
        {
            final long MAXIMUM_MISSED_SEQUENTIAL_DATAGRAMS = 100;
            Integer hashKey = new Integer(subAgent);
            long before = 0;
            long change = 0;
            
            MissedSequenceAccum sequenceNumber = getSequenceNumber(hashKey);
            if (sequenceNumber == null) {
                sequenceNumber = new MissedSequenceAccum();
                setSequenceNumber(hashKey, sequenceNumber);
            }
            
            // before stays 0 while the delta is not yet valid, so the change is measured from
            // zero.
            if (sequenceNumber.isDeltaValid()) {
                before = sequenceNumber.getDelta();
            }
            
            sequenceNumber.update(newSequenceNumber);
            change = sequenceNumber.getDelta() - before;
            
            if (change > MAXIMUM_MISSED_SEQUENTIAL_DATAGRAMS) {
                sequenceNumber.setDelta(before + MAXIMUM_MISSED_SEQUENTIAL_DATAGRAMS);
            }
        }
        
        private MissedSequenceAccum getSequenceNumber(Integer subAgent)
        {
            MissedSequenceAccum result = null;
            
            if (subAgent != null) {
                result = getSequenceNumberMap().get(subAgent);
            }
            
            return (result);
        }
        
        private void setSequenceNumber(Integer subAgent, MissedSequenceAccum toSet)
        {
            if ((toSet != null) && (subAgent != null)) {
                getSequenceNumberMap().put(subAgent, toSet);
            }
        }
        
        private HashMap<Integer,MissedSequenceAccum> getSequenceNumberMap()
        {
            return (this.sequenceNumberMap);
        }
        
        private void setSequenceNumberMap(HashMap<Integer,MissedSequenceAccum> toSet)
        {
            this.sequenceNumberMap = toSet;
        }
        
        public String getSysObjectId()
        {
            return (this.sysObjId);
        }
        
        /**
         * Starts a new interval by zeroing the datagram count and the drop deltas of every
         * sub-agent.
         */
        public void resetIntervalCounters()
        {
            setDatagramsReceived(0);
            resetDropsByAgent();
        }
        
        public String toString()
        {
            StringBuffer sb = new StringBuffer();
            
            sb.append(super.toString());
            sb.append(" dropsByAgent [").append(getDropsByAgent()).append(']');
            
            return (sb.toString());
        }
    }
    
    /**
     * Per-interface state fed by counter and flow samples. The accumulator and the top-talkers
     * table are created on first use, so both getters return null until the first matching sample
     * arrives.
     */
    public class Port extends DpmPort<Device>
    {
        /**
         * Integer.MIN_VALUE marks that no flow sample has set a sampling rate yet, and
         * isLastSamplingRateSet compares against it.
         */
        private final int DEFAULT_SAMPLING_RATE = Integer.MIN_VALUE;
        
        private int ifType;
        private int intervalFsCount;
        private int intervalCsCount;
        private int lastSamplingRate;
        private Accum dropsByDevice;
        private MissedSequenceAccum dropsByAgent;
        private TdcSFlowCollectionPortAccum accum;
        private TdcSFlowCollectionPortTopTalkers topTalkers;
     
        /**
         * This method creates a port.
         */
        public Port(Long portId, int ifIndex, int ifType)
        {
            super(portId, ifIndex);
            
            this.ifType = ifType;
            setDropsByAgent(new MissedSequenceAccum());
            setDropsByDevice(new Accum());
            setLastSamplingRate(DEFAULT_SAMPLING_RATE);
        }
        
        public TdcSFlowCollectionPortAccum getAccum()
        {
            return (this.accum);
        }

        private void setAccum(TdcSFlowCollectionPortAccum accum)
        {
            this.accum = accum;
        }
        
        // Methods to check the drops for sampling Datagram sequence numbers by agent and device.
        public MissedSequenceAccum getDropsByAgent()
        {
            return (this.dropsByAgent);
        }
        
        private void setDropsByAgent(MissedSequenceAccum toSet)
        {
            this.dropsByAgent = toSet;
        }
        
        /**
         * Same scheme as the device-level tracker, but on flow-sample sequence numbers, with a
         * single tracker per port and a cap of 50 missed samples per update.
         */
        public void trackDropsByAgent(long newSequenceNumber)
        {
            final long MAXIMUM_MISSED_SEQUENTIAL_SAMPLES = 50;
            long before = getDropsByAgent().getDelta();
            long change = 0;
            
            if (false == getDropsByAgent().isDeltaValid()) {
                before = 0;
            }
            
            getDropsByAgent().update(newSequenceNumber);
            change = getDropsByAgent().getDelta() - before;
            
            if (change > MAXIMUM_MISSED_SEQUENTIAL_SAMPLES) {
                getDropsByAgent().setDelta(before + MAXIMUM_MISSED_SEQUENTIAL_SAMPLES);
            }
        }
        
        public Accum getDropsByDevice()
        {
            return (this.dropsByDevice);
        }
        
        private void setDropsByDevice(Accum toSet)
        {
            this.dropsByDevice = toSet;
        }
        
        /**
         * Takes the device's cumulative drop count from a flow sample. When the value is lower
         * than the last one and a previous count exists, the update is tried on a copy first. If
         * the copy's delta grows by more than 0x1fffff, the drop is taken as a counter reset: the
         * previous count is cleared and the new value is fed in afresh. Otherwise the copy
         * replaces the stored accumulator.
         */
        public void setDropsByDevice(int newCount)
        {
            // Check for 32 bit counter roll-over or counter reset (set back to 0).
            if ((newCount < (int)getDropsByDevice().getPrevCount()) && getDropsByDevice().isPrevCountValid()) {
                // Working on a copy leaves the stored accumulator untouched when the trial result
                // is rejected.
                Accum testDelta = new Accum(getDropsByDevice());
                testDelta.update(newCount);
                
                if ((testDelta.getDelta() - getDropsByDevice().getDelta()) > 0x1fffff) {
                    /**
                     * A jump this large is treated as a counter reset; accumulation restarts.
                     */
                    getDropsByDevice().clearPrevCount();
                    getDropsByDevice().update(newCount);
                }
                else {
                    setDropsByDevice(testDelta);
                }
            }
            else {
                getDropsByDevice().update(newCount);
            }
        }
        
        public int getIntervalCsCount()
        {
            return (this.intervalCsCount);
        }
        
        private void setIntervalCsCount(int newCount)
        {
            intervalCsCount = newCount;
        }
        
        public int getIntervalFsCount()
        {
            return (this.intervalFsCount);
        }
        
        private void setIntervalFsCount(int newCount)
        {
            intervalFsCount = newCount;
        }
        
        public int getLastSamplingRate()
        {
            return (this.lastSamplingRate);
        }

        public boolean isLastSamplingRateSet()
        {
            return (getLastSamplingRate() != DEFAULT_SAMPLING_RATE);
        }
        
        private void setLastSamplingRate(int lastRate)
        {
            this.lastSamplingRate = lastRate;
        }

        public TdcSFlowCollectionPortTopTalkers getTopTalkers()
        {
            return (this.topTalkers);
        }

        private void setTopTalkers(TdcSFlowCollectionPortTopTalkers topTalkers)
        {
            this.topTalkers = topTalkers;
        }
        
        /**
         * Clears the datagram and sample accumulators upon collection
         * interval expiry.
         */
        public void resetIntervalCounters()
        {
            // Only the deltas and the interval sample counts are cleared; the sampling rate, the
            // accumulator and the top-talkers table carry over across intervals.
            getDropsByAgent().clearDelta();
            getDropsByDevice().clearDelta();
            setIntervalCsCount(0);
            setIntervalFsCount(0);
        }
        
        /**
         * Feeds a counter sample's interface counters into the port accumulator, first creating it
         * from this port's ifType and the parent device's version props if needed, and counts the
         * sample for the interval. The returned object is the port's own accumulator.
         */
        public TdcSFlowCollectionPortAccum updateDelta(CsElmIf elm, long recvMillis)
        {
            if (null == getAccum()) {
                setAccum(new TdcSFlowCollectionPortAccum(super.getId(), super.getIfIndex(), this.ifType, TdcSFlowCollectionDpm.this.getProps(), getParentDevice().getDeviceProps()));
            }
            
            getAccum().update(elm, recvMillis);
            setIntervalCsCount(getIntervalCsCount() + 1);
            
            return (getAccum());
        }
        
        /**
         * Handles one flow sample: it records the device drop count, tracks sequence gaps, counts
         * the sample, remembers its sampling rate and passes it to the top-talkers table, which is
         * created on first use.
         */
        public TdcSFlowCollectionPortTopTalkers updateTopTalkers(FSample fs, ProtocolStack ps, TdcSFlowCollectionProcessor.MacIpMap macIpMap, TdcDpmRepoStore.Port p)
        {
            boolean isEdgePort = false;
            
            // Without a repo port, the sample is treated as arriving on a non-edge port.
            if (p != null) {
                isEdgePort = (p.getBean().getPortEffectivePortClass() == TdcPortBean.PORT_CLASS_EDGE);
            }
            
            if (null == getTopTalkers()) {
                setTopTalkers(new TdcSFlowCollectionPortTopTalkers(TdcSFlowCollectionDpm.this.props, TdcSFlowCollectionDpm.this.getTopology(), macIpMap, super.getId(), super.getIfIndex()));
            }
            
            // Drop and sequence tracking run before the top-talkers update, and every step reads
            // the same sample.
            setDropsByDevice(fs.getDrops());
            trackDropsByAgent(fs.getSeqNum());
            setIntervalFsCount(getIntervalFsCount() + 1);
            setLastSamplingRate(fs.getSampleRate());
            getTopTalkers().update(fs, ps, isEdgePort);

            return (getTopTalkers());
        }
    }
}
