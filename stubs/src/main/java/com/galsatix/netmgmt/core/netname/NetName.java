// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.netname;

import com.galsatix.netmgmt.core.nameserver.NameServer;
import com.galsatix.netmgmt.core.netparser.ProtocolLayer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Names for protocol layer levels (the codes of {@link ProtocolLayer}), SAPs (ethertypes, LLC
 * SAPs, TCP/UDP ports) and addresses.
 */
public class NetName {

    private static final int CLASS_MASK = 0xFF000000;

    private static final Map<Integer, String> typeNames = new HashMap<Integer, String>();
    private static final Map<Integer, String> macSapNames = new HashMap<Integer, String>();
    private static final Map<Integer, String> portNames = new HashMap<Integer, String>();

    static {
        typeNames.put(ProtocolLayer.ETHERNET, "Ethernet");
        typeNames.put(ProtocolLayer.ARP, "ARP");
        typeNames.put(ProtocolLayer.IP, "IP");
        typeNames.put(ProtocolLayer.ICMP, "ICMP");
        typeNames.put(ProtocolLayer.TCP, "TCP");
        typeNames.put(ProtocolLayer.UDP, "UDP");
        Object[] sap = {0x0800, "IP", 0x0806, "ARP", 0x8035, "RARP", 0x8100, "VLAN", 0x8137, "IPX", 0x86DD, "IPv6",
                0x8847, "MPLS", 0x8809, "Slow", 0x888E, "EAPOL", 0x88CC, "LLDP",
                0x42, "STP", 0xAA, "SNAP", 0xE0, "IPX", 0xF0, "NetBIOS", 0xFE, "OSI"};
        for (int i = 0; i < sap.length; i += 2) macSapNames.put((Integer) sap[i], (String) sap[i + 1]);
        Object[] port = {20, "ftp-data", 21, "ftp", 22, "ssh", 23, "telnet", 25, "smtp", 53, "dns", 67, "bootps",
                68, "bootpc", 69, "tftp", 80, "http", 110, "pop3", 123, "ntp", 137, "netbios-ns", 138, "netbios-dgm",
                139, "netbios-ssn", 143, "imap", 161, "snmp", 162, "snmptrap", 389, "ldap", 443, "https",
                445, "microsoft-ds", 514, "syslog", 993, "imaps", 995, "pop3s", 1812, "radius", 3389, "rdp",
                5060, "sip", 6343, "sflow", 8080, "http-alt"};
        for (int i = 0; i < port.length; i += 2) portNames.put((Integer) port[i], (String) port[i + 1]);
    }

    /** Host names from the local hosts file, loaded on first use; never a network lookup. */
    private static class Hosts {
        static final Map<String, String> names = new HashMap<String, String>();
        static {
            try {
                for (String line : Files.readAllLines(Paths.get("/etc/hosts"))) {
                    String[] f = line.replaceFirst("#.*", "").trim().split("\\s+");
                    if (f.length > 1) names.putIfAbsent(f[0], f[1]);
                }
            } catch (Exception e) {
                // No hosts file: addresses keep their numeric form.
            }
        }
    }

    public static boolean isMacLayer(int level) {
        return ProtocolLayer.MAC_LAYER == (level & CLASS_MASK);
    }

    public static boolean isNetworkLayer(int level) {
        return ProtocolLayer.NET_LAYER == (level & CLASS_MASK);
    }

    public static String getTypeStr(int level) {
        String name = typeNames.get(level);
        return null != name ? name : String.format("0x%08X", level);
    }

    /**
     * Ethertype or LLC SAP name for a MAC level, port name for TCP and UDP, else the number.
     */
    public static String getSapStr(int level, int sap) {
        sap &= 0xFFFF;
        String name = null;
        if (isMacLayer(level)) {
            name = macSapNames.get(sap);
            if (null == name) return String.format("0x%04X", sap);
        } else if (ProtocolLayer.TCP == level || ProtocolLayer.UDP == level) {
            name = portNames.get(sap);
        }
        return null != name ? name : Integer.toString(sap);
    }

    /**
     * The name (or IP address) last learned for the MAC, else the MAC itself.
     */
    public static String getMacStr(String mac) {
        List<String> ips = NameServer.lookupIpForMac(mac, 1);
        return null == ips || ips.isEmpty() ? mac : getIpStr(ips.get(0));
    }

    /**
     * The host name of the address, else the address itself.
     */
    public static String getIpStr(String ip) {
        String name = Hosts.names.get(ip);
        return null != name ? name : ip;
    }
}
