package com.galsatix.netmgmt.traffic.collector.poller;

import com.galsatix.netmgmt.core.processor.SnmpUdpProcessor;
import com.galsatix.netmgmt.core.util.DateTime;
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
import com.galsatix.netmgmt.traffic.collector.repo.TdcPortBean;
import com.galsatix.netmgmt.traffic.collector.util.TdcProcessorIntervalEndMsg;
import com.galsatix.netmgmt.traffic.collector.util.TdcUtil;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Level;

import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * TdcPollerProcessor implements a processor whose job is to periodically poll the state of the
 * network (focussing mainly on getting FDB data) so it can be passed on to its parent.
 * 
 * The poller gets a TdcIcDevBean-based notification for every device (ie device added, modified,
 * deleted) since the device bean houses the SNMP credentials necessary. In response the poller
 * will add or delete a model device and update existing model devices, with the intention in mind
 * of having all the device data it needs in the model.
 * 
 * As the poller gets a TdcPortBean-based notification for every port a decision is made whether the
 * port should be polled (based on the port's stats and sample values). If the port should be polled
 * then a model port is added, deleted or updated. The model of devices and ports is not really
 * usable outside the poller.
 * 
 * The poller gets timer notification from its base processor ie SnmpUdpProcessor. The poller
 * limits the resolution of the base processor timer to one second. This is done by tracking the
 * last time the timer was fired and correlating it to a seconds slot in an interval's range.
 * 
 * The poller also responds to the interval end message by delivering any data it has accumulated.
 * The results of the interval accumulations are collected and put on the interval end message
 * (TdcProcessorIntervalEndMsg) which is then handed back to the parent message queue.
 *
 */
public class TdcPollerProcessor extends SnmpUdpProcessor implements TdcPollerProcessorMBean {

    private static final Log log = new Log(TdcPollerProcessor.class.getName());

    private static final Res res = TdcGlobal.getRes();

    private TdcDpmRepoStore dpmRs;
    private TdcProps props;
    private MsgQ parentMsgQ;
    private TdcPollerDpm dpmModel;
    /**
     * One entry per second of the interval: 0 means that second's slot has not run yet, otherwise
     * it holds the millis at which it ran. The slot index used below must stay within
     * 0..intervalSecs-1.
     */
    private ArrayList<Long> slotMillis;

    private TdcPollerProcessorRepoStoreHandler rsHandler;

    private int intervalEndDeviceCount;

    @Override
    public int getIntervalEndDeviceCount() {
        return intervalEndDeviceCount;
    }

    private int intervalEndPortCountStats;

    @Override
    public int getIntervalEndPortCountStats() {
        return intervalEndPortCountStats;
    }

    public TdcPollerProcessor(int id, TdcProps props, MsgQ parentMsgQ, TdcDpmRepoStore dpmRs)
            throws IOException {
        super(id, "TdcPoll", 5, null, props.getPollerSelectTimeoutMillis());
        this.props = props;
        this.parentMsgQ = parentMsgQ;
        this.dpmRs = dpmRs;
        // The capacity alone leaves the list empty, so it is padded with zeros; otherwise get/set
        // by slot index would throw.
        slotMillis = new ArrayList<Long>(props.getIntervalSecs());
        slotMillis.addAll(Collections.nCopies(props.getIntervalSecs(), Long.valueOf(0)));
        dpmModel = new TdcPollerDpm(props, getSnmp());
        rsHandler = new TdcPollerProcessorRepoStoreHandler(props, dpmModel);

        // Register for JMX
        try {
            // Get the Platform MBean Server
            MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
            // Construct the ObjectName for the MBean we will register
            ObjectName name = new ObjectName("com.galsatix.netmgmt.traffic.collector:type="
                    + TdcPollerProcessor.class.getSimpleName() + ",name=" + this.toString());
            // Register the MBean
            mbs.registerMBean(this, name);
        } catch (Exception e) {
            // A failed JMX registration is only logged; the processor is still built and works
            // without the bean.
            log.thrown(e);
        }
    }

    @Override
    public void start() {
        // The initial repo store is loaded into the model before the base processor starts, so the
        // first timer ticks already see the devices and ports.
        rsHandler.processChanges(dpmRs);
        super.start();
    }

    @Override
    public void processMsg(MsgQElm m) {
        // The base processor handles the message first; only interval end messages get the extra
        // handling below.
        super.processMsg(m);

        if (m instanceof TdcProcessorIntervalEndMsg) {
            TdcProcessorIntervalEndMsg iem = (TdcProcessorIntervalEndMsg) m;
            log.info("Poller received interval end with interval [%s secs] next interval will end [%s]",
                    iem.getIntervalSecs(), DateTime.formatDateMillis(iem.getIntervalEndNextMillis()));

            // Collect the interval data, apply any repo store changes carried by the message and
            // hand the collected data back to the parent.
            ArrayList<TdcFdbPort> data = processIntervalEnd();
            // The data is collected before the message's repo store changes are applied, so it
            // reflects the model of the interval that just ended. The changes only affect the next
            // interval.
            if (null != iem.getRs()) {
                dpmRs = iem.getRs();
                rsHandler.processChanges(dpmRs);
            }
            // The incoming message itself is returned to the parent as the response, carrying the
            // collected data.
            parentMsgQ.put(iem.setProcessorCollectedData(data).setResponseOk());

            // Wipe out the slot millis done in the previous interval ie for next interval
            log.info("Previous interval slot millis: %s", slotMillis);
            // Without this reset every slot that ran in the previous interval would be skipped by
            // processTimer for the rest of the run.
            Collections.fill(slotMillis, Long.valueOf(0));

            // Let the model process the interval end
            dpmModel.processIntervalEnd();

            // Tell all the device handlers that a new interval starts
            Iterator<TdcPollerDpm.Device> iter = dpmModel.getDeviceIterator();
            // Device handlers are told about the new interval only after the model has processed
            // the interval end.
            while (iter.hasNext()) {
                iter.next().getHandler()
                        .invokeProcessStateForIntervalStart(iem.getIntervalEndNextMillis());
            }
        }
    }

    @Override
    public void processTimer() {
        long now = SysTime.getNowMillis();
        // The timer may fire many times within one second, but only the first tick that finds an
        // unused slot does work. Two ticks in second 12 run once.
        int slotIdx =
                TdcUtil.getSecondsFromIntervalStart(now, props.getIntervalSecs(),
                        props.getIntervalStartOffsetSecs());
        // Only process once per second slot of the interval
        if (0 == slotMillis.get(slotIdx)) {
            log.fine("Poller timer [%s] [%s slot index]", now, slotIdx);
            // Do processing on msg queue first then do device processing
            super.processTimer();
            // The slot is marked after the base timer processing, so later ticks in the same
            // second skip both the queue and device work.
            slotMillis.set(slotIdx, now);
            Iterator<TdcPollerDpm.Device> iter = dpmModel.getDeviceIterator();
            while (iter.hasNext()) {
                iter.next().getHandler()
                        .invokeProcessStateForTimer(slotIdx);
            }
        }
    }

    /**
     * Builds one entry per over limit port and one per model port. Both JMX counters are reset
     * here, so they describe only the latest interval end.
     */
    private ArrayList<TdcFdbPort> processIntervalEnd() {
        ArrayList<TdcFdbPort> data = new ArrayList<TdcFdbPort>(dpmModel.getNumPorts());
        Set<TdcPollerDpm.Device> intervalEndDeviceSet = new HashSet<TdcPollerDpm.Device>();
        TdcFdbPort fdbPort;
        intervalEndPortCountStats = 0;
        intervalEndDeviceCount = 0;
        long nowMillis = SysTime.getNowMillis();

        // Do the blocked ports first
        log.info("Blocked (overlimit) ports [%s]", rsHandler.getOverLimitMap().values().size());
        for (TdcPortBean p : rsHandler.getOverLimitMap().values()) {
            // Over limit ports are reported with only their id and a blocked status entry, never
            // with stats.
            fdbPort = new TdcFdbPort(null, null);
            data.add(fdbPort);
            fdbPort.setId(p.getPortId());
            ArrayList<String> logEntries = new ArrayList<String>(1);
            logEntries.add(res.getEncodedStatus(TdcGlobal.RES_KEY_pollPortBlkOverLimit, nowMillis));
            fdbPort.setLogEntries(logEntries);
        }

        // Do the model ports next
        log.info("Model ports [%s]", dpmModel.getNumPorts());
        Iterator<TdcPollerDpm.Port> portIter = dpmModel.getPortIterator();
        while (portIter.hasNext()) {
            TdcPollerDpm.Port p = portIter.next();
            fdbPort = new TdcFdbPort(null, null);
            data.add(fdbPort);
            fdbPort.setId(p.getId());
            fdbPort.setLogEntries(p.getLogEntries());
            if (null != p.getAccum()) {
                // Agent millis are cut to whole seconds, e.g. 12345 ms gives 12.
                fdbPort.setLastGoodTsSecs((int) (p.getAccum().getLastUpdateAgentTsMillis() / 1000L));
                // A null result means no stats for this interval. The port is still reported, but
                // it is not counted and its device is not added to the set.
                TdcFdbStats stats = p.getAccum().processIntervalEnd();
                if (null != stats) {
                    // A set, so a device with several ports that have stats is counted once.
                    intervalEndDeviceSet.add(p.getParentDevice());
                    intervalEndPortCountStats++;
                    String prefixStr =
                            p.getParentDevice().getAddress() + ":"
                                    + p.getIfIndex();
                    stats.logTo(log, Level.FINER, prefixStr);
                    fdbPort.setStats(stats);
                }
            }
        }

        intervalEndDeviceCount = intervalEndDeviceSet.size();
        return data;
    }

}
