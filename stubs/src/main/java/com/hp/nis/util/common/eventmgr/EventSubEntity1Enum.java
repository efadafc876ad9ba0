// Replacement written from the project's callers (TmaComp); a plain stand-in for the host framework, not the original.
package com.hp.nis.util.common.eventmgr;

public enum EventSubEntity1Enum {
    TRAFFIC
}
