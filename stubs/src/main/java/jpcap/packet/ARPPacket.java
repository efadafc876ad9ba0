// Replacement written from the project's callers (the device simulators); not the original jpcap library.
package jpcap.packet;

public class ARPPacket extends Packet {
    public static final short ARP_REQUEST = 1;
    public static final short ARP_REPLY = 2;

    public short hardtype;
    public short prototype;
    public short hlen;
    public short plen;
    public short operation;
    public byte[] sender_hardaddr;
    public byte[] sender_protoaddr;
    public byte[] target_hardaddr;
    public byte[] target_protoaddr;
}
