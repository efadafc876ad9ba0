package com.galsatix.netmgmt.traffic.collector;

import static org.junit.Assert.*;

import com.galsatix.netmgmt.traffic.collector.test.TdcSnmpPlayer;

import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.concurrent.FutureTask;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/** The SNMP device simulator TdcSnmpPlayer, run in this JVM on 127.10.7.1, asked by an snmp4j manager. */
public class TdcSnmpPlayerTest {

    private static final PipedOutputStream playerIn = new PipedOutputStream();
    private static Snmp snmp;

    @BeforeClass
    public static void start() throws Exception {
        System.setProperty("jpcap.addresses", "127.10.7.1");
        System.setProperty("tdc.sim.ipPrefix", "127.10.7.");
        System.setIn(new PipedInputStream(playerIn));
        new Thread(new FutureTask<Void>(() -> {
            TdcSnmpPlayer.main(new String[]{"0"});
            return null;
        }), "TdcSnmpPlayer").start();
        snmp = new Snmp(new DefaultUdpTransportMapping());
        snmp.listen();
    }

    @AfterClass
    public static void stop() throws Exception {
        playerIn.write("end\n".getBytes());
        playerIn.flush();
        snmp.close();
    }

    private static long sysUpTime() throws Exception {
        CommunityTarget<UdpAddress> t = new CommunityTarget<>(new UdpAddress("127.10.7.1/161"), new OctetString("public"));
        t.setRetries(30);
        t.setTimeout(200);
        PDU get = new PDU();
        get.add(new VariableBinding(new OID("1.3.6.1.2.1.1.3.0")));
        return snmp.send(get, t).getResponse().get(0).getVariable().toLong();
    }

    @Test
    public void sysUpTimeCountsHundredthsOfASecond() throws Exception {
        long before = sysUpTime();
        Thread.sleep(2000);
        assertEquals(200, sysUpTime() - before, 50);
    }
}
