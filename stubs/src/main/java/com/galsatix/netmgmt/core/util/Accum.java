// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.util;

/**
 * Accumulates the growth of a counter between updates. The first update only sets the baseline;
 * a lower value between 32-bit values counts as a 32-bit wrap, otherwise as a reset that only
 * moves the baseline.
 */
public class Accum {

    private long delta;
    private boolean deltaValid;
    private long prevCount;
    private boolean prevCountValid;

    public Accum() {
    }

    public Accum(Accum toCopy) {
        delta = toCopy.delta;
        deltaValid = toCopy.deltaValid;
        prevCount = toCopy.prevCount;
        prevCountValid = toCopy.prevCountValid;
    }

    public void update(long newCount) {
        if (prevCountValid) {
            long d = newCount - prevCount;
            if (d < 0 && 0 == (newCount >>> 32) && 0 == (prevCount >>> 32)) {
                d += 0x100000000L;
            }
            if (0 <= d) {
                setDelta(deltaValid ? delta + d : d);
                deltaValid = true;
            }
        }
        prevCountValid = true;
        prevCount = newCount;
    }

    public long getDelta() {
        return delta;
    }
    protected void setDelta(long delta) {
        this.delta = delta;
    }
    public boolean isDeltaValid() {
        return deltaValid;
    }
    protected void setDeltaValid(boolean valid) {
        deltaValid = valid;
    }
    /** Ends an interval: the delta restarts, the baseline stays. */
    public void clearDelta() {
        delta = 0;
        deltaValid = false;
    }
    public long getPrevCount() {
        return prevCount;
    }
    protected void setPrevCount(long prevCount) {
        this.prevCount = prevCount;
    }
    public boolean isPrevCountValid() {
        return prevCountValid;
    }
    protected void setPrevCountValid(boolean valid) {
        prevCountValid = valid;
    }
    /** The next update only sets the baseline. */
    public void clearPrevCount() {
        prevCount = 0;
        prevCountValid = false;
    }

    @Override
    public String toString() {
        return "delta [" + (deltaValid ? String.valueOf(delta) : "-") + "] prev [" + (prevCountValid ? String.valueOf(prevCount) : "-") + "]";
    }
}
