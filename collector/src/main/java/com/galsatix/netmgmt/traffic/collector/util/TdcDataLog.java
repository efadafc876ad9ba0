/*
 * Writes one comma-separated line per port to a rotating, message-only data log, but only when the
 * port's log mode calls for it given the port's current violation state. checkAndLog gathers the
 * port identity, the duplex and log mode names, the violation state, a time stamp, every statistic
 * and five top-talker columns per list, then joins them into one line. log creates the datalog
 * directory and file handler on the first write and starts the file with a header line. All state
 * is static and shared by every caller, and nothing is written until set has supplied a parent
 * path.
 */
package com.galsatix.netmgmt.traffic.collector.util;

import com.galsatix.netmgmt.core.util.DateTime;
import com.galsatix.netmgmt.core.util.Log;
import com.galsatix.netmgmt.core.util.Res;
import com.galsatix.netmgmt.traffic.collector.TdcGlobal;
import com.galsatix.netmgmt.traffic.collector.fdb.TdcEntry;
import com.galsatix.netmgmt.traffic.collector.fdb.TdcFdbPort;
import com.galsatix.netmgmt.traffic.collector.fdb.TdcFdbTopTalkList;
import com.galsatix.netmgmt.traffic.collector.repo.TdcDpmRepoStore;
import com.galsatix.netmgmt.traffic.collector.repo.TdcPortBean;
import com.galsatix.netmgmt.traffic.collector.repo.TdcRealTimePortBean;

import java.io.File;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Provides a raw port data log file.
 *
 * Logging is enabled once a parent path has been given through {@link #set(String, int, int)}.
 */
public class TdcDataLog {

    private static final Log log = new Log(TdcDataLog.class.getName());
    private static final Res res = TdcGlobal.getRes();

    private static final String DATA_LOG_DIR = "datalog";
    private static final String DATA_LOG_NAME = "traffic.data.";

    /**
     * Format settings used to turn each top-talker entry into column text; filled once from
     * resources when the class loads.
     */
    private static final TdcEntry.DisplayTextConfig ENTRY_TEXT_CFG = new TdcEntry.DisplayTextConfig();

    static {
        ENTRY_TEXT_CFG.setTypeFmtS(res.getStr(TdcGlobal.RES_KEY_fdbEntryTypeFmtS));
        ENTRY_TEXT_CFG.setAddrFmtSS(res.getStr(TdcGlobal.RES_KEY_fdbEntryAddrFmtSS));
        ENTRY_TEXT_CFG.setConnSep(res.getStr(TdcGlobal.RES_KEY_fdbEntryConnSep));
    }

    private static String dataLogParentPath = null;
    /**
     * Defaults for the per-file size limit and the rotation file count. Values changed by set
     * after the first line has been written do not affect the handler that already exists, because
     * dataLog is never reset.
     */
    private static int dataLogLimitPerFile = 1000000;
    private static int dataLogFileCount = 10;
    private static Log dataLog = null;

    public static void set(String path, int limit, int count) {
        dataLogParentPath = path;
        dataLogLimitPerFile = limit;
        dataLogFileCount = count;
    }

    private static void log(String txt) {

        // With no parent path, logging is off and the line is dropped silently.
        if (null == dataLogParentPath) return;

        if (null == dataLog) {

            // An existing logger of this name is reused without creating the directory or adding
            // another handler.
            if (!Log.loggerExists(DATA_LOG_NAME)) {

                String dataLogDirPath = dataLogParentPath + "/" + DATA_LOG_DIR;
                log.info("Data log dir path [%s]", dataLogDirPath);

                File dataLogDir = new File(dataLogDirPath);
                dataLogDir.mkdirs();
                // The result of mkdirs is not checked; testing exists() instead also accepts a
                // directory that was already there. On failure dataLog stays null, so the next
                // call tries again.
                if (!dataLogDir.exists()) {
                    log.severe("Data log path does not exists (could not create [%s])", dataLogDir);
                    return;
                }

                try {
                    // In java.util.logging file patterns, %g is the rotation generation, so files
                    // run traffic.data.0.log up to count minus one.
                    String fileName = dataLogDirPath + "/" + DATA_LOG_NAME + "%g.log";
                    log.info("Device log file [%s]", fileName);

                    File filePath = new File(fileName);
                    log.info("Attempting to create file handler [%s] log [%s]", DATA_LOG_NAME, filePath.getCanonicalPath());

                    Logger newLogger = Log.addFileHandler(DATA_LOG_NAME, new Log.MsgOnlyLogFileHandler(fileName, dataLogLimitPerFile, dataLogFileCount, false, Level.ALL), false);
                    newLogger.setLevel(Level.ALL);
                } catch (Exception ioe) {
                    log.thrown(ioe);
                    // dataLog stays null here as well, so setup is retried on the next line.
                    return;
                }
            }

            dataLog = new Log(DATA_LOG_NAME);
            // The header is written only when dataLog is first created, not at the top of each
            // rotated file.
            dataLog.logNoFmt(Level.INFO, res.getStr(TdcGlobal.RES_KEY_dataLogHeader));
        }

        dataLog.logNoFmt(Level.INFO, txt);
    }

    /**
     * The stored int mode is compared against enum ordinals, so it depends on the declaration
     * order of PortLogMode. AUTO_WARN also fires on critical violations, and any other mode
     * returns false.
     */
    private static boolean isDataLogOn(TdcDpmRepoStore.Port dpmRsPort, TdcRealTimePortBean rtBean) {
        int logMode = dpmRsPort.getBean().getPortLogMode();

        if (TdcGlobal.PortLogMode.USER_ON.ordinal() == logMode)
            return true;

        if (TdcGlobal.PortLogMode.AUTO_CRIT.ordinal() == logMode &&
                rtBean._isCritViol())
            return true;

        if (TdcGlobal.PortLogMode.AUTO_WARN.ordinal() == logMode &&
                (rtBean._isCritViol() || rtBean._isWarnViol()))
            return true;

        return false;
    }

    public static void checkAndLog(TdcDpmRepoStore.Port dpmRsPort, TdcRealTimePortBean rtBean, TdcFdbPort fdbPort) {

        if (!isDataLogOn(dpmRsPort, rtBean)) return;

        ArrayList<Object> oa = new ArrayList<Object>();

        TdcPortBean portBean = dpmRsPort.getBean();

        // Port identification
        StringBuilder sb = new StringBuilder();
        TdcDpmRepoStore.Device dpmRsDevice = dpmRsPort.getParentDevice();
        sb.append(dpmRsDevice.getBean()._getDeviceName()).append(":").append(portBean.getPortFullName());
        oa.add(sb.toString());
        oa.add(portBean.getPortPhysAddress());
        oa.add(portBean.getPortFullName());
        oa.add(portBean.getPortNumber());
        oa.add(portBean.getPortFriendlyName());
        oa.add(portBean.getPortIfIndex());
        oa.add(portBean.getPortSpeed());
        TdcGlobal.PortDuplex duplex = TdcGlobal.PortDuplex.valueOf(portBean.getPortDuplex());
        // A null duplex lookup is written as an empty column so the column positions stay fixed.
        oa.add(null != duplex ? duplex.getName() : "");
        TdcGlobal.PortLogMode plm = TdcGlobal.PortLogMode.valueOf(portBean.getPortLogMode());
        oa.add(null != plm ? plm.getName() : "");
        // A critical violation takes precedence over a warning; with neither, the state is normal.
        oa.add(rtBean._isCritViol() ? TdcGlobal.ViolationStates.CRITICAL.getName() :
                (rtBean._isWarnViol() ? TdcGlobal.ViolationStates.WARNING.getName() :
                TdcGlobal.ViolationStates.NORMAL.getName()));

        // Time stamp
        oa.add(DateTime.formatDateAmPm(rtBean.getRtTsSecs()));

        // Real-time statistics
        for (TdcGlobal.Stat s : TdcGlobal.Stat.values()) {
            // One column per Stat, in declaration order.
            oa.add(TdcGlobal.valueFormatDecimal(rtBean._getVal(s)));
        }

        // Top talkers, always 5 columns per list
        for (TdcGlobal.TopTalk tt : TdcGlobal.TopTalk.values()) {
            int numEntries = 0;
            // Each list always fills exactly five columns: a list with 2 entries gives 2 texts
            // plus 3 blanks, and a null map gives 5 blanks per list.
            if (null != fdbPort.getTopTalkListMap()) {
                TdcFdbTopTalkList ttList = fdbPort.getTopTalkListMap().get(tt);
                numEntries = Math.min(5, ttList.getNumEntries());
                for (int i = 0; i < numEntries; i++) {
                    oa.add(ttList.getEntry(i).createDisplayText(ENTRY_TEXT_CFG));
                }
            }
            for (int ei = numEntries; ei < 5; ei++) {
                oa.add("");
            }
        }

        // Log the data string
        sb = new StringBuilder(10000);
        // The list is never empty, because the port identity is always added first; null values
        // become empty fields and only later fields get a leading comma.
        Object obj = oa.get(0);
        sb.append(null != obj ? obj : "");
        for (int i = 1; i < oa.size(); i++) {
            obj = oa.get(i);
            sb.append(",").append(null != obj ? obj : "");
        }
        log(sb.toString());
    }

}
