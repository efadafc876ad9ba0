// Replacement written from the project's callers (TmaComp); a plain stand-in for the host framework, not the original.
package com.hp.jcore.framework;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The host's services by name; the host registers them, components look them up. */
public class ComponentMgr {
    private final Map<String, Object> services = new ConcurrentHashMap<>();

    public void register(String name, Object service) {
        services.put(name, service);
    }

    /** Returns null when no service is registered under the name. */
    public Object getInterface(String name) {
        return services.get(name);
    }
}
