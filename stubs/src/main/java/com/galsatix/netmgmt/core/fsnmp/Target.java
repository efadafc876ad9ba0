// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.fsnmp;

import java.net.InetSocketAddress;

/**
 * Where and how to reach one agent: UDP port 161 of host, SNMP version (0 or 1 = v1, 2 = v2c,
 * 3 = v3), communities, v3 credentials, retries and timeout.
 */
public class Target {

    private final int version;
    private final String host;
    private final String readComm;
    private final String writeComm;
    /** v3 credentials, read by Usm. */
    final String v3User;
    final String v3AuthPwd;
    final String v3PrivPwd;
    /** 1 = HMAC-MD5, anything else (0 when none is given) HMAC-SHA-1. */
    final int v3AuthProto;
    /** The project always passes 1; privacy is AES-128 whatever the value. */
    final int v3PrivProto;
    private int retries = 2;
    private int timeoutMillis = 3000;
    /** Resolved by Snmp on first use. */
    InetSocketAddress addr;

    public Target(int version, String host, String readComm, String writeComm, String v3User,
            String v3AuthPwd, String v3PrivPwd, int v3AuthProto, int v3PrivProto) {
        this.version = version;
        this.host = host;
        this.readComm = readComm;
        this.writeComm = writeComm;
        this.v3User = v3User;
        this.v3AuthPwd = v3AuthPwd;
        this.v3PrivPwd = v3PrivPwd;
        this.v3AuthProto = v3AuthProto;
        this.v3PrivProto = v3PrivProto;
    }

    /**
     * A timeout below 100 is taken as seconds, otherwise as milliseconds. Both 0 (not configured)
     * keep the defaults of 2 retries and 3 seconds.
     */
    public void setRetryTimeout(int retries, int timeout) {
        if (retries <= 0 && timeout <= 0) {
            return;
        }
        this.retries = Math.max(0, retries);
        if (timeout > 0) {
            this.timeoutMillis = timeout < 100 ? timeout * 1000 : timeout;
        }
    }

    public String getHost() {
        return host;
    }

    /** Version field on the wire (0 v1, 1 v2c, 3 v3), or -1 for versions this engine does not speak. */
    int getWireVersion() {
        return version <= 1 ? 0 : 2 == version ? 1 : 3 == version ? 3 : -1;
    }

    String getReadComm() {
        return readComm;
    }

    String getWriteComm() {
        return writeComm;
    }

    int getRetries() {
        return retries;
    }

    int getTimeoutMillis() {
        return timeoutMillis;
    }

    @Override
    public String toString() {
        return host + " v" + version + (3 == version ? " user " + v3User + " auth " + v3AuthProto + " priv " + v3PrivProto : "");
    }
}
