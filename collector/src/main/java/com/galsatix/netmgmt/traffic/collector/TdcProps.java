/*
 * Holds the collector's configuration with built-in defaults, plus nested beans for interface
 * types, SNMP counter groups, per-device firmware versions and standalone devices. A TdcProps
 * comes from one of the static load methods. They hand the merged files to PropsBean.loadProps,
 * then recompute the derived path and millisecond fields, create the data directories and push log
 * settings into Log, DpmPort, DpmDevice and TdcDataLog. Lookups chain together: getDeviceProps
 * picks a DeviceVersionPropsBean by sysObjectID and firmware, its getDeviceIfTypeProps picks an
 * interface entry, and that entry's counter group name feeds getCounterGroupBean. loadDevices
 * turns standalone entries into ADD beans and relies on the static log that a load assigns.
 */
package com.galsatix.netmgmt.traffic.collector;

import com.galsatix.netmgmt.core.dpm.DpmDevice;
import com.galsatix.netmgmt.core.dpm.DpmPort;
import com.galsatix.netmgmt.core.repo.DbBean;
import com.galsatix.netmgmt.core.repo.DbBeanList;
import com.galsatix.netmgmt.core.util.Log;
import com.galsatix.netmgmt.core.util.LogPropsBean;
import com.galsatix.netmgmt.core.util.PropsBean;
import com.galsatix.netmgmt.core.util.SysTime;
import com.galsatix.netmgmt.traffic.collector.repo.TdcIcDevBean;
import com.galsatix.netmgmt.traffic.collector.repo.TdcPortBean;
import com.galsatix.netmgmt.traffic.collector.util.TdcDataLog;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

public class TdcProps extends PropsBean {

    /**
     * Static and shared by every instance. It is assigned only inside loadProps, after
     * Log.configure, so it is null until the first load completes.
     */
    private static Log log;

    /**
     * Filled from the configuration's log entries and passed to Log.configure during loadProps. It
     * defaults to an empty array rather than null.
     */
    private LogPropsBean[] logBeans = new LogPropsBean[]{};

    public LogPropsBean[] getLog() {
        return logBeans;
    }
    public void setLog(LogPropsBean[] logBeans) {
        this.logBeans = logBeans;
    }

    /**
     * Replaced during loadProps with the given working directory plus a trailing slash. The "./"
     * value only matters for the field initializers below.
     */
    private String workingDirPath = "./";

    private String dataDir = "data/traffic";

    /**
     * Field initializers run at construction with default values, so this path starts as
     * "./data/traffic". setDataDir does not refresh it, and only loadProps rebuilds it from the
     * loaded dataDir.
     */
    private String dataDirFullPath = workingDirPath + dataDir;
    /**
     * Calls TdcGlobal.getRes() during construction, so the resource lookup must be usable whenever
     * a TdcProps is created. loadProps rebuilds this path with the real working directory.
     */
    private String dataLogDirFullPath = workingDirPath + TdcGlobal.getRes().getStr("data.log.relative.root");

    public String getDataDir() {
        return dataDir;
    }
    public void setDataDir(String dataDirName) {
        this.dataDir = dataDirName;
    }
    public String getDataDirFullPath() {
        return dataDirFullPath;
    }
    public String getDataLogDirFullPath() {
        return dataLogDirFullPath;
    }


    private int intervalSecs = 60;
    private int intervalStartOffsetSecs = 0;
    /**
     * Derived from intervalSecs, so 60 seconds gives 60000. The product is computed in int before
     * widening to long, so it only holds for intervalSecs up to 2147483.
     */
    private long intervalMillis = intervalSecs * 1000;

    public int getIntervalSecs() {
        return intervalSecs;
    }

    /**
     * Changes only the seconds value. getIntervalMillis keeps the value computed at construction
     * or at the last loadProps, so a caller that changes this later must not rely on the
     * millisecond getter.
     */
    public void setIntervalSecs(int secs) {
        this.intervalSecs = secs;
    }

    public int getIntervalStartOffsetSecs() {
        return intervalStartOffsetSecs;
    }

    public void setIntervalStartOffsetSecs(int offsetSecs) {
        this.intervalStartOffsetSecs = offsetSecs;
    }

    public long getIntervalMillis() {
        return intervalMillis;
    }


    /**
     * Null by default. Nothing in this class assigns it during loading, so it stays null unless a
     * caller sets it.
     */
    private InetAddress localInetAddress = null;

    public InetAddress getLocalInetAddress() {
        return localInetAddress;
    }

    public void setLocalInetAddress(InetAddress address) {
        this.localInetAddress = address;
    }


    private int sflowPortLimit = 3000;
    private int pollPortLimit = 7000;

    public int getSFlowPortLimit() {
        return sflowPortLimit;
    }

    public void setSFlowPortLimit(int limit) {
        this.sflowPortLimit = limit;
    }

    public int getPollPortLimit() {
        return pollPortLimit;
    }

    public void setPollPortLimit(int limit) {
        this.pollPortLimit = limit;
    }


    private long sflowCollectionSelectTimeoutMillis = 5000;

    private int sflowCollectionDatagramSendsPerTimer = 0;

    private int sflowCollectionEntriesPerListMax = 100;

    private String sflowCollectionInputFile = null;

    private String sflowCollectionOutputFile = null;

    public long getSFlowCollectionSelectTimeoutMillis() {
        return sflowCollectionSelectTimeoutMillis;
    }

    public void setSFlowCollectionSelectTimeoutMillis(long timeoutMillis) {
        this.sflowCollectionSelectTimeoutMillis = timeoutMillis;
    }

    public int getSFlowCollectionDatagramSendsPerTimer() {
        return sflowCollectionDatagramSendsPerTimer;
    }

    public void setSFlowCollectionDatagramSendsPerTimer(int sends) {
        this.sflowCollectionDatagramSendsPerTimer = sends;
    }

    public int getSFlowCollectionEntriesPerListMax() {
        return sflowCollectionEntriesPerListMax;
    }

    public void setSFlowCollectionEntriesPerListMax(int max) {
        this.sflowCollectionEntriesPerListMax = max;
    }

    public String getSFlowCollectionInputFile() {
        return sflowCollectionInputFile;
    }

    public void setSFlowCollectionInputFile(String fileName) {
        this.sflowCollectionInputFile = fileName;
    }

    public String getSFlowCollectionOutputFile() {
        return sflowCollectionOutputFile;
    }

    public void setSFlowCollectionOutputFile(String fileName) {
        this.sflowCollectionOutputFile = fileName;
    }

    private int sflowReceiverPort = 6343;
    /**
     * Default receiver timeout of 420 seconds. The two fields below are derived from it here and
     * again in loadProps.
     */
    private int sflowReceiverTimeoutSecs = 420;
    /**
     * 420 seconds times 1000 gives 420000 milliseconds. As with intervalMillis, the multiplication
     * is done in int.
     */
    private long sflowReceiverTimeoutMillis = sflowReceiverTimeoutSecs * 1000;
    /**
     * Half of the receiver timeout, so 420000 gives 210000. Integer division drops any odd
     * millisecond, so 1001 would give 500.
     */
    private long sflowReceiverTimeoutResetMillis = sflowReceiverTimeoutMillis / 2;

    public int getSFlowReceiverPort() {
        return sflowReceiverPort;
    }

    public void setSFlowReceiverPort(int port) {
        this.sflowReceiverPort = port;
    }

    public int getSFlowReceiverTimeoutSecs() {
        return sflowReceiverTimeoutSecs;
    }

    /**
     * Like setIntervalSecs, this leaves the two derived millisecond fields unchanged until the
     * next loadProps.
     */
    public void setSFlowReceiverTimeoutSecs(int secs) {
        this.sflowReceiverTimeoutSecs = secs;
    }

    public long getSFlowReceiverTimeoutMillis() {
        return sflowReceiverTimeoutMillis;
    }

    public long getSFlowReceiverTimeoutResetMillis() {
        return sflowReceiverTimeoutResetMillis;
    }

    private long sflowConfigSelectTimeoutMillis = 5000;

    private int sflowConfigProcessStateTimerSkips = 3;

    public long getSFlowConfigSelectTimeoutMillis() {
        return sflowConfigSelectTimeoutMillis;
    }

    public void setSFlowConfigSelectTimeoutMillis(int timeoutMillis) {
        this.sflowConfigSelectTimeoutMillis = timeoutMillis;
    }

    public int getSFlowConfigProcessStateTimerSkips() {
        return sflowConfigProcessStateTimerSkips;
    }

    public void setSFlowConfigProcessStateTimerSkips(int skips) {
        this.sflowConfigProcessStateTimerSkips = skips;
    }


    /**
     * Empty by default, so isSFlowInvalidAgentAddress returns false for every address until a list
     * is configured.
     */
    private String [] sflowInvalidAgentAddresses = new String [] {};

    public String[] getSFlowInvalidAgentAddresses() {
        return sflowInvalidAgentAddresses;
    }

    public void setSFlowInvalidAgentAddresses(String [] invalidAgentAddresses) {
        this.sflowInvalidAgentAddresses = invalidAgentAddresses;
    }

    /**
     * Linear scan using exact String.equals, with no address parsing or normalisation. A textual
     * variant of a listed address does not match. A null argument returns false because
     * equals(null) is false for each entry.
     */
    public boolean isSFlowInvalidAgentAddress(String addr) {
        for (String invalidAgentAddr : getSFlowInvalidAgentAddresses()) {
            if (invalidAgentAddr.equals(addr)) {
                return true;
            }
        }
        return false;
    }


    private int counterSamplesPerInterval = 3;
    /**
     * A float, so fractional rates such as 0.5 samples per second can be configured.
     */
    private float flowSamplesPerSec = 1;

    public int getCounterSamplesPerInterval() {
        return counterSamplesPerInterval;
    }

    public void setCounterSamplesPerInterval(int samples) {
        this.counterSamplesPerInterval = samples;
    }

    public float getFlowSamplesPerSec() {
        return flowSamplesPerSec;
    }

    public void setFlowSamplesPerSec(float samplesPerSec) {
        this.flowSamplesPerSec = samplesPerSec;
    }


    /**
     * Defaults for adjusting the flow skip count. The names say the starting value is per 10 MB of
     * speed, but that scaling is done by callers, not here.
     */
    private int flowSkipCountStart10MB = 200;
    private int flowSkipCountInitialTimeoutIntervals = 5;
    private int flowSkipCountMaximumTimeoutIntervals = 60;
    private int flowSkipCountMin = 50;
    private int flowSkipCountMaxAdjustFactor = 4;

    public int getFlowSkipCountStart10MB() {
        return flowSkipCountStart10MB;
    }

    public void setFlowSkipCountStart10MB(int start) {
        this.flowSkipCountStart10MB = start;
    }

    public int getFlowSkipCountInitialTimeoutIntervals() {
        return flowSkipCountInitialTimeoutIntervals;
    }

    public void setFlowSkipCountInitialTimeoutIntervals(int intervals) {
        this.flowSkipCountInitialTimeoutIntervals = intervals;
    }

    public int getFlowSkipCountMaximumTimeoutIntervals() {
        return flowSkipCountMaximumTimeoutIntervals;
    }

    public void setFlowSkipCountMaximumTimeoutIntervals(int intervals) {
        this.flowSkipCountMaximumTimeoutIntervals = intervals;
    }

    public int getFlowSkipCountMin() {
        return flowSkipCountMin;
    }

    public void setFlowSkipCountMin(int min) {
        this.flowSkipCountMin = min;
    }

    public int getFlowSkipCountMaxAdjustFactor() {
        return flowSkipCountMaxAdjustFactor;
    }

    public void setFlowSkipCountMaxAdjustFactor(int factor) {
        this.flowSkipCountMaxAdjustFactor = factor;
    }


    private long pollerSelectTimeoutMillis = 500;

    private int pollerIntervalEndRespWindowSecs = 5;

    public long getPollerSelectTimeoutMillis() {
        return pollerSelectTimeoutMillis;
    }

    public void setPollerSelectTimeoutMillis(long timeoutMillis) {
        this.pollerSelectTimeoutMillis = timeoutMillis;
    }

    public int getPollerIntervalEndRespWindowSecs() {
        return pollerIntervalEndRespWindowSecs;
    }

    public void setPollerIntervalEndRespWindowSecs(int secs) {
        this.pollerIntervalEndRespWindowSecs = secs;
    }


    private long errorCountdownMillis = 600000;

    public long getErrorCountdownMillis() {
        return errorCountdownMillis;
    }

    public void setErrorCountdownMillis(long millis) {
        this.errorCountdownMillis = millis;
    }


    private int thresholdViolationTimeoutSecs = 3 * 60;

    public int getThresholdViolationTimeoutSecs() {
        return thresholdViolationTimeoutSecs;
    }

    public void setThresholdViolationTimeoutSecs(int secs) {
        this.thresholdViolationTimeoutSecs = secs;
    }

    private int seriesMonitorMinutes = 60 * 12;

    private int minuteDataFilePruneMinutes = 60 * 12;

    public int getSeriesMonitorMinutes() {
        return seriesMonitorMinutes;
    }

    public void setSeriesMonitorMinutes(int minutes) {
        this.seriesMonitorMinutes = minutes;
    }

    public int getMinuteDataFilePruneMinutes() {
        return minuteDataFilePruneMinutes;
    }

    public void setMinuteDataFilePruneMinutes(int minutes) {
        this.minuteDataFilePruneMinutes = minutes;
    }


    private int topTalkerMacIpCacheLifeMinutes = 60;
    private int topTalkerMaximumToKeep = 5;
    private int topTalkerPruneThreshold = 100;
    private int topTalkerPruneTo = 75;

    public int getTopTalkerMacIpCacheLifeMinutes() {
        return topTalkerMacIpCacheLifeMinutes;
    }

    public void setTopTalkerMacIpCacheLifeMinutes(int minutes) {
        this.topTalkerMacIpCacheLifeMinutes = minutes;
    }

    public int getTopTalkerMaximumToKeep() {
        return topTalkerMaximumToKeep;
    }

    public void setTopTalkerMaximumToKeep(int maximum) {
        this.topTalkerMaximumToKeep = maximum;
    }

    public int getTopTalkerPruneThreshold() {
        return topTalkerPruneThreshold;
    }

    public void setTopTalkerPruneThreshold(int threshold) {
        this.topTalkerPruneThreshold = threshold;
    }

    public int getTopTalkerPruneTo() {
        return topTalkerPruneTo;
    }

    public void setTopTalkerPruneTo(int pruneTo) {
        this.topTalkerPruneTo = pruneTo;
    }


    private int portLogEntriesMax = 5;

    private int deviceLogLimitPerFile = 1000000;

    private int deviceLogFileCount = 3;

    private boolean deviceLogOn = false;

    public int getPortLogEntriesMax() {
        return portLogEntriesMax;
    }

    public void setPortLogEntriesMax(int max) {
        this.portLogEntriesMax = max;
    }

    public int getDeviceLogLimitPerFile() {
        return deviceLogLimitPerFile;
    }

    public void setDeviceLogLimitPerFile(int limit) {
        this.deviceLogLimitPerFile = limit;
    }

    public int getDeviceLogFileCount() {
        return deviceLogFileCount;
    }

    public void setDeviceLogFileCount(int count) {
        this.deviceLogFileCount = count;
    }

    public boolean isDeviceLogOn() {
        return deviceLogOn;
    }

    public void setDeviceLogOn(boolean on) {
        this.deviceLogOn = on;
    }


    private int dataLogLimitPerFile = 1000000;

    private int dataLogFileCount = 3;

    public int getDataLogLimitPerFile() {
        return dataLogLimitPerFile;
    }

    public void setDataLogLimitPerFile(int limit) {
        this.dataLogLimitPerFile = limit;
    }

    public int getDataLogFileCount() {
        return dataLogFileCount;
    }

    public void setDataLogFileCount(int count) {
        this.dataLogFileCount = count;
    }

    
    /**
     * The configured list as read. getEdgeTtlValuesSet gives constant-time membership checks over
     * the same values.
     */
    private int[] edgeTtlValues = new int[] {1, 30, 32, 60, 64, 128, 255};
    /**
     * Built lazily on the first call to getEdgeTtlValuesSet and then cached.
     */
    private HashSet<Integer> edgeTtlValuesSet;

    public int[] getEdgeTtlValues() {
        return edgeTtlValues;
    }

    public void setEdgeTtlValues(int[] values) {
        this.edgeTtlValues = values;
    }

    /**
     * Builds the set once from edgeTtlValues and returns the same instance afterwards. A later
     * setEdgeTtlValues call does not rebuild it, so the set keeps the values present at its first
     * use. Duplicates in the array collapse to one entry.
     */
    public HashSet<Integer> getEdgeTtlValuesSet() {
        if (null == edgeTtlValuesSet) {
            edgeTtlValuesSet = new HashSet<Integer>();
            for (int v : this.edgeTtlValues) {
                edgeTtlValuesSet.add(v);
            }
        }
        return edgeTtlValuesSet;
    }


    /**
     * One interface-type mapping entry from the configuration. setIfType copies num and prop into
     * ifTypeMap, so these defaults apply to any entry that leaves a field unset.
     */
    public static class IfTypePropsBean extends PropsBean {

        private int num = 6;
        private String prop = "";

        public void setNum(int num) {
            this.num = num;
        }

        public int getNum() {
            return num;
        }

        public void setProp(String prop) {
            this.prop = prop;
        }

        public String getProp() {
            return prop;
        }
    }

    private IfTypePropsBean[] ifTypePropsArray = new IfTypePropsBean[0];
    /**
     * Derived from ifTypePropsArray by setIfType. It starts empty and is not filled by any other
     * path, so getIfTypeMap returns an empty map until setIfType runs.
     */
    private HashMap<Integer, String> ifTypeMap = new HashMap<Integer, String>();

    public HashMap<Integer, String> getIfTypeMap() {
        return ifTypeMap;
    }

    public IfTypePropsBean[] getIfType() {
        return ifTypePropsArray;
    }

    /**
     * Replaces the map wholesale rather than merging. Entries with the same num overwrite earlier
     * ones, so with nums 6, 6 and props "a", "b" the map holds 6 -> "b" while the array still has
     * both.
     */
    public void setIfType(IfTypePropsBean[] array) {
        ifTypePropsArray = array;
        ifTypeMap = new HashMap<Integer, String>(array.length);
        for (IfTypePropsBean ifType : array) {
            ifTypeMap.put(ifType.num, ifType.prop);
        }
    }


    /**
     * These constant names are what addAggregate resolves with Counter.valueOf. Renaming one
     * changes which configuration strings an aggregate list accepts.
     */
    public static enum Counter {
        speed,
        highSpeed,
        sysUpTime,
        inOctets,
        inUnicastPackets,
        inBroadcastPackets,
        inMulticastPackets,
        inNonUnicastPackets,
        inErrors,
        outOctets,
        outUnicastPackets,
        outBroadcastPackets,
        outMulticastPackets,
        outNonUnicastPackets,
        outErrors,
        octets,
        unicastPackets,
        broadcastPackets,
        multicastPackets,
        nonUnicastPackets,
        errors
    }

    /**
     * Keys of the aggregate map in CounterGroupPropsBean. Each one is backed by one String[]
     * setter (inTotalPackets, outTotalPackets, totalPackets).
     */
    public static enum AggregateCounter {
        inTotalPackets,
        outTotalPackets,
        totalPackets
    }

    /**
     * A named set of counters and the OIDs to read for them. Each single-valued setter both stores
     * the string and appends to the parallel counters and oids lists, so the lists record setters
     * in call order rather than enum order.
     */
    public static class CounterGroupPropsBean extends PropsBean {

        private String name = "";
        private String inOctets = "";
        private String[] inTotalPackets = new String[0];
        private String inUnicastPackets = "";
        private String inBroadcastPackets = "";
        private String inMulticastPackets = "";
        private String inNonUnicastPackets = "";
        private String inErrors = "";
        private String outOctets = "";
        private String[] outTotalPackets = new String[0];
        private String outUnicastPackets = "";
        private String outBroadcastPackets = "";
        private String outMulticastPackets = "";
        private String outNonUnicastPackets = "";
        private String outErrors = "";
        private String octets = "";
        private String[] totalPackets = new String[0];
        private String unicastPackets = "";
        private String broadcastPackets = "";
        private String multicastPackets = "";
        private String nonUnicastPackets = "";
        private String errors = "";
        private String sysUpTime = "";
        private String speed = "";
        private String highSpeed = "";

        private int perFrameOverheadBytes = 0;

        /**
         * counters and oids are parallel: index i of counters names the counter whose OID is at
         * index i of oids. Only addCounterOidPair appends to them, and it always adds to both.
         */
        private ArrayList<Counter> counters = new ArrayList<Counter>();
        private ArrayList<String> oids = new ArrayList<String>();
        /**
         * A LinkedHashMap, so aggregates keep the order in which each key was first filled.
         */
        private LinkedHashMap<AggregateCounter, ArrayList<Counter>> aggregateCounterListMap = new LinkedHashMap<AggregateCounter, ArrayList<Counter>>();

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getInOctets() {
            return inOctets;
        }

        /**
         * Every single-valued setter follows this shape. Calling a setter twice stores the last
         * string but appends two counter/OID pairs. An empty string is also appended as an OID.
         */
        public void setInOctets(String inOctets) {
            this.inOctets = inOctets;
            addCounterOidPair(Counter.inOctets, inOctets);
        }

        public String[] getInTotalPackets() {
            return inTotalPackets;
        }

        /**
         * Appends to any existing inTotalPackets list instead of replacing it. Two calls with
         * ["inUnicastPackets"] therefore leave that counter in the list twice.
         */
        public void setInTotalPackets(String[] inTotalPackets) {
            this.inTotalPackets = inTotalPackets;
            addAggregate(AggregateCounter.inTotalPackets, inTotalPackets);
        }

        public String getInUnicastPackets() {
            return inUnicastPackets;
        }

        public void setInUnicastPackets(String inUnicastPackets) {
            this.inUnicastPackets = inUnicastPackets;
            addCounterOidPair(Counter.inUnicastPackets, inUnicastPackets);
        }

        public String getInBroadcastPackets() {
            return inBroadcastPackets;
        }

        public void setInBroadcastPackets(String inBroadcastPackets) {
            this.inBroadcastPackets = inBroadcastPackets;
            addCounterOidPair(Counter.inBroadcastPackets, inBroadcastPackets);
        }

        public String getInMulticastPackets() {
            return inMulticastPackets;
        }

        public void setInMulticastPackets(String inMulticastPackets) {
            this.inMulticastPackets = inMulticastPackets;
            addCounterOidPair(Counter.inMulticastPackets, inMulticastPackets);
        }

        public String getInNonUnicastPackets() {
            return inNonUnicastPackets;
        }

        public void setInNonUnicastPackets(String inNonUnicastPackets) {
            this.inNonUnicastPackets = inNonUnicastPackets;
            addCounterOidPair(Counter.inNonUnicastPackets, inNonUnicastPackets);
        }

        public String getInErrors() {
            return inErrors;
        }

        public void setInErrors(String inErrors) {
            this.inErrors = inErrors;
            addCounterOidPair(Counter.inErrors, inErrors);
        }

        public String getOutOctets() {
            return outOctets;
        }

        public void setOutOctets(String outOctets) {
            this.outOctets = outOctets;
            addCounterOidPair(Counter.outOctets, outOctets);
        }

        public String[] getOutTotalPackets() {
            return outTotalPackets;
        }

        public void setOutTotalPackets(String[] outTotalPackets) {
            this.outTotalPackets = outTotalPackets;
            addAggregate(AggregateCounter.outTotalPackets, outTotalPackets);
        }

        public String getOutUnicastPackets() {
            return outUnicastPackets;
        }

        public void setOutUnicastPackets(String outUnicastPackets) {
            this.outUnicastPackets = outUnicastPackets;
            addCounterOidPair(Counter.outUnicastPackets, outUnicastPackets);
        }

        public String getOutBroadcastPackets() {
            return outBroadcastPackets;
        }

        public void setOutBroadcastPackets(String outBroadcastPackets) {
            this.outBroadcastPackets = outBroadcastPackets;
            addCounterOidPair(Counter.outBroadcastPackets, outBroadcastPackets);
        }

        public String getOutMulticastPackets() {
            return outMulticastPackets;
        }

        public void setOutMulticastPackets(String outMulticastPackets) {
            this.outMulticastPackets = outMulticastPackets;
            addCounterOidPair(Counter.outMulticastPackets, outMulticastPackets);
        }

        public String getOutNonUnicastPackets() {
            return outNonUnicastPackets;
        }

        public void setOutNonUnicastPackets(String outNonUnicastPackets) {
            this.outNonUnicastPackets = outNonUnicastPackets;
            addCounterOidPair(Counter.outNonUnicastPackets, outNonUnicastPackets);
        }

        public String getOutErrors() {
            return outErrors;
        }

        public void setOutErrors(String outErrors) {
            this.outErrors = outErrors;
            addCounterOidPair(Counter.outErrors, outErrors);
        }

        public String getOctets() {
            return octets;
        }

        public void setOctets(String octets) {
            this.octets = octets;
            addCounterOidPair(Counter.octets, octets);
        }

        public String[] getTotalPackets() {
            return totalPackets;
        }

        public void setTotalPackets(String[] totalPackets) {
            this.totalPackets = totalPackets;
            addAggregate(AggregateCounter.totalPackets, totalPackets);
        }

        public String getUnicastPackets() {
            return unicastPackets;
        }

        public void setUnicastPackets(String unicastPackets) {
            this.unicastPackets = unicastPackets;
            addCounterOidPair(Counter.unicastPackets, unicastPackets);
        }

        public String getBroadcastPackets() {
            return broadcastPackets;
        }

        public void setBroadcastPackets(String broadcastPackets) {
            this.broadcastPackets = broadcastPackets;
            addCounterOidPair(Counter.broadcastPackets, broadcastPackets);
        }

        public String getMulticastPackets() {
            return multicastPackets;
        }

        public void setMulticastPackets(String multicastPackets) {
            this.multicastPackets = multicastPackets;
            addCounterOidPair(Counter.multicastPackets, multicastPackets);
        }

        public String getNonUnicastPackets() {
            return nonUnicastPackets;
        }

        public void setNonUnicastPackets(String nonUnicastPackets) {
            this.nonUnicastPackets = nonUnicastPackets;
            addCounterOidPair(Counter.nonUnicastPackets, nonUnicastPackets);
        }

        public String getErrors() {
            return errors;
        }

        public void setErrors(String errors) {
            this.errors = errors;
            addCounterOidPair(Counter.errors, errors);
        }

        public String getSysUpTime() {
            return sysUpTime;
        }

        public void setSysUpTime(String sysUpTime) {
            this.sysUpTime = sysUpTime;
            addCounterOidPair(Counter.sysUpTime, sysUpTime);
        }

        public String getSpeed() {
            return speed;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
            addCounterOidPair(Counter.speed, speed);
        }

        public String getHighSpeed() {
            return highSpeed;
        }

        public void setHighSpeed(String highSpeed) {
            this.highSpeed = highSpeed;
            addCounterOidPair(Counter.highSpeed, highSpeed);
        }

        public int getPerFrameOverheadBytes() {
            return perFrameOverheadBytes;
        }

        public void setPerFrameOverheadBytes(int perFrameOverheadBytes) {
            this.perFrameOverheadBytes = perFrameOverheadBytes;
        }

        /**
         * Returns the live list, not a copy, so changes by a caller alter the group itself.
         */
        public List<String> getOids() {
            return oids;
        }

        public List<Counter> getCounters() {
            return counters;
        }

        public LinkedHashMap<AggregateCounter, ArrayList<Counter>> getAggregates() {
            return aggregateCounterListMap;
        }

        /**
         * Public, so callers can append pairs beyond the named setters. It adds to both lists
         * together, which keeps them equal in length.
         */
        public void addCounterOidPair(Counter counter, String oid) {
            counters.add(counter);
            oids.add(oid);
        }

        /**
         * Resolves each name to a Counter and appends it to the list for the given aggregate,
         * creating the list on first use. For example, ["inUnicastPackets", "bogus",
         * "inMulticastPackets"] under inTotalPackets yields [inUnicastPackets,
         * inMulticastPackets].
         */
        public void addAggregate(AggregateCounter aggregateCounter, String[] cNames) {
            for (String cName : cNames) {
                try {
                    // Counter.valueOf throws IllegalArgumentException for an unknown name and
                    // NullPointerException for null. The catch below turns either into a silent
                    // skip, so a misspelt name simply drops out of the aggregate.
                    Counter c = Counter.valueOf(cName);
                    ArrayList<Counter> counterList = aggregateCounterListMap.get(aggregateCounter);
                    if (null == counterList) {
                        counterList = new ArrayList<Counter>();
                        aggregateCounterListMap.put(aggregateCounter, counterList);
                    }
                    counterList.add(c);
                } catch (Exception e) {
                    // unknown counter names are skipped
                }
            }
        }
    }

    /**
     * Keyed by group name. It is a LinkedHashMap, so getCounterGroup returns groups in
     * configuration order.
     */
    private LinkedHashMap<String, CounterGroupPropsBean> cgMap = new LinkedHashMap<String, CounterGroupPropsBean>();

    public CounterGroupPropsBean[] getCounterGroup() {
        return cgMap.values().toArray(new CounterGroupPropsBean[cgMap.size()]);
    }

    /**
     * Rebuilds the map from the array. A repeated name replaces the earlier bean's value but, as
     * LinkedHashMap does for an existing key, keeps the position where that name first appeared.
     */
    public void setCounterGroup(CounterGroupPropsBean[] array) {
        cgMap = new LinkedHashMap<String, CounterGroupPropsBean>(array.length);
        for (CounterGroupPropsBean cg : array) {
            cgMap.put(cg.name, cg);
        }
    }

    /**
     * Per-interface-type settings within one firmware version: which counter group to read and
     * which metric flags to collect. getDeviceIfTypeProps selects one of these by num.
     */
    public static class DeviceIfTypePropsBean extends PropsBean {

        private int num = 0;

        /**
         * Derived in setMetricFlags; until that runs it matches the default metricFlags.
         */
        private int metricFlagsMask = TdcGlobal.StatFlag.ALL_BIDIRECT.getMask();

        private String counterGroupName = "";

        private String[] metricFlags = new String[] {TdcGlobal.StatFlag.ALL_BIDIRECT.toString()};

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getCounterGroupName() {
            return counterGroupName;
        }

        public void setCounterGroupName(String counterGroupName) {
            this.counterGroupName = counterGroupName;
        }

        public String[] getMetricFlags() {
            return metricFlags;
        }

        /**
         * Stores the names and recomputes the mask from them through StatFlag.createFlagMask. The
         * array and the mask can only disagree if the array is altered in place after this call.
         */
        public void setMetricFlags(String[] metricFlags) {
            this.metricFlags = metricFlags;
            this.metricFlagsMask = TdcGlobal.StatFlag.createFlagMask(metricFlags);
        }

        public int getMetricFlagsMask() {
            return metricFlagsMask;
        }
    }

    /**
     * Never returns null. An unknown name, including the empty name of a fallback
     * DeviceIfTypePropsBean, yields a fresh bean with no counters, OIDs or aggregates, so callers
     * get an empty group to read.
     */
    public CounterGroupPropsBean getCounterGroupBean(String name) {
        CounterGroupPropsBean cg = cgMap.get(name);
        return null != cg ? cg : new CounterGroupPropsBean();
    }


    /**
     * Settings for one firmware version of a device type. getDeviceProps chooses among these by
     * comparing firmwareVersion strings.
     */
    public static class DeviceVersionPropsBean extends PropsBean {

        private String firmwareVersion = "";

        private boolean sflowSupported = false;

        private boolean xrmonSupported = false;

        private boolean wirelessEthernetCompatibility = false;

        private boolean forcePollWithSampling = false;

        private DeviceIfTypePropsBean[] devIfTypeBeans = new DeviceIfTypePropsBean[0];

        public DeviceIfTypePropsBean[] getIfType() {
            return devIfTypeBeans;
        }

        public void setIfType(DeviceIfTypePropsBean[] devIfTypeBeans) {
            this.devIfTypeBeans = devIfTypeBeans;
        }

        public String getFirmwareVersion() {
            return firmwareVersion;
        }

        public void setFirmwareVersion(String firmwareVersion) {
            this.firmwareVersion = firmwareVersion;
        }

        public boolean isSflowSupported() {
            return sflowSupported;
        }

        public void setSflowSupported(boolean sflowSupported) {
            this.sflowSupported = sflowSupported;
        }

        public boolean isXrmonSupported() {
            return xrmonSupported;
        }

        public void setXrmonSupported(boolean xrmonSupported) {
            this.xrmonSupported = xrmonSupported;
        }

        public boolean isWirelessEthernetCompatibility() {
            return wirelessEthernetCompatibility;
        }

        public void setWirelessEthernetCompatibility(boolean wirelessEthernetCompatibility) {
            this.wirelessEthernetCompatibility = wirelessEthernetCompatibility;
        }

        public boolean isForcePollWithSampling() {
            return forcePollWithSampling;
        }

        public void setForcePollWithSampling(boolean forcePollWithSampling) {
            this.forcePollWithSampling = forcePollWithSampling;
        }

        // Exact ifType match first, then a catch-all entry (num <= 0)
        public DeviceIfTypePropsBean getDeviceIfTypeProps(int ifType) {
            // First pass: the exact num wins even if a catch-all entry appears earlier. With
            // entries [num 0, num 6], ifType 6 returns the second entry.
            for (DeviceIfTypePropsBean devIfTypeBean : devIfTypeBeans) {
                if (ifType == devIfTypeBean.getNum()) {
                    return devIfTypeBean;
                }
            }
            // Second pass: the first entry with num 0 or below. With the same entries, ifType 71
            // falls through the first pass and returns the num 0 entry.
            for (DeviceIfTypePropsBean devIfTypeBean : devIfTypeBeans) {
                if (0 >= devIfTypeBean.getNum()) {
                    return devIfTypeBean;
                }
            }
            // Never null. The fallback has num 0, an empty counter group name and the metric mask of
            // its default metricFlags.
            return new DeviceIfTypePropsBean();
        }
    }

    /**
     * One device type, keyed by its sysObjectID string in devMap, with its list of per-firmware
     * settings.
     */
    public static class DevicePropsBean extends PropsBean {

        private String oid = "";
        private DeviceVersionPropsBean[] verPropsBeans = new DeviceVersionPropsBean[0];

        public String getOid() {
            return oid;
        }

        public void setOid(String oid) {
            this.oid = oid;
        }

        public DeviceVersionPropsBean[] getVersion() {
            return verPropsBeans;
        }

        public void setVersion(DeviceVersionPropsBean[] verPropBeans) {
            this.verPropsBeans = verPropBeans;
        }
    }

    /**
     * Keyed by oid. The entry with an empty oid serves as the fallback in getDeviceProps.
     */
    private LinkedHashMap<String, DevicePropsBean> devMap = new LinkedHashMap<String, DevicePropsBean>();

    public DevicePropsBean[] getDevice() {
        return devMap.values().toArray(new DevicePropsBean[devMap.size()]);
    }

    /**
     * Replaces the whole map. A repeated oid keeps the later bean at the first position, as in
     * setCounterGroup.
     */
    public void setDevice(DevicePropsBean[] array) {
        devMap = new LinkedHashMap<String, DevicePropsBean>(array.length);
        for (DevicePropsBean dev : array) {
            devMap.put(dev.oid, dev);
        }
    }

    // Picks the highest configured version not above the given firmware version,
    // falling back to the device entry with an empty oid
    public DeviceVersionPropsBean getDeviceProps(String oid, String firmwareVersion) {

        // Holds the best version seen so far. It stays null if no entry qualifies, which leads to
        // the default bean at the end.
        DeviceVersionPropsBean highDevVerBean = null;

        // A missing firmware string is treated as "0", so it still qualifies against entries whose
        // firmwareVersion is "" or "0".
        if (null == firmwareVersion || 0 == firmwareVersion.length()) {
            firmwareVersion = "0";
        }

        // The fallback to the "" entry happens only when the oid has no entry at all. If the oid
        // exists but none of its versions qualify, the "" entry is not consulted.
        DevicePropsBean devBean = devMap.get(oid);
        if (null == devBean) {
            devBean = devMap.get("");
        }
        if (null != devBean) {
            for (DeviceVersionPropsBean devVerBean : devBean.getVersion()) {
                // Plain String.compareTo, so versions are compared character by character, not
                // numerically. For example, firmware "2.5" against entries "1.0", "2.0" and "3.0"
                // qualifies the first two only, but "10.0" sorts below "9.0".
                if (0 <= firmwareVersion.compareTo(devVerBean.getFirmwareVersion())) {
                    if (null == highDevVerBean) {
                        highDevVerBean = devVerBean;
                    } else {
                        // Keeps the higher of two qualifying versions, using the same string
                        // ordering. Because the test is >= rather than >, a later entry with an
                        // equal version string replaces an earlier one.
                        if (0 <= devVerBean.getFirmwareVersion().compareTo(highDevVerBean.getFirmwareVersion())) {
                            highDevVerBean = devVerBean;
                        }
                    }
                }
            }
        }

        // Never returns null. Without a match, callers get a default bean: no sFlow or XRMON
        // support, an empty firmware version and no ifType entries, so its getDeviceIfTypeProps
        // also falls back to a default.
        return null != highDevVerBean ? highDevVerBean : new DeviceVersionPropsBean();
    }


    /**
     * Describes a device given directly in the configuration rather than discovered. loadDevices
     * copies these fields into a TdcIcDevBean.
     */
    public static class StandaloneDevicePropsBean extends PropsBean {

        private String ip = "";
        private String sysObjId = "";
        private String fwRev = "";
        /**
         * Kept as a String and parsed with Integer.parseInt in loadDevices. A non-numeric value
         * there is logged and the version setter is skipped.
         */
        private String snmpVersion = "1";
        private String readComm = "public";
        private String writeComm = "public";
        private String userV3 = "";
        private String authPwdV3 = "";
        private String privPwdV3 = "";

        private StandalonePortPropsBean[] ports = new StandalonePortPropsBean[0];

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getSysObjId() {
            return sysObjId;
        }

        public void setSysObjId(String sysObjId) {
            this.sysObjId = sysObjId;
        }

        public String getFwRev() {
            return fwRev;
        }

        public void setFwRev(String fwRev) {
            this.fwRev = fwRev;
        }

        public String getSnmpVersion() {
            return snmpVersion;
        }

        public void setSnmpVersion(String snmpVersion) {
            this.snmpVersion = snmpVersion;
        }

        public String getReadComm() {
            return readComm;
        }

        public void setReadComm(String readComm) {
            this.readComm = readComm;
        }

        public String getWriteComm() {
            return writeComm;
        }

        public void setWriteComm(String writeComm) {
            this.writeComm = writeComm;
        }

        public String getUserV3() {
            return userV3;
        }

        public void setUserV3(String userV3) {
            this.userV3 = userV3;
        }

        public String getAuthPwdV3() {
            return authPwdV3;
        }

        public void setAuthPwdV3(String authPwdV3) {
            this.authPwdV3 = authPwdV3;
        }

        public String getPrivPwdV3() {
            return privPwdV3;
        }

        public void setPrivPwdV3(String privPwdV3) {
            this.privPwdV3 = privPwdV3;
        }

        public StandalonePortPropsBean[] getStandalonePort() {
            return ports;
        }

        public void setStandalonePort(StandalonePortPropsBean[] standalonePorts) {
            this.ports = standalonePorts;
        }
    }

    /**
     * Empty by default, so loadDevices adds nothing unless standalone devices are configured.
     */
    private StandaloneDevicePropsBean[] standaloneDevBeans = new StandaloneDevicePropsBean[0];

    public StandaloneDevicePropsBean[] getStandaloneDevice() {
        return standaloneDevBeans;
    }

    public void setStandaloneDevice(StandaloneDevicePropsBean[] beans) {
        standaloneDevBeans = beans;
    }

    /**
     * One port of a standalone device. Each becomes a TdcPortBean with sampling and stats set to 1
     * in loadDevices.
     */
    public static class StandalonePortPropsBean extends PropsBean {

        private int ifIndex = 1;
        private int ifType = 6;

        public int getIfIndex() {
            return ifIndex;
        }

        public void setIfIndex(int ifIndex) {
            this.ifIndex = ifIndex;
        }

        public int getIfType() {
            return ifType;
        }

        public void setIfType(int ifType) {
            this.ifType = ifType;
        }
    }

    // Builds ADD beans for the configured standalone devices and their ports
    public void loadDevices(DbBeanList beanList) {

        // Device IDs start at 1000 and port IDs at 2000, fixed here rather than configured. Beyond
        // 1000 devices the two ranges would overlap.
        int devId = 1000;
        int portId = 2000;
        for (StandaloneDevicePropsBean db : standaloneDevBeans) {
            TdcIcDevBean icDev = new TdcIcDevBean();
            icDev.setActionType(DbBean.ActionTypes.ADD);
            icDev.setIcDevId(devId);
            icDev.setIcDevIpAddress(db.getIp());
            icDev.setIcDevSysObjectId(db.getSysObjId());
            icDev.setIcDevFwRev(db.getFwRev());
            // A parse failure is logged through the static log, so this path expects a prior
            // loadProps to have assigned it. The rest of the device is still built and added.
            try {
                icDev.setIcDevManagementSnmpVersion(Integer.parseInt(db.getSnmpVersion()));
            } catch(Exception e) {
                log.thrown(e);
            }
            icDev.setIcDevReadCommunityName(db.getReadComm());
            icDev.setIcDevWriteCommunityName(db.getWriteComm());
            icDev.setIcDevSnmpV3Username(db.getUserV3());
            icDev.setIcDevSnmpV3AuthPassword(db.getAuthPwdV3());
            icDev.setIcDevSnmpV3PrivacyPassword(db.getPrivPwdV3());
            beanList.add(icDev);
            // Port IDs keep counting across devices instead of restarting. With two devices of two
            // and three ports, device 1000 gets ports 2000 and 2001, and device 1001 gets 2002 to
            // 2004.
            for (StandalonePortPropsBean pb : db.getStandalonePort()) {
                TdcPortBean portBean = new TdcPortBean();
                portBean.setActionType(DbBean.ActionTypes.ADD);
                portBean.setPortParentDeviceId(devId);
                portBean.setPortId(portId++);
                portBean.setPortIfIndex(pb.getIfIndex());
                portBean.setPortIfType(pb.getIfType());
                portBean.setPortSample(1);
                portBean.setPortStats(1);
                beanList.add(portBean);
            }
            // Incremented after the ports are added, so each port's parent ID matches the device
            // bean just added.
            devId++;
        }
    }

    /**
     * Uses the TdcProps.xml resource next to this class as the defaults under the given files.
     * Class.getResourceAsStream returns null if that resource is absent, which makes it behave
     * like loadProps without defaults.
     */
    public static TdcProps loadDefaultProps(String workingDir, String... propFileNames) {
        return loadProps(workingDir, TdcProps.class.getResourceAsStream("TdcProps.xml"), propFileNames);
    }

    /**
     * Loads only the named files, with no bundled defaults stream.
     */
    public static TdcProps loadProps(String workingDir, String... propFileNames) {
        return loadProps(workingDir, null, propFileNames);
    }

    private static TdcProps loadProps(String workingDir, InputStream defaults, String... propFileNames) {

        long startMillis = SysTime.getNowMillis();

        // Each file name is taken relative to workingDir, joined with "/". For example, workingDir
        // "/opt/x" and "a.xml" give "/opt/x/a.xml".
        String[] fullPropFileNames = new String[propFileNames.length];
        for (int i=0; i<propFileNames.length; ++i) {
            fullPropFileNames[i] = workingDir + "/" + propFileNames[i];
        }

        // The cast relies on PropsBean.loadProps building an instance of the class passed to it.
        TdcProps props = (TdcProps)PropsBean.loadProps(TdcProps.class, defaults, fullPropFileNames);

        // Logging is configured from the loaded log entries before the static log is created, so
        // the logger picks up the configured settings. Each load reassigns the shared static log.
        Log.configure(workingDir, props.logBeans);
        log = new Log(TdcProps.class.getName());

        // The field initializers ran with "./" during construction, so every path and millisecond
        // field derived from defaults is rebuilt here from the loaded values.
        props.workingDirPath = workingDir + "/";

        props.dataDirFullPath = props.workingDirPath + props.dataDir;
        props.dataLogDirFullPath = props.workingDirPath + TdcGlobal.getRes().getStr("data.log.relative.root");

        // Refreshes the derived millisecond values, for example 60 seconds giving 60000 and 420
        // seconds giving 420000 and 210000. Getters return stale values if this step is skipped.
        props.intervalMillis = props.intervalSecs * 1000;

        props.sflowReceiverTimeoutMillis = props.sflowReceiverTimeoutSecs * 1000;
        props.sflowReceiverTimeoutResetMillis = props.sflowReceiverTimeoutMillis / 2;

        // mkdirs creates any missing parent directories and returns false without throwing if it
        // fails. The result is not checked, so a directory that cannot be created only shows up
        // when files are written later.
        File dir = new File(props.dataDirFullPath);
        dir.mkdirs();

        dir = new File(props.dataLogDirFullPath);
        dir.mkdirs();

        // Pushes settings into static state in DpmPort, DpmDevice and TdcDataLog. The last load
        // therefore sets them for the whole process, not per instance.
        DpmPort.setMaxLogEntries(props.portLogEntriesMax);

        DpmDevice.setDeviceLog(props.dataDirFullPath, TdcGlobal.getRes(), props.deviceLogLimitPerFile, props.deviceLogFileCount);
        DpmDevice.setDeviceLogOn(props.deviceLogOn);

        TdcDataLog.set(props.dataDirFullPath, props.dataLogLimitPerFile, props.dataLogFileCount);

        // Elapsed time is divided as a float, so 1250 ms is logged as 1.25 seconds.
        log.info("Loading properties took [%s] seconds", (SysTime.getNowMillis() - startMillis) / 1000.0f);

        return props;
    }

}
