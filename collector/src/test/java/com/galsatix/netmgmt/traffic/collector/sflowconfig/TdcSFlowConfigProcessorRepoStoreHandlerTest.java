/*
 * Tests how the sFlow configuration repo store handler keeps the model and its over-limit map in
 * step as device and port changes arrive. Each change goes through one shared repo store and then
 * through the handler, so later calls see the state left by earlier ones. The first two tests
 * check that staged ports are dropped, not added later, when they are deleted, stop sampling or
 * lose their device's sFlow support. The third test drives time by hand through SysTime, and feeds
 * SNMP responses by hand.
 */
package com.galsatix.netmgmt.traffic.collector.sflowconfig;

import static org.junit.Assert.*;

import com.galsatix.netmgmt.core.fsnmp.Msg;
import com.galsatix.netmgmt.core.fsnmp.Snmp;
import com.galsatix.netmgmt.core.repo.DbBean;
import com.galsatix.netmgmt.core.util.SysTime;
import com.galsatix.netmgmt.traffic.collector.TdcProps;
import com.galsatix.netmgmt.traffic.collector.TdcTestSupport;
import com.galsatix.netmgmt.traffic.collector.fdb.TdcFdbPort;
import com.galsatix.netmgmt.traffic.collector.repo.TdcDpmRepoStore;
import com.galsatix.netmgmt.traffic.collector.repo.TdcIcDevBean;
import com.galsatix.netmgmt.traffic.collector.repo.TdcPortBean;
import com.galsatix.netmgmt.traffic.collector.util.TdcIntervalEndAllData;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

/**
 * The sFlow configuration's repo store handler with room for one sampled port, on an SNMP engine
 * that sends nothing: ports staged over the limit.
 */
public class TdcSFlowConfigProcessorRepoStoreHandlerTest {

    /**
     * Used as a device's sysObjectId that gets sFlow ports into the model; the test at the other
     * sysObjectId expects the model to lose them.
     */
    private static final String HP_OID = ".1.3.6.1.4.1.11.2.3.7.11.58";

    private TdcSFlowConfigDpm model;
    private TdcSFlowConfigProcessorRepoStoreHandler handler;
    /**
     * Kept across change() calls within one test, so each batch is resolved against the beans
     * already seen.
     */
    private final TdcDpmRepoStore rs = new TdcDpmRepoStore();

    @Before
    public void setUp() {
        TdcProps props = TdcProps.loadDefaultProps(".",
                "src/test/resources/com/galsatix/netmgmt/traffic/collector/TdcServerTest.xml");
        // With room for one port, the second and later sampled ports of a batch go to the
        // over-limit map.
        props.setSFlowPortLimit(1);
        // The send lambda discards every buffer, so the tests hand each response to the port
        // handler through respArrived.
        model = new TdcSFlowConfigDpm(props, new Snmp((buf, to) -> { }), null);
        handler = new TdcSFlowConfigProcessorRepoStoreHandler(props, model);
    }

    private void change(DbBean... beans) {
        rs.resolveChanges(Arrays.asList(beans));
        handler.processChanges(rs);
    }

    /**
     * Every port helper below uses device id 4000, so all ports belong to this device.
     */
    private static TdcIcDevBean device(String oid) {
        TdcIcDevBean d = new TdcIcDevBean();
        d.setActionType(DbBean.ActionTypes.ADD);
        d.setIcDevId(4000);
        d.setIcDevIpAddress("127.10.40.1");
        d.setIcDevSysObjectId(oid);
        return d;
    }

    /**
     * Port ids are 4000 plus ifIndex, so port(1, ...) has id 4001.
     */
    private static TdcPortBean port(int ifIndex, int sample, DbBean.ActionTypes action) {
        TdcPortBean p = TdcTestSupport.port(4000 + ifIndex, 4000, ifIndex);
        p.setPortSample(sample);
        p.setActionType(action);
        return p;
    }

    @Test
    public void stagedPortDeletedOrSamplingOffIsNotAddedLater() {
        change(device(HP_OID), port(1, 1, DbBean.ActionTypes.ADD), port(2, 1, DbBean.ActionTypes.ADD),
                port(3, 1, DbBean.ActionTypes.ADD));
        // Three sampled ports against a limit of one: one is taken and the other two wait.
        assertEquals(2, handler.getOverLimitMap().size());
        // the sampled port goes, which frees the room the other two waited for
        change(port(1, 1, DbBean.ActionTypes.DELETE), port(2, 1, DbBean.ActionTypes.DELETE),
                port(3, 0, DbBean.ActionTypes.ADD));
        assertEquals(0, model.getNumPorts());
        assertTrue(handler.getOverLimitMap().isEmpty());
    }

    @Test
    public void stagedPortOfDeviceThatLosesSFlowIsNotRetried() {
        change(device(HP_OID), port(1, 1, DbBean.ActionTypes.ADD), port(2, 1, DbBean.ActionTypes.ADD));
        // Two sampled ports against a limit of one leave one waiting.
        assertEquals(1, handler.getOverLimitMap().size());
        // a device of another kind is only polled
        change(device(".1.3.6.1.4.1.99.1"));
        assertEquals(0, model.getNumPorts());
        assertTrue(handler.getOverLimitMap().isEmpty());
    }

    @Test
    public void unchangedSkipCountAfterTimeoutStartsAFreshCountingWindow() {
        // A one-element array, because the clock lambda may only capture an effectively final
        // variable but must see later changes to the time.
        long[] now = { 1000000L };
        SysTime.setSysTimeImpl(() -> now[0]);
        try {
            model.getProps().setFlowSkipCountStart10MB(50); // at the minimum: a quiet port keeps it
            change(device(HP_OID), port(1, 1, DbBean.ActionTypes.ADD));
            TdcSFlowConfigDpm.Device dev = model.getDevice(4000L);
            // discovery found the v1.2 MIB; the port handler sends its receiver get
            dev.setHandler(new TdcSFlowConfigDpm_1_2_DeviceHandler(model, dev.getHandler().getTarget(), dev));
            // Runs one timer step of the new device handler, which starts the port handler and its
            // first request.
            dev.getHandler().invokeProcessStateForTimer();
            TdcSFlowConfigDpm.Port port = model.getPort(4001L);
            TdcSFlowConfigDpm.PortHandler ph = port.getHandler();
            // The response is built by hand and delivered as if it came from the port's target.
            Msg free = ph.createMsg();
            free.getPdu().addVB(".1.3.6.1.4.1.4300.1.1.4.1.2.11.1.3.6.1.2.1.2.2.1.1.1", "");
            ph.respArrived(ph.getTarget(), free, null);
            ph.respArrived(ph.getTarget(), ph.createMsg(), null); // receiver set: collecting
            long timeout = port.getFlowSkipCountTimeoutMillis();
            // One millisecond past the timeout, so the timer step after it finds the timeout
            // expired.
            now[0] += timeout + 1;
            dev.getHandler().invokeProcessStateForTimer(); // timeout: skip count stays 50
            TdcFdbPort samples = new TdcFdbPort();
            samples.setId(4001L);
            samples.setFlowSampleCount(5);
            samples.setLastSamplingRate(50);
            // Reports 5 flow samples at a sampling rate of 50 for port 4001 at the interval end.
            model.processIntervalEnd(new TdcIntervalEndAllData(null, new ArrayList<>(Arrays.asList(samples)), null));
            // the first timeout has passed again, but the doubled one since the recompute has not
            now[0] += timeout + 1;
            dev.getHandler().invokeProcessStateForTimer();
            // The 5 samples from the interval end are still counted, so the second timer step did
            // not start another window.
            assertEquals(5, port.getFlowSamples());
        } finally {
            // Puts the real clock back even when an assertion fails, so later tests do not run on
            // the fake time.
            SysTime.setSysTimeImpl(System::currentTimeMillis);
        }
    }
}
