// Replacement written from the project's callers (the device simulators); not the original jpcap library.
package jpcap;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jpcap.packet.EthernetPacket;
import jpcap.packet.UDPPacket;

/**
 * Loopback stand-in for packet capture. The one device it lists carries the simulated device
 * addresses named by the system property jpcap.addresses (comma-separated addresses or ranges such
 * as 127.10.0.1-127.10.0.5; default 127.10.0.1). Instead of sniffing, openDevice binds a UDP socket
 * on port 161 of each of them, and loopPacket hands every datagram received there to the receiver
 * as a UDPPacket. No other traffic is seen.
 */
public class JpcapCaptor {
    public static final String ADDRESSES_PROPERTY = "jpcap.addresses";
    static final int PORT = 161;

    /** Sockets bound by open captors, by local address; JpcapSender sends through them. */
    static final Map<InetSocketAddress, DatagramChannel> bound = new ConcurrentHashMap<>();

    private final Selector selector;
    private volatile boolean breakLoop;

    private JpcapCaptor(Selector selector) {
        this.selector = selector;
    }

    public static NetworkInterface[] getDeviceList() {
        try {
            InetAddress subnet = InetAddress.getByAddress(new byte[] { (byte) 255, 0, 0, 0 });
            InetAddress broadcast = InetAddress.getByAddress(new byte[] { 127, (byte) 255, (byte) 255, (byte) 255 });
            List<NetworkInterfaceAddress> addrs = new ArrayList<>();
            for (String item : System.getProperty(ADDRESSES_PROPERTY, "127.10.0.1").split(",")) {
                String[] range = item.split("-");
                long last = toLong(range[range.length - 1]);
                for (long ip = toLong(range[0]); ip <= last; ip++) {
                    byte[] b = ByteBuffer.allocate(4).putInt((int) ip).array();
                    addrs.add(new NetworkInterfaceAddress(InetAddress.getByAddress(b), subnet, broadcast));
                }
            }
            return new NetworkInterface[] { new NetworkInterface("lo", "loopback, UDP port " + PORT + " of each address",
                    "EN10MB", "Ethernet", new byte[6], addrs.toArray(new NetworkInterfaceAddress[0])) };
        } catch (UnknownHostException e) {
            throw new IllegalArgumentException(ADDRESSES_PROPERTY, e);
        }
    }

    private static long toLong(String addr) throws UnknownHostException {
        return ByteBuffer.wrap(InetAddress.getByName(addr.trim()).getAddress()).getInt() & 0xffffffffL;
    }

    /** Binds port 161 of each address of the device; snaplen, promisc and to_ms do not apply. */
    public static JpcapCaptor openDevice(NetworkInterface intrface, int snaplen, boolean promisc, int to_ms)
            throws IOException {
        JpcapCaptor captor = new JpcapCaptor(Selector.open());
        for (NetworkInterfaceAddress a : intrface.addresses) {
            InetSocketAddress local = new InetSocketAddress(a.address, PORT);
            DatagramChannel ch = DatagramChannel.open().bind(local);
            ch.configureBlocking(false);
            ch.register(captor.selector, SelectionKey.OP_READ, a.address);
            bound.put(local, ch);
        }
        return captor;
    }

    /**
     * Hands received datagrams to the receiver on the calling thread until count packets (count
     * <= 0: no limit) or breakLoop. Returns the number of packets, or -1 on an I/O error.
     */
    public int loopPacket(int count, PacketReceiver handler) {
        ByteBuffer buf = ByteBuffer.allocate(65535);
        int n = 0;
        try {
            while (!breakLoop && (count <= 0 || n < count)) {
                selector.select();
                for (SelectionKey key : selector.selectedKeys()) {
                    buf.clear();
                    InetSocketAddress peer = (InetSocketAddress) ((DatagramChannel) key.channel()).receive(buf);
                    if (peer == null || (count > 0 && n >= count)) {
                        continue;
                    }
                    buf.flip();
                    UDPPacket p = new UDPPacket(peer.getPort(), PORT);
                    p.src_ip = peer.getAddress();
                    p.dst_ip = (InetAddress) key.attachment();
                    p.data = new byte[buf.remaining()];
                    buf.get(p.data);
                    EthernetPacket ether = new EthernetPacket();
                    ether.src_mac = new byte[6];
                    p.datalink = ether;
                    handler.receivePacket(p);
                    n++;
                }
                selector.selectedKeys().clear();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
        breakLoop = false;
        return n;
    }

    public void breakLoop() {
        breakLoop = true;
        selector.wakeup();
    }
}
