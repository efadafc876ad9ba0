// Replacement written from the project's callers (the device simulators); not the original jpcap library.
package jpcap.packet;

import java.net.InetAddress;

public class IPPacket extends Packet {
    public static final short IPPROTO_UDP = 17;

    public InetAddress src_ip;
    public InetAddress dst_ip;

    /** Only the addresses matter to the loopback sender; the other header fields are not kept. */
    public void setIPv4Parameter(int priority, boolean d_flag, boolean t_flag, boolean r_flag, int rsv_tos,
            boolean rsv_frag, boolean dont_frag, boolean more_frag, int offset, int ident, int ttl, int protocol,
            InetAddress src, InetAddress dst) {
        src_ip = src;
        dst_ip = dst;
    }
}
