/*
 * Polls SNMP counters for the ports of each modelled device, spreading the polls of one interval
 * over a fixed number of send slots. Each DeviceHandler runs a state machine driven by
 * TdcStateInput events. It first checks the device's sysObjectID against the model. At each
 * interval start it assigns ports to slots, and when a slot's timer fires it sends one GET per
 * pair of ports. Responses are fed into each port's accumulator. Errors and timeouts trigger a
 * countdown before the handler restarts. The outer object holds poll counters and a round-robin
 * slot index shared by all handlers, which processIntervalEnd logs and then resets.
 */
package com.galsatix.netmgmt.traffic.collector.poller;

import com.galsatix.netmgmt.core.fsnmp.AsnObj;
import com.galsatix.netmgmt.core.fsnmp.Msg;
import com.galsatix.netmgmt.core.fsnmp.Pdu;
import com.galsatix.netmgmt.core.fsnmp.Snmp;
import com.galsatix.netmgmt.core.fsnmp.Target;
import com.galsatix.netmgmt.core.util.DateTime;
import com.galsatix.netmgmt.core.util.Log;
import com.galsatix.netmgmt.core.util.Res;
import com.galsatix.netmgmt.core.util.SysTime;
import com.galsatix.netmgmt.traffic.collector.TdcGlobal;
import com.galsatix.netmgmt.traffic.collector.TdcProps;
import com.galsatix.netmgmt.traffic.collector.util.TdcSnmpDpm;
import com.galsatix.netmgmt.traffic.collector.util.TdcStateInput;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TdcPollerDpm extends 
    TdcSnmpDpm<TdcPollerDpm.Device,TdcPollerDpm.DeviceHandler,TdcPollerDpm.Port,TdcPollerDpm.PortHandler> 
{

    private static final Log log = new Log(TdcPollerDpm.class.getName());
    private static final Res res = TdcGlobal.getRes();

    /**
     * Only GET sent in the START state; the value returned is compared with the sysObjId stored in
     * the model before any counter polling begins.
     */
    private static final String GET_OID_sysObjectID = ".1.3.6.1.2.1.1.2.0";
	
    /**
     * Number of send slots per interval: interval length minus the closing window kept free for
     * late responses, e.g. 300 - 30 = 270 slots, indices 0..269.
     */
    private int maxSlots;
    /**
     * Shared by all devices' distributePortsToSlots calls, so each device starts filling at the
     * slot after the one the previous device last used. This spreads load across slots instead of
     * piling every device's first ports into slot 0.
     */
    private int roundRobinSlotIdx;
    /**
     * Counts ports polled, not PDUs: a dual request adds 2 here but only 1 to numDualReqsSent.
     */
    private int numPollsSent;
    private int numPollsRecv;
    private int numDualReqsSent;
    private int numSingleReqsSent;
    /**
     * One entry per slot index, counting ports sent in that slot across all devices during the
     * current interval.
     */
    private ArrayList<Integer> numPollsSentInSlot;

	public TdcPollerDpm(TdcProps props, Snmp snmp) {
        super(props, snmp);
        
        // No check is made that the result is positive; a zero or negative value would leave no
        // slots for any handler.
        this.maxSlots =
            props.getIntervalSecs() -
            props.getPollerIntervalEndRespWindowSecs();
        
        this.numPollsSentInSlot = new ArrayList<Integer>(this.maxSlots);
        // The list is filled with zeros because the capacity argument alone creates no elements,
        // and set(slotIdx, ...) in SENDING_POLLS needs every index to exist.
        this.numPollsSentInSlot.addAll( Collections.nCopies(this.maxSlots, 0) );
        
        log.info("interval secs [%s] max send slots [%s]",
                    props.getIntervalSecs(), this.maxSlots);
	}

    /**
     * Logs per-slot and per-state summaries for the finished interval, then zeroes every interval
     * counter so the next interval's statistics start fresh.
     */
    @Override
    public void processIntervalEnd() {
        log.info("Number of polls sent per slot %s", this.numPollsSentInSlot);
        // EnumMap keeps the state summary in enum declaration order. A state that no device is in
        // gets no entry, so it is not logged.
        EnumMap<State,Integer> stateSummaryMap =
            new EnumMap<State,Integer>(State.class);
        Iterator<Device> iter = this.getDeviceIterator();
        while (iter.hasNext()) {
            Device device = iter.next();
            DeviceHandler dh = device.getHandler();
            if (log.isFine())
                log.fine("Device [%s] polls sent [%s] recv [%s]",
                         dh.getDevice(),
                         dh.getNumPollsSentForDevice(),
                         dh.getNumPollsRecvForDevice());
            State s = dh.getState();
            Integer count = stateSummaryMap.get(s);
            // The first device seen in a state stores 1; later ones increment the stored count.
            stateSummaryMap.put(s, (null==count?1:count+1));
        }
        Iterator<Map.Entry<State,Integer>> iter2 =
            stateSummaryMap.entrySet().iterator();
        while (iter2.hasNext()) {
            Map.Entry<State,Integer> item = iter2.next();
            log.info("Devices in state [%s] -> [%s]",
                        item.getKey(), item.getValue());
        }
        log.info("Polls sent [%s] recv [%s] (sent PDUs dual [%s] single [%s])",
                    this.numPollsSent,
                    this.numPollsRecv,
                    this.numDualReqsSent,
                    this.numSingleReqsSent);

        // Resetting the shared index makes the next round of slot distribution start again at slot
        // 0.
        this.roundRobinSlotIdx = 0;
        this.numSingleReqsSent = 0;
        this.numDualReqsSent = 0;
        this.numPollsRecv = 0;
        this.numPollsSent = 0;
        Collections.fill(this.numPollsSentInSlot, 0);
    }

    /**
     * Model device that creates and owns its own poller DeviceHandler, bound to the SNMP target
     * passed in.
     */
    public class Device extends TdcSnmpDpm<Device, DeviceHandler, Port, PortHandler>.Device {

        public Device(Long deviceId,
                      String address,
                      String agentAddress,
                      String mac,
                      String sysObjId,
                      String fwRev,
                      Target target)
        {
            super(deviceId,
                  address,
                  agentAddress,
                  mac,
                  sysObjId,
                  fwRev);
            // Each device gets its handler at construction, so getHandler() in processIntervalEnd
            // is never reached before a handler exists.
            this.setHandler(new DeviceHandler(target, this));
        }
    }

    /**
     * Model port that carries the OIDs to request for it and the accumulator its response values
     * are fed into.
     */
    public class Port extends TdcSnmpDpm<Device, DeviceHandler, Port, PortHandler>.Port {

        private TdcPollerCollectionPortAccum accum;
        private ArrayList<AsnObj> oidObjs;

        public Port(Long portId, int ifIndex, int ifType) {
            super(portId, ifIndex, ifType);
            this.oidObjs = new ArrayList<AsnObj>();
        }

        /**
         * Builds the per-port OID list and accumulator. It must run after the port is attached to
         * the model, because it reads the counter group and parent device properties through it.
         */
        @Override
        public void initAfterAddedToModel() {
            // The suffix is "." plus the interface index, e.g. ifIndex 7 gives ".7".
            String ifIndexStr = ".".concat( Integer.toString(super.getIfIndex()));

            List<String> oidStrList = TdcPollerDpm.this.getProps().getCounterGroupBean(this.getIfTypeProps().getCounterGroupName()).getOids();
            for (String oidStr : oidStrList)
            {
                int len = oidStr.length();
                // OIDs already ending in ".0" are scalar and kept as is. All others get the
                // ifIndex suffix, e.g. ".1.2.3" becomes ".1.2.3.7". The length test keeps
                // substring from failing on strings shorter than two characters.
                if ((2 > len) || (!oidStr.substring(len-2).equals(".0")))
                    oidStr += ifIndexStr;
                this.oidObjs.add( new AsnObj((byte) 6, oidStr) );
            }

            // The accumulator is replaced each time this runs, so values gathered before a
            // re-initialisation are not carried over.
            this.accum =
                new TdcPollerCollectionPortAccum(
                    super.getId(),
                    super.getIfIndex(),
                    this.getIfType(),
                    TdcPollerDpm.this.getProps(),
                    this.getParentDeviceProps());
        }

        public TdcPollerCollectionPortAccum getAccum() {
            return this.accum;
        }

        /**
         * Returns the live list. SENDING_POLLS copies each entry into new objects per request, and
         * handlePollResponse uses its size to split a dual response.
         */
        public List<AsnObj> getOidObjs() {
            return this.oidObjs;
        }
    }

    public class PortHandler extends TdcSnmpDpm<Device, DeviceHandler, Port, PortHandler>.PortHandler {

        public PortHandler(Target target, Port port) {
            super(target, port);
        }
    }
    
    /**
     * States of the per-device poll state machine in DeviceHandler.processState.
     */
    public static enum State {
        START,
        ERROR,
        UNREACHABLE,
        WAIT_FOR_COUNTDOWN,
        HANDLE_RESPONSE_SYSOID,
        WAIT_FOR_INTERVAL_START,
        SENDING_POLLS,
    }
    
    /**
     * Per-device state machine. It holds the device's ports grouped by send slot and counts polls
     * sent and received in the current interval.
     */
    public class DeviceHandler extends TdcSnmpDpm<Device, DeviceHandler, Port, PortHandler>.DeviceHandler {

        private State currState;

        /**
         * slots.get(i) lists the ports to poll when timer i fires. slotsCount.get(i) is its size,
         * kept only for logging.
         */
        private ArrayList<ArrayList<Port>> slots;
        private ArrayList<Integer> slotsCount;
        private int numPollsSentForDevice;
        private int numPollsRecvForDevice;
        /**
         * Set to false by port add, modify or delete events. distributePortsToSlots runs again
         * only at an interval start while this is false.
         */
        private boolean isSlotDistributionValid;

        public DeviceHandler(Target target, Device device) {
            super(target, device);
            // Every slot list is created up front so slots.get(slotIdx) never goes out of range
            // for indices below maxSlots.
            this.slots = new ArrayList<ArrayList<Port>>(maxSlots);
            this.slotsCount = new ArrayList<Integer>(maxSlots);
            for (int i = 0; i < maxSlots; i++)
            {
                this.slots.add(new ArrayList<Port>());
                this.slotsCount.add(0);
            }
            this.isSlotDistributionValid = false;
            // currState is always assigned from changeState's return value, here and at every
            // transition below.
            this.currState = this.changeState(State.START);
        }

        public State getState() {
            return this.currState;
        }

        public int getNumPollsSentForDevice() {
            return this.numPollsSentForDevice;
        }

        public int getNumPollsRecvForDevice() {
            return this.numPollsRecvForDevice;
        }

        /**
         * Hands the device's ports out in consecutive pairs, one pair per slot, advancing the
         * shared round-robin index per pair. Example with maxSlots 270, index at 0 and five ports:
         * slot 0 gets p1,p2, slot 1 gets p3,p4, slot 2 gets p5. Counts are [2,2,1,0,...] and the
         * index ends at 3 for the next device.
         */
        private void distributePortsToSlots(TdcStateInput si) {
            // Old assignments and their counts are cleared first so that removed ports are not
            // polled again.
            for (ArrayList<Port> ports : this.slots)
                ports.clear();
            Collections.fill(this.slotsCount, 0);

            Iterator<Port> iter = this.getDevice().getPorts().iterator();
            while (iter.hasNext()) {
                // The modulo wraps back to slot 0 once the index passes maxSlots, so more pairs
                // than slots stack up in the same slots.
                int slotIdx = roundRobinSlotIdx++ % maxSlots;
                int added = 1;
                this.slots.get(slotIdx).add(iter.next());
                if (iter.hasNext()) {
                    added++;
                    // Two ports in the same slot are what SENDING_POLLS later merges into one dual
                    // PDU.
                    this.slots.get(slotIdx).add(iter.next());
                }
                this.slotsCount.set( slotIdx, this.slotsCount.get(slotIdx).intValue() + added);
            }

            if (log.isFine())
                log.fine("Interval [%s] [%s] %s",
                    DateTime.formatDateMillis(si.getIntervalEndMillis()),
                    this.getDevice().getAddress(),
                    this.slotsCount);

            // Per-device counters restart only here, so they cover the polls since the last
            // redistribution rather than strictly one interval.
            this.numPollsRecvForDevice = 0;
            this.numPollsSentForDevice = 0;

            this.isSlotDistributionValid = true;
        }

        /**
         * Returns true whenever the input is a poll outcome (error response, good response or
         * timeout), telling processState to stop. It returns false for anything else so the caller
         * can check other causes. The request's data is either a single Port or a two-element Port
         * array, matching what SENDING_POLLS attached when sending.
         */
        private boolean handlePollResponse(TdcStateInput si)
        {
            // Any error response moves the whole device to ERROR, not just the ports in that
            // request.
            if (si.isCauseResponseErr()) {
                this.currState = changeState(State.ERROR);
                return true;
            }
            else if (si.isCauseResponseOk()) {
                if (log.isFinest())
                    log.finest("Valid response for poll on device [%s]...\n%s",
                                this.getDevice(),
                                si.getRespMsg());
                long nowMillis = SysTime.getNowMillis();
                Pdu pdu = si.getRespMsg().getPdu();

                if (si.getData() instanceof Port)
                {
                    Port p1 = (Port)si.getData();
                    // A response is used only if its varbind count equals the OIDs requested.
                    // Otherwise it is dropped without logging or counting, yet the method still
                    // returns true.
                    if (pdu.getNumVBs() == p1.getOidObjs().size())
                    {
                        if (log.isFinest())
                            log.finest("Single port response [%s]", p1);
                        p1.getAccum().update(pdu, 0);
                        if (log.isFiner())
                            log.finer("%s", p1.getAccum());
                        numPollsRecv++;
                        numPollsRecvForDevice++;
                        p1.addLogEntry(
                            res.getEncodedStatus(
                                TdcGlobal.RES_KEY_pollPortRecv,
                                nowMillis,
                                p1.toString()));
                    }
                }
                else if (si.getData() instanceof Port[])
                {
                    Port p1p2[] = (Port[])si.getData();
                    // The expected count for a dual request is both ports' OID counts added, e.g.
                    // 4 + 4 = 8 varbinds.
                    if (pdu.getNumVBs() == (p1p2[0].getOidObjs().size() + p1p2[1].getOidObjs().size()))
                    {
                        if (log.isFinest())
                            log.finest("Dual port response 1 [%s]", p1p2[0]);
                        p1p2[0].getAccum().update(pdu, 0);
                        if (log.isFiner())
                            log.finer("%s", p1p2[0].getAccum());
                        numPollsRecv++;
                        numPollsRecvForDevice++;
                        p1p2[0].addLogEntry(
                            res.getEncodedStatus(
                                TdcGlobal.RES_KEY_pollPortRecv,
                                nowMillis,
                                p1p2[0].toString()));
                        // The second port's values begin right after the first port's, e.g. with 4
                        // OIDs on p1, p2 reads varbinds 4..7.
                        int dualStartIdx = p1p2[0].getOidObjs().size();

                        if (log.isFinest())
                            log.finest("Dual port response 2 [%s]", p1p2[1]);
                        p1p2[1].getAccum().update(pdu, dualStartIdx);
                        if (log.isFiner())
                            log.finer("%s", p1p2[1].getAccum());
                        numPollsRecv++;
                        numPollsRecvForDevice++;
                        p1p2[1].addLogEntry(
                            res.getEncodedStatus(
                                TdcGlobal.RES_KEY_pollPortRecv,
                                nowMillis,
                                p1p2[1].toString()));
                    }
                }

                return true;
            }
            else if (si.isCauseRequestTimeout()) {
                if (log.isFinest())
                    log.finest("Request timeout for poll on device [%s]",
                                this.getDevice());
                // Timeouts are only logged per port. They change no state and do not count as
                // received.
                long nowMillis = SysTime.getNowMillis();

                if (si.getData() instanceof Port)
                {
                    Port p1 = (Port)si.getData();
                    p1.addLogEntry(
                        res.getEncodedStatus(
                            TdcGlobal.RES_KEY_pollPortTimeout,
                            nowMillis,
                            p1.toString()));
                }
                else if (si.getData() instanceof Port[])
                {
                    Port p1p2[] = (Port[])si.getData();
                    p1p2[0].addLogEntry(
                        res.getEncodedStatus(
                            TdcGlobal.RES_KEY_pollPortTimeout,
                            nowMillis,
                            p1p2[0].toString()));
                    p1p2[1].addLogEntry(
                        res.getEncodedStatus(
                            TdcGlobal.RES_KEY_pollPortTimeout,
                            nowMillis,
                            p1p2[1].toString()));
                }

                return true;
            }
            else {
                return false;
            }
        }

        /**
         * Reset and device-modified events restart the machine from START. Port changes only
         * invalidate the slot layout, and the switch is not run for that input. All other inputs
         * are handled by the current state.
         */
        @Override
        public void processState(TdcStateInput si) {

            if (log.isFiner()) {
                log.finer("device [%s] state [%s] cause [%s]",
                            this.getDevice(), this.currState, si.getCause());
            }

            if (si.isCauseReset()) {
                this.currState = this.changeState(State.START);
            }
            else if (si.isCauseDeviceModified()) {
                this.currState = this.changeState(State.START);
            }
            else if (si.isCausePortAdded() || 
                     si.isCausePortModified() ||
                     si.isCausePortDeleted())
            {
                // The new layout takes effect at the next interval start, so polls for the current
                // interval keep using the old slots.
                this.isSlotDistributionValid = false;
            }
            else {
                switch (this.currState)
                {
                    case START:
                    {
                        Msg reqMsg = this.createMsg();
                        reqMsg.getPdu().addOid(GET_OID_sysObjectID);
                        // A non-zero return from sendGet means the request was not sent.
                        if (0 != this.sendGet(reqMsg))
                        {
                            this.currState = this.changeState(State.ERROR);
                        }
                        else
                        {
                            this.currState = this.changeState(State.HANDLE_RESPONSE_SYSOID);
                        }
                    } break;
                    // Waits for the sysObjectID response. Causes other than timeout, error or OK
                    // leave the state unchanged.
                    case HANDLE_RESPONSE_SYSOID:
                    {
                        if (si.isCauseRequestTimeout())
                        {
                            this.currState = this.changeState(State.UNREACHABLE);
                        }
                        else if (si.isCauseResponseErr())
                        {
                            this.currState = this.changeState(State.ERROR);
                        }
                        else if (si.isCauseResponseOk())
                        {
                            Pdu pdu = si.getRespMsg().getPdu();
                            // Only the first varbind is read, since the START request carried one
                            // OID.
                            String sysObjId = pdu.getVal(0).asOidString();

                            log.info("[%s] found sysObjId [%s]",
                                        this.getDevice(),
                                        sysObjId);

                            // A device whose reported sysObjId differs from the model is never
                            // polled for counters. It cycles through ERROR and the countdown
                            // instead.
                            if (!sysObjId.equals(this.getDevice().getSysObjId()))
                            {
                                log.err("Does not match repository/model sysObjId [%s]",
                                            this.getDevice());
                                this.currState = this.changeState(State.ERROR);
                                return;
                            }

                            // Each port's log records which counter group it will be polled with
                            // once polling starts.
                            Iterator<Port> iter = this.getDevice().getPorts().iterator();
                            while (iter.hasNext())
                            {
                                Port p = iter.next();
                                p.addLogEntry(
                                    res.getEncodedStatus(TdcGlobal.RES_KEY_pollPortCtrGrp,
                                        SysTime.getNowMillis(),
                                        p,
                                        p.getIfTypeProps().getCounterGroupName()));
                            }

                            this.currState = this.changeState(State.WAIT_FOR_INTERVAL_START);
                        }
                    } break;
                    // The per-port error entries are written when the next input arrives in this
                    // state, not at the moment ERROR was entered. Then the countdown begins.
                    case ERROR:
                    {
                        Iterator<Port> iter = this.getDevice().getPorts().iterator();
                        while (iter.hasNext())
                        {
                            Port p = iter.next();
                            p.addLogEntry(
                                res.getEncodedStatus(
                                    TdcGlobal.RES_KEY_pollPortError,
                                    SysTime.getNowMillis(),
                                    p));
                        }

                        this.currState = this.changeState(State.WAIT_FOR_COUNTDOWN);
                    } break;
                    // Same as ERROR but logs the unreachable status. Both lead into the same
                    // countdown.
                    case UNREACHABLE:
                    {
                        Iterator<Port> iter = this.getDevice().getPorts().iterator();
                        while (iter.hasNext())
                        {
                            Port p = iter.next();
                            p.addLogEntry(
                                res.getEncodedStatus(
                                    TdcGlobal.RES_KEY_pollPortUnreachable,
                                    SysTime.getNowMillis(),
                                    p));
                        }

                        this.currState = this.changeState(State.WAIT_FOR_COUNTDOWN);
                    } break;
                    // Retry happens only when an input arrives after the countdown ends. Each
                    // input recomputes the remaining time, so the restart can come later than the
                    // countdown itself.
                    case WAIT_FOR_COUNTDOWN: 
                    {
                        log.fine("[%s] in error state since [%s]", this.getDevice(),
                         DateTime.formatDateMillis(this.getLastStateChangeMillis()));
                        long nowMillis = SysTime.getNowMillis();
                        // Example: state changed at 1,000 ms, countdown 60,000 ms, now 61,500 ms
                        // gives 1,000 + 60,000 - 61,500 = -500, so the device restarts.
                        long millisLeft =
                            (this.getLastStateChangeMillis() + getProps().getErrorCountdownMillis()) - nowMillis;
                        if (0L >= millisLeft)
                        {
                            this.currState = this.changeState(State.START);
                            Iterator<Port> iter = this.getDevice().getPorts().iterator();
                            while (iter.hasNext())
                            {
                                Port p = iter.next();
                                p.addLogEntry(
                                    res.getEncodedStatus(
                                        TdcGlobal.RES_KEY_pollPortCountdownDone,
                                        nowMillis,
                                        p));
                            }
                        }
                    } break;
                    case WAIT_FOR_INTERVAL_START:
                    {
                        // Late responses from the previous interval's polls are still accepted
                        // here before the interval start is checked.
                        if (this.handlePollResponse(si))
                            return;
                        else if (si.isCauseIntervalStart()) {
                            // The layout is rebuilt only when invalid, so the slot of a device
                            // whose ports have not changed stays fixed between intervals.
                            if (!this.isSlotDistributionValid)
                                this.distributePortsToSlots(si);
                            this.currState = this.changeState(State.SENDING_POLLS);
                        }
                    } break;
                    case SENDING_POLLS:
                    {
                        if (this.handlePollResponse(si))
                            return;

                        // Each timer number is read as a slot index. A number at or past maxSlots
                        // ends the send phase for this interval.
                        if (si.isCauseTimer())
                        {
                            int slotIdx = si.getTimerNum();
                            if (slotIdx >= maxSlots)
                            {
                                //all send poll timers run out
                                this.currState =
                                    this.changeState(State.WAIT_FOR_INTERVAL_START);
                                return;
                            }

                            ArrayList<Port> ports = this.slots.get(slotIdx);
                            // Empty slots send nothing and keep the state unchanged.
                            if (0 == ports.size())
                                return;

                            if (log.isFiner())
                                log.finer("Process slot [%s] for [%s] ports %s",
                                        slotIdx, this.getDevice(), ports);

                            // Ports are walked two at a time, so a slot filled by
                            // distributePortsToSlots yields one PDU per pair, and an odd final
                            // port goes alone.
                            int pi = 0;
                            while (pi < ports.size())
                            {
                                //group two ports in consecutive
                                //order in the ports list and send them in PDU
                                Port p1 = ports.get(pi);
                                // p2 is null only for the last port of an odd-sized slot.
                                Port p2 = ((pi+1) < ports.size()) ? ports.get(pi + 1) : null;	
                                long nowMillis = SysTime.getNowMillis();
                                Msg reqMsg = null;
                                Object reqMsgData = null;
                                
                                int numPortsInPoll = 0;

                                //first port's OIDs
                                if (0 == p1.getOidObjs().size())
                                {
                                    p1.addLogEntry(
                                        res.getEncodedStatus(
                                            TdcGlobal.RES_KEY_pollPortNoCtrGrp,
                                            nowMillis,
                                            p1));
                                }
                                else
                                {
                                    reqMsg = this.createMsg();
                                    reqMsgData = p1;
                                    for (AsnObj oidObj : p1.getOidObjs())
                                        reqMsg.getPdu().addOid(new AsnObj((byte) 6, oidObj.asBytes()));
                                    numPortsInPoll++;
                                }

                                //second port, if present, OIDs
                                if (null != p2)
                                {
                                    if (0 == p2.getOidObjs().size())
                                    {
                                        p2.addLogEntry(
                                            res.getEncodedStatus(
                                                TdcGlobal.RES_KEY_pollPortNoCtrGrp,
                                                nowMillis,
                                                p2));
                                    }
                                    else
                                    {
                                        // The request data becomes a Port array only when both
                                        // ports contribute OIDs. If p1 was skipped, p2 is sent
                                        // alone with plain Port data, which handlePollResponse
                                        // handles as a single response.
                                        if (null != reqMsg)
                                            reqMsgData = new Port[] {p1, p2};
                                        else {
                                            reqMsg = this.createMsg();
                                            reqMsgData = p2;
                                        }
                                        for (AsnObj oidObj : p2.getOidObjs())
                                            reqMsg.getPdu().addOid(new AsnObj((byte) 6, oidObj.asBytes()));
                                        numPortsInPoll++;
                                    }
                                }

                                //send out pdu of one/two poll request
                                if (0 < numPortsInPoll)
                                {
                                    if (log.isFinest())
                                        log.finest("Send PDU poll request...\n%s", reqMsg);
                                    // On a send failure the device goes to ERROR and the remaining
                                    // pairs in this slot are not sent.
                                    if (0 != this.sendGet(reqMsg, reqMsgData))
                                    {
                                        this.currState = this.changeState(State.ERROR);
                                        return;
                                    }
                                    else
                                    {
                                        // Single and dual sends differ only in the counter amounts
                                        // and in which ports get the sent log entry.
                                        if (1 == numPortsInPoll)
                                        {
                                            numSingleReqsSent++;
                                            this.numPollsSentForDevice++;
                                            numPollsSent++;
                                            numPollsSentInSlot.set(slotIdx, numPollsSentInSlot.get(slotIdx)+1);

                                            // reqMsgData holds whichever single port was actually
                                            // sent, which may be p2 when p1 had no OIDs.
                                            Port p = (Port)reqMsgData;
                                            p.addLogEntry(
                                                res.getEncodedStatus(
                                                    TdcGlobal.RES_KEY_pollPortSent,
                                                    nowMillis,
                                                    p.toString()));
                                        }
                                        else
                                        {
                                            numDualReqsSent++;
                                            this.numPollsSentForDevice += 2;
                                            numPollsSent += 2;
                                            numPollsSentInSlot.set(slotIdx, numPollsSentInSlot.get(slotIdx)+2);

                                            p1.addLogEntry(
                                                res.getEncodedStatus(
                                                    TdcGlobal.RES_KEY_pollPortSent,
                                                    nowMillis,
                                                    p1.toString()));
                                            p2.addLogEntry(
                                                res.getEncodedStatus(
                                                    TdcGlobal.RES_KEY_pollPortSent,
                                                    nowMillis,
                                                    p2.toString()));
                                        }
    
                                    }
                                }

                                //move to next port in ports for slot
                                pi += 2;
                            }
                        }
                    } break;
                }
            }
        }


    }
}
