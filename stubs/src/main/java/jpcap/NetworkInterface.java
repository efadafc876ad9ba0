// Replacement written from the project's callers (the device simulators); not the original jpcap library.
package jpcap;

public class NetworkInterface {
    public String name;
    public String description;
    public String datalink_name;
    public String datalink_description;
    public byte[] mac_address;
    public NetworkInterfaceAddress[] addresses;

    public NetworkInterface(String name, String description, String datalink_name, String datalink_description,
            byte[] mac_address, NetworkInterfaceAddress[] addresses) {
        this.name = name;
        this.description = description;
        this.datalink_name = datalink_name;
        this.datalink_description = datalink_description;
        this.mac_address = mac_address;
        this.addresses = addresses;
    }
}
