/*
 * Checks the static arithmetic and formatting helpers of TdcGlobal with fixed inputs. The helpers
 * cover utilization and maximum-rate math, the mapping of normalized threshold deltas to violation
 * states, and the text built for values, link speeds, devices and ports. No state is shared
 * between the three tests.
 */
package com.galsatix.netmgmt.traffic.collector;

import static com.galsatix.netmgmt.traffic.collector.TdcGlobal.ViolationStates.*;
import static org.junit.Assert.*;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.junit.Test;

/**
 * The computations of TdcGlobal the analyzer and the views rest on.
 */
public class TdcGlobalTest {

    @Test
    public void utilizationIsPercentOfLineRateCappedAt100() {
        // 1,250,000 octets/s on 100 Mb/s (12,500,000 octets/s) is 10%
        assertEquals(10f, TdcGlobal.computeUtilization(1250000, 100000000L), 1e-4f);
        // 20,000,000 octets/s is 160% of the 12,500,000 octets/s line rate, so the result is
        // clamped to exactly 100.
        assertEquals(100f, TdcGlobal.computeUtilization(20000000, 100000000L), 0f);
        // A line rate of zero gives 0 instead of a division by zero.
        assertEquals(0f, TdcGlobal.computeUtilization(1000, 0), 0f);
        // 100,000,000 / 672 is about 148,809.52 frames per second, checked to within 0.01.
        assertEquals(100000000L / 672f, TdcGlobal.computeMaxPossibleFps(100000000L), 1e-2f);
        // For UTL the maximum is 100 even with a speed of 10 and a factor of 0.
        assertEquals(100f, TdcGlobal.computeMaxPossibleValue(TdcGlobal.StatMetric.UTL, 10, 0), 0f);
        // For EPS the maximum is the factor times the maximum frame rate: 0.1 × 148,809.52 ≈
        // 14,880.95.
        assertEquals(0.1f * 100000000L / 672f,
                TdcGlobal.computeMaxPossibleValue(TdcGlobal.StatMetric.EPS, 100000000L, 0.1f), 1e-2f);
    }

    @Test
    public void stateFollowsNormalizedDeltaBands() {
        // The invalid delta marks a disabled threshold, not a normal one.
        assertEquals(DISABLED, TdcGlobal.getStateFromNormThreshDelta(TdcGlobal.INVALID_THRESH_DELTA));
        assertEquals(NORMAL, TdcGlobal.getStateFromNormThreshDelta(0f));
        // Each band includes its MAX constant, so a delta equal to NORM_THRESH_DELTA_MAX is still
        // NORMAL.
        assertEquals(NORMAL, TdcGlobal.getStateFromNormThreshDelta(TdcGlobal.NORM_THRESH_DELTA_MAX));
        // A delta of 1 is past the normal band, and 2 is past the warning band.
        assertEquals(WARNING, TdcGlobal.getStateFromNormThreshDelta(1f));
        assertEquals(WARNING, TdcGlobal.getStateFromNormThreshDelta(TdcGlobal.WARN_THRESH_DELTA_MAX));
        assertEquals(CRITICAL, TdcGlobal.getStateFromNormThreshDelta(2f));
        assertEquals(CRITICAL, TdcGlobal.getStateFromNormThreshDelta(TdcGlobal.CRIT_THRESH_DELTA_MAX));
    }

    @Test
    public void valueFormatsPickTheirUnits() {
        // The expected strings use the default locale's format with one fraction digit, so
        // grouping and decimal marks match whatever the helper produces on this machine.
        NumberFormat f = DecimalFormat.getInstance();
        f.setMaximumFractionDigits(1);
        // 999,999 is printed in full. 2,500,000 becomes 2,500 with a K suffix.
        assertEquals(f.format(999999), TdcGlobal.valueFormatDecimalK(999999));
        assertEquals(f.format(2500) + "K", TdcGlobal.valueFormatDecimalK(2500000));
        assertEquals(f.format(12.3f), TdcGlobal.valueFormatDecimal(12.34f));
        // Whole gigabit and megabit speeds get a unit suffix. 64,000 has neither, so it falls back
        // to grouped integer text with no unit.
        assertEquals("10Gb", TdcGlobal.valueFormatSpeed(10000000000L));
        assertEquals("100Mb", TdcGlobal.valueFormatSpeed(100000000L));
        assertEquals(DecimalFormat.getIntegerInstance().format(64000), TdcGlobal.valueFormatSpeed(64000));
        // A non-empty device name is followed by the IP in parentheses. An empty name leaves only
        // the IP.
        assertEquals("sw1(127.10.1.1)", TdcGlobal.getDeviceName("sw1", "127.10.1.1"));
        assertEquals("127.10.1.1", TdcGlobal.getDeviceName("", "127.10.1.1"));
        // With a null port name the result is the third argument, a colon and the index. A given
        // name such as "A1" is used as it stands.
        assertEquals("uplink:5", TdcGlobal.getPortName(5, null, "uplink"));
        assertEquals("A1", TdcGlobal.getPortName(5, "A1", ""));
    }
}
