/*
 * Holds two groups of tests. The first shares one static TdcServer started in @BeforeClass, which
 * polls SNMPv1 devices: a TdcSnmpPlayer run through its main on a thread of its own, with a pipe
 * as System.in; a bare UDP socket that records when requests arrive but never replies; and a
 * device whose configured sysObjectID differs from the one the player reports. These tests read
 * results back by putting real-time table queries on the server and waiting for their replies on a
 * parent message queue. The second group builds, per test instance, a TdcPollerDpm and repo store
 * handler with a port limit of 1 and a send function that does nothing, and checks the over-limit
 * map as ports and devices are deleted.
 */
package com.galsatix.netmgmt.traffic.collector.poller;

import static org.junit.Assert.*;

import com.galsatix.netmgmt.core.fsnmp.Snmp;
import com.galsatix.netmgmt.core.repo.DbBean;
import com.galsatix.netmgmt.core.repo.DbBeanList;
import com.galsatix.netmgmt.core.util.DpIds;
import com.galsatix.netmgmt.core.util.MsgQ;
import com.galsatix.netmgmt.core.util.MsgQElm;
import com.galsatix.netmgmt.core.util.MsgQListener;
import com.galsatix.netmgmt.traffic.collector.TdcProps;
import com.galsatix.netmgmt.traffic.collector.TdcServer;
import com.galsatix.netmgmt.traffic.collector.TdcTestSupport;
import com.galsatix.netmgmt.traffic.collector.msg.TdcMsgRepoChange;
import com.galsatix.netmgmt.traffic.collector.msg.TdcMsgRepoDbRealTime;
import com.galsatix.netmgmt.traffic.collector.repo.TdcDpmRepoStore;
import com.galsatix.netmgmt.traffic.collector.repo.TdcIcDevBean;
import com.galsatix.netmgmt.traffic.collector.repo.TdcPortBean;
import com.galsatix.netmgmt.traffic.collector.repo.TdcRealTimePortQueryBean;
import com.galsatix.netmgmt.traffic.collector.test.TdcSnmpPlayer;

import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * TdcServer polls three devices: 127.10.2.1 and 127.10.2.3 answered by TdcSnmpPlayer (through the
 * jpcap stand-in), which reports the HP sysObjectID, and 127.10.2.2, a socket that never answers.
 * Results are read back from the real-time table.
 */
public class TdcPollerTest {

    /**
     * The sysObjectID the player reports; device 2300 is configured with another one.
     */
    private static final String HP_OID = ".1.3.6.1.4.1.11.2.3.7.11.58";
    private static final long COUNTDOWN_MILLIS = 5000;

    /**
     * The player reads this pipe as System.in; stop() writes "end" to it.
     */
    private static final PipedOutputStream playerIn = new PipedOutputStream();
    private static DatagramSocket silent;
    /**
     * Copy-on-write because the receiving thread adds while the test thread reads.
     */
    private static final List<Long> silentRecvMillis = new CopyOnWriteArrayList<Long>();
    private static TdcServer server;
    private static MsgQ parentMsgQ;
    private static final List<MsgQElm> replies = new CopyOnWriteArrayList<MsgQElm>();

    @BeforeClass
    public static void start() throws Exception {
        // Set before the player thread starts.
        System.setProperty("jpcap.addresses", "127.10.2.1,127.10.2.3");
        System.setProperty("tdc.sim.ipPrefix", "127.10");
        // Replaced before the player's main runs, so its input is the pipe.
        System.setIn(new PipedInputStream(playerIn));
        new Thread(() -> {
            try {
                TdcSnmpPlayer.main(new String[]{"0"});
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, "TdcSnmpPlayer").start();

        silent = new DatagramSocket(new InetSocketAddress("127.10.2.2", 161));
        Thread t = new Thread(() -> {
            DatagramPacket p = new DatagramPacket(new byte[1500], 1500);
            try {
                while (true) {
                    // Blocks until a datagram comes; closing the socket in stop() makes receive
                    // throw, which ends the loop. As a daemon, the thread does not keep the JVM
                    // alive.
                    silent.receive(p);
                    silentRecvMillis.add(System.currentTimeMillis());
                }
            } catch (IOException closed) {
            }
        });
        t.setDaemon(true);
        t.start();

        TdcProps props = TdcProps.loadDefaultProps(".",
                "src/test/resources/com/galsatix/netmgmt/traffic/collector/TdcServerTest.xml");
        props.setSFlowReceiverPort(16342);
        props.setPollerIntervalEndRespWindowSecs(1);
        props.setErrorCountdownMillis(COUNTDOWN_MILLIS);
        // polled, not sampled (as TdcServerSimPollMain sets it)
        props.getDeviceProps(HP_OID, "").setSflowSupported(false);

        // Replies to the server's messages come back on this queue; its listener stores them in
        // replies, where rows() looks for them.
        parentMsgQ = new MsgQ("TdcPollerTestParent", 5);
        parentMsgQ.addListener(new MsgQListener() {
            public void processMsg(MsgQElm m) {
                replies.add(m);
            }
            public String getKey() {
                return "TdcPollerTest";
            }
        });
        // Started before the server is built with it as parent.
        parentMsgQ.start();
        server = new TdcServer(props, parentMsgQ);
        DbBeanList bl = new DbBeanList();
        // Device 2100 has no retries and a timeout of 0, and two polled ports, 2101 and 2102.
        bl.add(device(2100, "127.10.2.1", HP_OID, 0, 0));
        bl.add(TdcTestSupport.port(2101, 2100, 1));
        bl.add(TdcTestSupport.port(2102, 2100, 2));
        // one retry after 500 ms, then the timeout
        bl.add(device(2200, "127.10.2.2", ".1.3.6.1.4.1.99.2", 1, 500));
        bl.add(TdcTestSupport.port(2201, 2200, 1));
        // Configured as .1.3.6.1.4.1.99.3 while the player reports HP_OID, so the IDs do not
        // match.
        bl.add(device(2300, "127.10.2.3", ".1.3.6.1.4.1.99.3", 0, 0));
        bl.add(TdcTestSupport.port(2301, 2300, 1));
        server.putMsg(new TdcMsgRepoChange(props.getIfTypeMap()).setDbBeanList(bl));
        server.startup();
    }

    @AfterClass
    public static void stop() throws Exception {
        if (null != server) {
            server.shutdown();
        }
        // Shuts down after the server; then ends the player and closes the socket, which stops the
        // receiving thread.
        parentMsgQ.putShutdownAndWait();
        playerIn.write("end\n".getBytes());
        playerIn.flush();
        silent.close();
    }

    private static TdcIcDevBean device(long id, String ip, String oid, int retries, int timeout) {
        TdcIcDevBean d = new TdcIcDevBean();
        d.setActionType(DbBean.ActionTypes.ADD);
        d.setIcDevId(id);
        d.setIcDevIpAddress(ip);
        d.setIcDevSysObjectId(oid);
        d.setIcDevReadCommunityName("public");
        d.setIcDevManagementSnmpVersion(1);
        d.setIcDevSnmpRetries(retries);
        d.setIcDevSnmpTimeout(timeout);
        return d;
    }



    /** The device's rows of the real-time table, asked for as a parent program asks. */
    private static List<TdcRealTimePortQueryBean> rows(long devId) {
        // Each call builds a new query message; the server fills this same object and returns it
        // through the parent queue.
        TdcMsgRepoDbRealTime m = new TdcMsgRepoDbRealTime("c", "rt", new DpIds(false, true, devId), "portId", false, 10);
        server.putMsg(m);
        try {
            // Done only when the message is no longer a request and the listener has received it.
            TdcTestSupport.await("real-time reply", 30000, () -> !m.isRequest() && replies.contains(m));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return m.getRealTimeDbBeanList(0);
    }

    private static boolean historyHas(long devId, String... texts) {
        List<TdcRealTimePortQueryBean> l = rows(devId);
        for (String s : texts) {
            // Only the first row's history is checked; an empty list or a null history gives
            // false, so the await keeps asking.
            if (l.isEmpty() || null == l.get(0).getRtStatusHistory() || !l.get(0).getRtStatusHistory().contains(s)) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void polledPortsGetStatsInRealTimeTable() throws Exception {
        // Both rows need a timestamp above 0, meaning the poll data of both ports has arrived.
        TdcTestSupport.await("stats of device 2100", 30000, () -> {
            List<TdcRealTimePortQueryBean> l = rows(2100);
            return 2 == l.size() && 0 < l.get(0).getRtTsSecs() && 0 < l.get(1).getRtTsSecs();
        });
        for (TdcRealTimePortQueryBean q : rows(2100)) {
            assertTrue(q.getRtRxFpsVal() > 0);
            assertTrue(q.getRtTxUtlVal() > 0);
            assertTrue(q.getRtStatusHistory(), q.getRtStatusHistory().contains("Poll answer received"));
        }
    }

    /** The player's sysUpTime, asked by an snmp4j manager. */
    private static long sysUpTime(org.snmp4j.Snmp snmp) throws Exception {
        CommunityTarget<UdpAddress> t = new CommunityTarget<>(new UdpAddress("127.10.2.1/161"), new OctetString("public"));
        PDU get = new PDU();
        get.add(new VariableBinding(new OID("1.3.6.1.2.1.1.3.0")));
        return snmp.send(get, t).getResponse().get(0).getVariable().toLong();
    }

    @Test
    public void playerSysUpTimeCountsHundredthsOfASecond() throws Exception {
        org.snmp4j.Snmp snmp = new org.snmp4j.Snmp(new DefaultUdpTransportMapping());
        snmp.listen();
        try {
            long before = sysUpTime(snmp);
            Thread.sleep(2000);
            // 2000 ms is 200 hundredths of a second; the delta of 50 absorbs scheduling and
            // round-trip delays.
            assertEquals(200, sysUpTime(snmp) - before, 50);
        } finally {
            snmp.close();
        }
    }

    @Test
    public void unreachableDeviceTimesOutThenWaitsTheCountdown() throws Exception {
        TdcTestSupport.await("unreachable, then the countdown", 30000, () -> historyHas(2200,
                "Device unreachable while polling port 2201|1", "Polling port 2201|1 again after the error wait"));
        // At least three arrivals: the first request, the retry, and the request after the
        // countdown.
        TdcTestSupport.await("the request after the countdown", 30000, () -> 3 <= silentRecvMillis.size());
        // the retry follows the 500 ms timeout; the next request waits out the countdown
        long retryGap = silentRecvMillis.get(1) - silentRecvMillis.get(0);
        // With a 500 ms timeout, the retry must come between 400 ms and the countdown.
        assertTrue("retry gap " + retryGap, 400 <= retryGap && retryGap < COUNTDOWN_MILLIS);
        long nextGap = silentRecvMillis.get(2) - silentRecvMillis.get(1);
        assertTrue("gap after the timeout " + nextGap, COUNTDOWN_MILLIS <= nextGap);
        // A timestamp of 0: the port never got data.
        assertEquals(0, rows(2200).get(0).getRtTsSecs());
    }

    @Test
    public void wrongSysObjectIdIsAnErrorAndNotPolled() throws Exception {
        TdcTestSupport.await("poll error, then the countdown", 30000, () -> historyHas(2300,
                "Polling error for port 2301|1", "Polling port 2301|1 again after the error wait"));
        TdcRealTimePortQueryBean q = rows(2300).get(0);
        // The sysObjectID mismatch stops polling before any request is sent.
        assertFalse(q.getRtStatusHistory(), q.getRtStatusHistory().contains("Poll sent"));
        assertEquals(0, q.getRtTsSecs());
    }

    /**
     * Instance fields, built on the first change() of each test and kept for its later calls.
     */
    private TdcPollerDpm model;
    private TdcPollerProcessorRepoStoreHandler handler;
    private final TdcDpmRepoStore rs = new TdcDpmRepoStore();

    /** Hands the changes to a repo store handler that polls one port at most; its SNMP sends nothing. */
    private void change(DbBean... beans) {
        if (null == handler) {
            TdcProps props = TdcProps.loadDefaultProps(".",
                    "src/test/resources/com/galsatix/netmgmt/traffic/collector/TdcServerTest.xml");
            props.setPollerIntervalEndRespWindowSecs(1);
            props.setPollPortLimit(1);
            // The send function ignores buffer and target, so nothing leaves the process.
            model = new TdcPollerDpm(props, new Snmp((buf, to) -> { }));
            handler = new TdcPollerProcessorRepoStoreHandler(props, model);
        }
        // Changes are resolved into the repo store first; the handler then reads the resolved
        // store.
        rs.resolveChanges(Arrays.asList(beans));
        handler.processChanges(rs);
    }

    /**
     * Marks the bean for deletion and returns it, so it can be passed inline.
     */
    private static <B extends DbBean> B deleted(B b) {
        b.setActionType(DbBean.ActionTypes.DELETE);
        return b;
    }

    @Test
    public void overLimitPortDeletedOrNoLongerPolledIsNotAddedLater() {
        change(device(6100, "127.10.6.1", HP_OID, 0, 0), TdcTestSupport.port(6101, 6100, 1),
                TdcTestSupport.port(6102, 6100, 2), TdcTestSupport.port(6103, 6100, 3));
        // The limit of 1 lets one port be polled; the other two wait in the over-limit map.
        assertEquals(2, handler.getOverLimitMap().size());
        TdcPortBean statsOff = TdcTestSupport.port(6103, 6100, 3);
        statsOff.setPortStats(0);
        // the polled port goes, which frees the room the other two waited for
        change(deleted(TdcTestSupport.port(6101, 6100, 1)), deleted(TdcTestSupport.port(6102, 6100, 2)), statsOff);
        // Nothing is left polled, so neither waiting port was moved in after the deletions.
        assertEquals(0, model.getNumPorts());
        assertTrue(handler.getOverLimitMap().isEmpty());
    }

    @Test
    public void overLimitPortOfDeletedDeviceIsNotRetried() {
        change(device(6200, "127.10.6.2", HP_OID, 0, 0), TdcTestSupport.port(6201, 6200, 1),
                TdcTestSupport.port(6202, 6200, 2));
        // One port is polled and the second waits over the limit.
        assertEquals(1, handler.getOverLimitMap().size());
        // Deleting the device alone, without its ports, must remove the polled port and the
        // waiting one.
        change(deleted(device(6200, "127.10.6.2", HP_OID, 0, 0)));
        assertEquals(0, model.getNumPorts());
        assertTrue(handler.getOverLimitMap().isEmpty());
    }
}
