package com.galsatix.netmgmt.traffic.collector;

/**
 * An MBean interface that describes the MBeans published by the TdcServer
 * application.
 *
 */
public interface TdcServerMBean {

    /**
     * Returns the names of the processors added to the server.
     *
     * @return The names of the processors added to the server.
     */
    public String getProcessorNames();

    /**
     * Returns the number of seconds between the analysis cycles.
     *
     * @return The number of seconds between the analysis cycles.
     */
    public int getIntervalSecs();

    /**
     * Returns the number of seconds between the interval boundary and the
     * start of the analysis.
     *
     * @return The interval start offset in seconds.
     */
    public int getIntervalStartOffsetSecs();

    /**
     * Returns the directory where the server is storing its data.
     *
     * @return The directory where the server is storing its data.
     */
    public String getDataDirPath();

    /**
     * Returns the number of analyze messages sent to the interval end
     * analyzer.
     *
     * @return The number of analyze messages sent to the interval end
     * analyzer.
     */
    public int getIntervalEndAnalyzerAnalyzeMsgCount();

    /**
     * Returns the number of interval end processor response messages.
     *
     * @return The number of interval end processor response messages.
     */
    public int getIntervalEndProcessorResponseMsgCount();

    /**
     * Returns the previous interval end.
     *
     * @return The previous interval end.
     */
    public String getIntervalEndPrev();

    /**
     * Returns the next interval end.
     *
     * @return The next interval end.
     */
    public String getIntervalEndNext();

    /**
     * Returns the number of interval end messages.
     *
     * @return The number of interval end messages.
     */
    public int getIntervalEndMsgCount();

    /**
     * Returns the size of the interval end message queue.
     *
     * @return The size of the interval end message queue.
     */
    public int getIntervalEndMsgQSize();

    /**
     * Returns the number of database queries requested.
     *
     * @return The number of database queries requested.
     */
    public int getRepoQueryMsgCount();

    /**
     * Returns the number of database updates requested.
     *
     * @return The number of database updates requested.
     */
    public int getRepoUpdateMsgCount();

    /**
     * Returns the number of series messages requested.
     *
     * @return The number of series messages requested.
     */
    public int getSeriesMsgCount();

    /**
     * Returns the number of threshold messages requested.
     *
     * @return The number of threshold messages requested.
     */
    public int getThresholdMsgCount();

    /**
     * Returns the number of beans in database updates.
     *
     * @return The number of beans in database updates.
     */
    public int getRepoUpdateDbBeansCount();

    /**
     * Returns the number of devices cached in the memory.
     *
     * @return The number of devices cached in the memory.
     */
    public int getRepoStoreDeviceCount();

    /**
     * Returns the number of ports cached in the memory.
     *
     * @return The number of ports cached in the memory.
     */
    public int getRepoStorePortCount();

    /**
     * Returns the number of real-time ports cached in the memory.
     *
     * @return The number of real-time ports cached in the memory.
     */
    public int getRepoStoreRealTimePortCount();

    /**
     * Returns the worst series load in seconds.
     *
     * @return The worst series load in seconds.
     */
    public float getWorstSeriesLoadSecs();

    /**
     * Sets whether the server should keep device logs.
     *
     * @param deviceLogOn the device log on
     */
    public void setDeviceLogOn(boolean deviceLogOn);

    /**
     * Checks if the device log is on or off.
     *
     * @return {@code true} if the device log is on, {@code false} otherwise.
     */
    public boolean isDeviceLogOn();
}
