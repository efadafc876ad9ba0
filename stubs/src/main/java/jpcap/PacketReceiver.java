// Replacement written from the project's callers (the device simulators); not the original jpcap library.
package jpcap;

import jpcap.packet.Packet;

public interface PacketReceiver {
    void receivePacket(Packet p);
}
