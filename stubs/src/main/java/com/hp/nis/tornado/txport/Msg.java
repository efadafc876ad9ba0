// Replacement written from the project's callers (TmaComp); a plain stand-in for the host framework, not the original.
package com.hp.nis.tornado.txport;

/** A transport message; the name is the subscription it is delivered to at the destination. */
public class Msg {
    private final DAddr src;
    private final DAddr dst;
    private final String name;
    private final Object payload;

    /** The id (0 from TmaComp) plays no part in this in-process transport. */
    public Msg(DAddr src, DAddr dst, String name, long id, Object payload) {
        this.src = src;
        this.dst = dst;
        this.name = name;
        this.payload = payload;
    }

    public DAddr getDst() {
        return dst;
    }

    public String getName() {
        return name;
    }

    public Object getPayload() {
        return payload;
    }

    public String toString() {
        return src + " -> " + dst + " [" + name + "] " + payload;
    }
}
