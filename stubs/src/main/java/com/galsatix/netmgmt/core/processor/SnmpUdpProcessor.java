// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.processor;

import com.galsatix.netmgmt.core.fsnmp.Snmp;

import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;

/**
 * A UDP processor whose socket carries SNMP: requests made through getSnmp() go out on it, and
 * their responses, retries and timeouts are handled on the processor thread, where the request's
 * callback runs.
 */
public class SnmpUdpProcessor extends UdpProcessor {

    private final Snmp snmp;

    public SnmpUdpProcessor(int id, String name, int prio, SocketAddress bindAddr, long timeoutMillis)
            throws IOException {
        super(id, name, prio, bindAddr, timeoutMillis);
        snmp = new Snmp(this::send);
    }

    /** Usable at once, also before start(); replies then wait in the socket. */
    public Snmp getSnmp() {
        return snmp;
    }

    @Override
    public void processDatagram(InetAddress addr, ByteBuffer buf) {
        super.processDatagram(addr, buf);
        snmp.processDatagram(addr, buf);
    }

    @Override
    long runDue() {
        return snmp.checkTimeouts();
    }
}
