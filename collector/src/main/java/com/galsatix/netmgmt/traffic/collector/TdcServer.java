package com.galsatix.netmgmt.traffic.collector;

import com.galsatix.netmgmt.core.dpm.DpmDevice;
import com.galsatix.netmgmt.core.fdb.MinuteData;
import com.galsatix.netmgmt.core.fdb.MinuteDataRange;
import com.galsatix.netmgmt.core.fdb.Series;
import com.galsatix.netmgmt.core.fdb.Store;
import com.galsatix.netmgmt.core.processor.Processor;
import com.galsatix.netmgmt.core.repo.DbBean;
import com.galsatix.netmgmt.core.repo.DbBeanList;
import com.galsatix.netmgmt.core.repomgr.DatabaseManager;
import com.galsatix.netmgmt.core.repomgr.RepoMgr;
import com.galsatix.netmgmt.core.util.Cls;
import com.galsatix.netmgmt.core.util.DateTime;
import com.galsatix.netmgmt.core.util.Log;
import com.galsatix.netmgmt.core.util.Monitor;
import com.galsatix.netmgmt.core.util.MsgQ;
import com.galsatix.netmgmt.core.util.MsgQElm;
import com.galsatix.netmgmt.core.util.MsgQListener;
import com.galsatix.netmgmt.core.util.SysTime;
import com.galsatix.netmgmt.traffic.collector.analyzer.TdcIntervalEndAnalyzer;
import com.galsatix.netmgmt.traffic.collector.fdb.TdcFdbPort;
import com.galsatix.netmgmt.traffic.collector.fdb.TdcFdbStats;
import com.galsatix.netmgmt.traffic.collector.msg.TdcMsgRepoChange;
import com.galsatix.netmgmt.traffic.collector.msg.TdcMsgRepoDbRealTime;
import com.galsatix.netmgmt.traffic.collector.msg.TdcMsgRepoDbRealTimeTop;
import com.galsatix.netmgmt.traffic.collector.msg.TdcMsgSeries;
import com.galsatix.netmgmt.traffic.collector.msg.TdcMsgStatus;
import com.galsatix.netmgmt.traffic.collector.msg.TdcMsgThreshold;
import com.galsatix.netmgmt.traffic.collector.poller.TdcPollerProcessor;
import com.galsatix.netmgmt.traffic.collector.repo.TdcDpmRepoStore;
import com.galsatix.netmgmt.traffic.collector.repo.TdcIcDevBean;
import com.galsatix.netmgmt.traffic.collector.repo.TdcPortBean;
import com.galsatix.netmgmt.traffic.collector.repo.TdcRealTimePortBean;
import com.galsatix.netmgmt.traffic.collector.repo.TdcRealTimePortQueryBean;
import com.galsatix.netmgmt.traffic.collector.repo.TdcThresholdBean;
import com.galsatix.netmgmt.traffic.collector.sflowcollection.TdcSFlowCollectionProcessor;
import com.galsatix.netmgmt.traffic.collector.sflowconfig.TdcSFlowConfigProcessor;
import com.galsatix.netmgmt.traffic.collector.util.TdcAppEventMsg;
import com.galsatix.netmgmt.traffic.collector.util.TdcIntervalEndAllData;
import com.galsatix.netmgmt.traffic.collector.util.TdcProcessorIntervalEndMsg;
import com.galsatix.netmgmt.traffic.collector.util.TdcSFlowDiscoDataMsg;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;

import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * TdcServer has all the processors and is the nerve center that directs the
 * flow of information.
 */
public class TdcServer implements MsgQListener, TdcServerMBean {

  final private static Log log = new Log(TdcServer.class.getName());
  final private static Log logSummary = new Log("traffic.summary");
  final private static String KEY = Cls.getClassOnlyName(TdcServer.class);
  private static TdcServer instance = null;

  //Processor Ids are used as array indexes put them in ordinal order.
  public enum ProcIds {
    SFlowConfig,
    SFlowCollection,
    Poller,
    IntervalEndAnalyzer
  }
  private TdcProps props;
  private ProcessorInfoMap procInfoMap;
  private DatabaseManager dm;
  private RepoMgr repoMgr;
  private TdcDpmRepoStore rs1;
  private TdcDpmRepoStore rs2;
  private TdcDpmRepoStore rsOfferedRef;
  private TdcDpmRepoStore rsFreeRef;
  private TdcDpmRepoStore rsUsedRef;
  private MsgQ parentMsgQ;
  private MsgQ msgQ;
  private IntervalTimerTask timerTask;
  private Timer intervalTimer;
  private Store<TdcFdbPort> fdb;
  private TdcIntervalEndAllData intervalEndAllData;
  private TdcGlobal.ServerData serverData;

  // JMX methods
  @Override
  public String getProcessorNames() {
    return serverData.processorNames;
  }

  @Override
  public int getIntervalSecs() {
    return serverData.intervalSecs;
  }

  @Override
  public int getIntervalStartOffsetSecs() {
    return serverData.intervalStartOffsetSecs;
  }

  @Override
  public String getDataDirPath() {
    return serverData.dataDirPath;
  }

  @Override
  public int getIntervalEndAnalyzerAnalyzeMsgCount() {
    return serverData.intervalEndAnalyzerAnalyzeMsgCount;
  }

  @Override
  public int getIntervalEndProcessorResponseMsgCount() {
    return serverData.intervalEndProcessorResponseMsgCount;
  }

  @Override
  public int getIntervalEndMsgQSize() {
    return serverData.intervalEndMsgQSize;
  }

  @Override
  public String getIntervalEndPrev() {
    return DateTime.formatDateMillis(serverData.intervalEndPrevMillis);
  }

  @Override
  public String getIntervalEndNext() {
    return DateTime.formatDateMillis(serverData.intervalEndNextMillis);
  }

  @Override
  public int getIntervalEndMsgCount() {
    return serverData.intervalEndMsgCount;
  }

  @Override
  public int getRepoQueryMsgCount() {
    return serverData.repoQueryMsgCount;
  }

  @Override
  public int getRepoUpdateMsgCount() {
    return serverData.repoUpdateMsgCount;
  }

  @Override
  public int getSeriesMsgCount() {
    return serverData.seriesMsgCount;
  }

  @Override
  public int getThresholdMsgCount() {
    return serverData.thresholdMsgCount;
  }

  @Override
  public int getRepoUpdateDbBeansCount() {
    return serverData.repoUpdateDbBeansCount;
  }

  @Override
  public int getRepoStoreDeviceCount() {
    return serverData.repoStoreDeviceCount;
  }

  @Override
  public int getRepoStorePortCount() {
    return serverData.repoStorePortCount;
  }

  @Override
  public int getRepoStoreRealTimePortCount() {
    return serverData.repoStoreRealTimePortCount;
  }

  @Override
  public float getWorstSeriesLoadSecs() {
    return serverData.worstSeriesLoadSecs;
  }

  @Override
  public void setDeviceLogOn(boolean on) {
    DpmDevice.setDeviceLogOn(on);
  }

  @Override
  public boolean isDeviceLogOn() {
    return DpmDevice.isDeviceLogOn();
  }

  /**
   * Event message that marks the end of an interval.
   */
  public static class IntervalEndMsg extends MsgQElm {
  }
  public static MsgQElm intervalEndMsgInst = new IntervalEndMsg().setEvent();

  //Real time port bean query SQL
  public static final String RT_QUERY_SQL_FROM_JOIN;
  public static final String RT_TOP_QUERY_SQL_FMT;

  static {
    StringBuilder sb = new StringBuilder();
    sb.append(" FROM \"").append(TdcPortBean.class.getName()).append("\"");
    sb.append(" LEFT JOIN \"").append(TdcIcDevBean.class.getName()).append("\"");
    sb.append(" ON (portParentDeviceId=icDevId)");
    sb.append(" LEFT JOIN \"").append(
            TdcRealTimePortBean.class.getName()).append("\"");
    sb.append(" ON (portId=rtPortId)");
    RT_QUERY_SQL_FROM_JOIN = sb.toString();

    sb = new StringBuilder();
    sb.append("SELECT");
    for (int i = 0; i < TdcMsgRepoDbRealTimeTop.SumMetric.values().length; i++) {
      if (0 < i) {
        sb.append(",");
      }
      sb.append(" SUM(").append(
              TdcMsgRepoDbRealTimeTop.SumMetric.values()[i].getSumKey()).
              append(")");
    }
    RT_TOP_QUERY_SQL_FMT = sb.toString();

  }

  /**
   * Timer task that puts an interval end message on the server queue, but not
   * more often than the minimum interval period.
   */
  private class IntervalTimerTask extends TimerTask {

    private long lastIntervalTsMillis = 0;
    private long minIntervalPeriodMillis;

    public IntervalTimerTask(long minIntervalPeriodMillis) {
      this.minIntervalPeriodMillis = minIntervalPeriodMillis;
    }

    @Override
    public void run() {
      long now = SysTime.getNowMillis();
      if (0 == lastIntervalTsMillis || ((now - lastIntervalTsMillis) > this.minIntervalPeriodMillis)) {
        //Queue the interval end event
        putMsg(intervalEndMsgInst);
        lastIntervalTsMillis = now;
      }
    }
  }

  /**
   * The processor info class wraps a processor and captures some state
   * information about that processor.
   */
  public static class ProcessorInfo {

    private Processor processor;
    private boolean isIntervalEndRespPending;
    private ArrayList<TdcFdbPort> intervalEndData;

    public ProcessorInfo(Processor p) {
      this.processor = p;
    }

    public Processor getProcessor() {
      return processor;
    }

    public boolean isIntervalEndRespPending() {
      return isIntervalEndRespPending;
    }

    public void setIsIntervalEndRespPending(boolean b) {
      isIntervalEndRespPending = b;
    }

    public void setIntervalEndData(ArrayList<TdcFdbPort> intervalEndData) {
      this.intervalEndData = intervalEndData;
    }

    public ArrayList<TdcFdbPort> getIntervalEndData() {
      return intervalEndData;
    }

    public void release() {
      this.processor = null;
      this.intervalEndData = null;
    }
  }

  /**
   * The ProcessorInfoMap is a central service that provides methods on all the
   * processors that need to be controlled together. Encapsulating these methods
   * into a map object send the message to each processor and it knows the
   * processor Ids.
   */
  public static class ProcessorInfoMap extends EnumMap<ProcIds, ProcessorInfo> {

    public ProcessorInfoMap() {
      super(ProcIds.class);
    }

    /**
     * Publish a message into this processor
     */
    public void putMsgProcessor(ProcIds pid, MsgQElm m) {
      get(pid).getProcessor().putMsg(m);
    }

    public ProcessorInfo get(int id) {
      return get(ProcIds.values()[id]);
    }

    /**
     * Check if all the processes in the map have responded
     *
     * @return True if yes not false
     */
    public boolean receivedAllIntervalEndResp() {
      for (ProcessorInfo pi : values()) {
        if (pi.isIntervalEndRespPending()) {
          return false;
        }
      }
      return true;
    }

    /**
     * Goes through all the processors and give them a processor interval end
     * message they need
     *
     * @param intervalSecs Interval length
     * @param intervalEndNextMillis Tell the processor when the new data
     * interval will start.
     * @param intervalEndAllData The holding place for intervalEnd data from the
     * last interval
     * @param rs Request processor to update the devices for there new interval
     * with this repository store
     */
    public void intervalEndAllProcessors(int intervalSecs,
            long intervalEndNextMillis,
            TdcIntervalEndAllData intervalEndAllData,
            TdcDpmRepoStore rs) {
      log.info("Sending interval end to all [%s] processors", size());
      for (ProcessorInfo pi : values()) {
        pi.setIsIntervalEndRespPending(true);
        TdcProcessorIntervalEndMsg req = new TdcProcessorIntervalEndMsg(
                pi.getProcessor().getId(), intervalSecs, intervalEndNextMillis,
                intervalEndAllData, rs);
        pi.getProcessor().putMsg(req);
      }
    }

    /**
     * Start the basic infrastructure for all processors then put them in the
     * control of this server.
     */
    public void startAllProcessors() {
      log.info("Initialize and start all [%s] processors", size());
      for (ProcessorInfo pi : values()) {
        pi.getProcessor().start();
      }
    }

    /**
     * Bring down each processor and wait for it to finish.
     */
    public void shutdownAllProcessors() {
      log.info("Shutdown all [%s] processors", size());
      for (ProcessorInfo pi : values()) {
        pi.getProcessor().putShutdownMsgAndWait();
      }
    }

    public void releaseAllProcessorsInfo() {
      log.info("Release all [%s] processors", size());
      for (ProcessorInfo pi : values()) {
        pi.release();
      }
    }
  }

  /**
   * Any user of this class must use the instance that is returned from this
   * method.
   *
   * @return Instance of the running server.
   * @throws IllegalAccessException
   */
  public static TdcServer getInst() throws IllegalAccessException {
    if (null == instance) {
      throw new IllegalAccessException("TDC Server has not been created!");
    }
    return instance;
  }

  /**
   * Configure and prepare the server for service. Doing this will create and
   * prepare all the services for this server.
   *
   * @param props TDC properties that need to be used for the server.
   * @throws IOException If the service can not be configured due to not finding
   * supporting files for the configuration
   * @throws SQLException If configuration is correct but the database server is
   * not running. Also the root cause may also be data or configuration
   * exception.
   */
  public TdcServer(TdcProps props) throws IOException, SQLException {
    this(props, null);
  }

  public TdcServer(TdcProps props, MsgQ parentMsgQ) throws IOException, SQLException {
    this.props = props;
    this.parentMsgQ = parentMsgQ;
    this.serverData = new TdcGlobal.ServerData();

    // Register with JMX for remote monitoring
    try {
      MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
      ObjectName name =
              new ObjectName("com.galsatix.netmgmt.traffic.collector:type=TdcServer,name="
              + this.toString());
      mbs.registerMBean(this, name);
    } catch (Exception e) {
      log.thrown(e);
    }

    this.serverData.dataDirPath = this.props.getDataDirFullPath();
    this.fdb = new Store<>(
            this.serverData.dataDirPath, //File Output dir
            TdcFdbPort.class); //Object class to store
    this.fdb.addMonitor(this.getClass().getName(),
            this.props.getSeriesMonitorMinutes());

    //Start up the infrastructure for data processing
    this.dm = new DatabaseManager("tma");
    this.repoMgr = new RepoMgr(this.dm.getDataSource());
    this.repoMgr.createDbTables(new DbBean[]{
      new TdcIcDevBean(),
      new TdcPortBean(),
      new TdcThresholdBean(),
      new TdcRealTimePortBean()
    });

    //Two repository stores, one in use and one free to take changes
    this.rsUsedRef = this.rs1 = new TdcDpmRepoStore();
    this.rsFreeRef = this.rs2 = new TdcDpmRepoStore();
    this.repoMgr.add(this.rs1);
    this.repoMgr.add(this.rs2);

    //Create the message server and add this server as a listener for events
    this.msgQ = new MsgQ("TdcMsgQ", 5);
    this.msgQ.addListener(this);

    //Configure all the processors
    this.procInfoMap = new ProcessorInfoMap();
    this.procInfoMap.put(ProcIds.SFlowConfig,
            new ProcessorInfo(new TdcSFlowConfigProcessor(
                            ProcIds.SFlowConfig.ordinal(),
                            props, this.msgQ, this.rsUsedRef)));

    this.procInfoMap.put(ProcIds.SFlowCollection,
            new ProcessorInfo(
            new TdcSFlowCollectionProcessor(
            ProcIds.SFlowCollection.ordinal(),
            props, this.msgQ, this.rsUsedRef)));

    this.procInfoMap.put(ProcIds.Poller,
            new ProcessorInfo(new TdcPollerProcessor(
                            ProcIds.Poller.ordinal(),
                            props, this.msgQ, this.rsUsedRef)));

    this.procInfoMap.put(ProcIds.IntervalEndAnalyzer,
            new ProcessorInfo(
            new TdcIntervalEndAnalyzer(
            ProcIds.IntervalEndAnalyzer.ordinal(),
            props, this.msgQ, this.rsUsedRef)));

    //Prime the server with all the existing devices but do not start any 
    //processors until init is finished
    DbBeanList initDbBeanList = new DbBeanList();
    props.loadDevices(initDbBeanList);
    if (0 < initDbBeanList.size()) {
      this.msgQ.put(new TdcMsgRepoChange(this.props.getIfTypeMap()).setDbBeanList(
              initDbBeanList));
    }

    //Used in status display
    StringBuilder sb = new StringBuilder();
    for (ProcIds pid : this.procInfoMap.keySet()) {
      sb.append(pid.toString()).append(" ");
    }
    this.serverData.processorNames = sb.toString();
    this.serverData.intervalSecs = this.props.getIntervalSecs();
    this.serverData.intervalStartOffsetSecs = this.props.
            getIntervalStartOffsetSecs();

    //Timer that triggers the "interval end" message
    this.intervalTimer = new Timer("TdcIntervalTimer");

    //Interval end messages are at least half an interval apart
    this.timerTask = new IntervalTimerTask(props.getIntervalMillis() / 2);
    TdcServer.instance = this;
  }

  /**
   * Start all processors and the message queue, then schedule the interval
   * timer.
   */
  public void startup() throws SQLException {
    log.info("Starting up server");

    this.procInfoMap.startAllProcessors();
    this.msgQ.start();

    long sysTimeMillis = SysTime.getNowMillis();
    Calendar sysTimeCal = Calendar.getInstance();
    sysTimeCal.setTimeInMillis(sysTimeMillis);
    log.info("SysTime [%s]", DateTime.formatDateMillis(sysTimeCal.getTime()));

    //Get the current system date time ready to build an interval timer for it
    sysTimeCal.set(Calendar.MILLISECOND, 0);
    sysTimeCal.set(Calendar.SECOND, props.getIntervalStartOffsetSecs());

    //Add the interval if the interval secs offset has already occurred
    while (sysTimeCal.getTimeInMillis() < sysTimeMillis) {
      sysTimeCal.add(Calendar.SECOND, props.getIntervalSecs());
    }
    long startOffsetMillis = sysTimeCal.getTimeInMillis() - sysTimeMillis;
    log.info("First interval will start at SysTime [%s] an offset of [%s]",
            DateTime.formatDateMillis(sysTimeCal.getTime()), startOffsetMillis);

    Calendar javaTimeCal = Calendar.getInstance();
    javaTimeCal.setTimeInMillis(System.currentTimeMillis() + startOffsetMillis);
    log.info("First interval will start at java time [%s]",
            DateTime.formatDateMillis(javaTimeCal.getTime()));
    javaTimeCal.set(Calendar.MILLISECOND, 0);
    this.intervalTimer.scheduleAtFixedRate(this.timerTask, javaTimeCal.getTime(),
            props.getIntervalMillis());

    //Send the init request to the parent queue
    if (null != this.parentMsgQ) {
      this.parentMsgQ.put(new TdcMsgRepoChange(
              this.props.getIfTypeMap()).setInitRequest());
    }
  }

  public void shutdown() {
    log.info("Shutting down server");

    //Stop the producer and start the consumer shutdown
    this.intervalTimer.cancel();
    this.procInfoMap.shutdownAllProcessors();
    this.procInfoMap.releaseAllProcessorsInfo();

    this.rsOfferedRef = null;
    this.rsFreeRef = null;
    this.rsUsedRef = null;

    this.msgQ.putShutdownAndWait();

    try {
      this.repoMgr.shutdown();
    } catch (SQLException sqle) {
    }
  }

  /**
   * Get the backing store ref
   *
   * @param rs - Repo store
   * @return - "empty" if null else backing name
   */
  private String getDpmRepoStoreRefBacking(TdcDpmRepoStore rs) {
    return null == rs ? "empty" : (rs == this.rs1 ? "rs1" : "rs2");
  }

  private void dumpDpmRepoStoreRefState() {
    log.info("r1 [%s]", this.rs1);
    log.info("r2 [%s]", this.rs2);
    log.info("Used [%s] Offered [%s] Free [%s]",
            getDpmRepoStoreRefBacking(this.rsUsedRef),
            getDpmRepoStoreRefBacking(this.rsOfferedRef),
            getDpmRepoStoreRefBacking(this.rsFreeRef));
  }

  /**
   * Put a message in the manager queue. This allows any code to send a message.
   *
   * @param m Message to send (uses queue state)
   */
  public void putMsg(MsgQElm m) {
    this.msgQ.put(m);
  }

  /**
   * Add an adapter to the sflow collector
   *
   * @param a adapter instance to add
   */
  public void addAdapter(TdcSFlowCollectionProcessor.Adapter a) {
    this.procInfoMap.putMsgProcessor(ProcIds.SFlowCollection,
            new TdcSFlowCollectionProcessor.AdapterAddMsg(a));
  }

  /**
   * Add an adapter to the interval end analyzer
   *
   * @param a adapter instance to add
   */
  public void addAdapter(TdcIntervalEndAnalyzer.Adapter a) {
    this.procInfoMap.putMsgProcessor(ProcIds.IntervalEndAnalyzer,
            new TdcIntervalEndAnalyzer.AdapterAddMsg(a));
  }

  public String getKey() {
    return KEY;
  }

  public void processMsg(MsgQElm m) {
    log.info("[%s]", m);
    if (TdcServer.intervalEndMsgInst == m) {
      this.serverData.intervalEndMsgQSize = this.msgQ.size();
      log.info("Number of messages in queue [%s]", this.serverData.intervalEndMsgQSize);
      Monitor.dumpThreads();

      //Send request to processors for interval data
      this.serverData.intervalEndPrevMillis = SysTime.getNowMillis();
      this.serverData.intervalEndNextMillis =
              this.serverData.intervalEndPrevMillis + this.props.getIntervalMillis();

      logSummary.info("\n*** INTERVAL END [%s] ***\n",
              new Date(this.serverData.intervalEndPrevMillis));
      if (this.repoMgr.hasChangesToResolve(this.rsFreeRef)) {
        dumpDpmRepoStoreRefState();
        this.repoMgr.resolveChangesToCheckpoint(this.rsFreeRef);

        this.rsOfferedRef = this.rsFreeRef;
        this.rsFreeRef = null;

        this.repoMgr.addCheckpoint(this.rsUsedRef);
        this.procInfoMap.intervalEndAllProcessors(this.props.getIntervalSecs(),
                this.serverData.intervalEndNextMillis, this.intervalEndAllData,
                this.rsOfferedRef);
      } else {
        log.info("No repository offer to be made at this time [%s]",
                this.rsFreeRef);
        this.procInfoMap.intervalEndAllProcessors(this.props.getIntervalSecs(),
                this.serverData.intervalEndNextMillis, this.intervalEndAllData,
                null);
      }

      if (null != this.parentMsgQ) {
        //Give the current state of the DPM to support the views
        this.parentMsgQ.put(new TdcMsgRepoChange(this.props.getIfTypeMap()));
        //Pass on our interval end tick
        this.parentMsgQ.put(intervalEndMsgInst);
      }

      //Prune old minute data files
      int numDeleted = fdb.deleteMinuteData(props.getMinuteDataFilePruneMinutes());
      log.info("Pruned [%s] minute data files that were over [%s] minutes old",
              numDeleted, props.getMinuteDataFilePruneMinutes());

      //Release the data of the last interval
      this.intervalEndAllData = null;
      this.serverData.intervalEndMsgCount++;
    } else if (m instanceof TdcSFlowDiscoDataMsg) {
      this.procInfoMap.putMsgProcessor(ProcIds.SFlowCollection, m);
    } else if (m instanceof TdcMsgRepoChange) {
      DbBeanList bl = ((TdcMsgRepoChange) m).getDbBeanList();
      log.info("DB bean update, with size [%s]", bl.size());
      this.serverData.repoUpdateDbBeansCount += bl.size();
      for (DbBean b : bl) {
        try {
          this.repoMgr.addChangeToDbAndStores(b);
        } catch (SQLException sqle) {
          log.thrown(sqle);
        }
      }
      this.serverData.repoUpdateMsgCount++;
    } else if (m instanceof TdcMsgRepoDbRealTime) {
      try {
        handleRealTimeQuery((TdcMsgRepoDbRealTime)m);
      } catch (SQLException e) {
        log.thrown(e);
      }
      this.serverData.repoQueryMsgCount++;
    } else if (m instanceof TdcMsgRepoDbRealTimeTop) {
      try {
        handleRealTimeTopQuery((TdcMsgRepoDbRealTimeTop) m);
      } catch (SQLException e) {
        log.thrown(e);
      }
      this.serverData.repoQueryMsgCount++;
    } else if (m instanceof TdcMsgStatus) {
      try {
        ((TdcMsgStatus) m).setServerData(this.serverData);
        handleStatusQuery((TdcMsgStatus) m);
      } catch (SQLException e) {
        log.thrown(e);
      }
    } else if (m instanceof TdcMsgSeries) {
      //First request and loaded request both come in here; the state of the
      //message tells them apart
      final TdcMsgSeries sm = (TdcMsgSeries) m;

      if (sm.isRequest()) {
        log.info("Processing initial series request [%s]", m);
        String name = this.getClass().getName();
        this.fdb.slideMonitorToNow(name);
        final MinuteDataRange<TdcFdbPort> mdr =
                this.fdb.cloneMonitoredSeriesRange(name);
        if (null != mdr) {
          //Must create a new background thread for the series request because
          //server thread must be kept clear to do other things
          log.info("Requests newer than [%s]",
                  DateTime.formatDateMillis(sm.getFromTsMillis()));
          Thread bg = new Thread("TdcGetSeriesBg") {
            public void run() {
              log.ts();
              sm.setSeries(
                      Store.getSeriesNewer(mdr, sm.getPortId(), sm.getFromTsMillis()));
              float loadSecs = log.ts("Series load completed");
              log.info("Series size [%s]", sm.getSeries().size());
              if (loadSecs > serverData.worstSeriesLoadSecs) {
                serverData.worstSeriesLoadSecs = loadSecs;
              }
              putMsg(sm.setResponseOk());
            }
          };
          bg.start();
        }
        this.serverData.seriesMsgCount++;

      } else {
        log.info("Processing post loaded series request [%s]", sm);
        this.handleLoadedSeriesRequest(sm);
      }
    } else if (m instanceof TdcMsgThreshold) {
      final TdcMsgThreshold tm = (TdcMsgThreshold) m;

      if (tm.isRequest()) {
        log.info("Processing initial threshold request [%s]", m);
        String name = this.getClass().getName();
        this.fdb.slideMonitorToNow(name);
        final MinuteDataRange<TdcFdbPort> mdr =
                this.fdb.cloneMonitoredSeriesRange(name);
        if (null != mdr) {
          //Must create a new background thread for the series request because
          //server thread must be kept clear to do other things
          Thread bg = new Thread("TdcGetThresholdBg") {
            public void run() {
              log.ts();
              Series<TdcFdbPort> series = Store.getSeriesNewer(mdr,
                      tm.getPortId(), 0);
              float loadSecs = log.ts("Series load completed");
              log.info("Series size [%s]", series.size());
              if (loadSecs > serverData.worstSeriesLoadSecs) {
                serverData.worstSeriesLoadSecs = loadSecs;
              }
              //Find the newest stats and the high water value of each stat
              EnumMap<TdcGlobal.Stat, Float> hwVals = new EnumMap<>(TdcGlobal.Stat.class);
              TdcFdbStats newestStats = null;
              for (TdcFdbPort p : series) {
                if (null != p) {
                  if (null == newestStats) {
                    newestStats = p.getStats();
                  }
                  for (TdcGlobal.Stat s : TdcGlobal.Stat.values()) {
                    float statVal = p.getStats().get(s);
                    if (null == hwVals.get(s)) {
                      hwVals.put(s, statVal);
                    } else {
                      hwVals.put(s, Math.max(statVal, hwVals.get(s)));
                    }
                  }
                }
              }//for all Tdc ports in the series
              tm.setStats(newestStats);
              tm.setHighWaterVals(hwVals);
              putMsg(tm.setResponseOk());
            }//end of run
          };//end of thread class
          bg.start();
        }
        this.serverData.thresholdMsgCount++;
      } else {
        log.info("Processing post loaded threshold request [%s]", tm);
        this.handleLoadedThresholdRequest(tm);
      }
    } else if (m instanceof TdcProcessorIntervalEndMsg) {
      TdcProcessorIntervalEndMsg respMsg = ((TdcProcessorIntervalEndMsg) m);
      handleIntervalEndResp(respMsg.getProcessorId(), respMsg.getRs(),
              respMsg.getProcessorCollectedData());
      this.serverData.intervalEndProcessorResponseMsgCount++;
    } else if (m instanceof TdcIntervalEndAnalyzer.AnalyzeMsg) {
      TdcIntervalEndAnalyzer.AnalyzeMsg analyzeMsg =
              (TdcIntervalEndAnalyzer.AnalyzeMsg) m;

      log.info("Interval end analyzer results have arrived.");
      if (null != this.parentMsgQ && null != analyzeMsg.getAppEvents()) {
        this.parentMsgQ.put(new TdcAppEventMsg(analyzeMsg.getAppEvents()));
      }
      try {
        log.ts();
        //Clean out the real time data always
        this.repoMgr.manualDbCleanTable(TdcRealTimePortBean.class);
        log.ts("clean real time table");
        if (0 < analyzeMsg.getRealTimeData().size()) {
          this.repoMgr.manualDbAddBatch(analyzeMsg.getRealTimeData());
          log.ts("insert beans into table");
          log.info("inserted [%s] beans", analyzeMsg.getRealTimeData().size());
        }
      } catch (SQLException sqle) {
        log.thrown(sqle);
      }

      if (analyzeMsg.getMinuteData().store()) {
        log.ts("Stored minute data to disk");
      }

      //Statistics for use in display
      this.serverData.numPortsCfgPoll = analyzeMsg.getNumPortsCfgPoll();
      this.serverData.numPortsCfgSample = analyzeMsg.getNumPortsCfgSample();
      this.serverData.numPortsStats = analyzeMsg.getNumPortsStats();
      this.serverData.numPortsTopTalkMaps = analyzeMsg.getNumPortsTopTalkMaps();
      this.serverData.intervalEndAnalyzerAnalyzeMsgCount++;
    }
  }

  /**
   * This is the end to the cycle to update repository store for the next
   * interval of data collection every processor in the server must perform this
   * service
   *
   * @param id Processor id
   * @param rs Repo store
   * @param data For the next processor to do its round
   */
  private void handleIntervalEndResp(int id,
          TdcDpmRepoStore rs,
          ArrayList<TdcFdbPort> data) {
    ProcessorInfo pi = this.procInfoMap.get(id);
    log.info("Processor [%s] responded to the interval end message",
            ProcIds.values()[id]);
    pi.setIsIntervalEndRespPending(false);
    pi.setIntervalEndData(data);

    if (this.procInfoMap.receivedAllIntervalEndResp()) {
      log.info("All Processors have responded to the interval end message");
      this.intervalEndAllData = new TdcIntervalEndAllData(
              this.procInfoMap.get(ProcIds.Poller).getIntervalEndData(),
              this.procInfoMap.get(ProcIds.SFlowCollection).getIntervalEndData(),
              this.procInfoMap.get(ProcIds.SFlowConfig).getIntervalEndData());

      MinuteData<TdcFdbPort> emptyMinuteData =
              this.fdb.createMinuteData(SysTime.getNowMillis());
      this.procInfoMap.putMsgProcessor(
              ProcIds.IntervalEndAnalyzer,
              new TdcIntervalEndAnalyzer.AnalyzeMsg(
              this.intervalEndAllData,
              emptyMinuteData,
              new ArrayList<>()));

      if (null != rs) {
        log.info("All Processors have swapped the repository store");
        //Switch the value of the free and used refs, last offered to used
        this.rsFreeRef = this.rsUsedRef;
        this.rsUsedRef = this.rsOfferedRef;
        this.rsOfferedRef = null;

        //Bring the freed store up to the checkpoint
        this.repoMgr.resolveChangesToCheckpoint(this.rsFreeRef);

        //Dump a small piece of useful information to the server status
        this.serverData.repoStoreDeviceCount = this.rsUsedRef.getDpm().getNumDevices();
        this.serverData.repoStorePortCount = this.rsUsedRef.getDpm().getNumPorts();
      }
    } //All processors responded
  }

  /**
   * Run a query to get how many handled ports data the server is managing
   *
   * @param sm Where to put the server answers
   */
  private void handleStatusQuery(TdcMsgStatus sm) throws SQLException {
    String csvIds = sm.getDpIds().generateCsvIds();
    log.info("Status port bean query [%s] [%s]",
            (sm.getDpIds().isDevices() ? "deviceIds" : "portIds"), csvIds);
    //JOIN: Build a common From and Where section
    StringBuilder sbFromWhere =
            new StringBuilder(RT_QUERY_SQL_FROM_JOIN.length() + 500);
    sbFromWhere.append(RT_QUERY_SQL_FROM_JOIN);

    if (!sm.getDpIds().isAll()) {
      //Example:
      //SELECT * FROM IcDevBean where prodNumber IN (1,2,3,4,5,6);
      if (sm.getDpIds().isDevices()) {
        sbFromWhere.append(" WHERE portParentDeviceId IN (").append(csvIds).
                append(")");
      } else {
        sbFromWhere.append(" WHERE portId IN (").append(csvIds).append(")");
      }
    }
    //Start a WHERE clause when there is none yet
    String condJoin = sm.getDpIds().isAll() ? " WHERE " : " AND ";

    StringBuilder sbTotal = new StringBuilder();
    sbTotal.append("SELECT COUNT(*)").append(sbFromWhere.toString());

    //Number of ports with statistics
    StringBuilder sbNumStats = new StringBuilder();
    sbNumStats.append("SELECT COUNT(*)").append(sbFromWhere.toString());
    sbNumStats.append(condJoin).append("0 < rtTsSecs");

    //Number of ports with top talk distribution stats
    StringBuilder sbNumTopTalks = new StringBuilder();
    sbNumTopTalks.append("SELECT COUNT(*)").append(sbFromWhere.toString());
    sbNumTopTalks.append(condJoin).append(
            TdcGlobal.StatFlag.TOP_TALK_DIST.getMask()).append(" <= rtFlags");

    Object[] totalResult = this.repoMgr.getDbManualArrayQuery(sbTotal.toString());
    Object[] numStatsResult =
            this.repoMgr.getDbManualArrayQuery(sbNumStats.toString());
    Object[] numTopTalksResult =
            this.repoMgr.getDbManualArrayQuery(sbNumTopTalks.toString());

    //Set the value in the server status message
    if (1 == totalResult.length) {
      sm.setNumPorts((Integer) totalResult[0]);
    }
    if (1 == numStatsResult.length) {
      sm.setNumPortsStats((Integer) numStatsResult[0]);
    }
    if (1 == numTopTalksResult.length) {
      sm.setNumPortsSampled((Integer) numTopTalksResult[0]);
    }

    if (null != parentMsgQ) {
      parentMsgQ.put(sm.setResponseOk());
    }
  }

  private void setPrefs(List<TdcRealTimePortQueryBean> list) {
    TdcProps.DeviceVersionPropsBean dvProps = null;
    long dvId = 0;
    for (TdcRealTimePortQueryBean bean : list) {
      if (null == dvProps || dvId != bean.getPortParentDeviceId()) {
        dvProps = this.props.getDeviceProps(
                bean.getIcDevSysObjectId(), bean.getIcDevFwRev());
      }
      if (null != dvProps) {
        dvId = bean.getPortParentDeviceId();
        bean._setIsSflowSupported(dvProps.isSflowSupported());
      }
    }//end of loop over list
    log.info("Real time port bean query preferences filled in [%s]", list.size());
  }

  private void handleRealTimeQuery(TdcMsgRepoDbRealTime rm) throws SQLException {
    String csvIds = rm.getDpIds().generateCsvIds();
    log.info("Real time port bean query [%s] [%s] [%s]", rm.getLimit(),
            (rm.getDpIds().isDevices() ? "deviceIds" : "portIds"), csvIds);
    log.info("TdcIcDevBean table size [%s]",
            this.repoMgr.getDbTableNumRows(TdcIcDevBean.class));
    log.info("TdcPortBean bean table size [%s]",
            this.repoMgr.getDbTableNumRows(TdcPortBean.class));
    log.info("TdcThresholdBean bean table size [%s]",
            this.repoMgr.getDbTableNumRows(TdcThresholdBean.class));
    log.info("TdcRealTimePortBean table size [%s]",
            this.repoMgr.getDbTableNumRows(TdcRealTimePortBean.class));

    //JOIN: Build a common From and Where section
    StringBuilder sbFromWhere =
            new StringBuilder(RT_QUERY_SQL_FROM_JOIN.length() + 500);
    sbFromWhere.append(RT_QUERY_SQL_FROM_JOIN);

    if (!rm.getDpIds().isAll()) {
      //Example:
      //SELECT * FROM IcDevBean where prodNumber IN (1,2,3,4,5,6);
      if (rm.getDpIds().isDevices()) {
        sbFromWhere.append(" WHERE portParentDeviceId IN (").append(csvIds).
                append(")");
      } else {
        sbFromWhere.append(" WHERE portId IN (").append(csvIds).append(")");
      }
    }

    //Query request how many times the caller wants to sort
    for (int i = 0; i < rm.getNumSorts(); i++) {

      //Sort field and row limit of this query
      StringBuilder sbOrderLimit = new StringBuilder();
      String sortField = rm.getSortField(i);
      log.info("Sort field [%s]", sortField);
      sbOrderLimit.append(" ORDER BY ").append(sortField);
      if (rm.getSortDesc()) {
        sbOrderLimit.append(" DESC");
      }
      sbOrderLimit.append(" LIMIT ").append(rm.getLimit());

      String sql = sbFromWhere.toString() + sbOrderLimit.toString();
      log.info("sql [%s]", sql);
      List<TdcRealTimePortQueryBean> list =
              this.repoMgr.getTypedDbQuery(TdcRealTimePortQueryBean.class, sql);
      log.info("Real time port bean query result size [%s]", list.size());

      //Dump the first few items just to see what we got back
      if (log.isVerb()) {
        int len = Math.min(10, list.size());
        log.verb("Displaying the top [%s] rows of the query.", len);
        for (int row = 0; row < len; row++) {
          list.get(row).logTo(log, Level.FINER);
        }
      }

      setPrefs(list);
      rm.setRealTimeDbBeanList(i, list);
    }//for all sorting

    if (null != parentMsgQ) {
      parentMsgQ.put(rm.setResponseOk());
    }
  }

  private void handleRealTimeTopQuery(TdcMsgRepoDbRealTimeTop rm) throws SQLException {
    String csvIds = rm.getDpIds().generateCsvIds();
    log.info("Real time port bean query %s [%s] [%s]", rm.getLimitMap(),
            (rm.getDpIds().isDevices() ? "deviceIds" : "portIds"), csvIds);
    log.info("TdcIcDevBean table size [%s]",
            this.repoMgr.getDbTableNumRows(TdcIcDevBean.class));
    log.info("TdcPortBean bean table size [%s]",
            this.repoMgr.getDbTableNumRows(TdcPortBean.class));
    log.info("TdcThresholdBean bean table size [%s]",
            this.repoMgr.getDbTableNumRows(TdcThresholdBean.class));
    log.info("TdcRealTimePortBean table size [%s]",
            this.repoMgr.getDbTableNumRows(TdcRealTimePortBean.class));

    //JOIN: Build a common From and Where section
    StringBuilder sbFromWhere =
            new StringBuilder(RT_QUERY_SQL_FROM_JOIN.length() + 500);
    sbFromWhere.append(RT_QUERY_SQL_FROM_JOIN);

    if (!rm.getDpIds().isAll()) {
      //Example:
      //SELECT * FROM IcDevBean where prodNumber IN (1,2,3,4,5,6);
      if (rm.getDpIds().isDevices()) {
        sbFromWhere.append(" WHERE portParentDeviceId IN (").append(csvIds).
                append(")");
      } else {
        sbFromWhere.append(" WHERE portId IN (").append(csvIds).append(")");
      }
    }

    //Sort once per metric
    for (TdcGlobal.StatMetric s : TdcGlobal.StatMetric.values()) {

      //Sort field and row limit of this query
      log.info("Sort field metric [%s]", s);
      StringBuilder sbOrderLimit = new StringBuilder();
      sbOrderLimit.append(" ORDER BY ").append(
              TdcRealTimePortQueryBean._getHighestNormThreshDeltaName(s));
      sbOrderLimit.append(" DESC");
      sbOrderLimit.append(" LIMIT ").append(rm.getLimitMap().get(s));

      String sql = sbFromWhere.toString() + sbOrderLimit.toString();
      log.info("sql [%s]", sql);
      List<TdcRealTimePortQueryBean> list =
              this.repoMgr.getTypedDbQuery(TdcRealTimePortQueryBean.class, sql);
      log.info("Real time port bean query result size [%s]", list.size());

      //Dump the first few items just to see what we got back
      if (log.isVerb()) {
        int len = Math.min(10, list.size());
        log.verb("Displaying the top [%s] rows of the query.", len);
        for (int row = 0; row < len; row++) {
          list.get(row).logTo(log, Level.FINER);
        }
      }
      setPrefs(list);
      rm.setRealTimeDbBeanList(s, list);
    }//for all sorting, AKA for all metrics

    //Query sum of all the interesting items in this display
    String sql = TdcServer.RT_TOP_QUERY_SQL_FMT + sbFromWhere.toString();
    Object[] sumResult = this.repoMgr.getDbManualArrayQuery(sql);
    if (null != sumResult && sumResult.length == TdcMsgRepoDbRealTimeTop.SumMetric.values().length) {
      for (TdcMsgRepoDbRealTimeTop.SumMetric sumType : TdcMsgRepoDbRealTimeTop.SumMetric.values()) {
        Object obj = sumResult[sumType.ordinal()];
        if (null != obj && obj instanceof Long) {
          rm.getSumMap().put(sumType, (Long) obj);
        }
      }//end of loop over sum fields
    }//end of summing port traffic has valid values

    if (null != parentMsgQ) {
      parentMsgQ.put(rm.setResponseOk());
    }
  }

  /**
   * Given a tdc request that has a port ID, find the threshold that is
   * assigned to the port.
   *
   * @param m Message that matches this series request
   */
  private void handleLoadedSeriesRequest(TdcMsgSeries m) {
    //Use the repo to find the port of the requested series
    TdcDpmRepoStore.Port dpmRsPort =
            this.rsUsedRef.getDpm().getPort(m.getPortId());
    if (null != dpmRsPort) {
      log.info("Repository port has been found for series [%s]", dpmRsPort);
      //Get the port threshold, if any
      long threshId = dpmRsPort.getBean().getPortThresholdId();
      log.info("Using threshold ID [%s]", threshId);
      TdcThresholdBean threshBean =
              (TdcThresholdBean) this.rsUsedRef.getBean(
                      TdcThresholdBean.class, threshId);
      if (null == threshBean) {
        threshBean = TdcThresholdBean._getDefaultInst(threshId);
        log.info("Threshold not found using default thresholds [%s]", threshId);
      }
      m.setThreshBean(threshBean);
    }
    if (null != this.parentMsgQ) {
      this.parentMsgQ.put(m.setResponseOk());
    }
  }

  /**
   * Find the threshold assigned to the requested port, or a default threshold
   * if there is none.
   *
   * @param m network and port info and send back data in this data holder
   */
  private void handleLoadedThresholdRequest(TdcMsgThreshold m) {
    TdcThresholdBean threshBean = null;
    //Use the repo to find the port of the request
    TdcDpmRepoStore.Port dpmRsPort =
            this.rsUsedRef.getDpm().getPort(m.getPortId());
    if (null != dpmRsPort) {
      log.info("Repository port has been found [%s]", dpmRsPort);
      //Get the port threshold, if any
      long threshId = dpmRsPort.getBean().getPortThresholdId();
      log.info("Using threshold ID [%s]", threshId);
      threshBean =
              (TdcThresholdBean) this.rsUsedRef.getBean(TdcThresholdBean.class, threshId);
      if (null == threshBean) {
        threshBean = TdcThresholdBean._getDefaultInst(threshId);
        log.info("Threshold not found using default thresholds [%s]", threshId);
      }
    } //end of found a port

    if (null == threshBean) {
      log.info("Threshold not found using default thresholds");
      threshBean = TdcThresholdBean._getDefaultInst(0L);
    }
    m.setThreshBean(threshBean);

    if (null != this.parentMsgQ) {
      this.parentMsgQ.put(m.setResponseOk());
    }
  }
}
