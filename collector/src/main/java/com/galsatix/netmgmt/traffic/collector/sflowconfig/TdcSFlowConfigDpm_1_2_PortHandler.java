/*
 * Per-port state machine that claims a receiver entry on the device over SNMP, configures it,
 * keeps it tuned, and releases it. Each processState call does one step. A request is sent and the
 * state moves to a HANDLE_* state, and the reply arrives later as another input whose cause
 * (timeout, error or OK) picks the next state. In COLLECTING it recomputes and re-sends the skip
 * count when its timeout expires or the port is modified. On shutdown or deletion of this port it
 * clears the entry. Failures go through ERROR or UNREACHABLE to WAIT_FOR_COUNTDOWN, which returns
 * to START after the manager's error countdown.
 */
package com.galsatix.netmgmt.traffic.collector.sflowconfig;

import com.galsatix.netmgmt.core.fsnmp.AsnObj;
import com.galsatix.netmgmt.core.fsnmp.Msg;
import com.galsatix.netmgmt.core.fsnmp.Pdu;
import com.galsatix.netmgmt.core.fsnmp.Target;
import com.galsatix.netmgmt.core.util.DateTime;
import com.galsatix.netmgmt.core.util.Log;
import com.galsatix.netmgmt.core.util.Res;
import com.galsatix.netmgmt.core.util.SysTime;
import com.galsatix.netmgmt.traffic.collector.TdcGlobal;
import com.galsatix.netmgmt.traffic.collector.util.TdcStateInput;

import java.util.ArrayList;

public class TdcSFlowConfigDpm_1_2_PortHandler extends TdcSFlowConfigDpm.PortHandler {

    /**
     * Sent as the address when releasing the entry, in place of rcvrAddr.
     */
    private static final byte[] EMPTY_RCVR_ADDR = new byte[]{0, 0, 0, 0};
    private static final Log log = new Log(TdcSFlowConfigDpm_1_2_PortHandler.class.getName());
    
    private enum State {
        START,
        ERROR,
        UNREACHABLE,
        SHUTDOWN,
        WAIT_FOR_COUNTDOWN,
        HANDLE_RESPONSE_CHECK_RECEIVER,
        HANDLE_RESPONSE_SET_RECEIVER,
        COLLECTING,
        COLLECTING_HANDLE_SET_SKIP_COUNT
    }

    /**
     * Always assigned through changeState, whose recorded time (getLastStateChangeMillis) drives
     * both the error countdown and the skip-count timeout.
     */
    private State currState;
    private TdcSFlowConfigDpm parent;
    
    /**
     * Index suffix appended to every column OID so each request addresses this port's row, e.g.
     * ifIndex 5 gives ".11.1.3.6.1.2.1.2.2.1.1.5".
     */
    private String ifIndexStr;
    /**
     * Raw bytes of the parent device's local host address, taken once at construction and sent as
     * the collector address.
     */
    private byte[] rcvrAddr;
    
    public TdcSFlowConfigDpm_1_2_PortHandler(TdcSFlowConfigDpm parent, Target target, TdcSFlowConfigDpm.Port port) {
        parent.super(target, port);
        this.parent = parent;
        ifIndexStr = ".11.1.3.6.1.2.1.2.2.1.1." + port.getIfIndex();
        // Starting in START means the first processState call sends the owner GET.
        currState = changeState(State.START);
        rcvrAddr = getPort().getParentDevice().getLocalHost().getAddress();
    }
    
    /**
     * States that await a reply change nothing when the input's cause is none of timeout, error or
     * OK, so unrelated inputs leave them waiting.
     */
    @Override
    public void processState(TdcStateInput stateInput) {
        if (log.isFiner()) {
            log.finer("port [%s] state [%s] cause [%s]", new Object[] { getPort(), currState, stateInput.getCause() });
        }
        Res res = TdcGlobal.getRes();
        switch (currState) {

            case START:
                Msg reqMsg = createMsg();
                reqMsg.getPdu().addOid(".1.3.6.1.4.1.4300.1.1.4.1.2" + ifIndexStr);
                // A nonzero result means the request was not sent; ERROR then logs and falls into
                // the retry countdown.
                if (0 != sendGet(reqMsg)) {
                    currState = changeState(State.ERROR);
                } else {
                    currState = changeState(State.HANDLE_RESPONSE_CHECK_RECEIVER);
                }
                break;

            case HANDLE_RESPONSE_CHECK_RECEIVER:
                
                if (stateInput.isCauseRequestTimeout()) {
                    currState = changeState(State.UNREACHABLE);
                    
                } else if (stateInput.isCauseResponseErr()) {
                    currState = changeState(State.ERROR);
                    
                } else if (stateInput.isCauseResponseOk()) {
                    log.finest("[%s]\n%s", new Object[] { getPort(), stateInput.getRespMsg() });
                    Pdu pdu = stateInput.getRespMsg().getPdu();
                    // Only the first varbind is read; an empty returned OID list fails the check
                    // below and is treated as no available receiver.
                    ArrayList<Long> rcvrOwnerOid = pdu.getOid(0).asOidList();
                    String rcvrOwner = pdu.getVal(0).asString();
                    log.fine("[%s] slot [%s] reciever owner [%s]", new Object[] { getPort(), rcvrOwnerOid.toString(), rcvrOwner });
                    // Example: owner "" or the manager name in any case claims the entry; any
                    // other owner name leads to the no-receiver log entry and a countdown wait.
                    if ((0 < rcvrOwnerOid.size()) && ((0 == rcvrOwner.length()) || rcvrOwner.equalsIgnoreCase(getPort().getParentDevice().getManagerName()))) {
                        // the receiver slot is free or already owned by this manager
                        log.fine("[%s] available ifIndex [%s]", new Object[] { getPort(), getPort().getIfIndex() });
                        log.fine("[%s] only can set sampling rate and collector address", new Object[] { getPort() });
                        reqMsg = createMsg();
                        // One SET writes the skip count and collector address together, so both
                        // take effect in a single reply.
                        reqMsg.getPdu().addVB_U32(".1.3.6.1.4.1.4300.1.1.4.1.4" + ifIndexStr, getPort().getFlowSkipCount());
                        byte addrMibType = getPort().getParentDevice().getAgentAddrMibType();
                        if (4 != addrMibType) {
                            // send the receiver address with the device's own MIB type
                            log.fine("[%s] using address MIB type [%s]", new Object[] { getPort(), addrMibType });
                            reqMsg.getPdu().addVB(".1.3.6.1.4.1.4300.1.1.4.1.9" + ifIndexStr, new AsnObj(addrMibType, rcvrAddr));
                        } else {
                            // With the default type 4 the address bytes are added directly.
                            reqMsg.getPdu().addVB(".1.3.6.1.4.1.4300.1.1.4.1.9" + ifIndexStr, rcvrAddr);
                        }
                        if (0 != sendSet(reqMsg)) {
                            currState = changeState(State.ERROR);
                        } else {
                            currState = changeState(State.HANDLE_RESPONSE_SET_RECEIVER);
                        }

                    } else {
                        long nowMillis = SysTime.getNowMillis();
                        getPort().addLogEntry(res.getEncodedStatus(TdcGlobal.RES_KEY_sflowPortNoAvailRcvr, nowMillis, new Object[] { getPort().toString(), rcvrOwner }));
                        // After the countdown START re-reads the owner, so a busy entry is polled
                        // again until it frees up.
                        currState = changeState(State.WAIT_FOR_COUNTDOWN);
                    }
                }
                break;

            case HANDLE_RESPONSE_SET_RECEIVER:
                
                if (stateInput.isCauseRequestTimeout()) {
                    currState = changeState(State.UNREACHABLE);

                } else if (stateInput.isCauseResponseErr()) {
                    long nowMillis = SysTime.getNowMillis();
                    // The device's error string goes into the port log before the retry cycle.
                    getPort().addLogEntry(res.getEncodedStatus(TdcGlobal.RES_KEY_sflowPortErrorSetRcvr, nowMillis, new Object[] { getPort().toString(), stateInput.getRespMsg().getErrString() }));
                    currState = changeState(State.ERROR);

                } else if (stateInput.isCauseResponseOk()) {
                    log.fine("[%s] receiver setup", new Object[] { getPort() });
                    // The entry records the counter group, skip count, skip-count timeout in whole
                    // seconds (e.g. 30000 ms gives 30) and the counter sampling seconds.
                    getPort().addLogEntry(res.getEncodedStatus(TdcGlobal.RES_KEY_sflowPortCollecting, SysTime.getNowMillis(), new Object[] { getPort().toString(), getPort().getIfTypeProps().getCounterGroupName(), getPort().getFlowSkipCount(), (getPort().getFlowSkipCountTimeoutMillis() / 1000L), getPort().getCsSecs() }));
                    currState = changeState(State.COLLECTING);
                }
                break;

            case COLLECTING:
                // Shutdown applies to every port; a port deletion applies only when the input's id
                // is this port's.
                if (stateInput.isCauseShutdown() || 
                   (stateInput.isCausePortDeleted() && getPort().getId() == stateInput.getId())) {
                    log.fine("[%s] removing receiver", new Object[] { getPort() });
                    reqMsg = createMsg();
                    // Skip count 0 and the zero address are written together to release the entry.
                    reqMsg.getPdu().addVB_U32(".1.3.6.1.4.1.4300.1.1.4.1.4" + ifIndexStr, 0);
                    // the address goes with the device's MIB type, as in the setup (type 4 is the OCTET STRING)
                    byte addrMibType = getPort().getParentDevice().getAgentAddrMibType();
                    reqMsg.getPdu().addVB(".1.3.6.1.4.1.4300.1.1.4.1.9" + ifIndexStr, new AsnObj(addrMibType, EMPTY_RCVR_ADDR));
                    // A send failure is only logged and the state still becomes SHUTDOWN; SHUTDOWN
                    // has no case, so later inputs reach default and the port does nothing
                    // further.
                    if (0 != sendSet(reqMsg)) {
                        log.err("[%s] unable to remove receiver", new Object[] { getPort() });
                    }
                    currState = changeState(State.SHUTDOWN);
                    
                } else {
                    boolean needToSetSkipCount = false;
                    // A modification of this port re-sends the current skip count without
                    // recalculating it.
                    if (stateInput.isCausePortModified() && getPort().getId() == stateInput.getId()) {
                        needToSetSkipCount = true;
                        
                    } else if ((getPort().getFlowSkipCount() > 0) && (SysTime.getNowMillis() > (getLastStateChangeMillis() + getPort().getFlowSkipCountTimeoutMillis()))) {
                        // skip count timeout expired: recompute the skip count
                        needToSetSkipCount = getPort().calculateNewSkipCount();
                        // Counts are reset, a new timeout is computed and the state time renewed
                        // even when the skip count stays the same, so the next check starts a
                        // fresh interval.
                        getPort().resetIntervalCounts();
                        getPort().calculateNewSkipCountTimeout();
                        currState = changeState(State.COLLECTING);
                    }
                    
                    // Reached both on modification and on a changed skip count; the reply is then
                    // handled in COLLECTING_HANDLE_SET_SKIP_COUNT.
                    if (needToSetSkipCount) {
                        reqMsg = createMsg();
                        reqMsg.getPdu().addVB_U32(".1.3.6.1.4.1.4300.1.1.4.1.4" + ifIndexStr, getPort().getFlowSkipCount());
                        if (0 != sendSet(reqMsg)) {
                            currState = changeState(State.ERROR);
                        } else {
                            currState = changeState(State.COLLECTING_HANDLE_SET_SKIP_COUNT);
                        }
                    }
                }
                break;
                
            case COLLECTING_HANDLE_SET_SKIP_COUNT:
                // A timeout leads to UNREACHABLE and the retry countdown, although the receiver
                // was already set up.
                if (stateInput.isCauseRequestTimeout()) {
                    currState = changeState(State.UNREACHABLE);
                    
                } else {
                    long nowMillis = SysTime.getNowMillis();

                    if (stateInput.isCauseResponseErr()) {
                        getPort().addLogEntry(res.getEncodedStatus(TdcGlobal.RES_KEY_sflowPortErrorSetSkipCount, nowMillis, new Object[] { getPort().toString(), stateInput.getRespMsg().getErrString() }));
                        currState = changeState(State.ERROR);

                    } else if (stateInput.isCauseResponseOk()) {
                        log.info("[%s] skip count successfully updated [%s]", new Object[] { getPort(), getPort().getFlowSkipCount() });
                        getPort().addLogEntry(res.getEncodedStatus(TdcGlobal.RES_KEY_sflowPortSetSkipCount, nowMillis, new Object[] { getPort().toString(), getPort().getFlowSkipCount() }));
                        currState = changeState(State.COLLECTING);
                    }
                }
                break;
                
            // Runs on the input after the failure that chose ERROR, so the log entry is written
            // one step later.
            case ERROR:
                getPort().addLogEntry(res.getEncodedStatus(TdcGlobal.RES_KEY_sflowPortError, SysTime.getNowMillis(), new Object[] { getPort().toString() }));
                currState = changeState(State.WAIT_FOR_COUNTDOWN);
                break;

            case UNREACHABLE:
                // start the countdown until retry
                getPort().addLogEntry(res.getEncodedStatus(TdcGlobal.RES_KEY_sflowPortUnreachable, SysTime.getNowMillis(), new Object[] { getPort().toString() }));
                currState = changeState(State.WAIT_FOR_COUNTDOWN);
                break;

            case WAIT_FOR_COUNTDOWN:
                log.fine("[%s] in error state since [%s]", new Object[] { getPort(), DateTime.formatDateMillis(getLastStateChangeMillis()) });
                long nowMillis = SysTime.getNowMillis();
                // Example: state changed at 10000, countdown 30000, now 35000 gives 5000 left and
                // the port waits; at 40000 it reaches 0 and returns to START.
                long millisLeft = getLastStateChangeMillis() + parent.getProps().getErrorCountdownMillis() - nowMillis;
                if (0l >= millisLeft) {
                    // The GET itself is sent only on the following input, when START is processed.
                    currState = changeState(State.START);
                    getPort().addLogEntry(res.getEncodedStatus(TdcGlobal.RES_KEY_sflowPortCountdownDone, nowMillis, new Object[] { getPort().toString() }));
                }
                break;

            // Also covers SHUTDOWN, which therefore ignores all further inputs.
            default:
                break;

        }
    }

}
