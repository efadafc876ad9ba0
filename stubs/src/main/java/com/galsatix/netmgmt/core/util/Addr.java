// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.util;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;

public class Addr {

    /** Six bytes from the buffer's position as "00:01:02:0a:0b:0c". */
    public static String getBytesAsMacStr(ByteBuffer buf) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 6; ++i) {
            sb.append(0 == i ? "" : ":").append(String.format("%02x", buf.get() & 0xff));
        }
        return sb.toString();
    }

    /** Four bytes at offset as a dotted quad. */
    public static String getBytesAsIp4Str(ByteBuffer buf, int offset) {
        return (buf.get(offset) & 0xff) + "." + (buf.get(offset + 1) & 0xff) + "." + (buf.get(offset + 2) & 0xff) + "." + (buf.get(offset + 3) & 0xff);
    }

    /**
     * The local address the system would send from to reach remoteAddr (a connected UDP socket;
     * nothing is sent). If that cannot be found, the local host when useLocalHost is set,
     * otherwise the loopback address. Never null.
     */
    public static InetAddress getOutgoingAddress(String remoteAddr, boolean useLocalHost) {
        try (DatagramSocket s = new DatagramSocket()) {
            s.connect(new InetSocketAddress(InetAddress.getByName(remoteAddr), 9));
            InetAddress a = s.getLocalAddress();
            if (null != a && !a.isAnyLocalAddress()) {
                return a;
            }
        } catch (Exception e) {
            // fall through to the fallback
        }
        try {
            if (useLocalHost) {
                return InetAddress.getLocalHost();
            }
        } catch (Exception e) {
            // fall through to loopback
        }
        return InetAddress.getLoopbackAddress();
    }
}
