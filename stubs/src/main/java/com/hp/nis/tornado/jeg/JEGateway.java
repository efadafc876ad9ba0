// Replacement written from the project's callers (TmaComp); a plain stand-in for the host framework, not the original.
package com.hp.nis.tornado.jeg;

import com.hp.jcore.eventserver.LocalEventListener;
import com.hp.jcore.eventserver.SEvent;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Event gateway: listeners by event type; the host fires events, for example "MsgXportStatus" 1 (ready). */
public class JEGateway {
    private final Map<String, List<LocalEventListener>> listeners = new ConcurrentHashMap<>();

    public void addListener(String type, LocalEventListener listener) {
        listeners.computeIfAbsent(type, t -> new CopyOnWriteArrayList<>()).add(listener);
    }

    /** Delivers the event to the type's listeners on the calling thread. */
    public void fire(String type, long id) {
        for (LocalEventListener l : listeners.getOrDefault(type, List.of())) {
            l.processEvent(new SEvent(id));
        }
    }
}
