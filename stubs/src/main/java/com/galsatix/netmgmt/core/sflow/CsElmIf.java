// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.sflow;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Random;

/**
 * Generic interface counters (counter record enterprise 0, format 1), by index in record order:
 * 0 ifIndex, 1 ifType, 2 ifSpeed, 3 ifDirection, 4 ifStatus, 5 ifInOctets, 6 ifInUcastPkts,
 * 7 ifInMulticastPkts, 8 ifInBroadcastPkts, 9 ifInDiscards, 10 ifInErrors, 11 ifInUnknownProtos,
 * 12 ifOutOctets, 13 ifOutUcastPkts, 14 ifOutMulticastPkts, 15 ifOutBroadcastPkts, 16 ifOutDiscards,
 * 17 ifOutErrors, 18 ifPromiscuousMode. 2, 5 and 12 are 64-bit, the rest unsigned 32-bit.
 */
public class CsElmIf {

    private static final int NUM_VALUES = 19;

    private final long[] values = new long[NUM_VALUES];

    private CsElmIf() {
    }

    CsElmIf(ByteBuffer r) {
        for (int i = 0; i < NUM_VALUES; i++) {
            values[i] = is64(i) ? r.getLong() : SFlowMsg.u32(r);
        }
    }

    private static boolean is64(int idx) {
        return idx == 2 || idx == 5 || idx == 12;
    }

    /** Counters of an up, full-duplex Ethernet interface with random starting counts. */
    public static CsElmIf generateCsElmIf(int ifIndex, Random r) {
        long[] max = {0, 0, 0, 0, 0, 1000000000L, 1000000, 10000, 10000, 100, 100, 100, 1000000000L, 1000000, 10000, 10000, 100, 100, 0};
        CsElmIf e = new CsElmIf();
        for (int i = 5; i < NUM_VALUES; i++) {
            e.values[i] = (long) (r.nextDouble() * max[i]);
        }
        e.values[0] = ifIndex;
        e.values[1] = 6;
        e.values[2] = r.nextBoolean() ? 100000000L : 1000000000L;
        e.values[3] = 1;
        e.values[4] = 3;
        return e;
    }

    public long getValue(int idx) {
        return values[idx];
    }

    public void setValue(int idx, long v) {
        values[idx] = v;
    }

    public String toString() {
        return "if " + Arrays.toString(values);
    }
}
