// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.processor;

import com.galsatix.netmgmt.core.util.Log;
import com.galsatix.netmgmt.core.util.MsgQElm;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * A worker with its own thread and message queue. Messages given to putMsg are handed to
 * processMsg one at a time on that thread, in the order they were put.
 */
public class Processor {

    private static final Log log = new Log(Processor.class.getName());

    private static class ShutdownMsg extends MsgQElm {
    }

    private static final MsgQElm SHUTDOWN = new ShutdownMsg();

    private final int id;
    private final Thread thread;
    private final LinkedBlockingQueue<MsgQElm> msgs = new LinkedBlockingQueue<MsgQElm>();
    private volatile boolean running = true;
    private int numProcessMsg;

    /**
     * The thread is named name-id and runs at priority prio; it starts with start().
     */
    public Processor(int id, String name, int prio) {
        this.id = id;
        this.thread = new Thread(this::run, name + "-" + id);
        this.thread.setPriority(prio);
    }

    public int getId() {
        return id;
    }

    public String getThreadName() {
        return thread.getName();
    }

    public int getNumProcessMsg() {
        return numProcessMsg;
    }

    public void start() {
        thread.start();
    }

    /**
     * Thread-safe; never blocks. Messages put before start() wait for the thread.
     */
    public void putMsg(MsgQElm m) {
        msgs.add(m);
        wakeup();
    }

    /**
     * Queues the shutdown message behind any earlier ones and waits until the thread has handled
     * it and ended. Must not be called on the processor's own thread.
     */
    public void putShutdownMsgAndWait() {
        putMsg(SHUTDOWN);
        if (thread.getState() == Thread.State.NEW) {
            close();
            return;
        }
        boolean interrupted = false;
        while (thread.isAlive()) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    public boolean isShutdownMsg(MsgQElm m) {
        return m == SHUTDOWN;
    }

    /**
     * Counts the message. Subclasses override this and call it; after the shutdown message
     * returns from here the thread ends.
     */
    public void processMsg(MsgQElm m) {
        numProcessMsg++;
    }

    private void run() {
        log.info("Processor [%s] started", getThreadName());
        try {
            while (running) {
                runOnce();
            }
        } catch (IOException e) {
            log.thrown(e);
        }
        close();
        log.info("Processor [%s] ended", getThreadName());
    }

    /** One pass of the thread's loop; subclasses in this package wait on other sources too. */
    void runOnce() throws IOException {
        try {
            dispatch(msgs.take());
        } catch (InterruptedException e) {
            // keep going; only the shutdown message ends the loop
        }
    }

    void drainMsgs() {
        MsgQElm m;
        while (running && null != (m = msgs.poll())) {
            dispatch(m);
        }
    }

    boolean hasMsgs() {
        return !msgs.isEmpty();
    }

    boolean isRunning() {
        return running;
    }

    private void dispatch(MsgQElm m) {
        try {
            processMsg(m);
        } catch (Exception e) {
            log.thrown(e);
        }
        if (isShutdownMsg(m)) {
            running = false;
        }
    }

    /** Called after putMsg so a waiting loop notices the message. */
    void wakeup() {
    }

    /** Releases what the processor holds; called once when the thread ends. */
    void close() {
    }
}
