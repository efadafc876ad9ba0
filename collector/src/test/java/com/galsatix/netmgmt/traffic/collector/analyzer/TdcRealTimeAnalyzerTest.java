package com.galsatix.netmgmt.traffic.collector.analyzer;

import static com.galsatix.netmgmt.traffic.collector.TdcGlobal.Stat.*;
import static org.junit.Assert.*;

import com.galsatix.netmgmt.core.util.SysTime;
import com.galsatix.netmgmt.traffic.collector.TdcGlobal;
import com.galsatix.netmgmt.traffic.collector.TdcProps;
import com.galsatix.netmgmt.traffic.collector.fdb.TdcFdbPort;
import com.galsatix.netmgmt.traffic.collector.fdb.TdcFdbStats;
import com.galsatix.netmgmt.traffic.collector.repo.TdcDpmRepoStore;
import com.galsatix.netmgmt.traffic.collector.repo.TdcIcDevBean;
import com.galsatix.netmgmt.traffic.collector.repo.TdcPortBean;
import com.galsatix.netmgmt.traffic.collector.repo.TdcRealTimePortBean;
import com.galsatix.netmgmt.traffic.collector.repo.TdcThresholdBean;
import com.galsatix.netmgmt.traffic.collector.util.TdcAppEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * Threshold levels, normalized deltas and violation events of the real-time analyzer, on a
 * 100 Mb port (default thresholds: critical 90%, warning 75% of the metric's maximum).
 */
public class TdcRealTimeAnalyzerTest {

    /**
     * An instance field, so each test gets its own analyzer with its own violation state and event
     * list.
     */
    private final TdcRealTimeAnalyzer analyzer = new TdcRealTimeAnalyzer(new TdcProps());
    /**
     * The measurement time, in seconds, for most calls; tests that need older violations subtract
     * from it.
     */
    private final int nowSecs = (int) (SysTime.getNowMillis() / 1000);
    private TdcDpmRepoStore.Port rsPort;

    @Before
    public void addPort() {
        TdcDpmRepoStore rs = new TdcDpmRepoStore();
        TdcIcDevBean d = new TdcIcDevBean();
        d.setIcDevId(1);
        d.setIcDevIpAddress("127.10.1.5");
        TdcDpmRepoStore.Device dev = new TdcDpmRepoStore.Device(d);
        rs.getDpm().addDevice(dev);
        TdcPortBean p = new TdcPortBean();
        p.setPortId(11);
        p.setPortParentDeviceId(1);
        p.setPortIfIndex(3);
        rsPort = new TdcDpmRepoStore.Port(p);
        // The port hangs under device 1, and the events raised for it carry that device's IP,
        // which raisedKeys asserts.
        rs.getDpm().addPort(dev, rsPort);
    }

    /** Port 11 measured at tsSecs, with pairs of stat and value. */
    private static TdcFdbPort measured(int tsSecs, Object... statVals) {
        TdcFdbStats s = new TdcFdbStats();
        // A speed of 100000000 b/s, the 100 Mb port whose maxima the thresholds are percentages
        // of.
        s.setSpeed(100000000L);
        s.setTsSecs(tsSecs);
        // Pairs of stat and value: the values must be boxed Float (95f, not 95), or the cast
        // throws, and an odd-length argument list throws at the last index.
        for (int i = 0; i < statVals.length; i += 2) {
            s.set((TdcGlobal.Stat) statVals[i], (Float) statVals[i + 1]);
        }
        TdcFdbPort p = new TdcFdbPort(s, null);
        p.setId(11);
        return p;
    }

    private List<String> raisedKeys() {
        List<String> keys = new ArrayList<String>();
        // Null when nothing was raised; an empty list is returned then.
        List<TdcAppEvent> evts = analyzer.getAndClearRaiseAlerts();
        if (null != evts) {
            for (TdcAppEvent e : evts) {
                assertEquals("127.10.1.5", e.getDeviceIp());
                keys.add(e.getResKey());
            }
        }
        return keys;
    }

    @Test
    public void valuesFallIntoCritWarnAndNormBands() {
        TdcRealTimePortBean b = analyzer.processPort(measured(nowSecs, RX_OR_CMB_UTL, 95f, TX_UTL, 80f,
                RX_OR_CMB_FPS, 0f, TX_FPS, Float.MAX_VALUE), rsPort, TdcThresholdBean._getDefaultInst(0));

        assertEquals(90f, b._getThreshVal(TdcGlobal.ThreshStat.RX_OR_CMB_UTL_CRIT), 1e-4f);
        // The delta is the band base (2 for critical, 1 for warning) plus how far the value lies
        // above the threshold: 95 over 90 gives 2 + (1 - 90/95) ≈ 2.0526, 80 over 75 gives 1 + (1
        // - 75/80) = 1.0625, and 0 gives 0 in the normal band.
        assertEquals(2f + (1f - 90f / 95f), b._getNormThreshDeltaVal(RX_OR_CMB_UTL), 1e-5f);
        assertEquals(1, b.getRtRxUtlThrLvlCrit());
        assertEquals(nowSecs, b._getViolTsSecs(TdcGlobal.ThreshStat.RX_OR_CMB_UTL_CRIT));

        assertEquals(1f + (1f - 75f / 80f), b._getNormThreshDeltaVal(TX_UTL), 1e-5f);
        assertEquals(1, b.getRtTxUtlThrLvlWarn());
        assertEquals(0, b.getRtTxUtlThrLvlCrit());
        assertEquals(nowSecs, b._getViolTsSecs(TdcGlobal.ThreshStat.TX_UTL_WARN));

        assertEquals(0f, b._getNormThreshDeltaVal(RX_OR_CMB_FPS), 0f);
        assertEquals(1, b.getRtRxFpsThrLvlNorm());
        // far above the threshold the delta stays inside the critical band
        assertEquals(TdcGlobal.CRIT_THRESH_DELTA_MAX, b._getNormThreshDeltaVal(TX_FPS), 1e-6f);
        // The highest delta of a metric is taken over both directions: TX for FPS, and for UTL RX
        // at about 2.05 rather than TX at 1.06.
        assertEquals(b._getNormThreshDeltaVal(TX_FPS), b._getHighestNormThreshDeltaVal(TdcGlobal.StatMetric.FPS), 0f);
        assertEquals(b._getNormThreshDeltaVal(RX_OR_CMB_UTL), b._getHighestNormThreshDeltaVal(TdcGlobal.StatMetric.UTL), 0f);
    }

    @Test
    public void twoViolationsAtOnceStayReported() {
        TdcThresholdBean t = TdcThresholdBean._getDefaultInst(0);
        // The same port is processed twice, both directions critical and then both warning, and
        // each call reports the level of its own values.
        assertTrue(analyzer.processPort(measured(nowSecs, RX_OR_CMB_UTL, 95f, TX_UTL, 95f), rsPort, t)._isCritViol());
        assertTrue(analyzer.processPort(measured(nowSecs, RX_OR_CMB_UTL, 80f, TX_UTL, 80f), rsPort, t)._isWarnViol());
    }

    @Test
    public void firstViolationRaisesEventUntilCleared() {
        TdcThresholdBean t = TdcThresholdBean._getDefaultInst(0);
        // 1000 s back, far beyond the 180 s timeout, so processViolationPorts can clear the
        // violation below.
        int oldSecs = nowSecs - 1000;
        analyzer.processPort(measured(oldSecs, RX_OR_CMB_UTL, 95f, TX_UTL, 80f), rsPort, t);
        List<String> keys = raisedKeys();
        // Two events: RX utilization at 95 crosses critical, and TX at 80 crosses only warning.
        assertEquals(2, keys.size());
        assertTrue(keys.contains(TdcGlobal.RES_KEY_threshViolRxUtlCrit));
        assertTrue(keys.contains(TdcGlobal.RES_KEY_threshViolTxUtlWarn));

        // still violated: no new event, the start time stays
        TdcRealTimePortBean b = analyzer.processPort(measured(oldSecs + 60, RX_OR_CMB_UTL, 95f, TX_UTL, 80f), rsPort, t);
        // 60 s later the same violations raise nothing, because they are already open.
        assertEquals(0, raisedKeys().size());
        assertEquals(oldSecs, b._getViolTsSecs(TdcGlobal.ThreshStat.RX_OR_CMB_UTL_CRIT));

        // last violation older than the timeout (180 s): cleared, the next crossing raises again
        analyzer.processViolationPorts();
        // Only RX utilization is given this time, so exactly one event is raised again.
        analyzer.processPort(measured(nowSecs, RX_OR_CMB_UTL, 95f), rsPort, t);
        assertEquals(1, raisedKeys().size());
    }

    @Test
    public void onlyViolationsWithAlertBitRaiseEvents() {
        TdcThresholdBean t = TdcThresholdBean._createDefaultInst();
        // The mask holds only the critical TX bps bit, so no other violation may raise an event.
        t.setThreshAlertMask(TdcThresholdBean.CRIT_TX_BPS_ALERT_MASK);
        // 140000/s is above 90% of the 148810 frames/s a 100 Mb port can carry
        TdcFdbPort p = measured(nowSecs, TX_BPS, 140000f, TX_MPS, 140000f, RX_OR_CMB_UTL, 95f);
        TdcRealTimePortBean b = analyzer.processPort(p, rsPort, t);
        // The TX MPS level is still set to critical, and RX utilization at 95 is critical too;
        // without their alert bits, neither raises an event.
        assertEquals(1, b.getRtTxMpsThrLvlCrit());
        List<String> keys = raisedKeys();
        assertEquals(1, keys.size());
        assertEquals(TdcGlobal.RES_KEY_threshViolTxBpsCrit, keys.get(0));

        TdcRealTimeAnalyzer quiet = new TdcRealTimeAnalyzer(new TdcProps());
        // The no-events threshold still computes levels (RX critical below), but no event list is
        // ever filled, so getAndClearRaiseAlerts returns null.
        b = quiet.processPort(p, rsPort, TdcThresholdBean._getDefaultInst(TdcThresholdBean.DEFAULT_NO_EVENTS_ID));
        assertEquals(1, b.getRtRxUtlThrLvlCrit());
        assertNull(quiet.getAndClearRaiseAlerts());
    }
}
