// Replacement written from the project's callers (TmaComp); a plain stand-in for the host framework, not the original.
package com.hp.jcore.framework;

/** A component the host loads: initialize at startup, shutdown at the end. */
public abstract class ServerComponent {
    public abstract String getName();

    public void initialize(ComponentInfo info, ComponentMgr componentMgr) {
    }

    public void shutdown() {
    }
}
