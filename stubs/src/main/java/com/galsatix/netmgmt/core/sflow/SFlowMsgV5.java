// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.sflow;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/** sFlow version 5 datagram (sflow.org sFlow version 5). Sample types other than 1-4 of enterprise 0 are skipped. */
public class SFlowMsgV5 extends SFlowMsg {

    private int subAgentId;

    /** b is positioned just after the version field. */
    SFlowMsgV5(ByteBuffer b) {
        int addrType = b.getInt();
        if (addrType == 1 || addrType == 2) {
            agentAddr = new byte[addrType == 1 ? 4 : 16];
            b.get(agentAddr);
        }
        subAgentId = b.getInt();
        seqNum = u32(b);
        upTime = u32(b);
        int n = b.getInt();
        List<Sample> list = new ArrayList<Sample>();
        for (int i = 0; i < n; i++) {
            int format = b.getInt();
            ByteBuffer r = opaque(b);
            if (format == 1 || format == 3) {
                list.add(new FSample(r, format == 3));
            } else if (format == 2 || format == 4) {
                list.add(new CSample(r, format == 4));
            }
        }
        samples = list.toArray(new Sample[list.size()]);
    }

    public int getSubAgentId() {
        return subAgentId;
    }

    public String toString() {
        return "sFlow v5 subAgent " + subAgentId + " " + super.toString();
    }
}
