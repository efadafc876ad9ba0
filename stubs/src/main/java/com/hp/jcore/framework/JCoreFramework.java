// Replacement written from the project's callers (TmaComp); a plain stand-in for the host framework, not the original.
package com.hp.jcore.framework;

import java.net.InetAddress;
import java.net.UnknownHostException;

/** Host settings, from the system properties jcore.workingFolder (default ".") and jcore.localHost (default loopback). */
public class JCoreFramework {
    public static String getWorkingFolder() {
        return System.getProperty("jcore.workingFolder", ".");
    }

    public static InetAddress getLocalHost() throws UnknownHostException {
        String host = System.getProperty("jcore.localHost");
        return host == null ? InetAddress.getLoopbackAddress() : InetAddress.getByName(host);
    }
}
