// Replacement written from the project's callers (TmaComp); a plain stand-in for the host framework, not the original.
package com.hp.jcore.eventserver;

public class SEvent {
    private final long id;

    public SEvent(long id) {
        this.id = id;
    }

    public long getID() {
        return id;
    }
}
