// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.netparser;

/**
 * One decoded layer of a sampled frame header. The layer level's top byte is the layer class
 * (MAC, network, transport); the low bytes name the protocol. The codes are stored in minute data.
 */
public class ProtocolLayer {

    public static final int MAC_LAYER = 0x04000000;
    public static final int NET_LAYER = 0x05000000;
    public static final int TRANSPORT_LAYER = 0x06000000;
    public static final int ETHERNET = MAC_LAYER | 1;
    public static final int ARP = NET_LAYER | 1;
    public static final int IP = NET_LAYER | 4;
    public static final int ICMP = TRANSPORT_LAYER | 1;
    public static final int TCP = TRANSPORT_LAYER | 6;
    public static final int UDP = TRANSPORT_LAYER | 17;

    private final int level;
    private final int srcSap;
    private final int dstSap;

    /** srcSap/dstSap: ports for TCP/UDP, type/code for ICMP, ethertype or LLC SAPs for the MAC layer. */
    public ProtocolLayer(int level, int srcSap, int dstSap) {
        this.level = level;
        this.srcSap = srcSap;
        this.dstSap = dstSap;
    }

    public int getLayerLevel() {
        return level;
    }

    public int getSrcSap() {
        return srcSap;
    }

    public int getDstSap() {
        return dstSap;
    }

    public boolean hasAddresses() {
        return false;
    }

    int hashInt() {
        return (level * 31 + srcSap) * 31 + dstSap;
    }

    public String toString() {
        return String.format("level 0x%08x srcSap %d dstSap %d", level, srcSap, dstSap);
    }
}
