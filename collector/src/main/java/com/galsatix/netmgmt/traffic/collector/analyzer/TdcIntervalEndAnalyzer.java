package com.galsatix.netmgmt.traffic.collector.analyzer;

import com.galsatix.netmgmt.core.fdb.MinuteData;
import com.galsatix.netmgmt.core.processor.Processor;
import com.galsatix.netmgmt.core.util.Log;
import com.galsatix.netmgmt.core.util.MsgQ;
import com.galsatix.netmgmt.core.util.MsgQElm;
import com.galsatix.netmgmt.core.util.Res;
import com.galsatix.netmgmt.core.util.SysTime;
import com.galsatix.netmgmt.traffic.collector.TdcGlobal;
import com.galsatix.netmgmt.traffic.collector.TdcProps;
import com.galsatix.netmgmt.traffic.collector.fdb.TdcFdbPort;
import com.galsatix.netmgmt.traffic.collector.fdb.TdcFdbStats;
import com.galsatix.netmgmt.traffic.collector.repo.TdcDpmRepoStore;
import com.galsatix.netmgmt.traffic.collector.repo.TdcRealTimePortBean;
import com.galsatix.netmgmt.traffic.collector.repo.TdcThresholdBean;
import com.galsatix.netmgmt.traffic.collector.util.TdcAppEvent;
import com.galsatix.netmgmt.traffic.collector.util.TdcDataLog;
import com.galsatix.netmgmt.traffic.collector.util.TdcIntervalEndAllData;
import com.galsatix.netmgmt.traffic.collector.util.TdcProcessorIntervalEndMsg;
import com.galsatix.netmgmt.traffic.collector.util.TdcUnsolicitedIdFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.logging.Level;

/**
 * The TdcIntervalEndAnalyzer processes the interval end (collection) data and
 * responds on the parent message queue when done.
 */
public class TdcIntervalEndAnalyzer extends Processor {

    private static final Log log = new Log(TdcIntervalEndAnalyzer.class.getName());

    /**
     * Collection count summaries go to this separate named log, apart from the class log.
     */
    private static final Log logSummary = new Log("traffic.summary");

    /** Class resource bundle */
    private static final Res res = TdcGlobal.getRes();

    /**
     * The {@link AnalyzeMsg} is the message that carries the collected all
     * data, the minute data and the real-time data to the interval end
     * analyzer.
     */
    public static class AnalyzeMsg extends MsgQElm {
        /** The collected all data */
        private TdcIntervalEndAllData intervalEndAllData;

        /** The collected minute data */
        private MinuteData<TdcFdbPort> md;

        /**
         * Real-time beans are appended to this list during analysis.
         */
        private List<TdcRealTimePortBean> rt;

        /**
         * The application events raised during the analysis.
         */
        private ArrayList<TdcAppEvent> appEvts;

        /**
         * Number of ports requested to poll statistics from devices.
         */
        private int numPortsCfgPoll;

        /**
         * Number of ports requested to sample statistics from devices.
         */
        private int numPortsCfgSample;

        /**
         * Number of ports with some statistics collected during this collection
         * cycle.
         */
        private int numPortsStats;

        /**
         * Number of ports with top talker data collected during this collection
         * cycle.
         */
        private int numPortsTopTalkMaps;

        /**
         * Instantiates a new Analyze message.
         *
         * @param allData The new all data
         * @param md The new minute data
         * @param rt The new real-time data
         */
        public AnalyzeMsg(TdcIntervalEndAllData allData,
                MinuteData<TdcFdbPort> md, List<TdcRealTimePortBean> rt) {
            this.intervalEndAllData = allData;
            this.md = md;
            this.rt = rt;
            // Marked as a request so the parent can match the OK response it gets back.
            setRequest();
        }

        /**
         * Sets the application events raised during the analysis.
         *
         * @param appEvts The new application events
         */
        public void setAppEvents(ArrayList<TdcAppEvent> appEvts) {
            this.appEvts = appEvts;
        }

        /**
         * Sets the counts of different statistics that were collected
         * during the collection cycle.
         *
         * @param numPortsCfgPoll Number of ports requested to poll statistics
         * from devices
         * @param numPortsCfgSample Number of ports requested to sample
         * statistics from devices
         * @param numPortsStats Number of ports with some statistics collected
         * during this collection cycle
         * @param numPortsTopTalkMaps Number of ports with top talker data
         * collected during this collection cycle
         */
        public void setCounts(int numPortsCfgPoll, int numPortsCfgSample,
                int numPortsStats, int numPortsTopTalkMaps) {
            this.numPortsCfgPoll = numPortsCfgPoll;
            this.numPortsCfgSample = numPortsCfgSample;
            this.numPortsStats = numPortsStats;
            this.numPortsTopTalkMaps = numPortsTopTalkMaps;
        }

        /**
         * Returns the number of ports that were requested to poll for
         * statistics. This may not actually reflect the number of ports that
         * were successfully polled for statistics.
         *
         * @return The number of ports that were requested to poll for
         * statistics.
         */
        public int getNumPortsCfgPoll() {
            return numPortsCfgPoll;
        }

        /**
         * Returns the number of ports that were requested to sample for
         * statistics. This may not actually reflect the number of ports that
         * were successfully sampled for statistics.
         *
         * @return The number of ports that were requested to sample for
         * statistics.
         */
        public int getNumPortsCfgSample() {
            return numPortsCfgSample;
        }

        /**
         * Returns the number of ports with some statistics collected during
         * this collection cycle.
         *
         * @return The number of ports with some statistics collected during
         * this collection cycle.
         */
        public int getNumPortsStats() {
            return numPortsStats;
        }

        /**
         * Returns the number of ports with top talker data collected during
         * this collection cycle.
         *
         * @return The number of ports with top talker data collected during
         * this collection cycle.
         */
        public int getNumPortsTopTalkMaps() {
            return numPortsTopTalkMaps;
        }

        /**
         * Returns the application events raised during the analysis.
         *
         * @return The application events raised during the analysis.
         */
        public ArrayList<TdcAppEvent> getAppEvents() {
            return appEvts;
        }

        /**
         * Returns the collected all data.
         *
         * @return the collected all data.
         */
        public TdcIntervalEndAllData getIntervalEndAllData() {
            return intervalEndAllData;
        }

        /**
         * Returns the minute data.
         *
         * @return the minute data.
         */
        public MinuteData<TdcFdbPort> getMinuteData() {
            return md;
        }

        /**
         * Returns the real-time data.
         *
         * @return the real-time data.
         */
        public List<TdcRealTimePortBean> getRealTimeData() {
            return rt;
        }
    }

    /**
     * The Adapter class receives the {@link TdcIntervalEndAnalyzer} output:
     * the interval end analyzer reports the analyzed interval end data to all
     * the registered adapters via callbacks.
     */
    public static class Adapter {
        private TdcIntervalEndAnalyzer analyzer;

        /**
         * Returns the interval end analyzer this Adapter is subscribed to.
         */
        public TdcIntervalEndAnalyzer getAnalyzer() {
            return analyzer;
        }

        /**
         * Sets the parent analyzer (subscription).
         *
         * @param analyzer The parent analyzer
         */
        public void setAnalyzer(TdcIntervalEndAnalyzer analyzer) {
            this.analyzer = analyzer;
        }

        /**
         * Callback for all interval end data has been analyzed by the
         * {@link #analyzer}.
         *
         * @param allData all the collected data
         * @param md the resultant fdb data
         */
        public void allIntervalEndDataAnalyzed(TdcIntervalEndAllData allData,
                MinuteData<TdcFdbPort> md) {
            //default behavior does nothing
            return;
        }
    }

    /**
     * This request message registers an adapter with the analyzer. Unlike the other two message
     * types, no response is put on the parent queue for it.
     */
    public static class AdapterAddMsg extends MsgQElm {
        private Adapter adapter;

        public AdapterAddMsg(Adapter adapter) {
            this.adapter = adapter;
            setRequest();
        }

        public Adapter getAdapter() {
            return adapter;
        }
    }

    /** Parent message queue to respond to incoming messages */
    private MsgQ parentMsgQ;

    /**
     * All the adapters registered with this analyzer.
     */
    private ArrayList<Adapter> adapterList;

    /** DPM data repository */
    private TdcDpmRepoStore dpmRs;

    /** The collector properties */
    private TdcProps props;

    /** The real-time analyzer processor */
    private TdcRealTimeAnalyzer rtAnalyzer;

    /**
     * Instantiates a new interval end analyzer that will analyze interval end
     * data. It runs as a separate processor.
     *
     * @param id The id of the processor
     * @param props The properties
     * @param parentMsgQ The parent message queue
     * @param dpmRs The dpm repo store bean
     * @throws IOException if the initialization fails
     */
    public TdcIntervalEndAnalyzer(int id, TdcProps props, MsgQ parentMsgQ,
                                  TdcDpmRepoStore dpmRs) throws IOException {
        super(id, "TdcIntervalEndAnalyzer", 5);

        this.props = props;

        this.parentMsgQ = parentMsgQ;

        //Persisted bean holder needed to analyze real-time data
        this.dpmRs = dpmRs;

        //initialize a real-time analyzer
        rtAnalyzer = new TdcRealTimeAnalyzer(props);

        //interval end data gets sent to the data adapters after the processing
        adapterList = new ArrayList<Adapter>();
    }

    public TdcDpmRepoStore getDpmRs() {
        return dpmRs;
    }

    private void processAdaptersIntervalEndDataAnalyzed(TdcIntervalEndAllData intervalEndAllData,
                                                        MinuteData<TdcFdbPort> md,
                                                        List<TdcRealTimePortBean> rt) {
        //Allow all registered adapters to handle interval end data
        //and log the elapsed time
        log.ts();
        // Adapters are called in registration order. Each call receives the full data and minute
        // data for the cycle.
        for (Adapter a : adapterList) {
            a.allIntervalEndDataAnalyzed(intervalEndAllData, md);
        }
        log.ts("Processing adapters for collected data analyzed");
    }

    /**
     * Process the different messages that come on the interval end message
     * queue: interval end messages carrying a DPM repository update, analyze
     * messages carrying the collected data and adapter add messages.
     *
     * @param m The message to process.
     */
    @Override
    public void processMsg(MsgQElm m) {
        // The base processor sees every message first, before it is dispatched by type.
        super.processMsg(m);
        log.info("[%s]", m);

        if (m instanceof TdcProcessorIntervalEndMsg) {
            TdcProcessorIntervalEndMsg iem = (TdcProcessorIntervalEndMsg) m;
            // A message without a repository keeps the current store. Either way the parent always
            // gets an OK response.
            if (null != iem.getRs()) {
                dpmRs = iem.getRs();
            }
            parentMsgQ.put(iem.setResponseOk());
        }
        else if (m instanceof AnalyzeMsg) {
            AnalyzeMsg am = (AnalyzeMsg) m;
            // Analysis must finish before the adapters run, so they see the minute data and
            // real-time list already filled. The response goes out only after all adapters return.
            processIntervalEndData(am);
            processAdaptersIntervalEndDataAnalyzed(am.getIntervalEndAllData(), am.getMinuteData(), am.getRealTimeData());
            //tell the parent we are done analyzing the data
            parentMsgQ.put(am.setResponseOk());
        }
        else if (m instanceof AdapterAddMsg) {
            Adapter adapter = ((AdapterAddMsg) m).getAdapter();
            // The back-reference is set before the adapter joins the list. Adding the same adapter
            // twice makes it receive every callback twice.
            adapter.setAnalyzer(this);
            // The adapter list changes only here, inside message processing, so registration is
            // ordered with the analyze messages on the same queue.
            adapterList.add(adapter);
            log.info("Added adapter [%s]", adapter);
        }
    }

    private void processIntervalEndData(AnalyzeMsg analyzeMsg) {
        log.info("\n\n************************ Analyze Interval End Data ************************\n");
                
        TdcIntervalEndAllData intervalEndAllData = analyzeMsg.getIntervalEndAllData();
        MinuteData<TdcFdbPort> md = analyzeMsg.getMinuteData();
        List<TdcRealTimePortBean> rt = analyzeMsg.getRealTimeData();
        
        // Violation ports are handled once per cycle, before any port of this cycle reaches the
        // real-time analyzer.
        rtAnalyzer.processViolationPorts();
        
        ArrayList<TdcFdbPort> sflowCollPorts = intervalEndAllData.getSFlowCollectionData();
        ArrayList<TdcFdbPort> sflowCfgPorts = intervalEndAllData.getSFlowConfigData();
        ArrayList<TdcFdbPort> pollPorts = intervalEndAllData.getPolledData();
        
        
        //
        //Merge all the different types of ports in one data structure
        //
        int maxMergedSize = 0;
        if (null != sflowCollPorts) {
            maxMergedSize += sflowCollPorts.size();
        }
        if (null != pollPorts) {
            maxMergedSize += pollPorts.size();
        }

        // Insertion order decides precedence: sFlow collection ports go in first, then config-only
        // ports, then polled-only ports. The sum of the two list sizes is only an initial
        // capacity, and the map grows past it when config ports add new ids.
        LinkedHashMap<Long, TdcFdbPort> mergedMap = new LinkedHashMap<Long, TdcFdbPort>(maxMergedSize);
        
        int topTalkerMaximumDepth = props.getTopTalkerMaximumToKeep();
        // Add the sflow collection ports to the main merged port set
        for (TdcFdbPort p : sflowCollPorts) {
            //build the top talker map limited to the configured depth
            p.distributeStatsToTopTalkMap(topTalkerMaximumDepth);
            // If an id repeats in the collection list, the later port replaces the earlier one.
            mergedMap.put(p.getId(), p);
        }
        log.finer("Added sflow collection ports [%s]", sflowCollPorts.size());

        //Merge the port list with sflow config
        for (TdcFdbPort p : sflowCfgPorts) {
            //Does this port (id) already exist in the merged list?
            TdcFdbPort mergedPort = mergedMap.get(p.getId());

            //If not then add it otherwise merge the new collected data with existing one
            if (null == mergedPort) {
                // The first source to put an id in the map owns the entry. Later sources only add
                // their log entries to it, and polled data may also add stats and a timestamp.
                mergedMap.put(p.getId(), p);
            }
            else {
                //Merge the log messages collected in the sflow config cycle
                mergedPort.getLogEntries().addAll(p.getLogEntries());
            }
        }
        log.finer("Merged SFlow config ports [%s]", sflowCfgPorts.size());

        //Merge the port list with polled data
        for (TdcFdbPort p : pollPorts) {
            //does this port (id) already exist in the merged list?
            TdcFdbPort mergedPort = mergedMap.get(p.getId());

            //if not then add it otherwise merge the new collected data with existing one
            if (null == mergedPort) {
                mergedMap.put(p.getId(), p);
            }
            else {
                //Merge the log messages collected in the polling cycle
                mergedPort.getLogEntries().addAll(p.getLogEntries());

                //Use the polled stats if the merged port has none
                if (null == mergedPort.getStats()) {
                    // sFlow stats always take precedence. Polled stats fill in only when the
                    // merged port has none.
                    mergedPort.setStats(p.getStats());
                }

                //Use the latest good timestamp
                if (p.getLastGoodTsSecs() > mergedPort.getLastGoodTsSecs()) {
                    // The newer good timestamp wins. For example, merged 100 and polled 160 gives
                    // 160; merged 160 and polled 100 stays 160.
                    mergedPort.setLastGoodTsSecs(p.getLastGoodTsSecs());
                }
            }
        }
        log.finer("Merged polled ports [%s]", pollPorts.size());

        int numPortsStats = 0;
        int numPortsTopTalkMaps = 0;
        
        // A single timestamp is used for every status log entry written in this pass.
        long now = SysTime.getNowMillis();
        //iterate through the entire map of merged fdb ports
        for (TdcFdbPort p : mergedMap.values()) {
            log.finer("=============================== Merged port [%s] ===============================", p.getId());

            TdcDpmRepoStore.Port dpmRsPort = null;

            //keep the default instance for real-time analyzer
            TdcThresholdBean threshBean = TdcThresholdBean._getDefaultInst(0);

            //unsolicited ports are not looked up in the dpm
            if (!TdcUnsolicitedIdFactory.isUnsolicitedId(p.getId())) {
                //look up the port in the DPM repository
                dpmRsPort = dpmRs.getDpm().getPort(p.getId());

                //If this port was not retrieved from the device repository
                //then do not send the port through the real-time analyzer
                if (null != dpmRsPort) {
                    //Assume we will use the default threshold policy unless we
                    //find a custom one and override it
                    threshBean = TdcThresholdBean._getDefaultInst(dpmRsPort.getBean().getPortThresholdId());

                    //Get the threshold associated with the port
                    TdcThresholdBean b = (TdcThresholdBean) dpmRs.getBean(TdcThresholdBean.class, dpmRsPort.getBean().getPortThresholdId());
                    // If no threshold bean is stored for this id, the default instance for the
                    // same threshold id is kept.
                    if (null != b) {
                        //Keep the retrieved threshold instead of the default one
                        threshBean = b;
                    }
                    
                    TdcRealTimePortBean rtBean = rtAnalyzer.processPort(p, dpmRsPort, threshBean);
                    rtBean.logTo(log, Level.FINER);                    
                    // This appends to the list carried by the message, so the caller must pass a
                    // mutable, non-null list. Only ports found in the DPM get a real-time bean.
                    rt.add(rtBean);
                    
                    //Count the ports with statistics
                    if (null != p.getStats()) {
                        // Only ports found in the DPM are counted here. Unsolicited ports and
                        // unknown ports with stats still reach the minute data below, so this
                        // count can be lower than the number of ports added to md.
                        numPortsStats++;

                        //count the ports with top talkers
                        if (null != p.getTopTalkListMap()) {
                            // Top talker maps are counted only for ports that also have stats.
                            numPortsTopTalkMaps++;
                        }

                        // The device-log switch is read through a static accessor, so one setting
                        // applies to every device.
                        if (TdcDpmRepoStore.Device.isDeviceLogOn()) {
                            TdcFdbStats s = p.getStats();

                            //Add a brief summary log message to indicate
                            //what kind of useful data was collected.
                            dpmRsPort.addLogEntry(res.getEncodedStatus(TdcGlobal.RES_KEY_stats, now,
                                                                       new Object[]{
                                                                           dpmRsPort.toString(),
                                                                           TdcGlobal.valueFormatDecimal(s.getRxUtl()),
                                                                           TdcGlobal.valueFormatDecimal(s.getTxUtl()),
                                                                           TdcGlobal.valueFormatDecimal(s.getRxFPS()),
                                                                           TdcGlobal.valueFormatDecimal(s.getTxFPS()),
                                                                           TdcGlobal.valueFormatDecimal(s.getRxBPS()),
                                                                           TdcGlobal.valueFormatDecimal(s.getTxBPS()),
                                                                           TdcGlobal.valueFormatDecimal(s.getRxMPS()),
                                                                           TdcGlobal.valueFormatDecimal(s.getTxMPS()),
                                                                           TdcGlobal.valueFormatDecimal(s.getRxEPS()),
                                                                           TdcGlobal.valueFormatDecimal(s.getTxEPS())
                                                                       }));
                        }
                    }

                    //Do a basic rules based check on the data collected and update the logs
                    TdcDataLog.checkAndLog(dpmRsPort, rtBean, p);
                }
            }

            //Add the fdb ports with stats to the minute data
            if (null != p.getStats()) {
                // The minute data takes every merged port with stats, whether or not it exists in
                // the DPM or has an unsolicited id.
                md.add(p.getId(), p);
            }
        }

        // The events raised by the real-time analyzer during this pass are moved onto the message.
        // The events and counts are both set before the parent receives the OK response.
        analyzeMsg.setAppEvents(rtAnalyzer.getAndClearRaiseAlerts());
        
        //count the ports configured for polling and sampling
        int numPortsCfgPoll = 0;
        int numPortsCfgSample = 0;

        // Configured counts come from whichever DPM store is current. An interval end message
        // handled earlier may have replaced it.
        Iterator<TdcDpmRepoStore.Device> devIter = dpmRs.getDpm().getDeviceIterator();
        while (devIter.hasNext()) {
            TdcDpmRepoStore.Device d = devIter.next();

            for (TdcDpmRepoStore.Port p : d.getPorts()) {
                
                // Any positive sample setting counts as sampled. Zero or negative means not
                // sampled.
                if (0 < p.getBean().getPortSample()) {
                    numPortsCfgSample++;
                }

                //if only poll is set (not with sample at the same time) then
                //count the ports getting polled
                if (0 < p.getBean().getPortStats()) {
                    // A port can be counted as both sampled and polled. With stats=1 and sample=1
                    // it is counted as sampled, and it also counts as polled only when the device
                    // properties force polling with sampling.
                    if (0 == p.getBean().getPortSample()) {
                        numPortsCfgPoll++;
                    }
                    //with sampling on, count the port as polled only if the
                    //device properties force polling with sampling
                    else {
                        // Device properties are looked up by sysObjectId and firmware revision.
                        // The result is dereferenced without a check, so it must exist for every
                        // device with a port that has both stats and sampling set.
                        TdcProps.DeviceVersionPropsBean dvBean = props.getDeviceProps(d.getBean().getIcDevSysObjectId(), d.getBean().getIcDevFwRev());
                        if (dvBean.isForcePollWithSampling()) {
                            numPortsCfgPoll++;
                        }
                    }
                }
            }
        }

        analyzeMsg.setCounts(numPortsCfgPoll, numPortsCfgSample, numPortsStats, numPortsTopTalkMaps);

        //Print the summary for the collection counts
        logSummary.info("Ports eligible for polling.....................[%7s]", numPortsCfgPoll);
        // The summary is logged after the counts are stored, so the log and the message always
        // agree.
        logSummary.info("Ports eligible for sampling....................[%7s]", numPortsCfgSample);
        logSummary.info("Ports that contained statistics................[%7s]", numPortsStats);
        logSummary.info("Ports that contained top talkers...............[%7s]", numPortsTopTalkMaps);
    }
}
