package com.galsatix.netmgmt.traffic.collector.sflowcollection;

import java.net.InetSocketAddress;

/**
 *
 * This interface class is designed so an MBean may be created and the attributes
 * and operations defined here may be accessed and manipulated from a MBeanServer
 * such as JConsole.
 */
public interface TdcSFlowCollectionProcessorMBean {

    //--------------------------------------------------------------------------
    // Attributes
    
    // Number of TdcSFlowCollectionCentralStats belonging to ports with too few samples
    public int getCountCsTooFew();
    
    // Number of TdcSFlowCollectionCentralStats belonging to ports with too many samples
    public int getCountCsTooMany();
    
    // Number of TdcSFlowCollectionFdbPortStats belonging to ports with too few samples
    public int getCountFsTooFew();
    
    // Number of TdcSFlowCollectionFdbPortStats belonging to ports with too many samples
    public int getCountFsTooMany();

    // The thread name of the processor.
    public String getThreadName();
    
    // Configurable collection timeout.  Units are millisec.
    public long getTimeoutMillis();
    
    // Input file path.
    public String getInputFilePath();
    
    // Address that input file datagrams are sent to.
    public InetSocketAddress getInputFileSendAddr();

    // Output file path.
    public String getOutputFilePath();
    
    /**
     * JMX derives attribute names from these getters exactly as spelled, so renaming a getter
     * renames what JConsole shows. No setters are declared, so every attribute here is read-only.
     */
    public int getInputFileDatagramsSendsPerTimer();

    //--------------------------------------------------------------------------
    // Metrics
	
	/**
	 * CS history size:  How many SflowCollectionCentralStats histories have
	 * been collected in the current collection interval?
	 * 
	 * @return int
	 */
	public int getCollectedDeviceHistoryCount();
    
    //--------------------------------------------------------------------------
	/**
	 * Port history size:  How many SflowCollectionPortData histories have
	 * been collected already in the current collection interval?
	 * 
	 * @return int
	 */
    public int getCollectedPortHistoryCount();

    //--------------------------------------------------------------------------
    /**
     * Number of devices for which processIntervalEnd() had to create a 
     * data collection object in this round.  High number means high overhead
     * at interval end.  
     * 
     * @return int
     */
    public int getIntervalEndDeviceCount();
    
    /**
     * This is reported as a long, unlike the int interval-end counts around it.
     */
    public long getIntervalEndDropsByAgentCount();
    
    //--------------------------------------------------------------------------
    // Port stats
    
    /**
     * Same idea as getIntervalEndPortCountStats(), but this one is for TRAFFIC
     * data only.
     * 
     * @return int
     */
    public int getIntervalEndPortCountTopTalkers();
    /**
     * Histogram bucket of ports.  How many ports are in various stats-collection
     * mode categories.  In addition, there is a count for drop stats.
     *
     * This metric is the total number of ports with any stats
     * 
     * @return int
     */
    public int getIntervalEndPortCountStats();
    /**
     * Metric that counts number of Drop stats collected
     * 
     * @return int
     */
    public int getIntervalEndPortCountDrops();
    /**
     * Metric that counts port records with too many dropped samples
     * 
     * @return int
     */
    public int getIntervalEndPortCountDropsExcessive();
    /**
     * Metric that counts number of Flow stats collected, i.e., total samples,
     * including zeros
     * 
     * @return int
     */
    public int getIntervalEndPortCountFs();
    /**
     * Metric that counts port records without samples.
     * 
     * @return int
     */
    public int getIntervalEndPortCountFs0();
    /**
     * Metric that counts number of Flow stats collected where samples are in
     * range.
     * 
     * @return int
     */
    public int getIntervalEndPortCountFsInRange();
    /**
     * Metric that counts number of Flow stats collected where samples are
     * under the desired range.
     * 
     * @return int
     */
    public int getIntervalEndPortCountFsTooFew();
    /**
     * Metric that counts number of Flow stats collected where samples are
     * over the desired range.
     * 
     * @return int
     */
    public int getIntervalEndPortCountFsTooMany();
    /**
     * Metric that counts number of ports that have a CS stat without samples.
     * 
     * @return int
     */
    public int getIntervalEndPortCountCs0();
    /**
     * Metric that counts number of ports that have a CS stat in range.
     * 
     * @return int
     */
    public int getIntervalEndPortCountCsInRange();
    /**
     * Metric that counts number of ports that have a CS stat with too few samples.
     * 
     * @return int
     */
    public int getIntervalEndPortCountCsTooFew();
    /**
     * Metric that counts number of ports that have a CS stat with too many samples.
     * 
     * @return int
     */
    public int getIntervalEndPortCountCsTooMany();
    /**
     * Metric that counts number of ports that have a CS stat.
     * 
     * @return int
     */
    public int getIntervalEndPortCountCs();
    /**
     * Metric that counts number of unsolicited ports at interval end.
     * 
     * @return int
     */
    public int getIntervalEndUnsolicitedPortCount();
    
    //--------------------------------------------------------------------------
    // Process metrics
    
    /**
     * Metric that counts how many times the thread "wakes" when a 
     * message is sent
     * 
     * @return int
     */
    public int getNumProcessMsg();
    
    /**
     * Metric that counts how many times the thread "wakes" when a 
     * timer expires
     * 
     * @return int
     */
    public int getNumProcessTimer();
    
    /**
     * Metric that counts how many datagrams have been processed
     * 
     * @return int
     */
    public int getNumProcessDatagrams();
    
    /**
     * Metric of total datagram bytes processed
     * 
     * @return long
     */
    public long getNumProcessDatagramBytes();
    
    /**
     * Metric of total bytes sent
     * 
     * @return long
     */
    public long getNumSentBytes();
    
    //--------------------------------------------------------------------------
    // Top talker metrics

    public float getTopTalkerAverageListDepth();
    
    /**
     * The Rx and Tx forms split the same averages by the direction a sample was taken in. Samples
     * of unknown direction never reach any list, so they count in neither form.
     */
    public float getTopTalkerAverageRxListDepth();
    
    
    /**
     * Each per-port list is pruned when a new key reaches its threshold. With threshold 100 and
     * prune-to 50, no single list holds more than 99 entries after an update, which caps these
     * depths.
     */
    public float getTopTalkerAverageTxListDepth();

    /**
     * Broadcast and multicast lists are counted by frames only, so no by-octets form exists for
     * them.
     */
    public float getTopTalkerBroadcastsByFramesAverageListDepth();

    /**
     * Connection lists are keyed by the protocol stack's own hash, not by the MAC sums used for
     * broadcasts and multicasts.
     */
    public float getTopTalkerConnectionsByFramesAverageListDepth();

    public float getTopTalkerConnectionsByOctetsAverageListDepth();

    /**
     * Destination lists are keyed by the destination MAC hash plus the source SAP.
     */
    public float getTopTalkerDestinationsByFramesAverageListDepth();

    public float getTopTalkerDestinationsByOctetsAverageListDepth();

    public float getTopTalkerMulticastsByFramesAverageListDepth();

    /**
     * Protocol lists hold one entry per top-layer level, so their depth counts the distinct top
     * layers seen.
     */
    public float getTopTalkerProtocolsByFramesAverageListDepth();

    public float getTopTalkerProtocolsByOctetsAverageListDepth();
    
    public float getTopTalkerRxBroadcastsByFramesAverageListDepth();

    public float getTopTalkerRxConnectionsByFramesAverageListDepth();

    public float getTopTalkerRxConnectionsByOctetsAverageListDepth();

    public float getTopTalkerRxDestinationsByFramesAverageListDepth();

    public float getTopTalkerRxDestinationsByOctetsAverageListDepth();

    public float getTopTalkerRxMulticastsByFramesAverageListDepth();

    public float getTopTalkerRxProtocolsByFramesAverageListDepth();

    public float getTopTalkerRxProtocolsByOctetsAverageListDepth();

    public float getTopTalkerRxSourcesByFramesAverageListDepth();

    public float getTopTalkerRxSourcesByOctetsAverageListDepth();

    /**
     * Source lists are keyed by the source MAC hash plus the source SAP.
     */
    public float getTopTalkerSourcesByFramesAverageListDepth();

    public float getTopTalkerSourcesByOctetsAverageListDepth();
    
    public float getTopTalkerTxBroadcastsByFramesAverageListDepth();

    public float getTopTalkerTxConnectionsByFramesAverageListDepth();

    public float getTopTalkerTxConnectionsByOctetsAverageListDepth();

    public float getTopTalkerTxDestinationsByFramesAverageListDepth();

    public float getTopTalkerTxDestinationsByOctetsAverageListDepth();

    public float getTopTalkerTxMulticastsByFramesAverageListDepth();

    public float getTopTalkerTxProtocolsByFramesAverageListDepth();

    public float getTopTalkerTxProtocolsByOctetsAverageListDepth();
    
    public float getTopTalkerTxSourcesByFramesAverageListDepth();

    public float getTopTalkerTxSourcesByOctetsAverageListDepth();
    
    // Get the number of total list entries in all top talker lists.
    public long getTopTalkerTotalListEntries();

    // Metric for how many devices were not in TdcTopology but known to this port
    public int getUnsolictedDeviceCount();

    // Metric for how many portIds were not in TdcTopology but known to service
    public int getUnsolictedPortCount();
    
}
