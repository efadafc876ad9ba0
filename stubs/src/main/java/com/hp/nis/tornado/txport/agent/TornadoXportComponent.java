// Replacement written from the project's callers (TmaComp); a plain stand-in for the host framework, not the original.
package com.hp.nis.tornado.txport.agent;

import com.hp.nis.tornado.txport.DAddr;
import com.hp.nis.tornado.txport.Msg;
import com.hp.nis.tornado.txport.MsgListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * In-process transport between the agent and the management server. Addresses come from the
 * system properties txport.agentAddr (default "1:agent") and txport.serverAddr (default
 * "0:server"). A listener subscribes a message name at an address; postMsg delivers a message to
 * the listener of its name at its destination, on the transport's own thread, one at a time.
 */
public class TornadoXportComponent implements TornadoXportComponentIF {
    public static String getAgentAddr() {
        return System.getProperty("txport.agentAddr", "1:agent");
    }

    public static String getServerAddr() {
        return System.getProperty("txport.serverAddr", "0:server");
    }

    public class Dispatcher {
        /** Subscribes at the agent address, as a component on the agent does. */
        public void subscribe(String name, MsgListener listener) {
            subscribe(new DAddr(getAgentAddr()), name, listener);
        }

        public void subscribe(DAddr addr, String name, MsgListener listener) {
            listeners.put(addr + "/" + name, listener);
        }

        public void postMsg(Msg m, boolean reliable) {
            wire.execute(() -> {
                MsgListener l = listeners.get(m.getDst() + "/" + m.getName());
                if (l == null) {
                    System.err.println("TornadoXport: no subscriber, dropped " + m);
                    return;
                }
                try {
                    l.processMsg(m);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            });
        }
    }

    private final Map<String, MsgListener> listeners = new ConcurrentHashMap<>();
    private final Dispatcher dispatcher = new Dispatcher();
    private final ExecutorService wire = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "TornadoXport");
        t.setDaemon(true);
        return t;
    });

    public Dispatcher getDispatcherIF() {
        return dispatcher;
    }

    /** Stops the transport thread once the messages already posted are delivered. */
    public void close() {
        wire.shutdown();
    }
}
