/*
 * Turns each polled port's statistics into a real-time bean that carries normalized values,
 * threshold levels and a severity score, and keeps per-port violation state between polls.
 * processPort copies status and stats from the port record and derives interface maxima from the
 * speed. It then normalizes the threshold bean against those maxima and runs every statistic
 * through processThreshold, which calls processViolation when a warning or critical level is
 * reached. processViolation records the violation in the shared TdcViolationDpm model and, on a
 * first crossing with alerts enabled, queues an application event. getAndClearRaiseAlerts hands
 * the queued events to the caller, and processViolationPorts expires violations whose last
 * sighting is older than the configured timeout.
 */
package com.galsatix.netmgmt.traffic.collector.analyzer;

import com.galsatix.netmgmt.core.util.DateTime;
import com.galsatix.netmgmt.core.util.Log;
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

import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;

/**
 * Manage real time metric analysis for thresholds and alerts
 * 
 */
public class TdcRealTimeAnalyzer {

    private final static Log log = new Log(TdcRealTimeAnalyzer.class.getName());

    private TdcProps props;
    /**
     * Violation state that survives between processPort calls; ports are added when a threshold is
     * crossed and removed by processViolationPorts once all their violations expire.
     */
    private TdcViolationDpm dpmViolModel;
    /**
     * Events queued by processViolation until the next getAndClearRaiseAlerts call.
     */
    private ArrayList<TdcAppEvent> raiseAppEvents;

    public TdcRealTimeAnalyzer(TdcProps props) {

        this.props = props;
        dpmViolModel = new TdcViolationDpm();
        raiseAppEvents = new ArrayList<TdcAppEvent>();
    }

    /**
     * Returns null rather than an empty list when nothing is queued; otherwise the caller takes
     * the current list and a fresh one replaces it, so each event is handed out once.
     */
    public ArrayList<TdcAppEvent> getAndClearRaiseAlerts() {
        ArrayList<TdcAppEvent> ret = null;
        if (0 < this.raiseAppEvents.size()) {
            ret = this.raiseAppEvents;
            this.raiseAppEvents = new ArrayList<TdcAppEvent>();
        }
        return ret;
    }

    public TdcRealTimePortBean processPort(TdcFdbPort fdbPort,
            TdcDpmRepoStore.Port dpmRsPort, TdcThresholdBean threshBean) {

        Res res = TdcGlobal.getRes();

        // Create the real time bean
        TdcRealTimePortBean b = new TdcRealTimePortBean();
        b._setId( fdbPort.getId() );
		b.setRtLastGoodTsSecs(fdbPort.getLastGoodTsSecs());

        // Status fields are set only when log entries exist; the first entry becomes the current
        // status and the whole list is encoded as history.
        if( null != fdbPort.getLogEntries() && 0 < fdbPort.getLogEntries().size() ) {
            b.setRtStatus(fdbPort.getLogEntries().getFirst());
            b.setRtStatusHistory(res.getEncodedStatusFromList(fdbPort.getLogEntries()));
            log.finer( "Added status [%s]", fdbPort.getLogEntries() );
        }
            
        TdcFdbStats s = fdbPort.getStats();
        // Without statistics the bean carries only the id, the last good timestamp and any status.
        if (null == s) {
            // Nothing to process
            log.finer("No statistics found");
            return b;
        } else {
            s.logTo(log, Level.FINER, "Analyzing statistics");
        }

        // Add the normalized real time values and timestamp
        for (TdcGlobal.Stat statType : TdcGlobal.Stat.values()) {
            b._setVal(statType, s.get(statType));
        }
        b.setRtFlags(s.getFlags());
        b.setRtTsSecs(s.getTsSecs());

        // Store the maximum possible frames/sec based on the interface speed
        // If we have no interface speed it's no use continuing
        if (0 == s.getSpeed()) {
            log.fine("Statistics interface speed is 0 can not process any further");
            return b;
        }

        // Add the max possible EPS from the threshold bean
        b.setRtMaxPossibleEps(threshBean.getThreshMaxEPS());
        
        // Store the max possible frames/sec for the interface
        float maxPossibleFramesSec = TdcGlobal.computeMaxPossibleFps(s
                .getSpeed());
        // The errors/sec ceiling combines the speed with the threshold bean's max EPS, which is
        // why setRtMaxPossibleEps must run first.
        float maxPossibleErrorsSec = TdcGlobal.computeMaxPossibleEps(s
                .getSpeed(), b.getRtMaxPossibleEps());
        b.setRtMaxPossibleFpsVal(maxPossibleFramesSec);
        b.setRtMaxPossibleEpsVal(maxPossibleErrorsSec);

        log.finer("Max possible frames/sec [%s] errors/sec [%s]",
                maxPossibleFramesSec, maxPossibleErrorsSec);

        // Add the threshold alert configuration
        b.setRtThreshAlertMask(threshBean.getThreshAlertMask());
        b.setRtThreshTypeMask(threshBean.getThreshTypeMask());
        // Normalize and add thresholds
        for (TdcGlobal.ThreshStat threshStatType : TdcGlobal.ThreshStat
                .values()) {
            // _getMaxPossibleValue reads the maxima stored just above, so those setters must come
            // before this loop; each raw threshold is kept alongside its value normalized against
            // that maximum.
            b._setThresh(threshStatType, threshBean._get(threshStatType) );
            float maxPossible = b._getMaxPossibleValue( threshStatType.getMetric() );
            b._setThreshVal(threshStatType, TdcGlobal.computeThreshVal(
                    threshBean._get(threshStatType), maxPossible));
        }
        log.finer("Using thresholds\n%s", threshBean.toString());

        // Does this port already have violations to process?
        TdcViolationDpm.Port violPort = dpmViolModel
                .getPort(fdbPort.getId());

        // Process received values against thresholds
        for (TdcGlobal.Stat statType : TdcGlobal.Stat.values()) {
            // violPort is null when the port has no tracked violation; processThreshold may create
            // it on the first crossing, and the result is passed back into the loop so later stats
            // reuse the same entry.
            violPort = processThreshold(statType, dpmRsPort, violPort,
                    threshBean, b);
        }
        
        // Are any single or aggregate threshold violations being tracked?
        if( null != violPort ) {
            // Copies each threshold type's violation start time onto the bean; types that are not
            // tracked read as 0.
            for( TdcGlobal.ThreshStat threshStatType : TdcGlobal.ThreshStat.values() ) {
                b._setViolTsSecs( threshStatType, violPort.getViolationStartTsSecs( threshStatType ) );
            }
        }
        
        // The real time bean now has normalized values, now we can find the worst (highest normalized threshold delta)
        b._computeHighestNormThreshDeltaVals();

        return b;
    }

    private TdcViolationDpm.Port processThreshold(TdcGlobal.Stat statType,
            TdcDpmRepoStore.Port dpmRsPort, TdcViolationDpm.Port violPort,
            TdcThresholdBean threshBean, TdcRealTimePortBean rtBean) {

        // Dig the warning and critical normalized alert values
        float val = rtBean._getVal(statType);
        // Finds the critical and warning threshold types that match this stat's direction and
        // metric.
        TdcGlobal.ThreshStat critType = TdcGlobal.ThreshStat.get(statType
                .getDirection(), statType.getMetric(),
                TdcGlobal.ThreshLevel.CRIT);
        TdcGlobal.ThreshStat warnType = TdcGlobal.ThreshStat.get(statType
                .getDirection(), statType.getMetric(),
                TdcGlobal.ThreshLevel.WARN);
        // These are the normalized threshold values set in processPort, so they compare directly
        // with the stat value.
        float critVal = rtBean._getThreshVal(critType);
        float warnVal = rtBean._getThreshVal(warnType);

        log.finer("[%15s] val [%12.1f] warnVal [%12.1f] critVal [%12.1f]",
                statType, val, warnVal, critVal);

        // Check the stat value to see if we have crossed a threshold.
        // If no thresh exceeded then we can compute the normalized threshold delta.
        float normThreshDelta = 0.0f;

        // Critical is checked first, so a value above both levels counts only as critical.
        if (val >= critVal) {
            if (0.0f == val ) {
                normThreshDelta = 2.0f;
            } else {
                // The score is 2 plus the share by which val overshoots: val 50 and critVal 40
                // give 2 + (1 - 0.8) = 2.2, then CRIT_THRESH_DELTA_MAX caps it. A zero val
                // reaching this branch means critVal is at most 0, and the score is a plain 2 to
                // avoid dividing by zero.
                normThreshDelta = 2.0f + (1.0f - (critVal / val));
            }
            normThreshDelta = Math.min(normThreshDelta, TdcGlobal.CRIT_THRESH_DELTA_MAX );
            
            rtBean._setThrLvlCrit( statType );
            violPort = processViolation(critType, dpmRsPort, violPort,
                    rtBean, val, critVal, threshBean);
        } else if (val >= warnVal) {
            if (0.0f == val ) { 
                normThreshDelta = 1.0f;
            } else {
                // Same form one band lower: val 50 and warnVal 40 give 1.2 before the
                // WARN_THRESH_DELTA_MAX cap.
                normThreshDelta = 1.0f + (1.0f - (warnVal / val)); 
            }
            normThreshDelta = Math.min( normThreshDelta, TdcGlobal.WARN_THRESH_DELTA_MAX );
            
            rtBean._setThrLvlWarn( statType );
            violPort = processViolation(warnType, dpmRsPort, violPort,
                    rtBean, val, warnVal, threshBean);
        } else {
            if( 0.0f == warnVal ) {
                normThreshDelta = 0.0f;
            } else {
                // Below warning the score is the share of the warning level in use: val 20 and
                // warnVal 40 give 0.5. A zero warnVal gives 0 to avoid dividing by zero.
                normThreshDelta = 0.0f + ( val / warnVal );
            }
            rtBean._setThrLvlNorm( statType );
            normThreshDelta = Math.min( normThreshDelta, TdcGlobal.NORM_THRESH_DELTA_MAX );
        }

        // These per-stat scores feed _computeHighestNormThreshDeltaVals in processPort.
        rtBean._setNormThreshDeltaVal( statType, normThreshDelta );

        return violPort;
    }

    private TdcViolationDpm.Port processViolation(
            TdcGlobal.ThreshStat threshStatType,
            TdcDpmRepoStore.Port dpmRsPort, TdcViolationDpm.Port violPort,
            TdcRealTimePortBean rtBean, float val, float threshVal,
            TdcThresholdBean threshBean) {

        // If we don't have a port for violations then add one
        if (null == violPort) {
            // The model entry is created lazily, only when some stat crosses a threshold.
            violPort = dpmViolModel.addPort(dpmRsPort);
        }

        // Check if this has a violation and if we want to generate a raise alert
        if (violPort.violation(threshStatType, rtBean.getRtTsSecs())
                && threshBean._isAlertOn(threshStatType)) {

            // Reached only when violation reports a first crossing for this threshold type and
            // alerts are on for it, so a violation that lasts over several polls raises one event.
            // violation is called first, so the last timestamp is recorded either way.
            TdcDpmRepoStore.Device dpmRsDevice = dpmRsPort
                    .getParentDevice();
            String devName = dpmRsDevice.getBean()._getDeviceName();
            String portName = dpmRsPort.getBean().getPortFullName();
            String addr = dpmRsDevice.getBean().getIcDevIpAddress();
            String valStr = TdcGlobal.valueFormatDecimal(val);
            String threshValStr = TdcGlobal.valueFormatDecimal(threshVal);

            TdcAppEvent evt = new TdcAppEvent(threshStatType.getResKey(),
                    devName, portName, valStr, threshValStr);
            evt.setDeviceIp(addr);
            evt.setPort(dpmRsPort.getBean().getPortId(), dpmRsPort.getBean()
                    .getPortIfIndex());
            // Held until getAndClearRaiseAlerts; a status log entry with the event text is also
            // added to the violation port.
            this.raiseAppEvents.add(evt);

            // Add some info to the port's status log
            violPort.addLogEntry( TdcGlobal.getRes().getEncodedStatus( TdcGlobal.RES_KEY_analyzerPortViol, SysTime.getNowMillis(), evt.getText() ) );
        }

        return violPort;
    }

    public void processViolationPorts() {

        int timeoutSec = props.getThresholdViolationTimeoutSecs();
        // Seconds since the epoch, cast to int to match the violation timestamps.
        int nowSec = (int) (SysTime.getNowMillis() / 1000);

        ArrayList<TdcViolationDpm.Port> portsWithClearedViolations = new ArrayList<TdcViolationDpm.Port>();

        Iterator<TdcViolationDpm.Port> portIter = dpmViolModel
                .getPortIterator();
        while (portIter.hasNext()) {

            TdcViolationDpm.Port modelPort = portIter.next();

            for (TdcGlobal.ThreshStat threshStatType : TdcGlobal.ThreshStat
                    .values()) {

                // Threshold types with no tracked violation read as 0 here.
                int startTsSecs = modelPort
                        .getViolationStartTsSecs(threshStatType);
                int lastTsSecs = modelPort
                        .getViolationLastTsSecs(threshStatType);
                // Logging only; a formatting failure is logged and does not stop the expiry check.
                try {
                    log.finer("[%s] [%s] violation start [%s] last [%s]",
                            modelPort.getId(), threshStatType, DateTime
                                    .formatDateAmPm(startTsSecs), DateTime
                                    .formatDateAmPm(lastTsSecs));
                } catch (Exception e) {
                    log.thrown(e);
                    log
                            .err(
                                    "Exception in DateTime.formatDateAmPm [%s] [%s] violation seconds start [%s] last [%s]",
                                    modelPort.getId(), threshStatType,
                                    startTsSecs, lastTsSecs);
                }
                // A violation expires when its last sighting is more than timeoutSec old: timeout
                // 300, now 1000 and last 600 give 400 > 300. Untracked types have last 0 and also
                // pass, so clearing them removes nothing, but the port is still queued for the
                // check below.
                if (timeoutSec < (nowSec - lastTsSecs)) {

                    modelPort.clearViolation(threshStatType);
                    portsWithClearedViolations.add(modelPort);

                    log.finer("Violation has been cleared");

                }
            }
        }

        // Removal waits until iteration ends, so the model is not changed while its iterator is in
        // use. A port may appear several times in the list, and only ports left with no violations
        // are removed.
        for (TdcViolationDpm.Port p : portsWithClearedViolations) {
            if (!p.hasViolations()) {
                dpmViolModel.removePort(p);
            }
        }
    }
}
