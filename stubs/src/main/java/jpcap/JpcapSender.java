// Replacement written from the project's callers (the device simulators); not the original jpcap library.
package jpcap;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.util.HashMap;
import java.util.Map;

import jpcap.packet.Packet;
import jpcap.packet.UDPPacket;

/**
 * Sends UDPPackets as datagrams from their source address and port: through the captor's socket
 * when one is bound there (so replies come from device:161), else through a socket of its own bound
 * on the source (on port 0 when that port is taken). Other packets, such as ARP, are dropped: no
 * ARP is needed on loopback.
 */
public class JpcapSender {
    private final Map<InetSocketAddress, DatagramChannel> own = new HashMap<>();

    public static JpcapSender openDevice(NetworkInterface device) throws IOException {
        return new JpcapSender();
    }

    public synchronized void sendPacket(Packet packet) {
        if (!(packet instanceof UDPPacket)) {
            return;
        }
        UDPPacket p = (UDPPacket) packet;
        InetSocketAddress src = new InetSocketAddress(p.src_ip, p.src_port);
        try {
            DatagramChannel ch = JpcapCaptor.bound.get(src);
            if (ch == null) {
                ch = own.get(src);
            }
            if (ch == null) {
                ch = DatagramChannel.open();
                try {
                    ch.bind(src);
                } catch (IOException e) {
                    ch.bind(new InetSocketAddress(p.src_ip, 0));
                }
                own.put(src, ch);
            }
            ch.send(ByteBuffer.wrap(p.data), new InetSocketAddress(p.dst_ip, p.dst_port));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
