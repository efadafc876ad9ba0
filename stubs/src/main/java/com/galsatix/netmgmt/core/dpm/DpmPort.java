// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.dpm;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A port of a Device-Port Model: id, ifIndex, parent device, priority and a short rolling list of
 * log entries (newest first).
 */
public class DpmPort<D extends DpmDevice<?>> {

    private static volatile int maxLogEntries = 5;

    private final long id;
    private final int ifIndex;
    D parent;
    private int priority;
    private final LinkedList<String> logEntries = new LinkedList<String>();

    public DpmPort(Long id, int ifIndex) {
        this.id = id;
        this.ifIndex = ifIndex;
    }

    /**
     * Returned as a primitive, so callers comparing ids with == compare values.
     */
    public long getId() {
        return id;
    }

    public int getIfIndex() {
        return ifIndex;
    }

    /**
     * The device the port was last added to; kept after removal. Null before it is added.
     */
    public D getParentDevice() {
        return parent;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Hook run by the model's owner once the port is in the model.
     */
    public void initAfterAddedToModel() {
    }

    /**
     * Keeps the entry first in the port's list, and also writes it to the device log while that
     * is on.
     */
    public void addLogEntry(String entry) {
        synchronized (logEntries) {
            logEntries.addFirst(entry);
            while (logEntries.size() > maxLogEntries) {
                logEntries.removeLast();
            }
        }
        if (DpmDevice.isDeviceLogOn()) {
            DpmDevice.writeDeviceLog(parent + " " + this + " " + entry);
        }
    }

    /**
     * A copy of the entries, newest first; never null.
     */
    public List<String> getLogEntries() {
        synchronized (logEntries) {
            return new ArrayList<String>(logEntries);
        }
    }

    public static void setMaxLogEntries(int max) {
        maxLogEntries = max;
    }

    @Override
    public String toString() {
        return id + "|" + ifIndex;
    }
}
