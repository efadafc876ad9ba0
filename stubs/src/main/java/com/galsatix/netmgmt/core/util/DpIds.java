// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.util;

import java.io.Serializable;

/**
 * A remote caller's choice of devices or ports: everything, or a list of device ids or port ids.
 */
public class DpIds implements Serializable {

    private final boolean all;
    private final boolean devices;
    private final long[] ids;

    public DpIds(boolean all, boolean devices, long... ids) {
        this.all = all;
        this.devices = devices;
        this.ids = ids;
    }
    public boolean isAll() {
        return all;
    }
    public boolean isDevices() {
        return devices;
    }
    public String generateCsvIds() {
        StringBuilder sb = new StringBuilder();
        for (long id : ids) {
            sb.append(sb.length() == 0 ? "" : ",").append(id);
        }
        return sb.toString();
    }
}
