package com.galsatix.netmgmt.traffic.collector;

import static org.junit.Assert.assertTrue;

import com.galsatix.netmgmt.core.repo.DbBean;
import com.galsatix.netmgmt.traffic.collector.repo.TdcPortBean;

import java.util.function.BooleanSupplier;

import org.snmp4j.CommandResponderEvent;
import org.snmp4j.MessageException;
import org.snmp4j.PDU;
import org.snmp4j.mp.StatusInformation;

/** What the collector tests share: waiting on a condition, a polled port to add, an SNMP answer. */
public class TdcTestSupport {

    public static void await(String what, long timeoutMillis, BooleanSupplier cond) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!cond.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }

    /** A port to ADD with statistics on: ifType 6, not sampled. */
    public static TdcPortBean port(long id, long devId, int ifIndex) {
        TdcPortBean p = new TdcPortBean();
        p.setActionType(DbBean.ActionTypes.ADD);
        p.setPortId(id);
        p.setPortParentDeviceId(devId);
        p.setPortIfIndex(ifIndex);
        p.setPortIfType(6);
        p.setPortStats(1);
        return p;
    }

    /** Sends a test responder's answer back through the request's dispatcher. */
    public static void respond(CommandResponderEvent e, PDU resp) {
        try {
            e.getMessageDispatcher().returnResponsePdu(e.getMessageProcessingModel(), e.getSecurityModel(),
                    e.getSecurityName(), e.getSecurityLevel(), resp, e.getMaxSizeResponsePDU(),
                    e.getStateReference(), new StatusInformation());
        } catch (MessageException x) {
            throw new IllegalStateException(x);
        }
        e.setProcessed(true);
    }
}
