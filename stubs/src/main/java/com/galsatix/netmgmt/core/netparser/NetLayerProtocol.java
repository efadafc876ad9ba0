// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.netparser;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;

/** Network layer with source and destination protocol addresses (IPv4/IPv6, ARP). */
public class NetLayerProtocol extends ProtocolLayer {

    private final byte[] src;
    private final byte[] dst;

    public NetLayerProtocol(int level, byte[] src, byte[] dst) {
        super(level, 0, 0);
        this.src = src;
        this.dst = dst;
    }

    public static String getBytesAsIp4Str(byte[] a) {
        return (a[0] & 0xFF) + "." + (a[1] & 0xFF) + "." + (a[2] & 0xFF) + "." + (a[3] & 0xFF);
    }

    /** Dotted quad for 4 bytes, IPv6 text for 16. */
    public static String getBytesAsIpStr(byte[] a) {
        if (a.length == 4) {
            return getBytesAsIp4Str(a);
        }
        try {
            return InetAddress.getByAddress(a).getHostAddress();
        } catch (UnknownHostException e) {
            throw new IllegalArgumentException("address length " + a.length);
        }
    }

    public String getNetSrc() {
        return getBytesAsIpStr(src);
    }

    public String getNetDst() {
        return getBytesAsIpStr(dst);
    }

    public boolean hasAddresses() {
        return true;
    }

    int hashInt() {
        return (super.hashInt() * 31 + Arrays.hashCode(src)) * 31 + Arrays.hashCode(dst);
    }

    public String toString() {
        return (getLayerLevel() == IP ? "IP " : "ARP ") + getNetSrc() + " -> " + getNetDst() + " " + super.toString();
    }
}
