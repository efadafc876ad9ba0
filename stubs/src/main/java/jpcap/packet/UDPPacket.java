// Replacement written from the project's callers (the device simulators); not the original jpcap library.
package jpcap.packet;

public class UDPPacket extends IPPacket {
    public int src_port;
    public int dst_port;

    public UDPPacket(int src_port, int dst_port) {
        this.src_port = src_port;
        this.dst_port = dst_port;
    }
}
