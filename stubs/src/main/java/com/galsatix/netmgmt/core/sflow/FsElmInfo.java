// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.sflow;

import com.galsatix.netmgmt.core.netparser.ProtocolStack;
import java.nio.ByteBuffer;

/** Raw packet header flow record (enterprise 0, format 1), decoded when the header is Ethernet. */
public class FsElmInfo {

    private static final int ETHERNET = 1;

    private final int headerProtocol;
    private final ProtocolStack data;

    FsElmInfo(ByteBuffer r) {
        headerProtocol = r.getInt();
        int frameLength = r.getInt();
        r.getInt(); // stripped
        byte[] header = new byte[r.getInt()];
        r.get(header);
        data = new ProtocolStack(frameLength, headerProtocol == ETHERNET ? header : null);
    }

    /** Decoded header; its frame length is the original frame's. Empty for other header protocols. */
    public ProtocolStack getData() {
        return data;
    }

    public String toString() {
        return "header protocol " + headerProtocol + " " + data;
    }
}
