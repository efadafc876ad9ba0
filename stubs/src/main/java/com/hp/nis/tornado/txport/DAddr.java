// Replacement written from the project's callers (TmaComp); a plain stand-in for the host framework, not the original.
package com.hp.nis.tornado.txport;

/** A transport address written "domainIndex:name", for example "1:agent". */
public class DAddr {
    private final String addr;

    public DAddr(String addr) {
        this.addr = addr;
    }

    public int getDomainIndex() {
        return Integer.parseInt(addr.substring(0, addr.indexOf(':')));
    }

    public String toString() {
        return addr;
    }
}
