// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.nameserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * MAC to IP address mappings learned from traffic, most recent IP first.
 */
public class NameServer {

    private static final Map<String, LinkedList<String>> ipsByMac = new HashMap<String, LinkedList<String>>();

    public static synchronized void putIpMac(String ip, String mac, String source) {
        LinkedList<String> ips = ipsByMac.computeIfAbsent(mac, k -> new LinkedList<String>());
        ips.remove(ip);
        ips.addFirst(ip);
    }

    /**
     * @return up to max IP addresses of the MAC, most recent first, or null if it has none
     */
    public static synchronized List<String> lookupIpForMac(String mac, int max) {
        LinkedList<String> ips = ipsByMac.get(mac);
        return null == ips ? null : new ArrayList<String>(ips.subList(0, Math.min(max, ips.size())));
    }

    public static synchronized void removeIpMac(String mac) {
        ipsByMac.remove(mac);
    }
}
