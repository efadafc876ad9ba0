/*
 * Starts two in-process SNMPv3 agents on loopback addresses, gives a TdcServer one device with one
 * polled port for each agent, and records what the interval-end analyzer reports back. The agents
 * listen before the server is built, and the repo change is put on the server's queue before
 * startup. The adapter copies into two synchronized lists the ids of ports that came back with
 * stats and every port log line. Both tests read those shared static lists through
 * TdcTestSupport.await, each looking only at its own port, so neither depends on the other having
 * run first.
 */
package com.galsatix.netmgmt.traffic.collector;

import static org.junit.Assert.*;

import com.galsatix.netmgmt.core.fdb.MinuteData;
import com.galsatix.netmgmt.core.repo.DbBean;
import com.galsatix.netmgmt.core.repo.DbBeanList;
import com.galsatix.netmgmt.traffic.collector.analyzer.TdcIntervalEndAnalyzer;
import com.galsatix.netmgmt.traffic.collector.fdb.TdcFdbPort;
import com.galsatix.netmgmt.traffic.collector.msg.TdcMsgRepoChange;
import com.galsatix.netmgmt.traffic.collector.repo.TdcIcDevBean;
import com.galsatix.netmgmt.traffic.collector.util.TdcIntervalEndAllData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.PDU;
import org.snmp4j.SNMP4JSettings;
import org.snmp4j.Snmp;
import org.snmp4j.mp.MPv3;
import org.snmp4j.security.AuthSHA;
import org.snmp4j.security.PrivAES128;
import org.snmp4j.security.SecurityLevel;
import org.snmp4j.security.SecurityProtocols;
import org.snmp4j.security.USM;
import org.snmp4j.security.UsmUser;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.Gauge32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * TdcServer polls two SNMPv3 devices (user, SHA authentication, AES privacy), both answered by an
 * snmp4j command responder: 127.10.4.1 with the agent's passwords, 127.10.4.2 with a wrong
 * authentication password.
 */
public class TdcSnmpV3PollTest {

    /**
     * The sysObjectID both agents report; device() registers it with a leading dot, the form the
     * device beans in these tests use.
     */
    private static final String DEV_OID = "1.3.6.1.4.1.99.4";
    /**
     * Fixed when the class loads; answer() measures sysUpTime and every counter from it, so values
     * keep rising between polls.
     */
    private static final long T0 = System.currentTimeMillis();

    private static final List<Snmp> agents = new ArrayList<Snmp>();
    private static TdcServer server;
    /**
     * Synchronized because the analyzer callback adds to these lists while test threads read them.
     */
    private static final List<Long> portsWithStats = Collections.synchronizedList(new ArrayList<Long>());
    private static final List<String> portLog = Collections.synchronizedList(new ArrayList<String>());

    @BeforeClass
    public static void start() throws Exception {
        // reports of failed authentication go unauthenticated, as net-snmp agents send them
        SNMP4JSettings.setReportSecurityLevelStrategy(SNMP4JSettings.ReportSecurityLevelStrategy.noAuthNoPrivIfNeeded);
        // Both agents hold the same user and passwords; only the device beans differ, in the
        // authentication password they give the poller.
        startAgent("127.10.4.1");
        startAgent("127.10.4.2");

        TdcProps props = TdcProps.loadDefaultProps(".",
                "src/test/resources/com/galsatix/netmgmt/traffic/collector/TdcServerTest.xml");
        // Differs from the 16342 that TdcPollerTest uses for its own server.
        props.setSFlowReceiverPort(16344);
        props.setPollerIntervalEndRespWindowSecs(1);
        server = new TdcServer(props);
        DbBeanList bl = new DbBeanList();
        bl.add(device(4100, "127.10.4.1", "authpass1"));
        bl.add(TdcTestSupport.port(4101, 4100, 1));
        // The agent's USM rejects this password, so these requests never reach answer() and the
        // poll of port 4201 can only fail.
        bl.add(device(4200, "127.10.4.2", "wrongpass1"));
        bl.add(TdcTestSupport.port(4201, 4200, 1));
        server.putMsg(new TdcMsgRepoChange(props.getIfTypeMap()).setDbBeanList(bl));
        server.startup();
        // Added after startup; intervals analyzed before this line are not recorded, but the
        // awaits keep waiting for later ones.
        server.addAdapter(new TdcIntervalEndAnalyzer.Adapter() {
            public void allIntervalEndDataAnalyzed(TdcIntervalEndAllData all, MinuteData<TdcFdbPort> data) {
                for (TdcFdbPort p : all.getPolledData()) {
                    if (null != p.getStats()) {
                        portsWithStats.add(p.getId());
                    }
                    // Iterates over a copy, not over the port's own log list.
                    for (String e : new ArrayList<String>(p.getLogEntries())) {
                        portLog.add(p.getId() + " " + e);
                    }
                }
            }
        });
    }

    @AfterClass
    public static void stop() throws Exception {
        if (null != server) {
            server.shutdown();
        }
        for (Snmp a : agents) {
            a.close();
        }
    }

    /** An SNMP engine of its own on addr:161 with user tdc (SHA, AES-128). */
    private static void startAgent(String addr) throws Exception {
        // Each agent has its own freshly created local engine ID and boot count 1, so the poller
        // must discover each engine separately.
        USM usm = new USM(new SecurityProtocols(SecurityProtocols.SecurityProtocolSet.maxCompatibility),
                new OctetString(MPv3.createLocalEngineID()), 1);
        usm.addUser(new UsmUser(new OctetString("tdc"), AuthSHA.ID, new OctetString("authpass1"),
                PrivAES128.ID, new OctetString("privpass1")));
        MessageDispatcherImpl md = new MessageDispatcherImpl();
        md.addMessageProcessingModel(new MPv3(usm));
        // Binds UDP port 161 on the given loopback address; each agent gets an address of its own
        // because both use the same port.
        Snmp a = new Snmp(md, new DefaultUdpTransportMapping(new UdpAddress(addr + "/161")));
        agents.add(a);
        a.addCommandResponder(TdcSnmpV3PollTest::answer);
        a.listen();
    }

    /**
     * Answers only authenticated and encrypted requests: sysObjectID, sysUpTime, ifSpeed and
     * ifHighSpeed; every other OID a counter rising with time.
     */
    private static <A extends Address> void answer(CommandResponderEvent<A> e) {
        // Anything below authPriv is dropped without a reply, so a request sent with weaker
        // security would time out rather than get data.
        if (SecurityLevel.AUTH_PRIV != e.getSecurityLevel()) {
            return;
        }
        // The cloned request becomes the response, keeping its OIDs and request ID; only the PDU
        // type and the values change.
        PDU resp = (PDU) e.getPDU().clone();
        resp.setType(PDU.RESPONSE);
        long ticks = (System.currentTimeMillis() - T0) / 10;
        for (VariableBinding vb : resp.getVariableBindings()) {
            String oid = vb.getOid().toDottedString();
            // Example 2.5 s after T0: ticks = 250, so sysUpTime is 250, ifSpeed .5.1 is 100000000
            // (100 Mb), ifHighSpeed .15.1 is 100, and any other OID, such as an octet counter, is
            // 250 * 100 = 25000.
            vb.setVariable("1.3.6.1.2.1.1.2.0".equals(oid) ? new OID(DEV_OID)
                    : "1.3.6.1.2.1.1.3.0".equals(oid) ? new TimeTicks(ticks)
                    : oid.startsWith("1.3.6.1.2.1.2.2.1.5.") ? new Gauge32(100000000)
                    : oid.startsWith("1.3.6.1.2.1.31.1.1.1.15.") ? new Gauge32(100)
                    : new Counter32(ticks * 100));
        }
        TdcTestSupport.respond(e, resp);
    }

    private static TdcIcDevBean device(long id, String ip, String authPwd) {
        TdcIcDevBean d = new TdcIcDevBean();
        d.setActionType(DbBean.ActionTypes.ADD);
        d.setIcDevId(id);
        d.setIcDevIpAddress(ip);
        d.setIcDevSysObjectId("." + DEV_OID);
        // SNMP version 3 with user tdc and privacy password privpass1, matching the agent; only
        // authPwd can differ.
        d.setIcDevManagementSnmpVersion(3);
        d.setIcDevSnmpV3Username("tdc");
        d.setIcDevSnmpV3AuthPassword(authPwd);
        d.setIcDevSnmpV3PrivacyPassword("privpass1");
        return d;
    }



    @Test
    public void v3DeviceIsPolled() throws Exception {
        TdcTestSupport.await("stats of port 4101", 30000, () -> portsWithStats.contains(4101L));
    }

    @Test
    public void wrongAuthPasswordEndsInPollError() throws Exception {
        // Waits for the error entry of port 4201, then checks that the failed device never
        // produced stats or a poll answer entry.
        TdcTestSupport.await("poll error of port 4201", 30000, () -> portLog.stream().anyMatch(
                s -> s.startsWith("4201 ") && s.contains("Polling error")));
        assertFalse(portsWithStats.contains(4201L));
        assertFalse(portLog.stream().anyMatch(s -> s.startsWith("4201 ") && s.contains("Poll answer")));
    }
}
