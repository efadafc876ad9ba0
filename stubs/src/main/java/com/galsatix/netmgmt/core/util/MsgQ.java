// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * An unbounded message queue with its own thread that hands each message to every listener in
 * the order they were added. put never blocks and may be called before start; those messages
 * wait until the thread runs.
 */
public class MsgQ {

    private static final Log log = new Log(MsgQ.class.getName());

    private static final MsgQElm SHUTDOWN = new MsgQElm();

    private final LinkedBlockingQueue<MsgQElm> queue = new LinkedBlockingQueue<MsgQElm>();
    private final List<MsgQListener> listeners = new CopyOnWriteArrayList<MsgQListener>();
    private final Thread thread;

    /**
     * @param name the thread name
     * @param priority the thread priority (Thread.NORM_PRIORITY is 5)
     */
    public MsgQ(String name, int priority) {
        thread = new Thread(this::run, name);
        thread.setPriority(Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, priority)));
    }

    public void addListener(MsgQListener l) {
        listeners.add(l);
    }

    public synchronized void start() {
        if (Thread.State.NEW == thread.getState()) {
            thread.start();
        }
    }

    public void put(MsgQElm m) {
        queue.add(m);
    }

    public int size() {
        return queue.size();
    }

    /**
     * Queues a shutdown behind the waiting messages and waits for the thread to handle them and
     * end. Returns at once if the thread never started.
     */
    public void putShutdownAndWait() {
        synchronized (this) {
            if (Thread.State.NEW == thread.getState()) {
                return;
            }
        }
        queue.add(SHUTDOWN);
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void run() {
        try {
            for (MsgQElm m = queue.take(); SHUTDOWN != m; m = queue.take()) {
                for (MsgQListener l : listeners) {
                    try {
                        l.processMsg(m);
                    } catch (Throwable t) {
                        log.err("Listener [%s] failed on [%s]", l.getKey(), m);
                        log.thrown(t);
                    }
                }
            }
        } catch (InterruptedException e) {
            log.info("[%s] interrupted", thread.getName());
        }
    }
}
