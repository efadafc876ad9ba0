// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.sflow;

import java.nio.ByteBuffer;

/** Flow sample (format 1, expanded 3); keeps the raw packet header records. */
public class FSample extends Sample {

    private static final int INTERNAL = 0x3FFFFFFF;

    private int sampleRate;
    private int samplePool;
    private int drops;
    private int inFormat;
    private int inValue;
    private int outFormat;
    private int outValue;

    FSample(ByteBuffer b, boolean expanded) {
        super(b, expanded);
        sampleRate = b.getInt();
        samplePool = b.getInt();
        drops = b.getInt();
        if (expanded) {
            inFormat = b.getInt();
            inValue = b.getInt();
            outFormat = b.getInt();
            outValue = b.getInt();
        } else {
            int in = b.getInt();
            int out = b.getInt();
            inFormat = in >>> 30;
            inValue = in & INTERNAL;
            outFormat = out >>> 30;
            outValue = out & INTERNAL;
        }
        readElements(b);
    }

    Object parseElement(int format, ByteBuffer r) {
        return format == 1 ? new FsElmInfo(r) : null;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getDrops() {
        return drops;
    }

    public boolean isSourceInterfaceKnown() {
        return isSrcIdIfIndex() && getIfIndex() != 0;
    }

    public int getIfInput() {
        return inValue;
    }

    public int getIfOutput() {
        return outValue;
    }

    /** An ifIndex is given (not 0 = unknown, not 0x3FFFFFFF = internal). */
    public boolean isInputInterfaceKnown() {
        return inFormat == 0 && inValue != 0 && inValue != INTERNAL;
    }

    public boolean isOutputInterfaceKnown() {
        return outFormat == 0 && outValue != 0 && outValue != INTERNAL;
    }

    /** The frame was sent to more than one interface. */
    public boolean isMultipleDstIfOutput() {
        return outFormat == 2;
    }

    public String toString() {
        return super.toString() + " rate " + sampleRate + " pool " + samplePool + " drops " + drops
            + " in " + inFormat + ":" + inValue + " out " + outFormat + ":" + outValue;
    }
}
