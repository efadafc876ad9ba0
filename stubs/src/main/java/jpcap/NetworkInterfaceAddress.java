// Replacement written from the project's callers (the device simulators); not the original jpcap library.
package jpcap;

import java.net.InetAddress;

public class NetworkInterfaceAddress {
    public InetAddress address;
    public InetAddress subnet;
    public InetAddress broadcast;

    public NetworkInterfaceAddress(InetAddress address, InetAddress subnet, InetAddress broadcast) {
        this.address = address;
        this.subnet = subnet;
        this.broadcast = broadcast;
    }
}
