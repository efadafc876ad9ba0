/*
 * Builds an application event from a resource key and its format arguments, taking the severity
 * from an optional "<key>.severity" resource and rendering the text later from the same resources.
 * Port and device details are attached afterwards through setters, and the severity predicates let
 * callers branch without seeing the enum value.
 */
package com.galsatix.netmgmt.traffic.collector.util;

import com.galsatix.netmgmt.core.util.Log;
import com.galsatix.netmgmt.traffic.collector.TdcGlobal;

import java.util.Arrays;

/**
 * Represents an application event.
 */
public class TdcAppEvent {
    private static final Log log = new Log(TdcAppEvent.class.getName());

    public enum Severity { INFO, WARN, CRIT };

    private Severity severity;
    private long portId;
    private String deviceIp;
    private int portIfIndex;
    private String resKey;
    private Object[] resArgs;

    public TdcAppEvent(String resKey, Object ... resArgs) {
        this.resKey = resKey;
        this.resArgs = resArgs;

        // Set default severity
        severity = Severity.INFO;

        // Check if a custom severity should be set
        try {
            // Any exception from the lookup or from valueOf, such as a missing resource or text
            // that is not exactly INFO, WARN or CRIT, leaves the INFO default in place.
            severity = Severity.valueOf(TdcGlobal.getRes().getStr(resKey
                    + ".severity"));
        } catch (Exception e) {
            // Ignore, resource may not exist.
        }

        log.fine("Created application event [%s] [%s]", resKey, severity);
    }

    public String getResKey() {
        return resKey;
    }

    /**
     * Port id and resource key joined by a comma, e.g. port 42 and key "linkDown" give
     * "42,linkDown"; portId stays 0 until setPort is called.
     */
    public String getHashKey() {
        StringBuilder sb = new StringBuilder();
        sb.append(portId);
        sb.append(",");
        sb.append(resKey);
        return sb.toString();
    }

    public String getText() {
        String fmt = TdcGlobal.getRes().getStr(resKey);

        try {
            // Formatting happens at read time, and a null or mismatched format is caught and
            // turned into a descriptive string instead of an exception.
            return String.format(fmt, resArgs);
        } catch (Exception e) {
            return ("Wrong format [" + fmt + "] for " + Arrays.asList(resArgs));
        }
    }

    public boolean isSeverityInfo() {
        return Severity.INFO == severity;
    }

    public boolean isSeverityWarn() {
        return Severity.WARN == severity;
    }

    public boolean isSeverityCrit() {
        return Severity.CRIT == severity;
    }

    public void setPort(long portId, int portIfIndex) {
        this.portId = portId;
        this.portIfIndex = portIfIndex;
    }

    public void setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
    }

    public String getDeviceIp() {
        return deviceIp;
    }

    public String getPortIfIndexStr() {
        // An ifIndex of 0 counts as unset and yields null rather than "0".
        if (0 == portIfIndex) return null;
        String s = null;
        try {
            s = String.valueOf(portIfIndex);
        } catch (Exception ignored) {
        }
        return s;
    }
}
