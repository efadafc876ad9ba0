/*
 * Discovers which sFlow MIB a device answers, then hands the device to a handler for that version.
 * processState is a state machine driven by TdcStateInput causes: START sends a get for
 * sysObjectID and the three v1.3 sFlow variables, an error response falls back to a v1.2 get, and
 * an error there falls back to a v1.2 get-next. A reply with a matching version builds
 * TdcSFlowDiscoData, stores it on the device, posts it to the parent queue and installs a
 * version-specific handler. Failures write a status to every port, then either wait out a
 * countdown before retrying or stop in SHUTDOWN.
 */
package com.galsatix.netmgmt.traffic.collector.sflowconfig;

import com.galsatix.netmgmt.core.fsnmp.Msg;
import com.galsatix.netmgmt.core.fsnmp.Pdu;
import com.galsatix.netmgmt.core.fsnmp.Target;
import com.galsatix.netmgmt.core.util.DateTime;
import com.galsatix.netmgmt.core.util.Log;
import com.galsatix.netmgmt.core.util.Res;
import com.galsatix.netmgmt.core.util.SysTime;
import com.galsatix.netmgmt.traffic.collector.TdcGlobal;
import com.galsatix.netmgmt.traffic.collector.util.TdcSFlowDiscoData;
import com.galsatix.netmgmt.traffic.collector.util.TdcSFlowDiscoDataMsg;
import com.galsatix.netmgmt.traffic.collector.util.TdcStateInput;

public class TdcSFlowConfigDpm_Disco_DeviceHandler extends
        TdcSFlowConfigDpm.DeviceHandler {

    private static final Log log =
        new Log(TdcSFlowConfigDpm_Disco_DeviceHandler.class.getName());

    /**
     * Placed first in each of the three discovery requests, so its value is always response index
     * 0.
     */
    public static final String GET_OID_sysObjectID = 
        ".1.3.6.1.2.1.1.2.0";
    /**
     * Get OIDs for the v1.3 version, agent address type and agent address scalars; the order in
     * which they are added to a request fixes their response indexes 1 to 3.
     */
    public final static String GET_OID_sFlowVersion_1_3 = 
        ".1.3.6.1.4.1.14706.1.1.1.0";
    public final static String GET_OID_sFlowAgentAddressType_1_3 = 
        ".1.3.6.1.4.1.14706.1.1.2.0";
    public final static String GET_OID_sFlowAgentAddress_1_3 = 
        ".1.3.6.1.4.1.14706.1.1.3.0";

    /**
     * The same three scalars under the v1.2 subtree, requested only after the v1.3 get returns an
     * error.
     */
    public final static String GET_OID_sFlowVersion_1_2 = 
        ".1.3.6.1.4.1.4300.1.1.1.0";
    public final static String GET_OID_sFlowAgentAddressType_1_2 = 
        ".1.3.6.1.4.1.4300.1.1.2.0";
    public final static String GET_OID_sFlowAgentAddress_1_2 = 
        ".1.3.6.1.4.1.4300.1.1.3.0";

    /**
     * Only used if the v1.2 MIB doesn't answer a get for the sFlow version.
     * Each get-next OID lies just before the variable that is wanted.
     */
    public static final String GET_NEXT_OID_sysObjectID =
        ".1.3.6.1.2.1.1.1.0";
    public final static String GET_NEXT_OID_sFlowVersion_1_2 =
        ".1.3.6.1.4.1.4300.1.1";
    public final static String GET_NEXT_OID_sFlowAgentAddressType_1_2 =
        ".1.3.6.1.4.1.4300.1.1.1.0";
    public final static String GET_NEXT_OID_sFlowAgentAddress_1_2 =
        ".1.3.6.1.4.1.4300.1.1.2.0";
    
    public final static String SFLOW_MIB_VERSION_1_2 = "1.2";
    public final static String SFLOW_MIB_VERSION_1_3 = "1.3";

    /**
     * START and the three HANDLE_RESPONSE states make up discovery; ERROR and UNREACHABLE lead to
     * WAIT_FOR_COUNTDOWN and then a retry from START, while VERSION_NOT_SUPPORTED leads to
     * SHUTDOWN, which only a reset or device-modified cause leaves.
     */
    public enum State {
        START,
        ERROR,
        UNREACHABLE,
        HANDLE_RESPONSE_VERSION_1_3,
        HANDLE_RESPONSE_VERSION_1_2,
        HANDLE_RESPONSE_VERSION_1_2_GET_NEXT,
        SHUTDOWN,
        WAIT_FOR_COUNTDOWN,
        VERSION_NOT_SUPPORTED
    }

    private State currState;
    /**
     * The enclosing model, kept for its properties, its parent message queue and as the outer
     * instance of the version handlers created here.
     */
    private TdcSFlowConfigDpm parent;

    public TdcSFlowConfigDpm_Disco_DeviceHandler(
            TdcSFlowConfigDpm parent,
                Target target,
                TdcSFlowConfigDpm.Device dev) {
            // The qualified superclass call binds the inner DeviceHandler to this parent model as
            // its enclosing instance.
            parent.super(target, dev);
            this.parent = parent;
            currState = State.START;
    }

    public String changeInvalidAgentAddr(String addr, String agentAddr) {
        for(String invalidAgentAddr : this.parent.getProps().getSFlowInvalidAgentAddresses())
            if (invalidAgentAddr.equals(agentAddr))
                return addr;
        return agentAddr;
    }

    /**
     * Each call takes at most one step, so a request sent here is answered by a later call whose
     * cause is a response or a timeout; a cause that the current state does not test, such as a
     * timer tick while a response is pending, leaves the state unchanged.
     */
    @Override
    public void processState(TdcStateInput si) {

        if (log.isFiner()) {
            log.finer("device [%s] state [%s] cause [%s]",
                    getDevice(), currState, si.getCause());
        }
        Res res = TdcGlobal.getRes();

        // A reset or device modification restarts discovery from any state, SHUTDOWN included, but
        // returns before anything is sent, so the START request goes out on the next call.
        if (si.isCauseReset() || si.isCauseDeviceModified()) {
            currState = changeState(State.START);
            return;
        }
        
        switch (currState) {
        case START:
            // reqMsg and nowMillis are declared in one case and reused in later ones, which Java
            // allows because the switch body is one scope; each case assigns them before reading
            // them.
            Msg reqMsg = createMsg();
            reqMsg.getPdu().addOid(GET_OID_sysObjectID);
            reqMsg.getPdu().addOid(GET_OID_sFlowVersion_1_3);
            reqMsg.getPdu().addOid(GET_OID_sFlowAgentAddressType_1_3);
            reqMsg.getPdu().addOid(GET_OID_sFlowAgentAddress_1_3);
            // A nonzero send result leads to ERROR instead of a wait for a response.
            if (0 != sendGet(reqMsg)) {
                currState = changeState(State.ERROR);
                break;
            }
            currState = changeState(State.HANDLE_RESPONSE_VERSION_1_3);
            break;
        case HANDLE_RESPONSE_VERSION_1_3:
            if (si.isCauseRequestTimeout()) {
                currState = changeState(State.UNREACHABLE);
                break;
            }
            // Any error response to the v1.3 get moves to the v1.2 subtree with the same
            // four-variable request.
            if (si.isCauseResponseErr()) {
                // check if it's the v1.2 MIB then re-do the discovery and adjust
                reqMsg = createMsg();
                reqMsg.getPdu().addOid(GET_OID_sysObjectID);
                reqMsg.getPdu().addOid(GET_OID_sFlowVersion_1_2);
                reqMsg.getPdu().addOid(GET_OID_sFlowAgentAddressType_1_2);
                reqMsg.getPdu().addOid(GET_OID_sFlowAgentAddress_1_2);
                if (0 != sendGet(reqMsg)) {
                    currState = changeState(State.ERROR);
                    break;
                }
                currState = changeState(State.HANDLE_RESPONSE_VERSION_1_2);
                break;
            }
            if (si.isCauseResponseOk()) {
                // Response values follow the order in which the OIDs were added: 0 sysObjectID, 1
                // version, 2 agent address type, 3 agent address.
                Pdu pdu = si.getRespMsg().getPdu();
                String sysObjectId = pdu.getVal(0).asOidString();
                String version = pdu.getVal(1).asString();
                log.info("[%s] found version [%s]", getDevice(), version);
                // Only a version string beginning with "1.3" is accepted here; any other value
                // goes straight to VERSION_NOT_SUPPORTED without trying the v1.2 MIB.
                if (version.startsWith("1.3")) {
                    // On this path a configured invalid agent address is replaced by the device's
                    // own address before it goes into the disco data.
                    String agentAddr =
                        this.changeInvalidAgentAddr(
                            getDevice().getAddress(),
                            pdu.getVal(3).asIpString());
                    TdcSFlowDiscoData discoData =
                        new TdcSFlowDiscoData(
                                getDevice().getId(),
                                getDevice().getAddress(),
                                version,
                                agentAddr,
                                pdu.getVal(2).asInt(),
                                sysObjectId);
                    // The disco data is stored on the device and logged before it is posted to the
                    // parent queue and before the handler is replaced.
                    getDevice().setDiscoData(discoData);
                    getDevice().addLogEntry(
                            res.getEncodedStatus(
                                    TdcGlobal.RES_KEY_sflowDevCfgDisco,
                                    SysTime.getNowMillis(),
                                    discoData.toString()));
                    this.parent.getParentMsgQ().put(
                            new TdcSFlowDiscoDataMsg(discoData));
                    TdcSFlowConfigDpm.DeviceHandler handler =
                        new TdcSFlowConfigDpm_1_3_DeviceHandler(
                                parent,
                                getTarget(),
                                getDevice());
                    // The processor looks up dev.getHandler() on each pass, so from here on later
                    // inputs reach the new handler; invokeProcessStateForTimer starts the new
                    // handler at once instead of at the next timer pass.
                    getDevice().setHandler(handler);
                    handler.invokeProcessStateForTimer();
                    // device is being managed by a new device handler
                } else {
                    currState = changeState(State.VERSION_NOT_SUPPORTED);
                    break;
                }
            }
            break;
        case HANDLE_RESPONSE_VERSION_1_2:
            if (si.isCauseRequestTimeout()) {
                currState = changeState(State.UNREACHABLE);
                break;
            }
            if (si.isCauseResponseErr()) {
                // the MIB version var is not available so just send getnext to verify it's the v1.2 mib
                // and grab the other vars we need
                reqMsg = createMsg();
                reqMsg.getPdu().addOid(GET_NEXT_OID_sysObjectID);
                reqMsg.getPdu().addOid(GET_NEXT_OID_sFlowVersion_1_2);
                reqMsg.getPdu().addOid(GET_NEXT_OID_sFlowAgentAddressType_1_2);
                reqMsg.getPdu().addOid(GET_NEXT_OID_sFlowAgentAddress_1_2);
                // A get-next returns the variable that follows each OID, so the response keeps the
                // same index order as the get requests above.
                if (0 != sendGetNext(reqMsg)) {
                    currState = changeState(State.ERROR);
                    break;
                }
                currState = changeState(State.HANDLE_RESPONSE_VERSION_1_2_GET_NEXT);
                break;
            }
            if (si.isCauseResponseOk()) {
                Pdu pdu = si.getRespMsg().getPdu();
                String sysObjectId = pdu.getVal(0).asOidString();
                String version = pdu.getVal(1).asString();
                log.info("[%s] found version [%s]", getDevice(), version);
                if (version.startsWith("1.2")) {
                    TdcSFlowDiscoData discoData =
                        new TdcSFlowDiscoData(
                                getDevice().getId(),
                                getDevice().getAddress(),
                                version,
                                pdu.getVal(3).asIpString(),
                                pdu.getVal(2).asInt(),
                                sysObjectId);
                    // The v1.2 paths also record the MIB type of the agent address value on the
                    // device and use the reported agent address as it stands.
                    getDevice().setAgentAddrMibType(pdu.getVal(3).getType());
                    getDevice().setDiscoData(discoData);
                    getDevice().addLogEntry(
                            res.getEncodedStatus(
                                    TdcGlobal.RES_KEY_sflowDevCfgDisco,
                                    SysTime.getNowMillis(),
                                    discoData.toString()));
                    this.parent.getParentMsgQ().put(
                            new TdcSFlowDiscoDataMsg(discoData));
                    TdcSFlowConfigDpm.DeviceHandler handler =
                        new TdcSFlowConfigDpm_1_2_DeviceHandler(
                                parent,
                                getTarget(),
                                getDevice());
                    getDevice().setHandler(handler);
                    handler.invokeProcessStateForTimer();
                    // device is being managed by a new device handler
                } else {
                    // version is not 1.2
                    currState = changeState(State.VERSION_NOT_SUPPORTED);
                    break;
                }
            }
            break;
        case HANDLE_RESPONSE_VERSION_1_2_GET_NEXT:
            if (si.isCauseRequestTimeout()) {
                currState = changeState(State.UNREACHABLE);
                break;
            }
            if (si.isCauseResponseErr()) {
                // at least one of the required vars in the 1.2 mib is NOT supported by the device
                // so we can't monitor it
                currState = changeState(State.VERSION_NOT_SUPPORTED);
                break;
            }
            if (si.isCauseResponseOk()) {
                Pdu pdu = si.getRespMsg().getPdu();
                // the get-next returns sysObjectID, sflow version, sflow agent addr type and sflow agent addr;
                // the first must be an OID (type 6) and the second an octet string (type 4)
                if ((6 != pdu.getVal(0).getType()) ||
                    (4 != pdu.getVal(1).getType())) {
                    // at least one of the required vars in the 1.2 mib is NOT supported by the device
                    currState = changeState(State.VERSION_NOT_SUPPORTED);
                    break;
                }
                String sysObjectId = pdu.getVal(0).asOidString();
                String version = pdu.getVal(1).asString();
                log.info("[%s] found version [%s]", getDevice(), version);
                // When the device lacks these variables, a get-next returns whatever comes next in
                // the tree, so both the value types and the version prefix are checked before the
                // values are used.
                if (version.startsWith("1.2")) {
                        TdcSFlowDiscoData discoData =
                                new TdcSFlowDiscoData(
                                        getDevice().getId(),
                                        getDevice().getAddress(),
                                        version,
                                        pdu.getVal(3).asIpString(),
                                        pdu.getVal(2).asInt(),
                                        sysObjectId);
                        getDevice().setAgentAddrMibType(pdu.getVal(3).getType());
                        getDevice().setDiscoData(discoData);
                        getDevice().addLogEntry(
                                res.getEncodedStatus(
                                        TdcGlobal.RES_KEY_sflowDevCfgDisco,
                                        SysTime.getNowMillis(),
                                        discoData.toString()));
                        this.parent.getParentMsgQ().put(
                                new TdcSFlowDiscoDataMsg(discoData));
                        TdcSFlowConfigDpm.DeviceHandler handler =
                            new TdcSFlowConfigDpm_1_2_DeviceHandler(
                                    parent,
                                    getTarget(),
                                    getDevice());
                        getDevice().setHandler(handler);
                        handler.invokeProcessStateForTimer();
                        // device is being managed by a new device handler
                } else {
                    // version is not 1.2
                    currState = changeState(State.VERSION_NOT_SUPPORTED);
                    break;
                }
            }
            break;
        case VERSION_NOT_SUPPORTED:
            // Every port of the device gets the unsupported status with one shared timestamp, and
            // the move to SHUTDOWN ends the work until a reset or device-modified cause.
            long nowMillis = SysTime.getNowMillis();
            for (TdcSFlowConfigDpm.Port p : getDevice().getPorts()) {
                p.addLogEntry(
                        res.getEncodedStatus(
                                TdcGlobal.RES_KEY_sflowPortUnsupported,
                                nowMillis,
                                p));
            }
            currState = changeState(State.SHUTDOWN);
            break;
        case SHUTDOWN:
            break;
        case ERROR:
            // The error status goes to every port with one shared timestamp, and the handler then
            // waits out the error countdown before it retries.
            nowMillis = SysTime.getNowMillis();
            for (TdcSFlowConfigDpm.Port p : getDevice().getPorts()) {
                p.addLogEntry(
                        res.getEncodedStatus(
                                TdcGlobal.RES_KEY_sflowPortError,
                                nowMillis,
                                p));
            }
            currState = changeState(State.WAIT_FOR_COUNTDOWN);
            break;
        case UNREACHABLE:
            // A timeout in any response state lands here; the ports are marked unreachable and the
            // same countdown as ERROR follows.
            for (TdcSFlowConfigDpm.Port p : getDevice().getPorts()) {
                p.addLogEntry(
                        res.getEncodedStatus(
                                TdcGlobal.RES_KEY_sflowPortUnreachable,
                                SysTime.getNowMillis(),
                                p));
            }
            currState = changeState(State.WAIT_FOR_COUNTDOWN);
            break;
        case WAIT_FOR_COUNTDOWN:
            log.fine("[%s] in error state since [%s]",
                    getDevice(),
                    DateTime.formatDateMillis(getLastStateChangeMillis()));
            nowMillis = SysTime.getNowMillis();
            // millisLeft is the time until the error countdown, counted from
            // getLastStateChangeMillis(), runs out: a change at 10000 with a 60000 countdown gives
            // 5000 at 65000, so the handler keeps waiting, and 0 at 70000, so discovery restarts.
            long millisLeft = (getLastStateChangeMillis()+parent.getProps().getErrorCountdownMillis()) - nowMillis;
            if (0L >= millisLeft) {
                // The state becomes START before the countdown-done entries are logged, and the
                // START request is sent on the next call, not on this one.
                currState = changeState(State.START);
                for (TdcSFlowConfigDpm.Port p : getDevice().getPorts()) {
                    p.addLogEntry(
                            res.getEncodedStatus(
                                    TdcGlobal.RES_KEY_sflowPortCountdownDone,
                                    nowMillis,
                                    p));
                }
            }
            break;
        default:
        }
        return;
    }
}
