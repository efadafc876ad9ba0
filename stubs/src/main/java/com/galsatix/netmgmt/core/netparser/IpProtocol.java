// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.netparser;

/** IPv4 or IPv6 header; the TTL field holds the hop limit for IPv6. */
public class IpProtocol extends NetLayerProtocol {

    private final int version;
    private final int ttl;
    private final int protocol;

    public IpProtocol(int version, int ttl, int protocol, byte[] src, byte[] dst) {
        super(IP, src, dst);
        this.version = version;
        this.ttl = ttl;
        this.protocol = protocol;
    }

    public int getVersion() {
        return version;
    }

    public int getTtl() {
        return ttl;
    }

    public int getHopLimit() {
        return ttl;
    }

    public String toString() {
        return super.toString() + " v" + version + " ttl " + ttl + " proto " + protocol;
    }
}
