// Replacement written from the project's callers (the device simulators); not the original jpcap library.
package jpcap.packet;

public class EthernetPacket extends DatalinkPacket {
    public static final short ETHERTYPE_IP = 0x0800;

    public byte[] src_mac;
    public byte[] dst_mac;
    public short frametype;
}
