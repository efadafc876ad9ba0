/*
 * Joins one TdcServer the way a parent program does and checks its repository handling, queries,
 * MBeans and adapters. Requests go in by putMsg, and replies come back on parentMsgQ into replies.
 * The class starts the server once with the beans of repoBeans. Tests that need the repository in
 * place first call awaitAnalyzedWithRepo, which waits once for the swap and a following analysis.
 * The devices on 127.10.1.x do not answer, so no stats ever arrive.
 */
package com.galsatix.netmgmt.traffic.collector;

import static org.junit.Assert.*;

import com.galsatix.netmgmt.core.dpm.DpmDevice;
import com.galsatix.netmgmt.core.fdb.MinuteData;
import com.galsatix.netmgmt.core.repo.DbBean;
import com.galsatix.netmgmt.core.repo.DbBeanList;
import com.galsatix.netmgmt.core.sflow.SFlowMsg;
import com.galsatix.netmgmt.core.util.DpIds;
import com.galsatix.netmgmt.core.util.MsgQ;
import com.galsatix.netmgmt.core.util.MsgQElm;
import com.galsatix.netmgmt.core.util.MsgQListener;
import com.galsatix.netmgmt.core.util.SysTime;
import com.galsatix.netmgmt.traffic.collector.analyzer.TdcIntervalEndAnalyzer;
import com.galsatix.netmgmt.traffic.collector.fdb.TdcFdbPort;
import com.galsatix.netmgmt.traffic.collector.fdb.TdcFdbStats;
import com.galsatix.netmgmt.traffic.collector.msg.TdcMsgRepoChange;
import com.galsatix.netmgmt.traffic.collector.msg.TdcMsgRepoDbRealTime;
import com.galsatix.netmgmt.traffic.collector.msg.TdcMsgRepoDbRealTimeTop;
import com.galsatix.netmgmt.traffic.collector.msg.TdcMsgSeries;
import com.galsatix.netmgmt.traffic.collector.msg.TdcMsgStatus;
import com.galsatix.netmgmt.traffic.collector.msg.TdcMsgThreshold;
import com.galsatix.netmgmt.traffic.collector.repo.TdcDpmRepoStore;
import com.galsatix.netmgmt.traffic.collector.repo.TdcIcDevBean;
import com.galsatix.netmgmt.traffic.collector.repo.TdcPortBean;
import com.galsatix.netmgmt.traffic.collector.repo.TdcRealTimePortBean;
import com.galsatix.netmgmt.traffic.collector.repo.TdcRealTimePortQueryBean;
import com.galsatix.netmgmt.traffic.collector.repo.TdcThresholdBean;
import com.galsatix.netmgmt.traffic.collector.sflowcollection.TdcSFlowCollectionProcessor;
import com.galsatix.netmgmt.traffic.collector.util.TdcIntervalEndAllData;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.management.Attribute;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * One TdcServer joined as a parent program joins it: replies on a parent MsgQ, requests by putMsg.
 * Devices on 127.10.1.x do not answer; the tests need only the repository, the interval end
 * cycle and the database.
 */
public class TdcServerTest {

    /**
     * A sysObjectID with a leading dot, as the repository beans carry it.
     */
    private static final String HP_OID = ".1.3.6.1.4.1.11.2.3.7.11.58";
    /**
     * The sFlow receiver port, shared with the datagram that adaptersAreCalled sends.
     */
    private static final int SFLOW_PORT = 16341;

    private static TdcServer server;
    private static MsgQ parentMsgQ;
    /**
     * Read and set only inside the synchronized awaitAnalyzedWithRepo.
     */
    private static boolean analyzedWithRepo;
    /**
     * Copy-on-write lists let server threads append while tests iterate them with contains and
     * stream.
     */
    private static final List<MsgQElm> replies = new CopyOnWriteArrayList<MsgQElm>();
    private static final List<Object> adapterCalls = new CopyOnWriteArrayList<Object>();

    @BeforeClass
    public static void startServer() throws Exception {
        TdcProps props = TdcProps.loadDefaultProps(".",
                "src/main/resources/com/galsatix/netmgmt/traffic/collector/test/TdcServerMain.xml",
                "src/test/resources/com/galsatix/netmgmt/traffic/collector/TdcServerTest.xml");
        // No standalone devices, so the repository holds only the six beans of repoBeans and the
        // counts below stay exact.
        props.setStandaloneDevice(new TdcProps.StandaloneDevicePropsBean[0]);
        // the poll tests store their minutes in the same data dir; the series here reads only this class's
        File[] old = new File(props.getDataDirFullPath()).listFiles((dir, name) -> name.endsWith(".min"));
        for (int i = 0; null != old && i < old.length; i++) {
            old[i].delete();
        }
        props.setSFlowReceiverPort(SFLOW_PORT);
        props.setSFlowCollectionSelectTimeoutMillis(200);
        // A one-second response window for the poller's interval end.
        props.setPollerIntervalEndRespWindowSecs(1);

        parentMsgQ = new MsgQ("TdcServerTestParent", 5);
        parentMsgQ.addListener(new MsgQListener() {
            public void processMsg(MsgQElm m) {
                replies.add(m);
            }
            public String getKey() {
                return "TdcServerTest";
            }
        });
        parentMsgQ.start();

        server = new TdcServer(props, parentMsgQ);
        // The repository change is queued before startup, so it is handled with the first
        // interval.
        server.putMsg(new TdcMsgRepoChange(props.getIfTypeMap()).setDbBeanList(repoBeans()));
        server.startup();
        // Both adapters only record their calls. adaptersAreCalled looks for the data object, the
        // "timer" marker and the SFlowMsg.
        server.addAdapter(new TdcIntervalEndAnalyzer.Adapter() {
            public void allIntervalEndDataAnalyzed(TdcIntervalEndAllData allData, MinuteData<TdcFdbPort> md) {
                adapterCalls.add(allData);
            }
        });
        server.addAdapter(new TdcSFlowCollectionProcessor.Adapter() {
            public void samplesArrived(ByteBuffer buf, SFlowMsg sfm) {
                adapterCalls.add(sfm);
            }
            public void processTimer() {
                adapterCalls.add("timer");
            }
        });
    }

    @AfterClass
    public static void stopServer() {
        if (null != server) {
            server.shutdown();
        }
        parentMsgQ.putShutdownAndWait();
    }

    /** Device 7000 (HP, sFlow) with ports 7001 (sampled, threshold 9) and 7002 (polled); device 7100 (unknown oid) with port 7101. */
    private static DbBeanList repoBeans() {
        DbBeanList bl = new DbBeanList();
        // Threshold 9 starts from the default instance with a critical TX utilization of 0.5. Port
        // 7001 refers to it by id.
        TdcThresholdBean t = TdcThresholdBean._createDefaultInst();
        t.setThreshId(9);
        t.setThreshCritTxUtl(0.5f);
        bl.add(add(t));
        // Six beans in all (one threshold, two devices, three ports), matching the bean count
        // checked later.
        bl.add(add(device(7000, "127.10.1.1", HP_OID, "1.3;HP;K.13.25")));
        bl.add(add(port(7001, 7000, 1, 1, 9)));
        bl.add(add(port(7002, 7000, 2, 0, 0)));
        bl.add(add(device(7100, "127.10.1.2", ".1.3.6.1.4.1.99", "")));
        bl.add(add(port(7101, 7100, 1, 0, 0)));
        return bl;
    }

    private static DbBean add(DbBean b) {
        b.setActionType(DbBean.ActionTypes.ADD);
        return b;
    }

    private static TdcIcDevBean device(long id, String ip, String oid, String fwRev) {
        TdcIcDevBean d = new TdcIcDevBean();
        d.setIcDevId(id);
        d.setIcDevIpAddress(ip);
        d.setIcDevSysObjectId(oid);
        d.setIcDevFwRev(fwRev);
        d.setIcDevReadCommunityName("public");
        d.setIcDevWriteCommunityName("private");
        d.setIcDevManagementSnmpVersion(1);
        return d;
    }

    private static TdcPortBean port(long id, long devId, int ifIndex, int sample, long threshId) {
        TdcPortBean p = TdcTestSupport.port(id, devId, ifIndex);
        p.setPortSample(sample);
        p.setPortThresholdId(threshId);
        return p;
    }


    /** Puts the request and waits until the same message comes back answered on the parent queue. */
    private static <T extends MsgQElm> T ask(T m) throws InterruptedException {
        server.putMsg(m);
        // Waits up to 20 s until this very object is back, answered, on the parent queue.
        TdcTestSupport.await("reply to " + m, 20000, () -> !m.isRequest() && replies.contains(m));
        return m;
    }

    /** Waits (once) until the analyzer has worked on a whole interval with the repository changes in place. */
    private static synchronized void awaitAnalyzedWithRepo() throws InterruptedException {
        if (!analyzedWithRepo) {
            // Three ports in the store means the repository change has been swapped in.
            TdcTestSupport.await("repository swap", 20000, () -> 3 == server.getRepoStorePortCount());
            int n = server.getIntervalEndAnalyzerAnalyzeMsgCount();
            // More than n + 1 means at least two further analyses, so one interval started wholly
            // after the swap. For example, n = 4 waits until 6.
            TdcTestSupport.await("analysis after the swap", 20000, () -> server.getIntervalEndAnalyzerAnalyzeMsgCount() > n + 1);
            analyzedWithRepo = true;
        }
    }

    @Test
    public void repoChangeReachesProcessorsAndStatusCountsPorts() throws Exception {
        awaitAnalyzedWithRepo();
        assertEquals(2, server.getRepoStoreDeviceCount());
        assertEquals(1, server.getRepoUpdateMsgCount());
        assertEquals(6, server.getRepoUpdateDbBeansCount());
        // The interval-end tick is one shared instance, so contains finds it by identity.
        TdcTestSupport.await("interval end tick on the parent queue", 20000, () -> replies.contains(TdcServer.intervalEndMsgInst));

        TdcMsgStatus all = ask(new TdcMsgStatus("c", "all", new DpIds(true, false)));
        assertEquals(3, all.getNumPorts());
        // No device answers, so no port has stats or samples.
        assertEquals(0, all.getNumPortsStats());
        assertEquals(0, all.getNumPortsSampled());
        // the analyzer works on the swapped store: 7001 is sampled, 7002 and 7101 only polled
        assertEquals(1, all.getServerData().numPortsCfgSample);
        // These counts come from the analyzer's store: one port configured for sampling, two for
        // polling.
        assertEquals(2, all.getServerData().numPortsCfgPoll);

        assertEquals(2, ask(new TdcMsgStatus("c", "dev", new DpIds(false, true, 7000))).getNumPorts());
        // Of ids 7001, 7101 and 5, only the first two are ports, so the count is 2.
        assertEquals(2, ask(new TdcMsgStatus("c", "ports", new DpIds(false, false, 7001, 7101, 5))).getNumPorts());
    }

    @Test
    public void portPutBeforeItsDeviceIsDeleted() {
        // A store with no device at all, to show a port can be added and then removed without its
        // parent device.
        TdcDpmRepoStore rs = new TdcDpmRepoStore();
        rs.resolveChanges(List.of(TdcTestSupport.port(9001, 9000, 1)));
        TdcPortBean del = TdcTestSupport.port(9001, 9000, 1);
        del.setActionType(DbBean.ActionTypes.DELETE);
        rs.resolveChanges(List.of(del));
        assertNull(rs.getBean(TdcPortBean.class, 9001));
    }

    @Test
    public void realTimeQueriesReturnRows() throws Exception {
        awaitAnalyzedWithRepo();
        // Two field lists give two result lists, each with up to 10 rows across all devices.
        TdcMsgRepoDbRealTime rt = ask(new TdcMsgRepoDbRealTime("c", "rt", new DpIds(true, false),
                new String[]{"portId", "portIfIndex"}, true, 10));
        List<TdcRealTimePortQueryBean> byId = rt.getRealTimeDbBeanList(0);
        assertEquals(3, byId.size());
        // the analyzer wrote a row for each port the processors reported (it skips ports outside its store)
        for (TdcRealTimePortQueryBean q : byId) {
            // no stats arrived, so the values stay unmeasured; a port without a row would read 0
            assertEquals(TdcRealTimePortBean.INVALID_METRIC, q.getRtTxUtlVal(), 0f);
        }
        // List 0 comes back by descending port id: 7101 first, 7001 last.
        assertEquals(7101, byId.get(0).getPortId());
        assertEquals(7001, byId.get(2).getPortId());
        assertEquals("127.10.1.1", byId.get(2).getIcDevIpAddress());
        // sFlow support comes from the device props of the device's oid and firmware
        assertTrue(byId.get(2)._isSflowSupported());
        assertFalse(byId.get(0)._isSflowSupported());
        // List 1 starts with port 7002, the only one on ifIndex 2.
        assertEquals(2, rt.getRealTimeDbBeanList(1).get(0).getPortIfIndex());

        TdcMsgRepoDbRealTime one = ask(new TdcMsgRepoDbRealTime("c", "rt", new DpIds(false, true, 7100),
                "portId", false, 10));
        assertEquals(1, one.getRealTimeDbBeanList(0).size());

        TdcMsgRepoDbRealTimeTop.LimitMap limits = new TdcMsgRepoDbRealTimeTop.LimitMap();
        limits.put(TdcGlobal.StatMetric.UTL, 2);
        limits.put(TdcGlobal.StatMetric.EPS, 5);
        TdcMsgRepoDbRealTimeTop top = ask(new TdcMsgRepoDbRealTimeTop("c", "top", new DpIds(true, false), limits));
        // UTL is capped at its limit of 2 out of 3 ports. EPS, limited to 5, returns all 3.
        assertEquals(2, top.getRealTimeDbBeanList(TdcGlobal.StatMetric.UTL).size());
        assertEquals(3, top.getRealTimeDbBeanList(TdcGlobal.StatMetric.EPS).size());
        // No port is critical, so the UTL critical sum is 0.
        assertEquals(Long.valueOf(0), top.getSumMap().getSumCrit(TdcGlobal.StatMetric.UTL));
    }

    /** Stores a minute data file in the server's data dir with a record (stats stamped with the minute) for each port. */
    private static void storeMinute(long tsMillis, long... portIds) {
        MinuteData<TdcFdbPort> md = new MinuteData<TdcFdbPort>(TdcFdbPort.class, server.getDataDirPath(), tsMillis, false);
        for (long id : portIds) {
            TdcFdbStats stats = new TdcFdbStats();
            // Stats carry the minute's time in whole seconds, which the series test compares
            // against.
            stats.setTsSecs((int) (tsMillis / 1000));
            md.add(id, new TdcFdbPort(stats, null));
        }
        // The test fails if the minute file cannot be written.
        assertTrue(md.store());
    }

    @Test
    public void seriesAndThresholdAnswerInTwoPhases() throws Exception {
        awaitAnalyzedWithRepo();
        // two minutes stored before: no stats arrive here, so the analyzer stores none itself
        long olderMillis = SysTime.getNowMillis() - 40000;
        storeMinute(olderMillis, 7002);
        storeMinute(olderMillis + 20000, 7002, 7001);
        // Starting 1 ms before the older minute includes it, so both of 7002's records come back.
        TdcMsgSeries series = ask(new TdcMsgSeries("c", "s", 7002, olderMillis - 1));
        assertEquals(2, series.getSeries().size());
        // newest minute first, each the port's own record
        assertEquals(7002, series.getSeries().get(0).getId());
        // Newest first: (olderMillis + 20000) / 1000 seconds, then olderMillis / 1000.
        assertEquals((olderMillis + 20000) / 1000, series.getSeries().get(0).getStats().getTsSecs());
        assertEquals(olderMillis / 1000, series.getSeries().get(1).getStats().getTsSecs());
        // Port 7002 has threshold id 0, so the shared default instance itself is returned.
        assertSame(TdcThresholdBean._getDefaultInst(0), series.getThreshBean());

        TdcMsgThreshold own = ask(new TdcMsgThreshold("c", "t", 7001));
        assertEquals(9, own.getThreshBean().getThreshId());
        assertEquals(0.5f, own.getThreshBean().getThreshCritTxUtl(), 0f);
        // High-water values are returned with the threshold even though no stats arrived.
        assertNotNull(own.getHighWaterVals());

        assertSame(TdcThresholdBean._getDefaultInst(0), ask(new TdcMsgThreshold("c", "t", 7002)).getThreshBean());
        // An id that is not in the repository also gets the default threshold.
        assertSame(TdcThresholdBean._getDefaultInst(0), ask(new TdcMsgThreshold("c", "t", 4242)).getThreshBean());
        // Only the series request is counted here. Threshold requests are not.
        assertEquals(1, server.getSeriesMsgCount());
    }

    @Test
    public void mbeansAreRegisteredAndReadable() throws Exception {
        MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
        ObjectName[] names = new ObjectName[3];
        String[] types = {"TdcServer", "TdcPollerProcessor", "TdcSFlowCollectionProcessor"};
        for (int i = 0; i < 3; i++) {
            // Each type must have exactly one registered MBean. Every attribute is then read, so a
            // getter that throws fails the test.
            Set<ObjectName> found = mbs.queryNames(
                    new ObjectName("com.galsatix.netmgmt.traffic.collector:type=" + types[i] + ",*"), null);
            assertEquals(types[i], 1, found.size());
            names[i] = found.iterator().next();
            for (MBeanAttributeInfo a : mbs.getMBeanInfo(names[i]).getAttributes()) {
                mbs.getAttribute(names[i], a.getName());
            }
        }
        assertEquals(3, mbs.getAttribute(names[0], "IntervalSecs"));
        // The processor names, each followed by a space, in this order.
        assertEquals("SFlowConfig SFlowCollection Poller IntervalEndAnalyzer ", mbs.getAttribute(names[0], "ProcessorNames"));
        // The setter flips the process-wide flag in DpmDevice. It is set back to false so other
        // tests see the default.
        mbs.setAttribute(names[0], new Attribute("DeviceLogOn", true));
        assertTrue(DpmDevice.isDeviceLogOn());
        mbs.setAttribute(names[0], new Attribute("DeviceLogOn", false));
        assertEquals("TdcPoll-2", mbs.getAttribute(names[1], "ThreadName"));
        // 200 ms is the collection select timeout set in startServer.
        assertEquals(200L, mbs.getAttribute(names[2], "TimeoutMillis"));
    }

    @Test
    public void adaptersAreCalled() throws Exception {
        TdcTestSupport.await("interval end analyzer adapter", 20000, () -> adapterCalls.stream().anyMatch(o -> o instanceof TdcIntervalEndAllData));
        TdcTestSupport.await("sFlow collection timer adapter", 20000, () -> adapterCalls.contains("timer"));

        // an sFlow v5 datagram without samples from agent 127.10.1.9
        ByteBuffer b = ByteBuffer.allocate(28);
        b.putInt(5).putInt(1).put(new byte[]{127, 10, 1, 9}).putInt(0).putInt(1).putInt(1000).putInt(0);
        try (DatagramSocket s = new DatagramSocket()) {
            // Sent over loopback to SFLOW_PORT, where the server's collector listens.
            s.send(new DatagramPacket(b.array(), 28, InetAddress.getLoopbackAddress(), SFLOW_PORT));
        }
        // The SFlowMsg passed to the adapter carries the agent address parsed from the datagram.
        TdcTestSupport.await("samples arrived adapter", 20000, () -> adapterCalls.stream().anyMatch(
                o -> o instanceof SFlowMsg && "127.10.1.9".equals(((SFlowMsg) o).getAgentAddrStr())));
    }
}
