/*
 * Configures one port's flow and counter samplers on a device over SNMP, then keeps the flow
 * sampling rate tuned while it collects. The handler is a state machine: each processState call
 * handles one input (a reply, timeout, port event or timer tick) for the current state, sends at
 * most one request and records the next state, so replies are handled on later calls. It first
 * finds or claims a flow sampler row and sets its receiver and sampling rate, then does the same
 * for a counter sampler with a polling interval. Errors and timeouts add a log entry and wait out
 * a countdown from the parent's properties before starting over from START.
 */
package com.galsatix.netmgmt.traffic.collector.sflowconfig;

import com.galsatix.netmgmt.core.fsnmp.Msg;
import com.galsatix.netmgmt.core.fsnmp.Target;
import com.galsatix.netmgmt.core.fsnmp.WalkTable;
import com.galsatix.netmgmt.core.util.DateTime;
import com.galsatix.netmgmt.core.util.Log;
import com.galsatix.netmgmt.core.util.Res;
import com.galsatix.netmgmt.core.util.SysTime;
import com.galsatix.netmgmt.traffic.collector.TdcGlobal;
import com.galsatix.netmgmt.traffic.collector.util.TdcSamplerDpm;
import com.galsatix.netmgmt.traffic.collector.util.TdcStateInput;

import java.util.ArrayList;

/**
 * Per-port handler; its base class PortHandler is an inner class of TdcSFlowConfigDpm, so the
 * parent instance qualifies the super call.
 */
public class TdcSFlowConfigDpm_1_3_PortHandler extends TdcSFlowConfigDpm.PortHandler {

    private static final Log log = new Log(TdcSFlowConfigDpm_1_3_PortHandler.class.getName());

    /**
     * SHUTDOWN has no case in processState, so once it is entered the handler does nothing
     * further; the HANDLE_RESPONSE states wait for the reply to the request sent on entry.
     */
    private enum State {

        START,
        ERROR,
        UNREACHABLE,
        SHUTDOWN,
        WAIT_FOR_COUNTDOWN,

        // sflow states
        HANDLE_RESPONSE_FIND_FS_SAMPLER,
        HANDLE_RESPONSE_SET_FS_SAMPLER_TO_RECEIVER,
        FIND_CS_SAMPLER,
        HANDLE_RESPONSE_FIND_CS_SAMPLER,
        HANDLE_RESPONSE_SET_CS_SAMPLER_TO_RECEIVER,
        COLLECTING,
        COLLECTING_HANDLE_SET_SKIP_COUNT
    };
    /**
     * Outer config object, read here only for the error countdown length.
     */
    private TdcSFlowConfigDpm parent;
    /**
     * Row index suffix appended to every sampler column OID for this port; it ends with the port's
     * ifIndex, so each request addresses only this port's rows.
     */
    private String ifIndexStr;
    /**
     * Receiver row that samplers are claimed for; it is unboxed when compared and when written, so
     * it must be non-null.
     */
    private Long rcvrIdx;
    /**
     * Dot-prefixed instance of the chosen flow sampler row, taken from the last sub-identifier of
     * the walked OID; null until a walk finds one, and reused in COLLECTING for rate changes and
     * release.
     */
    private String fsReceiverIdxStr;
    /**
     * Same as fsReceiverIdxStr, but for the counter sampler row.
     */
    private String cpReceiverIdxStr;
    /**
     * Current handler state.
     */
    private State currState;

    public TdcSFlowConfigDpm_1_3_PortHandler(TdcSFlowConfigDpm parent, Target target, TdcSFlowConfigDpm.Port port,
            Long rcvrIdx) {
        parent.super(target, port);
        this.parent = parent;
        this.rcvrIdx = rcvrIdx;
        // Built once, since the ifIndex is fixed for this handler's port.
        ifIndexStr = ".11.1.3.6.1.2.1.2.2.1.1." + port.getIfIndex();
        // Begin in the START state. Don't call handler functions here
        // because we are in the constructor.
        currState = changeState(State.START);
    }

    /**
     * A case that sends a request moves to its waiting state only when the send returns 0; any
     * other return goes to ERROR. A new state acts only on the next call, so ERROR, for example,
     * writes its log entry when the next input arrives.
     */
    @Override
    public void processState(TdcStateInput si) {
        if (log.isFiner()) {
            log.finer("port [%s] state [%s] cause [%s]", getPort(), currState, si.getCause());
        }
        Res res = TdcGlobal.getRes();
        switch (currState) {
            case START: {
                Msg reqMsg = createMsg();

                // Query the sampler index.
                reqMsg.getPdu().addOid(".1.3.6.1.4.1.14706.1.1.5.1.3" + ifIndexStr);

                if (0 != sendBulkWalk(reqMsg, 10)) {
                    currState = changeState(State.ERROR);
                } else {
                    currState = changeState(State.HANDLE_RESPONSE_FIND_FS_SAMPLER);
                }
                break;
            }

            // Inputs other than a timeout or a walk result, such as a port event, are ignored here
            // and the state is kept until the walk reply arrives.
            case HANDLE_RESPONSE_FIND_FS_SAMPLER: {
                if (si.isCauseRequestTimeout()) {
                    currState = changeState(State.UNREACHABLE);
                } else if (si.isCauseWalkResponseErr()) {
                    currState = changeState(State.ERROR);
                } else if (si.isCauseWalkResponseOk()) {
                    WalkTable wt = si.getRespWalkTable();
                    log.finest("[%s] fs walk:\n%s", getPort(), wt);

                    fsReceiverIdxStr = null;

                    // Find the row that showed our receiver index on it.
                    for (int i = 0; i < wt.getNumRows(); i++) {
                        // Column 0 holds each row's receiver value; all rows belong to this port
                        // because the walk root ends in ifIndexStr.
                        int foundRcvrIdx = wt.getVal(i, 0).asInt();

                        // rcvrIdx is unboxed to long here, so this is a numeric match rather than
                        // a reference check.
                        if (rcvrIdx == foundRcvrIdx) {
                            ArrayList<Long> fsReceiverOid = wt.getOid(i, 0).asOidList();

                            // For a row whose OID ends in 3 this gives ".3", which goes after
                            // ifIndexStr to address that row's columns.
                            fsReceiverIdxStr = "." + fsReceiverOid.get(fsReceiverOid.size() - 1);
                            log.fine("[%s] we already own this flow sampler [%s]", getPort(), fsReceiverIdxStr);
                            break;
                        }
                    }

                    // A row this receiver already owns wins over a free one; a free row has
                    // receiver value 0, and the first such row is taken.
                    if (null == fsReceiverIdxStr) {
                        // If we haven't found ours, look for a free flow sampler.
                        for (int i = 0; i < wt.getNumRows(); i++) {
                            int foundRcvrIdx = wt.getVal(i, 0).asInt();

                            if (0 == foundRcvrIdx) {
                                ArrayList<Long> fsReceiverOid = wt.getOid(i, 0).asOidList();

                                fsReceiverIdxStr = "." + fsReceiverOid.get(fsReceiverOid.size() - 1);
                                log.fine("[%s] flow sampler free at index [%s]", getPort(), fsReceiverIdxStr);
                                break;
                            }
                        }
                    }

                    // Receiver and rate go in one set request, so both are written by the same
                    // reply.
                    if (null != fsReceiverIdxStr) {
                        Msg reqMsg = createMsg();

                        // Set the receiver index.
                        reqMsg.getPdu().addVB(".1.3.6.1.4.1.14706.1.1.5.1.3" + ifIndexStr + fsReceiverIdxStr, rcvrIdx.intValue());

                        // Set the sampling rate.
                        reqMsg.getPdu().addVB_U32(".1.3.6.1.4.1.14706.1.1.5.1.4" + ifIndexStr + fsReceiverIdxStr, getPort().getFlowSkipCount());

                        if (0 != sendSet(reqMsg)) {
                            currState = changeState(State.ERROR);
                        } else {
                            currState = changeState(State.HANDLE_RESPONSE_SET_FS_SAMPLER_TO_RECEIVER);
                        }
                    } else {
                        // Keep another log entry.
                        getPort().addLogEntry(res.getEncodedStatus(TdcGlobal.RES_KEY_sflowPortNoFreeFsSampler,
                                SysTime.getNowMillis(), getPort().toString()));
                        // An empty walk, or one with no owned or free row, lands here; after the
                        // countdown, START walks the table again.
                        currState = changeState(State.WAIT_FOR_COUNTDOWN);
                    }
                }
                break;
            }

            case HANDLE_RESPONSE_SET_FS_SAMPLER_TO_RECEIVER: {
                if (si.isCauseRequestTimeout()) {
                    currState = changeState(State.UNREACHABLE);
                } else if (si.isCauseResponseErr()) {
                    // If the skip count exceeds 16 bits, retry with a
                    // 16 bit maximum value.
                    boolean fixed = false;

                    // Only a rate above the 16-bit limit is retried: after recalculating, the same
                    // two values are resent and the state is kept, so that set's reply is handled
                    // by this case again.
                    if (TdcSamplerDpm.MAX_16BIT < getPort().getFlowSkipCount()) {
                        getPort().calculateNewSkipCount16BitMax();
                        Msg reqMsg = createMsg();

                        // Set the receiver index.
                        reqMsg.getPdu().addVB(".1.3.6.1.4.1.14706.1.1.5.1.3" + ifIndexStr + fsReceiverIdxStr, rcvrIdx.intValue());

                        // Set the sampling rate.
                        reqMsg.getPdu().addVB_U32(".1.3.6.1.4.1.14706.1.1.5.1.4" + ifIndexStr + fsReceiverIdxStr, getPort().getFlowSkipCount());

                        if (0 == sendSet(reqMsg)) {
                            fixed = true;
                        }
                    }

                    // A rate already within 16 bits, or a retry that could not be sent, ends in
                    // ERROR.
                    if (!fixed) {
                        currState = changeState(State.ERROR);
                    }
                } else {
                    // Any other cause, including a successful set reply, moves on to the counter
                    // sampler table.
                    Msg reqMsg = createMsg();

                    // Query the sampler index.
                    reqMsg.getPdu().addOid(".1.3.6.1.4.1.14706.1.1.6.1.3" + ifIndexStr);
                    if (0 != sendBulkWalk(reqMsg, 10)) {
                        currState = changeState(State.ERROR);
                    } else {
                        currState = changeState(State.FIND_CS_SAMPLER);
                    }
                }
                break;
            }

            // Issues the counter sampler walk whose reply HANDLE_RESPONSE_FIND_CS_SAMPLER parses.
            case FIND_CS_SAMPLER: {
                Msg reqMsg = createMsg();

                // Query the sampler index.
                reqMsg.getPdu().addOid(".1.3.6.1.4.1.14706.1.1.6.1.3" + ifIndexStr);
                if (0 != sendBulkWalk(reqMsg, 10)) {
                    currState = changeState(State.ERROR);
                } else {
                    currState = changeState(State.HANDLE_RESPONSE_FIND_CS_SAMPLER);
                }
                break;
            }

            case HANDLE_RESPONSE_FIND_CS_SAMPLER: {
                if (si.isCauseRequestTimeout()) {
                    currState = changeState(State.UNREACHABLE);
                } else if (si.isCauseWalkResponseErr()) {
                    currState = changeState(State.ERROR);
                } else if (si.isCauseWalkResponseOk()) {
                    WalkTable wt = si.getRespWalkTable();
                    log.finest("[%s] cs walk:\n%s", getPort(), wt);

                    // Same owned-then-free search as for flow samplers, here over the counter
                    // sampler table.
                    cpReceiverIdxStr = null;

                    // Find the row that showed our receiver index on it.
                    for (int i = 0; i < wt.getNumRows(); i++) {
                        int foundRcvrIdx = wt.getVal(i, 0).asInt();

                        if (rcvrIdx == foundRcvrIdx) {
                            ArrayList<Long> cpReceiverOid = wt.getOid(i, 0).asOidList();

                            cpReceiverIdxStr = "." + cpReceiverOid.get(cpReceiverOid.size() - 1);
                            log.fine("[%s] we already own this counter sampler [%s]", getPort(), cpReceiverIdxStr);
                            break;
                        }
                    }

                    if (null == cpReceiverIdxStr) {
                        // If we haven't found ours, look for a free counter sampler.
                        for (int i = 0; i < wt.getNumRows(); i++) {
                            int foundRcvrIdx = wt.getVal(i, 0).asInt();

                            if (0 == foundRcvrIdx) {
                                ArrayList<Long> cpReceiverOid = wt.getOid(i, 0).asOidList();

                                cpReceiverIdxStr = "." + cpReceiverOid.get(cpReceiverOid.size() - 1);
                                log.fine("[%s] counter sampler free at index [%s]", getPort(), cpReceiverIdxStr);
                                break;
                            }
                        }
                    }

                    if (null != cpReceiverIdxStr) {
                        Msg reqMsg = createMsg();

                        // Set the receiver index.
                        reqMsg.getPdu().addVB(".1.3.6.1.4.1.14706.1.1.6.1.3" + ifIndexStr + cpReceiverIdxStr, rcvrIdx.intValue());

                        // Set the counter polling interval.
                        reqMsg.getPdu().addVB(".1.3.6.1.4.1.14706.1.1.6.1.4" + ifIndexStr + cpReceiverIdxStr, getPort().getCsSecs());

                        // The polling interval from getCsSecs travels with the receiver index in
                        // one set, like the flow sampler setup.
                        if (0 != sendSet(reqMsg)) {
                            currState = changeState(State.ERROR);
                        } else {
                            currState = changeState(State.HANDLE_RESPONSE_SET_CS_SAMPLER_TO_RECEIVER);
                        }
                    } else {
                        // Keep another log entry.
                        getPort().addLogEntry(res.getEncodedStatus(TdcGlobal.RES_KEY_sflowPortNoFreeCsSampler,
                                SysTime.getNowMillis(), getPort().toString()));
                        currState = changeState(State.WAIT_FOR_COUNTDOWN);
                    }
                }
                break;
            }

            case HANDLE_RESPONSE_SET_CS_SAMPLER_TO_RECEIVER: {
                if (si.isCauseRequestTimeout()) {
                    currState = changeState(State.UNREACHABLE);
                } else if (si.isCauseResponseErr()) {
                    currState = changeState(State.ERROR);
                } else if (si.isCauseResponseOk()) {
                    // Records the settings now in force; the skip count timeout is logged in
                    // seconds, so 30000 ms shows as 30.
                    getPort().addLogEntry(res.getEncodedStatus(TdcGlobal.RES_KEY_sflowPortCollecting,
                            SysTime.getNowMillis(),
                            getPort().toString(),
                            getPort().getIfTypeProps().getCounterGroupName(),
                            getPort().getFlowSkipCount(),
                            getPort().getFlowSkipCountTimeoutMillis() / 1000L,
                            getPort().getCsSecs()));
                    currState = changeState(State.COLLECTING);
                }
                break;
            }

            case COLLECTING: {
                // Only a delete event carrying this port's id releases the samplers; events for
                // other ports fall through to the skip count checks.
                if (si.isCausePortDeleted()
                        && getPort().getId() == si.getId()) {
                    Msg reqMsg = createMsg();

                    // Shut down sflow agent for the port.
                    // Clear out receiver index.
                    reqMsg.getPdu().addVB(".1.3.6.1.4.1.14706.1.1.5.1.3" + ifIndexStr + fsReceiverIdxStr, 0);
                    reqMsg.getPdu().addVB(".1.3.6.1.4.1.14706.1.1.6.1.3" + ifIndexStr + cpReceiverIdxStr, 0);
                    sendSet(reqMsg);

                    currState = changeState(State.SHUTDOWN);
                } else {
                    // A modify event for this port resends the current rate; otherwise the rate is
                    // recalculated once the timeout since the last state change has passed, e.g.
                    // last change at 100000 ms with a 30000 ms timeout fires after 130000 ms.
                    boolean needToSetSkipCount = false;

                    // Check to see if it was this port that was modified.
                    if (si.isCausePortModified()
                            && getPort().getId() == si.getId()) {
                        needToSetSkipCount = true;
                    } else if (getPort().getFlowSkipCount() > 0
                            && SysTime.getNowMillis() > getLastStateChangeMillis()
                            + getPort().getFlowSkipCountTimeoutMillis()) {
                        // Adjust the skip count based on the number of flow samples.
                        needToSetSkipCount = getPort().calculateNewSkipCount();

                        // Reset our flow sample increment counter, adjust the timeout and renew
                        // the state time, so the next check starts a fresh interval.
                        getPort().resetIntervalCounts();
                        getPort().calculateNewSkipCountTimeout();
                        // Re-entering COLLECTING renews the state change time that the timeout
                        // check measures from, even when calculateNewSkipCount reports no change.
                        currState = changeState(State.COLLECTING);
                    }

                    // When a set is sent the state moves on to await its reply; otherwise it stays
                    // COLLECTING.
                    if (needToSetSkipCount) {
                        Msg reqMsg = createMsg();

                        // Set the sampling rate.
                        reqMsg.getPdu().addVB_U32(".1.3.6.1.4.1.14706.1.1.5.1.4" + ifIndexStr
                                + fsReceiverIdxStr, getPort().getFlowSkipCount());

                        if (0 != sendSet(reqMsg)) {
                            currState = changeState(State.ERROR);
                        } else {
                            currState = changeState(State.COLLECTING_HANDLE_SET_SKIP_COUNT);
                        }
                    }
                }
                break;
            }

            // Inputs that are neither a timeout nor a set reply leave the state unchanged.
            case COLLECTING_HANDLE_SET_SKIP_COUNT: {
                if (si.isCauseRequestTimeout()) {
                    currState = changeState(State.UNREACHABLE);
                } else {
                    long nowMillis = SysTime.getNowMillis();

                    if (si.isCauseResponseErr()) {
                        getPort().addLogEntry(res.getEncodedStatus(TdcGlobal.RES_KEY_sflowPortErrorSetSkipCount,
                                nowMillis,
                                getPort().toString(),
                                si.getRespMsg().getErrString()));

                        boolean fixed = false;

                        // As in flow sampler setup, only a rate above the 16-bit limit gets one
                        // recalculated resend; a successful send keeps this state so its reply
                        // comes back here.
                        if (TdcSamplerDpm.MAX_16BIT < getPort().getFlowSkipCount()) {
                            log.fine("[%s] skip count update failed [%s] but over [%s]", getPort(), getPort().getFlowSkipCount(), TdcSamplerDpm.MAX_16BIT);
                            getPort().calculateNewSkipCount16BitMax();
                            Msg reqMsg = createMsg();

                            // Set the sampling rate.
                            reqMsg.getPdu().addVB_U32(".1.3.6.1.4.1.14706.1.1.5.1.4" + ifIndexStr + fsReceiverIdxStr, getPort().getFlowSkipCount());

                            if (0 == sendSet(reqMsg)) {
                                fixed = true;
                            }
                        }

                        if (!fixed) {
                            currState = changeState(State.ERROR);
                        }
                    } else if (si.isCauseResponseOk()) {
                        log.fine("[%s] skip count successfully updated [%s]", getPort(), getPort().getFlowSkipCount());
                        // The success is logged with the new count, and returning to COLLECTING
                        // also renews the base time for the next timeout check.
                        getPort().addLogEntry(res.getEncodedStatus(TdcGlobal.RES_KEY_sflowPortSetSkipCount,
                                nowMillis,
                                getPort().toString(),
                                getPort().getFlowSkipCount()));
                        currState = changeState(State.COLLECTING);
                    }
                }
                break;
            }

            // Entered after a failed send or an error reply; the log entry is written on the first
            // call after entering, and the countdown measures from the change made here.
            case ERROR: {
                // Keep another log entry.
                getPort().addLogEntry(res.getEncodedStatus(TdcGlobal.RES_KEY_sflowPortError,
                        SysTime.getNowMillis(), getPort().toString()));
                currState = changeState(State.WAIT_FOR_COUNTDOWN);
                break;
            }

            // Reached on request timeouts; logged like ERROR but with its own status key.
            case UNREACHABLE: {
                // Keep another log entry.
                getPort().addLogEntry(res.getEncodedStatus(TdcGlobal.RES_KEY_sflowPortUnreachable,
                        SysTime.getNowMillis(), getPort().toString()));
                currState = changeState(State.WAIT_FOR_COUNTDOWN);
                break;
            }

            case WAIT_FOR_COUNTDOWN: {
                log.fine("[%s] in error state since [%s]", getPort(), DateTime.formatDateMillis(getLastStateChangeMillis()));
                long nowMillis = SysTime.getNowMillis();
                // Example: last change at 10000 ms, a 60000 ms countdown and now at 65000 ms leave
                // 5000 ms, so it keeps waiting; at 70000 ms or later it returns to START.
                long millisLeft = (getLastStateChangeMillis()
                        + parent.getProps().getErrorCountdownMillis()) - nowMillis;
                if (0 >= millisLeft) {
                    // START sends its walk only on the next call, so setup restarts with the next
                    // input.
                    currState = changeState(State.START);
                    getPort().addLogEntry(res.getEncodedStatus(TdcGlobal.RES_KEY_sflowPortCountdownDone,
                            nowMillis, getPort().toString()));
                }
                break;
            }
            // Reached by SHUTDOWN, so a released port's handler stays idle.
            default:
                // Nothing to do in the remaining states.
                break;
        }
    }
}
