/*
 * Runs sFlow configuration for the devices in a TdcSFlowConfigDpm model on top of an SNMP/UDP
 * processor loop. The constructor builds the model and a repo store handler, and start applies the
 * repo store to the model before the base loop begins. Parent messages drive shutdown and
 * interval-end handling, and the base timer drives each device handler's state machine once every
 * configured number of ticks. At interval end the per-port log entries are collected and returned
 * to the parent session, then the model and its handlers move on to the next interval.
 */
package com.galsatix.netmgmt.traffic.collector.sflowconfig;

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
import com.galsatix.netmgmt.traffic.collector.repo.TdcDpmRepoStore;
import com.galsatix.netmgmt.traffic.collector.repo.TdcPortBean;
import com.galsatix.netmgmt.traffic.collector.util.TdcProcessorIntervalEndMsg;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class TdcSFlowConfigProcessor extends SnmpUdpProcessor {

    private static final Log log =
        new Log(TdcSFlowConfigProcessor.class.getName());
    private static final Res res = TdcGlobal.getRes();

    /** Repository store */
    private TdcDpmRepoStore dpmRs;
    
    /** Message Q from the parent session */
    private MsgQ parentMsgQ;

    /** SFlow DPM domain model */
    private TdcSFlowConfigDpm dpmModel;

    /** DPM repo store handler */
    private TdcSFlowConfigProcessorRepoStoreHandler rsHandler;

    private TdcProps props;

    public TdcSFlowConfigProcessor(
                          int parentId,
                          TdcProps props,
                          MsgQ parentMsgQ,
                          TdcDpmRepoStore dpmRs)
            throws IOException {
        super(
                parentId,
                "TdcSFlowCfg",
                5,
                null,
                props.getSFlowConfigSelectTimeoutMillis());
        this.props = props;
        this.dpmRs = dpmRs;
        this.parentMsgQ = parentMsgQ;

        // Create the domain model and handler
        dpmModel = new TdcSFlowConfigDpm(
                props,
                getSnmp(),
                parentMsgQ);
        rsHandler = new TdcSFlowConfigProcessorRepoStoreHandler(props, dpmModel);
    }

    @Override
    public void start() {
        // Applying the repo store before super.start() fills the model with devices, so the first
        // timer pass finds handlers to drive.
        rsHandler.processChanges(dpmRs);
        super.start();
    }

    /**
     * Processes a message from the parent.
     *
     * @param m The MsgQElm from parent
     */
    @Override
    public void processMsg(MsgQElm m) {

        // Every handler is told to shut down before the base class sees the shutdown message.
        if (isShutdownMsg(m)) {
            log.info("Shutdown all devices.");
            Iterator<TdcSFlowConfigDpm.Device> iter = dpmModel.getDeviceIterator();
            while (iter.hasNext()) {
                TdcSFlowConfigDpm.Device dev = iter.next();
                TdcSFlowConfigDpm.DeviceHandler hdr = dev.getHandler();
                if (null != hdr) {
                    hdr.invokeProcessStateForShutdown();
                }
            }
        }

        super.processMsg(m);

        if (m instanceof TdcProcessorIntervalEndMsg) {
            TdcProcessorIntervalEndMsg iem = (TdcProcessorIntervalEndMsg)m;
            log.info("SFlow config received interval end with interval [%s secs] next interval will end [%s]",
                    iem.getIntervalSecs(),
                    DateTime.formatDateMillis(iem.getIntervalEndNextMillis()));
            // Process the data for processor interval then pass the data back
            // to the session.
            ArrayList<TdcFdbPort> data = this.processIntervalEnd();
            // A null store in the message keeps the current repo store and leaves the model
            // unchanged.
            if (null != iem.getRs()) {
                this.dpmRs = iem.getRs();
                rsHandler.processChanges(dpmRs);
            }
            parentMsgQ.put(iem.setProcessorCollectedData(data).setResponseOk());
            dpmModel.processIntervalEnd(iem.getIntervalEndAllData());
            // Tell each device to process an interval start
            Iterator<TdcSFlowConfigDpm.Device> iter = dpmModel.getDeviceIterator();
            while (iter.hasNext()) {
                TdcSFlowConfigDpm.Device dev = iter.next();
                TdcSFlowConfigDpm.DeviceHandler hdr = dev.getHandler();
                if (null != hdr) {
                    // Each handler receives the end time of the next interval.
                    hdr.invokeProcessStateForIntervalStart(iem.getIntervalEndNextMillis());
                }
            }
        }
    }

    @Override
    public void processTimer() {
        super.processTimer();
        log.finer("SFlow config process timer (counts [%d])", getNumProcessTimer());
        // Handlers run on ticks 1, 1+k, 1+2k and so on, where k is the skip count; with k = 3
        // ticks 1, 4 and 7 run. k must be positive, because a zero divisor throws
        // ArithmeticException.
        if (0 == ((getNumProcessTimer() - 1) % props.getSFlowConfigProcessStateTimerSkips())) {
            log.finer("SFlow config process state");
            Iterator<TdcSFlowConfigDpm.Device> iter = dpmModel.getDeviceIterator();
            while (iter.hasNext()) {
                TdcSFlowConfigDpm.Device dev = iter.next();
                TdcSFlowConfigDpm.DeviceHandler hdr = dev.getHandler();
                if (null != hdr) {
                    hdr.invokeProcessStateForTimer();
                }
            }
        }
    }

    /**
     * @return list of TdcFdbPorts with the port log entries for this interval
     */
    private ArrayList<TdcFdbPort> processIntervalEnd() {

        // The capacity is only a hint, since the over-limit ports are added on top of the model's
        // ports.
        ArrayList<TdcFdbPort> data = new ArrayList<TdcFdbPort>(dpmModel.getNumPorts());

        long nowMillis = SysTime.getNowMillis();
        log.info("Blocked (overlimit) ports [%s]", rsHandler.getOverLimitMap().values().size());
        // Over-limit ports come first, each as a TdcFdbPort holding the port id and a single
        // blocked-over-limit entry, all stamped with one shared time.
        for (TdcPortBean p : rsHandler.getOverLimitMap().values()) {
            TdcFdbPort fdbPort = new TdcFdbPort(
                     null,
                     null);
            data.add(fdbPort);
            fdbPort.setId(p.getPortId());
            ArrayList<String> logEntries = new ArrayList<String>(1);
            logEntries.add(res.getEncodedStatus(
                                TdcGlobal.RES_KEY_sflowPortBlkOverLimit,
                                nowMillis));
            fdbPort.setLogEntries(logEntries);
        }

        log.info("Ports [%s]", dpmModel.getNumPorts());
        Iterator<TdcSFlowConfigDpm.Port> portIter = dpmModel.getPortIterator();
        while (portIter.hasNext()) {
            TdcSFlowConfigDpm.Port p = portIter.next();
            TdcFdbPort fdbPort = new TdcFdbPort(
                     null,
                     null);
            fdbPort.setId(p.getId());
            // Each model port contributes its id and the log entries it accumulated during the
            // interval.
            fdbPort.setLogEntries(p.getLogEntries());
            data.add(fdbPort);
        }
        return data;
    }
}
