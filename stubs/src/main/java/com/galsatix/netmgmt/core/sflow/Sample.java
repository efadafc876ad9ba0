// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.sflow;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Common part of flow and counter samples: sequence number, data source and the decoded records. */
public abstract class Sample {

    protected long seqNum;
    protected int srcIdType;
    protected int ifIndex;
    protected Object[] elements = new Object[0];

    Sample(ByteBuffer b, boolean expanded) {
        seqNum = SFlowMsg.u32(b);
        if (expanded) {
            srcIdType = b.getInt();
            ifIndex = b.getInt();
        } else {
            int id = b.getInt();
            srcIdType = id >>> 24;
            ifIndex = id & 0xFFFFFF;
        }
    }

    /** Reads the record list; records parseElement does not know are left out. */
    void readElements(ByteBuffer b) {
        int n = b.getInt();
        List<Object> list = new ArrayList<Object>();
        for (int i = 0; i < n; i++) {
            int format = b.getInt();
            Object e = parseElement(format, SFlowMsg.opaque(b));
            if (e != null) {
                list.add(e);
            }
        }
        elements = list.toArray();
    }

    abstract Object parseElement(int format, ByteBuffer r);

    public long getSeqNum() {
        return seqNum;
    }

    /** True when the data source is an ifIndex. */
    public boolean isSrcIdIfIndex() {
        return srcIdType == 0;
    }

    /** Index part of the data source. */
    public int getIfIndex() {
        return ifIndex;
    }

    public int getNumElements() {
        return elements.length;
    }

    public Object[] getElements() {
        return elements;
    }

    public String toString() {
        return getClass().getSimpleName() + " seq " + seqNum + " source " + srcIdType + ":" + ifIndex + " " + Arrays.toString(elements);
    }
}
