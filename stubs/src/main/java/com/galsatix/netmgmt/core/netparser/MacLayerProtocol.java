// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.netparser;

import com.galsatix.netmgmt.core.util.Addr;
import java.nio.ByteBuffer;
import java.util.Arrays;

/** Ethernet layer: 6-byte addresses, ethertype (after any 802.1Q tags) or LLC SAPs. */
public class MacLayerProtocol extends ProtocolLayer {

    private final byte[] src;
    private final byte[] dst;
    private final String srcStr;
    private final String dstStr;

    public MacLayerProtocol(byte[] src, byte[] dst, int srcSap, int dstSap) {
        super(ETHERNET, srcSap, dstSap);
        this.src = src;
        this.dst = dst;
        this.srcStr = Addr.getBytesAsMacStr(ByteBuffer.wrap(src));
        this.dstStr = Addr.getBytesAsMacStr(ByteBuffer.wrap(dst));
    }

    public String getMacSrc() {
        return srcStr;
    }

    public String getMacDst() {
        return dstStr;
    }

    public byte[] getMacSrcValue() {
        return src.clone();
    }

    public byte[] getMacDstValue() {
        return dst.clone();
    }

    public boolean isBroadcast() {
        for (byte b : dst) {
            if (b != (byte) 0xFF) {
                return false;
            }
        }
        return true;
    }

    public boolean isMulticast() {
        return (dst[0] & 1) != 0 && !isBroadcast();
    }

    public boolean hasAddresses() {
        return true;
    }

    int hashInt() {
        return (super.hashInt() * 31 + Arrays.hashCode(src)) * 31 + Arrays.hashCode(dst);
    }

    public String toString() {
        return "Ethernet " + srcStr + " -> " + dstStr + " " + super.toString();
    }
}
