// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.sflow;

import java.nio.ByteBuffer;

/** Counter sample (format 2, expanded 4); keeps the generic interface counter records. */
public class CSample extends Sample {

    CSample(ByteBuffer b, boolean expanded) {
        super(b, expanded);
        readElements(b);
    }

    Object parseElement(int format, ByteBuffer r) {
        return format == 1 ? new CsElmIf(r) : null;
    }
}
