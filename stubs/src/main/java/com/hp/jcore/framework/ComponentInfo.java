// Replacement written from the project's callers (TmaComp); a plain stand-in for the host framework, not the original.
package com.hp.jcore.framework;

/** What the host knows of a component; TmaComp only hands it on to ServerComponent. */
public class ComponentInfo {
}
