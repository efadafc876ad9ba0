// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.dpm;

import com.galsatix.netmgmt.core.util.DateTime;
import com.galsatix.netmgmt.core.util.Log;
import com.galsatix.netmgmt.core.util.Res;
import com.galsatix.netmgmt.core.util.SysTime;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A device of a Device-Port Model: id, addresses and its ports (by id, in insertion order, and by
 * ifIndex). Also owns the shared device log, a rotating file under the data directory.
 */
public class DpmDevice<P extends DpmPort<?>> {
    private static final Log log = new Log(DpmDevice.class.getName());

    private static final String DEVICE_LOG_DIR = "devicelog";
    private static final String DEVICE_LOG_NAME = "traffic.device.";

    private static volatile boolean deviceLogOn = false;
    private static String deviceLogDir = null;
    private static int deviceLogLimit = 1000000;
    private static int deviceLogCount = 10;
    private static Logger deviceLog = null;

    private final Long id;
    String address;
    String agentAddress;
    String mac;
    final Map<Long, P> ports = new LinkedHashMap<Long, P>();
    final Map<Integer, P> portsByIfIndex = new HashMap<Integer, P>();

    public DpmDevice(Long id, String address, String agentAddress, String mac) {
        this.id = id;
        this.address = address;
        this.agentAddress = agentAddress;
        this.mac = mac;
    }

    public Long getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public String getAgentAddress() {
        return agentAddress;
    }

    public String getMac() {
        return mac;
    }

    public Collection<P> getPorts() {
        return Collections.unmodifiableCollection(ports.values());
    }

    public int getNumPorts() {
        return ports.size();
    }

    public P getPortByIfIndex(int ifIndex) {
        return portsByIfIndex.get(ifIndex);
    }

    /**
     * Writes the (encoded status) entry to the device log while the log is on.
     */
    public void addLogEntry(String entry) {
        if (deviceLogOn) {
            writeDeviceLog(this + " " + entry);
        }
    }

    static void writeDeviceLog(String line) {
        Logger l = openDeviceLog();
        if (null != l) {
            l.info(DateTime.formatDateMillis(SysTime.getNowMillis()) + " " + line);
        }
    }

    private static synchronized Logger openDeviceLog() {
        if (null == deviceLog && null != deviceLogDir) {
            File dir = new File(deviceLogDir, DEVICE_LOG_DIR);
            dir.mkdirs();
            try {
                Logger l = Logger.getLogger(DEVICE_LOG_NAME);
                l.setUseParentHandlers(false);
                l.setLevel(Level.ALL);
                l.addHandler(new Log.MsgOnlyLogFileHandler(dir.getPath() + "/" + DEVICE_LOG_NAME + "%g.log",
                        deviceLogLimit, deviceLogCount, true, Level.ALL));
                deviceLog = l;
            } catch (Exception e) {
                log.thrown(e);
                // Stop trying until the log is set up again.
                deviceLogDir = null;
            }
        }
        return deviceLog;
    }

    /**
     * Sets where the device log goes (a subdirectory of dir) and its rotation. The file is opened
     * on the first entry written while the log is on. Entries are written as encoded, so res is
     * not needed to write them.
     */
    public static synchronized void setDeviceLog(String dir, Res res, int limitPerFile, int fileCount) {
        deviceLogDir = dir;
        deviceLogLimit = limitPerFile;
        deviceLogCount = fileCount;
    }

    public static void setDeviceLogOn(boolean on) {
        deviceLogOn = on;
    }

    public static boolean isDeviceLogOn() {
        return deviceLogOn;
    }

    @Override
    public String toString() {
        return id + "|" + address + "|" + agentAddress + "|" + mac;
    }
}
