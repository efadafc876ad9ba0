// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.sflow;

import com.galsatix.netmgmt.core.netparser.NetLayerProtocol;
import java.nio.ByteBuffer;

/** An sFlow datagram. Only version 5 is decoded. */
public class SFlowMsg {

    protected byte[] agentAddr = new byte[4];
    protected long seqNum;
    protected long upTime;
    protected Sample[] samples = new Sample[0];

    /**
     * Decodes the datagram between buf's position and limit without moving them.
     * Returns null for a version other than 5; throws on a truncated datagram.
     */
    public static SFlowMsg parse(ByteBuffer buf) {
        ByteBuffer b = buf.duplicate(); // own position/limit, big-endian
        if (b.getInt() != 5) {
            return null;
        }
        return new SFlowMsgV5(b);
    }

    static long u32(ByteBuffer b) {
        return b.getInt() & 0xFFFFFFFFL;
    }

    /** Reads an opaque's length, returns its data as a buffer and moves b past it (XDR padding). */
    static ByteBuffer opaque(ByteBuffer b) {
        int len = b.getInt();
        ByteBuffer r = b.slice();
        r.limit(len);
        b.position(b.position() + ((len + 3) & ~3));
        return r;
    }

    public String getAgentAddrStr() {
        return NetLayerProtocol.getBytesAsIpStr(agentAddr);
    }

    public void setAgentAddr(byte[] addr) {
        agentAddr = addr.clone();
    }

    public long getSeqNum() {
        return seqNum;
    }

    /** Agent uptime in milliseconds. */
    public long getUpTime() {
        return upTime;
    }

    public int getNumSamples() {
        return samples.length;
    }

    public Sample[] getSamples() {
        return samples;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("agent ").append(getAgentAddrStr()).append(" seq ").append(seqNum).append(" upTime ").append(upTime)
          .append(" samples ").append(samples.length);
        for (Sample s : samples) {
            sb.append('\n').append(s);
        }
        return sb.toString();
    }
}
