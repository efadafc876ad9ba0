/*
 * Starts one TmaComp host for the whole class, with a fake management server on the same transport
 * that answers startup requests and queues every payload it receives. startHost writes a minimal
 * TdcProps.xml into a temporary working folder before TmaComp initialises. It then records
 * anything that arrives before the ready event, fires that event, and waits for the startup
 * request and TDC's init request. The tests talk to TmaComp through that queue, the shared event
 * list and direct processMsg calls. All this state is static and shared, so each test waits only
 * for the message type it needs.
 */
package com.galsatix.netmgmt.traffic.agent;

import com.galsatix.netmgmt.core.util.DpIds;
import com.galsatix.netmgmt.core.util.SysTime;
import com.galsatix.netmgmt.traffic.collector.msg.TdcMsgRepoChange;
import com.galsatix.netmgmt.traffic.collector.msg.TdcMsgStatus;
import com.galsatix.netmgmt.traffic.collector.util.TdcAppEvent;
import com.galsatix.netmgmt.traffic.collector.util.TdcAppEventMsg;
import com.hp.jcore.framework.ComponentInfo;
import com.hp.jcore.framework.ComponentMgr;
import com.hp.nis.eventmgr.agent.common.EventMgrAgentIF;
import com.hp.nis.eventmgr.common.AppEventInfo;
import com.hp.nis.tornado.jeg.JEGateway;
import com.hp.nis.tornado.txport.DAddr;
import com.hp.nis.tornado.txport.Msg;
import com.hp.nis.tornado.txport.agent.TornadoXportComponent;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

import static org.junit.Assert.*;

/** TmaComp in a stand-in host, with a management server whose clock is 7.5 s ahead. */
public class TmaCompTest {
    /**
     * The first test reads this 7500 ms back as 7000 ms, because the agent clock is shifted in
     * whole seconds.
     */
    private static final long SERVER_AHEAD_MILLIS = 7500;
    private static final DAddr AGENT = new DAddr(TornadoXportComponent.getAgentAddr());
    private static final DAddr SERVER = new DAddr(TornadoXportComponent.getServerAddr());
    /**
     * The server handler fills this on the transport's thread, and next() drains it, dropping
     * whatever it skips.
     */
    private static final BlockingQueue<Object> atServer = new LinkedBlockingQueue<>();
    /**
     * Counts the startup requests the server answered; the last test expects exactly one even
     * after a second ready event.
     */
    private static final AtomicInteger startupRequests = new AtomicInteger();
    private static final List<AppEventInfo> events = new CopyOnWriteArrayList<>();
    private static Path wd;
    private static TornadoXportComponent tx;
    private static JEGateway jeg;
    private static TmaComp comp;
    private static Object beforeReady;
    private static TdcMsgRepoChange initRequest;

    @BeforeClass
    public static void startHost() throws Exception {
        // TmaComp reads config/TdcProps.xml under jcore.workingFolder, so the file and the
        // property must exist before initialize runs.
        wd = Files.createTempDirectory("tma");
        Files.createDirectories(wd.resolve("config"));
        Files.writeString(wd.resolve("config/TdcProps.xml"), "<TdcProps><SFlowReceiverPort>16345</SFlowReceiverPort>"
                + "<log><name></name><file>logs/tma.%g.log</file></log></TdcProps>");
        System.setProperty("jcore.workingFolder", wd.toString());

        tx = new TornadoXportComponent();
        // The startup request is answered and also queued, so next(TmaMsgStartup.class) sees it
        // while the reply goes back to the agent.
        tx.getDispatcherIF().subscribe(SERVER, TmaComp.NAME, m -> {
            if (m.getPayload() instanceof TmaMsgStartup) {
                startupRequests.incrementAndGet();
                TmaMsgStartup s = (TmaMsgStartup) m.getPayload();
                s.setServerMillis(System.currentTimeMillis() + SERVER_AHEAD_MILLIS);
                s.setResponseOk();
                toAgent(s);
            }
            atServer.add(m.getPayload());
        });
        jeg = new JEGateway();
        ComponentMgr cMgr = new ComponentMgr();
        cMgr.register("JCoreEventGateway", jeg);
        cMgr.register("TornadoXportComponent", tx);
        cMgr.register("EventMgrAgentComp", (EventMgrAgentIF) (info, forward) -> events.add(info));
        comp = new TmaComp();
        comp.initialize(new ComponentInfo(), cMgr);

        // Waits half a second before the ready event; any payload seen here would mean TmaComp
        // sent before the transport was reported ready.
        beforeReady = atServer.poll(500, TimeUnit.MILLISECONDS);
        jeg.fire("MsgXportStatus", 1);
        next(TmaMsgStartup.class);
        // The init request is the first TdcMsgRepoChange after the startup request, and any other
        // messages in between are skipped.
        initRequest = next(TdcMsgRepoChange.class);
    }

    @AfterClass
    public static void stopHost() throws Exception {
        comp.shutdown();
        tx.close();
        // Reverse order visits children before their folders, so each folder is already empty when
        // it is deleted.
        try (Stream<Path> files = Files.walk(wd)) {
            files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        }
    }

    private static void toAgent(Object payload) {
        tx.getDispatcherIF().postMsg(new Msg(SERVER, AGENT, TmaComp.NAME, 0L, payload), true);
    }

    /** The next message of the type that reaches the server; others (interval ends) are skipped. */
    private static <T> T next(Class<T> type) throws InterruptedException {
        // Each poll waits up to 10 s, and a message of another type starts a new wait; skipped
        // messages are lost to later calls.
        for (Object p; null != (p = atServer.poll(10, TimeUnit.SECONDS)); ) {
            if (type.isInstance(p)) {
                return type.cast(p);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " at the server");
    }

    @Test
    public void startupReplySetsClockOffsetAndStartsTdc() {
        assertNull("nothing before the transport is ready", beforeReady);
        // TDC's init request follows the startup reply; the clock now runs whole seconds ahead.
        assertNull(initRequest.getDbBeanList());
        assertTrue(initRequest.toString(), initRequest.toString().contains("INIT_REQUEST"));
        // 7500 ms sent, cut to whole seconds, gives 7000 ms, with 50 ms of tolerance on either
        // side.
        assertEquals(7000.0, SysTime.getNowMillis() - System.currentTimeMillis(), 50.0);
    }

    @Test
    public void statusRequestFromServerComesBackAnswered() throws Exception {
        TdcMsgStatus status = new TdcMsgStatus("tma", "1", new DpIds(true, false));
        toAgent(status);
        TdcMsgStatus reply = next(TdcMsgStatus.class);
        // The in-process transport hands back the same object, so the answer is the request
        // itself, turned into a reply.
        assertSame(status, reply);
        assertFalse(reply.isRequest());
        assertNotNull(reply.getServerData());
        assertEquals(0, reply.getNumPorts());
    }

    @Test
    public void appEventBecomesAppEventInfoWithMappedSeverity() {
        ArrayList<TdcAppEvent> list = new ArrayList<>();
        for (String key : new String[] {"tv.rxutl.crit", "tv.txfps.warn", "analyzer.port.viol"}) {
            TdcAppEvent e = new TdcAppEvent(key, "sw1", "A1", "95", "90");
            e.setDeviceIp("127.10.5.1");
            e.setPort(2000, 3);
            list.add(e);
        }
        // Events left from earlier messages are cleared, so the three asserted below come only
        // from this call.
        events.clear();
        // processMsg is called on the test thread and checked right after, so the events must be
        // raised before it returns.
        comp.processMsg(new TdcAppEventMsg(list));

        assertEquals(3, events.size());
        String crit = events.get(0).toString();
        // The key suffix picks the severity: crit gives MAJOR, warn gives WARNING and viol gives
        // INFORMATIONAL, as the three asserts check.
        assertTrue(crit, crit.contains("id=tv.rxutl.crit severity=MAJOR text=Critical: receive utilization on sw1 port A1 is 95%"));
        assertTrue(crit, crit.contains("text4=127.10.5.1 properties={KEY_PORT_LIST=3} hashKey=2000,tv.rxutl.crit source=127.10.5.1"));
        assertTrue(crit, crit.contains("categories=[NETWORK_ACTIVITY] subEntity1=TRAFFIC"));
        assertTrue(events.get(1).toString().contains("severity=WARNING"));
        assertTrue(events.get(2).toString().contains("severity=INFORMATIONAL"));
    }

    @Test
    public void secondReadyEventDoesNotResendStartup() throws Exception {
        // Fires ready a second time, after startHost has already seen its one startup request.
        jeg.fire("MsgXportStatus", 1);
        // The status reply passes TmaComp's queue after the ready event, so any request is sent by then.
        toAgent(new TdcMsgStatus("tma", "2", new DpIds(true, false)));
        next(TdcMsgStatus.class);
        assertEquals(1, startupRequests.get());
    }
}
