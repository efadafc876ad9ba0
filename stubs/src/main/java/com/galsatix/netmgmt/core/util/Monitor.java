// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.util;

import java.util.Map;

public class Monitor {

    private static final Log log = new Log(Monitor.class.getName());

    /** Logs every thread with its state and stack at FINE. */
    public static void dumpThreads() {
        if (!log.isFine()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            sb.append("\n[").append(e.getKey().getName()).append("] ").append(e.getKey().getState());
            for (StackTraceElement s : e.getValue()) {
                sb.append("\n    at ").append(s);
            }
        }
        log.logNoFmt(java.util.logging.Level.FINE, "Threads:" + sb);
    }
}
