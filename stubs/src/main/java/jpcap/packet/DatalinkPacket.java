// Replacement written from the project's callers (the device simulators); not the original jpcap library.
package jpcap.packet;

public abstract class DatalinkPacket {
}
