/*
 * Runs the traffic agent as a framework server component. initialize loads the TDC properties,
 * creates a message queue with this class as its listener and a TdcServer on that queue, and hooks
 * listeners into the event gateway and the transport dispatcher before starting the queue. On the
 * first transport ready event the agent asks the server for its time, installs a clock offset from
 * the reply and only then starts the TDC. In processMsg, TDC application events go to the event
 * manager, interval ends are counted and any other element is forwarded to the server.
 */
package com.galsatix.netmgmt.traffic.agent;

import com.hp.jcore.eventserver.LocalEventListener;
import com.hp.jcore.eventserver.SEvent;
import com.hp.jcore.framework.ComponentInfo;
import com.hp.jcore.framework.ComponentMgr;
import com.hp.jcore.framework.JCoreFramework;
import com.hp.jcore.framework.ServerComponent;
import com.hp.nis.eventmgr.agent.common.EventMgrAgentIF;
import com.hp.nis.eventmgr.common.AppEventInfo;
import com.hp.nis.tornado.jeg.JEGateway;
import com.hp.nis.tornado.txport.DAddr;
import com.hp.nis.tornado.txport.Msg;
import com.hp.nis.tornado.txport.MsgListener;
import com.hp.nis.tornado.txport.agent.TornadoXportComponent;
import com.hp.nis.tornado.txport.agent.TornadoXportComponentIF;
import com.hp.nis.util.common.WellKnownNamesEnum;
import com.hp.nis.util.common.eventmgr.EventCategoriesEnum;
import com.hp.nis.util.common.eventmgr.EventSubEntity1Enum;
import com.hp.nis.util.common.eventmgr.SeverityEnum;
import com.galsatix.netmgmt.core.util.DateTime;
import com.galsatix.netmgmt.core.util.Log;
import com.galsatix.netmgmt.core.util.MsgQ;
import com.galsatix.netmgmt.core.util.MsgQElm;
import com.galsatix.netmgmt.core.util.MsgQListener;
import com.galsatix.netmgmt.core.util.SysTime;
import com.galsatix.netmgmt.traffic.collector.TdcProps;
import com.galsatix.netmgmt.traffic.collector.TdcServer;
import com.galsatix.netmgmt.traffic.collector.util.TdcAppEvent;
import com.galsatix.netmgmt.traffic.collector.util.TdcAppEventMsg;

import java.util.ArrayList;

/**
 * Traffic agent server component.
 */
public class TmaComp extends ServerComponent implements MsgQListener {
    //////////////////////////////////////////////////////////////////////////
    // Constants.
    //////////////////////////////////////////////////////////////////////////

    private static final Log log = new Log(TmaComp.class.getName());
    public static final String NAME = "TmaComp";
    private static final String TDC_PROPS_FILE = "config/TdcProps.xml";

    //////////////////////////////////////////////////////////////////////////
    // Inner classes.
    //////////////////////////////////////////////////////////////////////////

    private static class TxportReadyMsg extends MsgQElm {}
    /**
     * A single shared instance is used so processMsg can recognise it by identity with ==, not by
     * type.
     */
    private static MsgQElm txportReadyMsgInst = new TxportReadyMsg().setEvent();

    private static class TxportDisconnectMsg extends MsgQElm {}
    private static MsgQElm txportDisconnectMsgInst = new TxportDisconnectMsg().setEvent();

    /**
     * Listener for transport status events.
     */
    private class TxportStatusListener extends LocalEventListener {
        public void processEvent(SEvent event) {
            // Event ID 1 means the transport is ready and 2 means it disconnected; any other ID is
            // ignored.
            if (1L == event.getID()) {
                // SDA ready event.
                log.info("Received SDA ready event.");
                // The event is not handled here but queued, so it reaches processMsg in order with
                // the other queue elements.
                msgQ.put(txportReadyMsgInst);
            } else if (2L == event.getID()) {
                // SDA disconnected event.
                log.info("Received SDA disconnected event.");
                msgQ.put(txportDisconnectMsgInst);
            }
        }
    }

    /**
     * Listener for received transport messages.
     */
    private class TxportMsgListener implements MsgListener {
        public void processMsg(Msg m) {
            // Payloads that are not queue elements are dropped without logging.
            if (m.getPayload() instanceof MsgQElm) {
                log.info("[%s]", m.getPayload());
                // The server's reply to the startup request goes to this component's own queue so
                // processMsg can set the clock; every other payload is handed straight to the TDC.
                if (m.getPayload() instanceof TmaMsgStartup) {
                    // Startup.
                    msgQ.put((MsgQElm) m.getPayload());
                } else {
                    tdc.putMsg((MsgQElm) m.getPayload());
                }
            }
        }
    }

    //////////////////////////////////////////////////////////////////////////
    // Instance variables.
    //////////////////////////////////////////////////////////////////////////

    private MsgQ msgQ;
    private TdcServer tdc;
    private DAddr serverAddr;
    private DAddr agentAddr;
    private TornadoXportComponentIF txportComp;

    /**
     * Incremented once for each interval-end element seen by processMsg.
     */
    private int intervalNum;

    private EventMgrAgentIF eventMgr;

    /**
     * Cleared after the startup request is sent, so a later ready event after a reconnect sends no
     * second request.
     */
    private boolean firstTime = true;

    // --------------------------------------------------------------------

    public String getName() {
        return NAME;
    }

    public String getKey() {
        return NAME;
    }

    /**
     * Called during system startup.
     */
    public void initialize(ComponentInfo systemInfo, ComponentMgr cMgr) {
        super.initialize(systemInfo, cMgr);

        // The properties file path is resolved against the framework's working folder.
        TdcProps tdcProps = TdcProps.loadProps(JCoreFramework.getWorkingFolder(), TDC_PROPS_FILE);
        // A failure to record the local address is only logged and initialization goes on.
        try
        {
          // Record the local address of this agent.
          tdcProps.setLocalInetAddress(JCoreFramework.getLocalHost());
        }
        catch (Exception e)
        {
          log.thrown(e);
        }
        log.info("Properties:\n%s", tdcProps);
        log.info("Initializing Agent");

        msgQ = new MsgQ("TmaMsgQ", 5);
        msgQ.addListener(this);

        // Start TDC.
        try {
            // If construction throws, tdc stays null and the error is only logged.
            tdc = new TdcServer(tdcProps, msgQ);
        } catch (Exception e) {
            log.thrown(e);
        }

        // Get the JEG reference and add a listener for transport status events.
        JEGateway jeg = (JEGateway) cMgr.getInterface("JCoreEventGateway");
        // Without the gateway no ready event arrives, so the startup request is never sent and the
        // TDC is never started.
        if (null == jeg) {
            log.err("Unable to obtain [%s] interface", "JCoreEventGateway");
        } else {
            jeg.addListener("MsgXportStatus", new TxportStatusListener());
        }

        // These two addresses become the source and destination of every message built in
        // sendTxportMsg.
        agentAddr = new DAddr(TornadoXportComponent.getAgentAddr());
        serverAddr = new DAddr(TornadoXportComponent.getServerAddr());
        log.info("Domain index agent [%s] server [%s]", agentAddr.getDomainIndex(), serverAddr.getDomainIndex());

        // Get the transport component and add a listener for component messages.
        txportComp = (TornadoXportComponentIF) cMgr.getInterface("TornadoXportComponent");
        if (null == txportComp) {
            log.err("Unable to obtain [%s] interface", "TornadoXportComponent");
        } else {
            // The subscription uses NAME, the same name put into outgoing messages.
            txportComp.getDispatcherIF().subscribe(NAME, new TxportMsgListener());
        }

        // Get the event mgr agent.
        eventMgr = (EventMgrAgentIF) cMgr.getInterface("EventMgrAgentComp");
        if (null == eventMgr) {
            log.err("Unable to obtain [%s] interface", "EventMgrAgentComp");
        }

        // The queue is started only after tdc, txportComp and eventMgr have been assigned.
        msgQ.start();

        log.info("Waiting for first SDA ready event...");
    }

    /**
     * Wraps a payload in a message from the agent address to the server address; if posting
     * throws, the message is lost and the error is logged.
     */
    private void sendTxportMsg(Object payload) {
        Msg svrMsg = new Msg(agentAddr,
                serverAddr,
                NAME,
                0L,
                payload);

        try {
            txportComp.getDispatcherIF().postMsg(svrMsg, true);
        } catch (Exception e) {
            log.thrown(e);
        }
    }

    /**
     * Called during system shutdown.
     */
    public void shutdown() {
        log.info("Shutting down Agent");

        // The TDC is shut down before the queue, then the queue is shut down and waited on before
        // the base class shutdown runs.
        try {
            tdc.shutdown();
        } catch (Exception e) {
            log.thrown(e);
        }

        msgQ.putShutdownAndWait();

        super.shutdown();
    }

    private static SeverityEnum getSeverity(TdcAppEvent appEvt) {
        // Critical is tested first, so an event flagged both critical and warning maps to MAJOR.
        if (appEvt.isSeverityCrit()) return SeverityEnum.MAJOR;
        if (appEvt.isSeverityWarn()) return SeverityEnum.WARNING;
        return SeverityEnum.INFORMATIONAL;
    }

    /**
     * The startup reply is matched before the final else, so it is never forwarded back to the
     * server.
     */
    public void processMsg(MsgQElm m) {
        log.info("[%s]", m);
        if (TdcServer.intervalEndMsgInst == m) {
            intervalNum++;
        } else if (m instanceof TmaMsgStartup) {
            log.info("Startup message response arrived.");

            long serverNowMillis = ((TmaMsgStartup) m).getServerMillis();
            long agentSendMillis = ((TmaMsgStartup) m).getAgentMillis();
            // Example: sent at 1000 ms and now 1200 ms gives a half round trip of 100 ms.
            long halfRoundTripTimeMillis = (System.currentTimeMillis() - agentSendMillis) / 2L;
            log.info("Half of round trip time to get server time took [%s] millis", halfRoundTripTimeMillis);
            log.info("Server reported time now [%s] millis", serverNowMillis);
            // Assumes the reply took half the round trip, so with the server reporting 5000 ms the
            // estimate is 5100 ms.
            long estimatedServerNowMillis = serverNowMillis + halfRoundTripTimeMillis;
            // Continuing the example, (5100 - 1200) / 1000 = 3 seconds, because integer division
            // truncates toward zero; offsetMillis is then 3000.
            long offsetSecs = (estimatedServerNowMillis - System.currentTimeMillis()) / 1000L;
            final long offsetMillis = offsetSecs * 1000L;
            log.info("Estimated server time now [%s] millis gives offset [%s] secs", estimatedServerNowMillis, offsetSecs);

            // From here SysTime.getNowMillis returns the system clock shifted by the whole-second
            // offset captured in offsetMillis.
            SysTime.setSysTimeImpl(new SysTime.CurrentTimeMillis() {
                public long getNowMillis() {
                    return (System.currentTimeMillis() + offsetMillis);
                }
            });

            log.info("\n\n*************** AGENT WILL NOW USE SERVER TIME FOR LOG TIMESTAMP ***************\n");
            log.info("System clock [%s] server/agent clock [%s]", DateTime.formatDateMillis(System.currentTimeMillis()), DateTime.formatDateMillis(SysTime.getNowMillis()));

            try {
                // The TDC starts only after the server has answered and the offset has been
                // installed.
                tdc.startup();
            } catch (Exception e) {
                log.thrown(e);
            }
        } else if (txportReadyMsgInst == m) {
            if (firstTime) {
                // The request carries the agent's current time, which comes back in the reply as
                // getAgentMillis for the round-trip calculation.
                sendTxportMsg(new TmaMsgStartup(SysTime.getNowMillis()).setRequest());
                log.info("Waiting for startup message response from server...");
                firstTime = false;
            }
        } else if (txportDisconnectMsgInst == m) {
            // Nothing to do on disconnect.
        } else if (m instanceof TdcAppEventMsg) {
            ArrayList<TdcAppEvent> evtList = ((TdcAppEventMsg) m).getEvtList();
            // Each application event becomes one event-manager entry, with the device IP used both
            // as user text 4 and as the source.
            for (TdcAppEvent appEvt : evtList) {
                AppEventInfo appEvtInfo = new AppEventInfo();
                appEvtInfo.setEventId(appEvt.getResKey());
                appEvtInfo.setSeverity(getSeverity(appEvt));
                appEvtInfo.setBaseText(appEvt.getText());
                appEvtInfo.setUserDefinedText4(appEvt.getDeviceIp());
                appEvtInfo.setProperty(WellKnownNamesEnum.KEY_PORT_LIST, appEvt.getPortIfIndexStr());
                appEvtInfo.setHashKey(appEvt.getHashKey());
                appEvtInfo.setSource(appEvt.getDeviceIp());
                appEvtInfo.setCategories(EventCategoriesEnum.NETWORK_ACTIVITY);
                appEvtInfo.setGeneratingSubEntity1(EventSubEntity1Enum.TRAFFIC);

                eventMgr.addEventInfo(appEvtInfo, true);
            }
        } else {
            // Any element not matched above, such as one queued by the TDC, is sent to the server.
            sendTxportMsg(m);
        }
    }
}
