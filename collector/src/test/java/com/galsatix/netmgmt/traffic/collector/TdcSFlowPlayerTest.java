/*
 * Runs a real TdcServer against the simulator in a separate JVM and an in-process snmp4j agent,
 * then checks what the sFlow configuration and collection jobs did. An adapter registered in
 * startServer fills the static lists portLog, sampled and minute at each interval end. answer12
 * fills sets12, and the tests poll these lists with timeouts. Methods run in name order, and
 * replaysRecordedDatagrams must sort last: it shuts down the first server and both device sources
 * before starting a replaying server.
 */
package com.galsatix.netmgmt.traffic.collector;

import static org.junit.Assert.*;

import com.galsatix.netmgmt.core.fdb.MinuteData;
import com.galsatix.netmgmt.core.repo.DbBean;
import com.galsatix.netmgmt.core.repo.DbBeanList;
import com.galsatix.netmgmt.core.util.DpIds;
import com.galsatix.netmgmt.core.util.MsgQ;
import com.galsatix.netmgmt.core.util.MsgQElm;
import com.galsatix.netmgmt.core.util.MsgQListener;
import com.galsatix.netmgmt.traffic.collector.analyzer.TdcIntervalEndAnalyzer;
import com.galsatix.netmgmt.traffic.collector.fdb.TdcFdbPort;
import com.galsatix.netmgmt.traffic.collector.msg.TdcMsgRepoChange;
import com.galsatix.netmgmt.traffic.collector.msg.TdcMsgStatus;
import com.galsatix.netmgmt.traffic.collector.repo.TdcIcDevBean;
import com.galsatix.netmgmt.traffic.collector.repo.TdcPortBean;
import com.galsatix.netmgmt.traffic.collector.test.TdcSnmpSFlowPlayer;
import com.galsatix.netmgmt.traffic.collector.util.TdcIntervalEndAllData;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * The sFlow configuration and collection job end to end: TdcServer (5 s intervals, receiver port 16343)
 * against the device simulator TdcSnmpSFlowPlayer, run as its own program (a Swing window: DISPLAY, else
 * Xvfb :93 started here), on 127.10.3.1 and on 127.10.3.2, whose receiver rows another manager owns; and an
 * snmp4j agent with only the sFlow 1.2 MIB on 127.10.3.3. The server records the datagrams; the last test
 * replays them into a second server.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TdcSFlowPlayerTest {

    /**
     * This OID has no leading dot because snmp4j's OID takes it so. The repository beans prefix
     * "." themselves.
     */
    private static final String HP_OID = "1.3.6.1.4.1.11.2.3.7.11.58";
    private static final String RES = "src/test/resources/com/galsatix/netmgmt/traffic/collector/";
    /**
     * The simulator's log goes here, and the replay test waits on sflow.rec in this directory.
     */
    private static final String DATA = "target/test-data/sflow/";

    private static Process xvfb;
    private static Process player;
    private static Snmp agent12;
    private static TdcServer server;
    private static MsgQ parentMsgQ;
    /**
     * The lists are synchronized because server and queue threads append to them while test
     * threads read them.
     */
    private static final List<MsgQElm> replies = Collections.synchronizedList(new ArrayList<MsgQElm>());
    /** "portId entry" of the sFlow configuration's port log. */
    private static final List<String> portLog = Collections.synchronizedList(new ArrayList<String>());
    /** Minute records of port 3101 with rates and top talkers; collection records of 3101 with samples. */
    private static final List<TdcFdbPort> minute = Collections.synchronizedList(new ArrayList<TdcFdbPort>());
    private static final List<TdcFdbPort> sampled = Collections.synchronizedList(new ArrayList<TdcFdbPort>());
    /**
     * Holds the dotted OID of every binding in each SET the 1.2 agent receives.
     */
    private static final List<String> sets12 = Collections.synchronizedList(new ArrayList<String>());

    @BeforeClass
    public static void start() throws Exception {
        String display = System.getenv("DISPLAY");
        // Xvfb is started only when no DISPLAY is set and the binary exists, so an existing
        // display is reused.
        if (null == display && new File("/usr/bin/Xvfb").canExecute()) {
            display = ":93";
            xvfb = new ProcessBuilder("Xvfb", display, "-nolisten", "tcp").start();
            // Waits up to 50 × 100 ms = 5 s for the X socket file, then goes on even if it has not
            // appeared.
            for (int i = 0; i < 50 && !new File("/tmp/.X11-unix/X93").exists(); i++) {
                Thread.sleep(100);
            }
        }
        // Without any display the whole class fails here, before any process is started.
        assertNotNull("no display: DISPLAY unset and no /usr/bin/Xvfb", display);
        new File(DATA).mkdirs();
        ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), "-Djpcap.addresses=127.10.3.1-127.10.3.2",
                "-Dtdc.sim.ipPrefix=127.10.3.", TdcSnmpSFlowPlayer.class.getName(), "0");
        pb.environment().put("DISPLAY", display);
        // Simulator stdout and stderr are merged into player.log.
        player = pb.redirectErrorStream(true).redirectOutput(new File(DATA + "player.log")).start();

        // agent12 answers as the device on 127.10.3.3. The same Snmp instance also sends this
        // class's own SET and GETBULK requests.
        agent12 = new Snmp(new DefaultUdpTransportMapping(new UdpAddress("127.10.3.3/161")));
        agent12.addCommandResponder(TdcSFlowPlayerTest::answer12);
        agent12.listen();
        // another manager takes the three receiver rows of 127.10.3.2 (retried until the simulator is up)
        PDU set = new PDU();
        set.setType(PDU.SET);
        for (int row = 1; row <= 3; row++) {
            set.add(new VariableBinding(new OID("1.3.6.1.4.1.14706.1.1.4.1.2." + row), new OctetString("other;127.0.0.9;;;")));
        }
        CommunityTarget<UdpAddress> t = new CommunityTarget<>(new UdpAddress("127.10.3.2/161"), new OctetString("private"));
        t.setVersion(SnmpConstants.version2c);
        // (30 + 1) tries × 500 ms gives the simulator about 15.5 s to start before the SET gets no
        // response.
        t.setRetries(30);
        t.setTimeout(500);
        // getResponse is null when every retry timed out.
        assertNotNull("simulator answers", agent12.send(set, t).getResponse());

        // Every message the server replies with lands in replies, where tests look for their own
        // request object.
        parentMsgQ = new MsgQ("TdcSFlowPlayerTestParent", 5);
        parentMsgQ.addListener(new MsgQListener() {
            public void processMsg(MsgQElm m) {
                replies.add(m);
            }
            public String getKey() {
                return "TdcSFlowPlayerTest";
            }
        });
        parentMsgQ.start();
        // The server starts last, so its first configuration pass already sees the taken rows and
        // the running agents.
        server = startServer(props());
    }

    @AfterClass
    public static void stop() throws Exception {
        if (null != server) {
            server.shutdown();
        }
        stopDevices();
        if (null != parentMsgQ) {
            parentMsgQ.putShutdownAndWait();
        }
        if (null != xvfb) {
            xvfb.destroy();
        }
    }

    private static void stopDevices() throws Exception {
        // Writing "end" to the simulator's stdin asks it to exit. If it is still alive after 10 s
        // it is destroyed and the stop fails.
        if (null != player && player.isAlive()) {
            player.getOutputStream().write("end\n".getBytes());
            player.getOutputStream().flush();
            if (!player.waitFor(10, TimeUnit.SECONDS)) {
                player.destroy();
                fail("the simulator did not stop on end");
            }
        }
        if (null != agent12) {
            agent12.close();
        }
    }

    private static TdcProps props() throws Exception {
        // Three files are combined: the server test XML and this class's XML.
        TdcProps props = TdcProps.loadDefaultProps(".", RES + "TdcServerTest.xml", RES + "TdcSFlowPlayerTest.xml");
        // Select timeouts of 500 ms for both sFlow jobs.
        props.setSFlowConfigSelectTimeoutMillis(500);
        props.setSFlowCollectionSelectTimeoutMillis(500);
        return props;
    }

    /** Devices 3100, 3200, 3300 on 127.10.3.1-3, each with port ifIndex 1 (3101, 3201, 3301) sampled. */
    private static TdcServer startServer(TdcProps props) throws Exception {
        // The repository change is queued before startup, so the first interval already has the
        // three devices.
        TdcServer s = new TdcServer(props, parentMsgQ);
        DbBeanList bl = new DbBeanList();
        for (int d = 1; d <= 3; d++) {
            TdcIcDevBean dev = new TdcIcDevBean();
            dev.setActionType(DbBean.ActionTypes.ADD);
            // Devices 3100, 3200 and 3300 get ports 3001 + 100·d, that is 3101, 3201 and 3301,
            // each on ifIndex 1.
            dev.setIcDevId(3000 + 100 * d);
            dev.setIcDevIpAddress("127.10.3." + d);
            dev.setIcDevSysObjectId("." + HP_OID);
            dev.setIcDevReadCommunityName("public");
            dev.setIcDevWriteCommunityName("private");
            dev.setIcDevManagementSnmpVersion(2);
            bl.add(dev);
            TdcPortBean p = TdcTestSupport.port(3001 + 100 * d, 3000 + 100 * d, 1);
            // A sample value of 1 makes the port one the sFlow jobs work on.
            p.setPortSample(1);
            bl.add(p);
        }
        s.putMsg(new TdcMsgRepoChange(props.getIfTypeMap()).setDbBeanList(bl));
        s.startup();
        // The adapter runs after each interval end analysis, on a server thread.
        s.addAdapter(new TdcIntervalEndAnalyzer.Adapter() {
            public void allIntervalEndDataAnalyzed(TdcIntervalEndAllData all, MinuteData<TdcFdbPort> md) {
                for (TdcFdbPort p : all.getSFlowConfigData()) {
                    // The log entries are copied before iterating, since the port's list is read
                    // while the server owns it.
                    for (String e : new ArrayList<String>(p.getLogEntries())) {
                        portLog.add(p.getId() + " " + e);
                    }
                }
                for (TdcFdbPort p : all.getSFlowCollectionData()) {
                    // Only collection records of 3101 that carry both flow and counter samples
                    // count.
                    if (3101 == p.getId() && 0 < p.getFlowSampleCount() && 0 < p.getCounterSampleCount()) {
                        sampled.add(p);
                    }
                }
                TdcFdbPort r = md.getRecord(3101);
                // A minute record counts only with valid RX utilization and a non-empty list of
                // source frames top talkers.
                if (null != r && r.isStatValid(TdcGlobal.StatDirection.RX_OR_CMB, TdcGlobal.StatMetric.UTL)
                        && null != r.getValidTopTalkList(TdcGlobal.TopTalk.FRAMES_SRCS_RX)
                        && 0 < r.getValidTopTalkList(TdcGlobal.TopTalk.FRAMES_SRCS_RX).getNumEntries()) {
                    minute.add(r);
                }
            }
        });
        return s;
    }

    /** The sFlow 1.2 agent: no sFlow 1.3 MIB; version, agent address and free receivers of the 1.2 MIB; sets noted. */
    private static <A extends Address> void answer12(CommandResponderEvent<A> e) {
        // The response is a clone of the request, so it keeps the request's bindings and request
        // ID.
        PDU resp = (PDU) e.getPDU().clone();
        resp.setType(PDU.RESPONSE);
        for (VariableBinding vb : resp.getVariableBindings()) {
            String oid = vb.getOid().toDottedString();
            // SET bindings are returned unchanged and only their OIDs are noted.
            if (PDU.SET == e.getPDU().getType()) {
                sets12.add(oid);
            } else {
                // For other PDUs each binding keeps its OID. The sysObjectID gets HP_OID, anything
                // under 1.3.6.1.4.1.14706 answers noSuchObject, three 4300 scalars get fixed
                // values, and all else gets an empty string.
                vb.setVariable("1.3.6.1.2.1.1.2.0".equals(oid) ? new OID(HP_OID)
                        : oid.startsWith("1.3.6.1.4.1.14706.") ? Null.noSuchObject
                        : "1.3.6.1.4.1.4300.1.1.1.0".equals(oid) ? new OctetString("1.2;HP;K.13.25")
                        : "1.3.6.1.4.1.4300.1.1.2.0".equals(oid) ? new Integer32(1)
                        : "1.3.6.1.4.1.4300.1.1.3.0".equals(oid) ? new OctetString(new byte[]{127, 10, 3, 3})
                        : new OctetString());
            }
        }
        TdcTestSupport.respond(e, resp);
    }


    private static boolean logged(long portId, String text) {
        // The stream runs under the list's own lock, since iterating a synchronized list is not
        // atomic.
        synchronized (portLog) {
            // Matching the prefix portId followed by a space keeps 3101 from matching ids such as
            // 31010.
            return portLog.stream().anyMatch(s -> s.startsWith(portId + " ") && s.contains(text));
        }
    }

    @Test
    public void bulkWalkGoesOnFromTheLastReturnedOid() throws Exception {
        CommunityTarget<UdpAddress> t = new CommunityTarget<>(new UdpAddress("127.10.3.1/161"), new OctetString("public"));
        t.setVersion(SnmpConstants.version2c);
        // flow sampler and counter poller receiver columns of data source ifIndex 1, from its instance 2
        for (String table : new String[]{"5", "6"}) {
            // Tables 5 and 6 share this index prefix. The instances below are its last two
            // sub-ids.
            String prefix = "1.3.6.1.4.1.14706.1.1." + table + ".1.3.11.1.3.6.1.2.1.2.2.1.1.";
            PDU bulk = new PDU();
            bulk.setType(PDU.GETBULK);
            // Starting from instance 1.2 with two repetitions, the second binding must follow the
            // first returned OID, 1.3. It must therefore be 2.1, the start of the next column.
            bulk.setMaxRepetitions(2);
            bulk.add(new VariableBinding(new OID(prefix + "1.2")));
            List<? extends VariableBinding> vbs = agent12.send(bulk, t).getResponse().getVariableBindings();
            assertEquals(new OID(prefix + "1.3"), vbs.get(0).getOid());
            assertEquals(new OID(prefix + "2.1"), vbs.get(1).getOid());
        }
    }

    @Test
    public void collectsTheSampledPortEndToEnd() throws Exception {
        // Up to 45 s for sampled data to reach the minute records.
        TdcTestSupport.await("rates and top talkers of port 3101 in the minute data", 45000, () -> !minute.isEmpty());
        assertTrue(logged(3101, "Collecting sFlow for port"));
        // A status request limited to device 3100.
        TdcMsgStatus st = new TdcMsgStatus("c", "dev", new DpIds(false, true, 3100));
        server.putMsg(st);
        // The server answers on the same object: it clears the request flag and puts it on the
        // parent queue.
        TdcTestSupport.await("status reply", 45000, () -> !st.isRequest() && replies.contains(st));
        // the real-time table: the port has rates and top talkers
        assertEquals(1, st.getNumPortsStats());
        // Device 3100 has one port, and that port has both stats and samples.
        assertEquals(1, st.getNumPortsSampled());
    }

    @Test
    public void fallsBackToTheSFlow12Mib() throws Exception {
        // Port 3301 sits on the 1.2-only agent, so collecting there shows the fallback to the 1.2
        // MIB worked.
        TdcTestSupport.await("sFlow 1.2 collection on port 3301", 45000, () -> logged(3301, "Collecting sFlow for port"));
        // This is the data-source suffix appended to the column OIDs of the 1.2 MIB.
        String port = ".11.1.3.6.1.2.1.2.2.1.1.1";
        // The configuration wrote columns 4 and 9 of the 1.2 receiver table for that data source.
        assertTrue(sets12.contains("1.3.6.1.4.1.4300.1.1.4.1.4" + port));
        assertTrue(sets12.contains("1.3.6.1.4.1.4300.1.1.4.1.9" + port));
    }

    @Test
    public void logsNoFreeReceiver() throws Exception {
        TdcTestSupport.await("no free receiver on port 3201", 45000, () -> logged(3201, "No free sFlow receiver"));
        // The log entry shows the row owner string set in start(). No collection starts on this
        // port.
        assertTrue(logged(3201, "other;127.0.0.9;;;"));
        assertFalse(logged(3201, "Collecting sFlow for port"));
    }

    @Test
    public void replaysRecordedDatagrams() throws Exception {
        // about 20 datagrams recorded: replayed one each 500 ms, they outlast the new server's first interval
        TdcTestSupport.await("recorded datagrams", 45000, () -> new File(DATA + "sflow.rec").length() > 30000);
        // The first server and both device sources stop, so any sample seen later can only come
        // from the replay.
        server.shutdown();
        server = null;
        stopDevices();
        // Clearing sampled drops the live samples, leaving only replayed ones to satisfy the wait.
        sampled.clear();

        TdcProps props = props();
        // A different receiver port from the first server's.
        props.setSFlowReceiverPort(16346);
        // The new server records nothing, replays sflow.rec and sends one datagram per timer tick.
        props.setSFlowCollectionOutputFile(null);
        props.setSFlowCollectionInputFile("sflow.rec");
        props.setSFlowCollectionDatagramSendsPerTimer(1);
        server = startServer(props);
        // no simulator runs now: the samples come from the recording
        TdcTestSupport.await("replayed samples of port 3101", 45000, () -> !sampled.isEmpty());
    }
}
