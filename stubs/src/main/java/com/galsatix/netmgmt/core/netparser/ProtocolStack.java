// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.netparser;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.ListIterator;

/**
 * The layers decoded from a sampled Ethernet header, outermost first. Decoding stops at the first
 * layer the header is too short for or that is not known (Ethernet/802.1Q, ARP, IPv4/6, TCP, UDP, ICMP).
 */
public class ProtocolStack extends LinkedList<ProtocolLayer> {

    private final int frameLength;

    /** frameLength: the original frame's length; eth: the Ethernet header bytes, null for an empty stack. */
    public ProtocolStack(int frameLength, byte[] eth) {
        this.frameLength = frameLength;
        if (eth != null && eth.length >= 14) {
            decode(eth);
        }
    }

    private static int u16(byte[] h, int p) {
        return ((h[p] & 0xFF) << 8) | (h[p + 1] & 0xFF);
    }

    private void decode(byte[] h) {
        byte[] dst = Arrays.copyOfRange(h, 0, 6);
        byte[] src = Arrays.copyOfRange(h, 6, 12);
        int type = u16(h, 12);
        int p = 14;
        while ((type == 0x8100 || type == 0x88A8) && h.length >= p + 4) {
            type = u16(h, p + 2);
            p += 4;
        }
        if (type < 0x0600) {
            // 802.3 length field: LLC header follows
            boolean llc = h.length >= p + 2;
            add(new MacLayerProtocol(src, dst, llc ? h[p + 1] & 0xFF : 0, llc ? h[p] & 0xFF : 0));
            return;
        }
        add(new MacLayerProtocol(src, dst, type, type));
        int proto;
        if (type == 0x0806 && h.length >= p + 8) {
            int hlen = h[p + 4] & 0xFF;
            if ((h[p + 5] & 0xFF) == 4 && h.length >= p + 8 + 2 * hlen + 8) {
                int spa = p + 8 + hlen;
                add(new NetLayerProtocol(ProtocolLayer.ARP, Arrays.copyOfRange(h, spa, spa + 4), Arrays.copyOfRange(h, spa + 4 + hlen, spa + 8 + hlen)));
            }
            return;
        } else if (type == 0x0800 && h.length >= p + 20 && (h[p] & 0xF0) == 0x40) {
            proto = h[p + 9] & 0xFF;
            add(new IpProtocol(4, h[p + 8] & 0xFF, proto, Arrays.copyOfRange(h, p + 12, p + 16), Arrays.copyOfRange(h, p + 16, p + 20)));
            if ((u16(h, p + 6) & 0x1FFF) != 0 || (h[p] & 0x0F) < 5) {
                return; // later fragment (no transport header) or bad header length
            }
            p += (h[p] & 0x0F) * 4;
        } else if (type == 0x86DD && h.length >= p + 40 && (h[p] & 0xF0) == 0x60) {
            proto = h[p + 6] & 0xFF;
            add(new IpProtocol(6, h[p + 7] & 0xFF, proto, Arrays.copyOfRange(h, p + 8, p + 24), Arrays.copyOfRange(h, p + 24, p + 40)));
            p += 40;
        } else {
            return;
        }
        if ((proto == 6 || proto == 17) && h.length >= p + 4) {
            add(new ProtocolLayer(proto == 6 ? ProtocolLayer.TCP : ProtocolLayer.UDP, u16(h, p), u16(h, p + 2)));
        } else if ((proto == 1 || proto == 58) && h.length >= p + 2) {
            add(new ProtocolLayer(ProtocolLayer.ICMP, h[p] & 0xFF, h[p + 1] & 0xFF));
        }
    }

    /** Original length of the sampled frame. */
    public int getFrameLength() {
        return frameLength;
    }

    public MacLayerProtocol getMacLayerProtocol() {
        for (ProtocolLayer l : this) {
            if (l instanceof MacLayerProtocol) {
                return (MacLayerProtocol) l;
            }
        }
        return null;
    }

    public NetLayerProtocol getNetLayerProtocol() {
        for (ProtocolLayer l : this) {
            if (l instanceof NetLayerProtocol) {
                return (NetLayerProtocol) l;
            }
        }
        return null;
    }

    /** Key of a connection: addresses and SAPs of every layer plus the top layer's level. */
    public int getHashInt() {
        int h = isEmpty() ? 0 : getLast().getLayerLevel();
        for (ProtocolLayer l : this) {
            h = h * 31 + l.hashInt();
        }
        return h;
    }

    /** Iterator whose previous() returns the top-most layer of that level, then the layers below it. */
    public ListIterator<ProtocolLayer> getListIteratorAtLayerLevel(int level) {
        int i = size() - 1;
        while (i >= 0 && get(i).getLayerLevel() != level) {
            i--;
        }
        return listIterator(i + 1);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("frameLength ").append(frameLength);
        for (ProtocolLayer l : this) {
            sb.append("\n  ").append(l);
        }
        return sb.toString();
    }
}
