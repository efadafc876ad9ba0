package com.galsatix.netmgmt.traffic.collector.poller;

/**
 * Management bean template for the TdcPollerProcessor for all stats that we are interested in
 * viewing real-time.
 */
public interface TdcPollerProcessorMBean {

    /**
     * These two values are recomputed at every interval end; the remaining getters are inherited
     * from the base processor.
     */
    int getIntervalEndDeviceCount();

    int getIntervalEndPortCountStats();

    int getNumProcessDatagrams();

    long getNumProcessDatagramBytes();

    int getNumProcessMsg();

    int getNumProcessTimer();

    long getNumSentBytes();

    long getTimeoutMillis();

    String getThreadName();

}
