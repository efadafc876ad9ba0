// Replacement written from the project's callers (TmaComp); a plain stand-in for the host framework, not the original.
package com.hp.jcore.eventserver;

public abstract class LocalEventListener {
    public abstract void processEvent(SEvent event);
}
