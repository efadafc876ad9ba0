/*
 * Holds one port's data for the traffic collector: port and parent-device metadata plus, for each
 * Stat (a direction and metric pair), the current value, maximum, threshold setting, threshold
 * value, normalized threshold delta and warn and crit violation timestamps. The
 * underscore-prefixed methods map TdcGlobal enums (Stat, ThreshStat, StatMetric, StatDirection)
 * onto these flat fields through switch statements, so callers can loop over enum values instead
 * of naming each field. The plain getters and setters read and write the same fields one at a
 * time. Validity of each Stat comes from the rtFlags bit field through StatFlag, and both
 * highest-delta searches check it before reading any delta, so rtFlags must be set before those
 * searches run. The static name methods return field-name strings that must be spelled exactly
 * like the fields, and equalThresholds compares the threshold settings with a TdcThresholdBean.
 */
package com.galsatix.netmgmt.traffic.collector.repo;

import com.galsatix.netmgmt.core.repo.DbBean;
import com.galsatix.netmgmt.core.util.Log;
import com.galsatix.netmgmt.traffic.collector.TdcGlobal;
import com.galsatix.netmgmt.traffic.collector.TdcGlobal.Stat;
import com.galsatix.netmgmt.traffic.collector.TdcGlobal.StatDirection;
import com.galsatix.netmgmt.traffic.collector.TdcGlobal.StatFlag;
import com.galsatix.netmgmt.traffic.collector.TdcGlobal.StatMetric;
import com.galsatix.netmgmt.traffic.collector.TdcGlobal.ThreshLevel;
import com.galsatix.netmgmt.traffic.collector.TdcGlobal.ThreshStat;

import java.util.logging.Level;

/**
 * Object to hold important information for a port including the metadata and
 * real-time stats.
 */
public class TdcRealTimePortQueryBean extends DbBean {
    /**
     * Primary key of the row. _getId, _setId, getPortId and setPortId all read or write this one
     * field, and both _getIdFieldName and _getPortIdName return its name as "portId".
     */
    private long portId;
    private long portParentDeviceId;
    private int portDuplex;
    private int portIfIndex;
    private int portIfType;
    private int portNumber;
    private int portState;
    private long portSpeed;
    private String portPhysAddress;
    private String portFriendlyName;
    private String portFullName;
    private int portEffectivePortClass;
    private long portThresholdId;
    private int portMode;
    private int portStats;
    private int portSample;
    private int portLogMode;
    /**
     * Fields prefixed icDev describe the parent device. _getDeviceName combines icDevDnsName and
     * icDevIpAddress, and toString and logTo print them. Every String field here stays null until
     * its setter runs.
     */
    private String icDevIpAddress;
    private String icDevMacAddress;
    private String icDevDnsName;
    private String icDevSysDescr;
    private String icDevSysObjectId;
    private String icDevFwRev;
    private String rtStatus;
    private String rtStatusHistory;
    /**
     * rtLastGoodTsSecs and rtTsSecs are int second counts. logTo prints rtTsSecs under the label
     * minuteTsSecs, so search the logs for that label rather than for the field name.
     */
    private int rtLastGoodTsSecs;
    private int rtTsSecs;
    /**
     * Bit field behind _isValid and _isBidirect. StatFlag decodes it, so changing it changes every
     * validity answer and the results of both highest-delta searches. logTo prints it in hex.
     */
    private int rtFlags;
    
    /**
     * Current values, one per Stat. The Rx fields answer the RX_OR_CMB_* constants and the Tx
     * fields answer TX_*, as mapped in _getVal.
     */
    private float rtRxUtlVal;
    private float rtRxFpsVal;
    private float rtRxBpsVal;
    private float rtRxMpsVal;
    private float rtRxEpsVal;
    private float rtTxUtlVal;
    private float rtTxFpsVal;
    private float rtTxBpsVal;
    private float rtTxMpsVal;
    private float rtTxEpsVal;

    /**
     * Maximum values per Stat, read through _getMaxVal with the same Rx/Tx mapping as the current
     * values. logTo does not print them.
     */
    private float rtRxUtlMaxVal;
    private float rtRxFpsMaxVal;
    private float rtRxBpsMaxVal;
    private float rtRxMpsMaxVal;
    private float rtRxEpsMaxVal;
    private float rtTxUtlMaxVal;
    private float rtTxFpsMaxVal;
    private float rtTxBpsMaxVal;
    private float rtTxMpsMaxVal;
    private float rtTxEpsMaxVal;

    /**
     * rtMaxPossibleFpsVal and rtMaxPossibleEpsVal feed _getMaxPossibleValue and are logged.
     * rtMaxPossibleEps is a separate field, read only by equalThresholds, which compares it with
     * the threshold bean's getThreshMaxEPS. Setting one of the two EPS fields does not change the
     * other.
     */
    private float rtMaxPossibleFpsVal;
    private float rtMaxPossibleEpsVal;
    private float rtMaxPossibleEps;

    /**
     * Both masks take part in equalThresholds by exact int equality, and logTo prints both in hex.
     */
    private int rtThreshTypeMask;
    private int rtThreshAlertMask;
    /**
     * Threshold settings, keyed by ThreshStat through _getThresh. equalThresholds compares these
     * twenty fields, not the ...Val fields below, against a TdcThresholdBean.
     */
    private float rtRxUtlWarn;
    private float rtRxFpsWarn;
    private float rtRxBpsWarn;
    private float rtRxMpsWarn;
    private float rtRxEpsWarn;
    private float rtTxUtlWarn;
    private float rtTxFpsWarn;
    private float rtTxBpsWarn;
    private float rtTxMpsWarn;
    private float rtTxEpsWarn;
    private float rtRxUtlCrit;
    private float rtRxFpsCrit;
    private float rtRxBpsCrit;
    private float rtRxMpsCrit;
    private float rtRxEpsCrit;
    private float rtTxUtlCrit;
    private float rtTxFpsCrit;
    private float rtTxBpsCrit;
    private float rtTxMpsCrit;
    private float rtTxEpsCrit;
    
    /**
     * Threshold values, read through _getThreshVal. They are kept apart from the settings above
     * and equalThresholds never reads them, so two beans can match in equalThresholds while these
     * fields differ.
     */
    private float rtRxUtlWarnVal;
    private float rtRxFpsWarnVal;
    private float rtRxBpsWarnVal;
    private float rtRxMpsWarnVal;
    private float rtRxEpsWarnVal;
    private float rtTxUtlWarnVal;
    private float rtTxFpsWarnVal;
    private float rtTxBpsWarnVal;
    private float rtTxMpsWarnVal;
    private float rtTxEpsWarnVal;
    private float rtRxUtlCritVal;
    private float rtRxFpsCritVal;
    private float rtRxBpsCritVal;
    private float rtRxMpsCritVal;
    private float rtRxEpsCritVal;
    private float rtTxUtlCritVal;
    private float rtTxFpsCritVal;
    private float rtTxBpsCritVal;
    private float rtTxMpsCritVal;
    private float rtTxEpsCritVal;

    /**
     * Normalized threshold deltas per Stat, read through _getNormThreshDeltaVal. Both
     * highest-delta searches rank stats by these numbers.
     */
    private float rtRxUtlNormThreshDeltaVal;
    private float rtRxFpsNormThreshDeltaVal;
    private float rtRxBpsNormThreshDeltaVal;
    private float rtRxMpsNormThreshDeltaVal;
    private float rtRxEpsNormThreshDeltaVal;
    private float rtTxUtlNormThreshDeltaVal;
    private float rtTxFpsNormThreshDeltaVal;
    private float rtTxBpsNormThreshDeltaVal;
    private float rtTxMpsNormThreshDeltaVal;
    private float rtTxEpsNormThreshDeltaVal;
    
    /**
     * One value per StatMetric rather than per Stat, read through _getHigherNormThreshDeltaVal.
     * _getHighestNormThreshDeltaName also returns their names as strings, so renaming one of these
     * fields means changing that method too.
     */
    private float rtHigherRxTxUtlNormThreshDeltaVal;
    private float rtHigherRxTxFpsNormThreshDeltaVal;
    private float rtHigherRxTxBpsNormThreshDeltaVal;
    private float rtHigherRxTxMpsNormThreshDeltaVal;
    private float rtHigherRxTxEpsNormThreshDeltaVal;

    /**
     * Violation timestamps in seconds, one warn and one crit field per Stat, read through
     * _getWarnViolTsSecs and _getCritViolTsSecs.
     */
    private int rtRxUtlWarnViolTsSecs;
    private int rtRxFpsWarnViolTsSecs;
    private int rtRxBpsWarnViolTsSecs;
    private int rtRxMpsWarnViolTsSecs;
    private int rtRxEpsWarnViolTsSecs;
    private int rtTxUtlWarnViolTsSecs;
    private int rtTxFpsWarnViolTsSecs;
    private int rtTxBpsWarnViolTsSecs;
    private int rtTxMpsWarnViolTsSecs;
    private int rtTxEpsWarnViolTsSecs;
    private int rtRxUtlCritViolTsSecs;
    private int rtRxFpsCritViolTsSecs;
    private int rtRxBpsCritViolTsSecs;
    private int rtRxMpsCritViolTsSecs;
    private int rtRxEpsCritViolTsSecs;
    private int rtTxUtlCritViolTsSecs;
    private int rtTxFpsCritViolTsSecs;
    private int rtTxBpsCritViolTsSecs;
    private int rtTxMpsCritViolTsSecs;
    private int rtTxEpsCritViolTsSecs;    
    
    /**
     * Written only through _setIsSflowSupported and read only through _isSflowSupported. Neither
     * toString nor logTo includes it.
     */
    private boolean isSflowSupported;
    
    public TdcRealTimePortQueryBean() {
        super();
        // The bean is marked as a query action when it is built. Code that needs another action
        // type must call setActionType after the constructor returns.
        setActionType(ActionTypes.QUERY);
    }

    ////////////////////////////////////////////////////////////////////////////
    // Statically available query constants
    
    public static String _getPortIdName() {
        // These static methods return field names as plain strings. Each must match its field's
        // spelling exactly, because the compiler does not check the string when the field is
        // renamed.
        return "portId";
    }

    public static String _getPortFullName() {
        return "portFullName";
    }
    
    public static String _getPortSampleName() {
        return "portSample";
    }
    
    public static String _getPortStatsName() {
        return "portStats";
    }
    
    public static String _getPortModeName() {
        return "portMode";
    }
    
    public static String _getPortLogModeName() {
        return "portLogMode";
    }
    
    public static String _getIcDevDnsNameName() {
        return "icDevDnsName";
    }
    
    public static String _getIcDevIpAddressName() {
        return "icDevIpAddress";
    }
    
    public String _getDeviceName() {
        // Unlike the neighbouring static methods, this is an instance method that returns a value
        // rather than a field name. TdcGlobal.getDeviceName chooses from the DNS name and the IP
        // address, either of which may still be null.
        return TdcGlobal.getDeviceName(icDevDnsName, icDevIpAddress);
    }
    
    public static String _getRtTsSecsName() {
        return "rtTsSecs";
    }
    
    public static String _getRtStatusName() {
        return "rtStatus";
    }
    
    public static String _getRtFlagsName() {
        return "rtFlags";
    }
    
    ////////////////////////////////////////////////////////////////////////////
    // Accessor methods.

    public float _getVal(TdcGlobal.Stat s) {
        // Picks the current-value field for the given Stat. A Stat outside the ten listed cases
        // falls to the default and yields rtRxUtlVal, and a null Stat makes the switch throw
        // NullPointerException. For example, _getVal(TX_FPS) returns rtTxFpsVal.
        switch (s) {
            case RX_OR_CMB_UTL: return rtRxUtlVal;
            case RX_OR_CMB_FPS: return rtRxFpsVal;
            case RX_OR_CMB_BPS: return rtRxBpsVal;
            case RX_OR_CMB_MPS: return rtRxMpsVal;
            case RX_OR_CMB_EPS: return rtRxEpsVal;
            case TX_UTL: return rtTxUtlVal;
            case TX_FPS: return rtTxFpsVal;
            case TX_BPS: return rtTxBpsVal;
            case TX_MPS: return rtTxMpsVal;
            case TX_EPS: return rtTxEpsVal;
            default: return rtRxUtlVal;
        }
    }
    
    public float _getVal(TdcGlobal.StatDirection d, TdcGlobal.StatMetric m) {
        // Converts the pair with TdcGlobal.Stat.get and reuses the single-argument switch, so both
        // forms give the same result for the same Stat.
        return _getVal(TdcGlobal.Stat.get(d,m));
    }
    
    public float _getMaxVal(TdcGlobal.Stat s) {
        // Same mapping and default as _getVal, but over the maximum fields. An unlisted Stat
        // returns rtRxUtlMaxVal, and null throws NullPointerException.
        switch (s) {
            case RX_OR_CMB_UTL: return rtRxUtlMaxVal;
            case RX_OR_CMB_FPS: return rtRxFpsMaxVal;
            case RX_OR_CMB_BPS: return rtRxBpsMaxVal;
            case RX_OR_CMB_MPS: return rtRxMpsMaxVal;
            case RX_OR_CMB_EPS: return rtRxEpsMaxVal;
            case TX_UTL: return rtTxUtlMaxVal;
            case TX_FPS: return rtTxFpsMaxVal;
            case TX_BPS: return rtTxBpsMaxVal;
            case TX_MPS: return rtTxMpsMaxVal;
            case TX_EPS: return rtTxEpsMaxVal;
            default: return rtRxUtlMaxVal;
        }
    }
    
    /*
     * Maximum possible value for the given metric: 100 for utilization,
     * the EPS maximum for EPS, otherwise the FPS maximum.
     */
    public float _getMaxPossibleValue(TdcGlobal.StatMetric sm) {
        // The null check must come first, because sm.isUtl() on a null metric would throw; a null
        // metric therefore gets the FPS maximum. Example: with rtMaxPossibleEpsVal set to 5000.0F,
        // an EPS metric returns 5000.0F. UTL returns 100.0F whatever the fields hold, and BPS or
        // MPS fall through to rtMaxPossibleFpsVal.
        if (null == sm) return this.rtMaxPossibleFpsVal;
        if (sm.isUtl()) return 100.0F;
        if (sm.isEps()) return this.rtMaxPossibleEpsVal;
        return this.rtMaxPossibleFpsVal;
    }

    /*
     * Check the given bean if all thresholds (and settings) match this bean.
     * Return true if they match, otherwise false.
     */
    public boolean equalThresholds(TdcThresholdBean threshBean) {
        // The cheap scalar checks run before the loop, so a mask mismatch returns false without
        // reading any threshold. Float.compare is used instead of ==, so NaN matches NaN while
        // 0.0F and -0.0F do not match. For example, two NaN values compare as 0 and count as
        // equal. A null threshBean throws NullPointerException at the first getter.
        if (this.rtThreshTypeMask == threshBean.getThreshTypeMask() &&
            this.rtThreshAlertMask == threshBean.getThreshAlertMask() &&
            0 == Float.compare(this.rtMaxPossibleEps,threshBean.getThreshMaxEPS()))
        {
            // Walks every ThreshStat constant and returns at the first pair that differs. The
            // order of ThreshStat values decides which difference is found first, but not the
            // result.
            for (ThreshStat s: ThreshStat.values()) {
                if (0 != Float.compare(this._getThresh(s), threshBean._get(s))) {
                    return false;
                }
            }
            // Reached only when both masks, the max EPS and every ThreshStat threshold compare
            // equal.
            return true;
        }
        return false;
    }
    
    public float _getThresh(ThreshStat s) {
        // Returns the threshold setting, not the threshold value that _getThreshVal returns for
        // the same constant. Unlisted constants fall to rtRxUtlCrit, and null throws
        // NullPointerException.
        switch (s) {
            case RX_OR_CMB_UTL_CRIT: return rtRxUtlCrit;
            case RX_OR_CMB_FPS_CRIT: return rtRxFpsCrit;
            case RX_OR_CMB_BPS_CRIT: return rtRxBpsCrit;
            case RX_OR_CMB_MPS_CRIT: return rtRxMpsCrit;
            case RX_OR_CMB_EPS_CRIT: return rtRxEpsCrit;
            case TX_UTL_CRIT: return rtTxUtlCrit;
            case TX_FPS_CRIT: return rtTxFpsCrit;
            case TX_BPS_CRIT: return rtTxBpsCrit;
            case TX_MPS_CRIT: return rtTxMpsCrit;
            case TX_EPS_CRIT: return rtTxEpsCrit;
            case RX_OR_CMB_UTL_WARN: return rtRxUtlWarn;
            case RX_OR_CMB_FPS_WARN: return rtRxFpsWarn;
            case RX_OR_CMB_BPS_WARN: return rtRxBpsWarn;
            case RX_OR_CMB_MPS_WARN: return rtRxMpsWarn;
            case RX_OR_CMB_EPS_WARN: return rtRxEpsWarn;
            case TX_UTL_WARN: return rtTxUtlWarn;
            case TX_FPS_WARN: return rtTxFpsWarn;
            case TX_BPS_WARN: return rtTxBpsWarn;
            case TX_MPS_WARN: return rtTxMpsWarn;
            case TX_EPS_WARN: return rtTxEpsWarn;
            default: return rtRxUtlCrit;
        }
    }
    
    public float _getThreshVal(ThreshStat s) {
        // Mirrors _getThresh case for case, but over the ...Val fields. The default is
        // rtRxUtlCritVal.
        switch (s) {
            case RX_OR_CMB_UTL_CRIT: return rtRxUtlCritVal;
            case RX_OR_CMB_FPS_CRIT: return rtRxFpsCritVal;
            case RX_OR_CMB_BPS_CRIT: return rtRxBpsCritVal;
            case RX_OR_CMB_MPS_CRIT: return rtRxMpsCritVal;
            case RX_OR_CMB_EPS_CRIT: return rtRxEpsCritVal;
            case TX_UTL_CRIT: return rtTxUtlCritVal;
            case TX_FPS_CRIT: return rtTxFpsCritVal;
            case TX_BPS_CRIT: return rtTxBpsCritVal;
            case TX_MPS_CRIT: return rtTxMpsCritVal;
            case TX_EPS_CRIT: return rtTxEpsCritVal;
            case RX_OR_CMB_UTL_WARN: return rtRxUtlWarnVal;
            case RX_OR_CMB_FPS_WARN: return rtRxFpsWarnVal;
            case RX_OR_CMB_BPS_WARN: return rtRxBpsWarnVal;
            case RX_OR_CMB_MPS_WARN: return rtRxMpsWarnVal;
            case RX_OR_CMB_EPS_WARN: return rtRxEpsWarnVal;
            case TX_UTL_WARN: return rtTxUtlWarnVal;
            case TX_FPS_WARN: return rtTxFpsWarnVal;
            case TX_BPS_WARN: return rtTxBpsWarnVal;
            case TX_MPS_WARN: return rtTxMpsWarnVal;
            case TX_EPS_WARN: return rtTxEpsWarnVal;
            default: return rtRxUtlCritVal;
        }
    }
    
    public float _getThreshVal(TdcGlobal.Stat s, ThreshLevel tl) {
        // Rebuilds a ThreshStat from the Stat's own direction and metric plus the level. For equal
        // inputs, this form and the three-argument form therefore reach the same field.
        return _getThreshVal(ThreshStat.get(s.getDirection(),s.getMetric(),tl));
    }
    
    public float _getThreshVal(StatDirection d, StatMetric m, ThreshLevel tl) {
        return _getThreshVal(ThreshStat.get(d, m, tl));
    }
    
    public float _getNormThreshDeltaVal(TdcGlobal.Stat s) {
        // Same ten-way mapping as _getVal, but over the normalized delta fields. Unlisted Stats
        // return rtRxUtlNormThreshDeltaVal.
        switch (s) {
            case RX_OR_CMB_UTL: return rtRxUtlNormThreshDeltaVal;
            case RX_OR_CMB_FPS: return rtRxFpsNormThreshDeltaVal;
            case RX_OR_CMB_BPS: return rtRxBpsNormThreshDeltaVal;
            case RX_OR_CMB_MPS: return rtRxMpsNormThreshDeltaVal;
            case RX_OR_CMB_EPS: return rtRxEpsNormThreshDeltaVal;
            case TX_UTL: return rtTxUtlNormThreshDeltaVal;
            case TX_FPS: return rtTxFpsNormThreshDeltaVal;
            case TX_BPS: return rtTxBpsNormThreshDeltaVal;
            case TX_MPS: return rtTxMpsNormThreshDeltaVal;
            case TX_EPS: return rtTxEpsNormThreshDeltaVal;
            default: return rtRxUtlNormThreshDeltaVal;
        }
    }
    
    public float _getNormThreshDeltaVal(StatDirection sd, StatMetric sm) {
        // Direction and metric go through TdcGlobal.Stat.get, as in the other two-argument
        // accessors.
        return _getNormThreshDeltaVal(TdcGlobal.Stat.get(sd,sm));
    }
    
    /*
     * Holds a stat and its normalized threshold delta (ntd).
     */
    public static class StatNormThreshDelta {
        /**
         * The port that produced the result, so a holder passed on from a search still leads back
         * to its bean.
         */
        private TdcRealTimePortQueryBean bean;
        private float ntd;
        private Stat s;
        /**
         * The fields start as null, 0.0F and null. The search methods fill all three together, and
         * a null stat marks a holder that has not yet recorded a match.
         */
        public StatNormThreshDelta() { ; }
        public void setBean(TdcRealTimePortQueryBean bean) { this.bean = bean; }
        public TdcRealTimePortQueryBean getBean() { return bean; }
        public void setNormThreshDelta(float ntd) { this.ntd = ntd; }
        public float getNormThreshDelta() { return this.ntd; }
        public void setStat(Stat s) { this.s = s; }
        public Stat getStat() { return this.s; }
    }
    
    /*
     * Determine which valid stat has the highest normalized threshold delta.
     * If metric is given, only stats of that metric (UTL, FPS, BPS, MPS, EPS) are
     * considered; if metric is null then search for the absolute highest.
     * The return is null if no matching stat is valid.
     */
    public StatNormThreshDelta _getStatWithHighestNormThreshDeltaVal(StatMetric metric) {
        // The holder is created only when the first stat passes the filter. The method therefore
        // returns null when no stat is valid or when no valid stat has the requested metric.
        StatNormThreshDelta highest = null;
        for (Stat s : Stat.values()) {
            // With metric null, every valid Stat competes; otherwise a valid Stat also needs the
            // matching metric.
            if (_isValid(s) && (null == metric || s.getMetric() == metric)) {
                if (null == highest) {
                    highest = new StatNormThreshDelta();
                }
                float ntd = _getNormThreshDeltaVal(s);
                // The null-stat check makes the first match win whatever its value, even a
                // negative delta. The strict < keeps the earlier stat in Stat.values() order on a
                // tie, and a NaN delta never replaces a recorded one. Example: valid stats with
                // deltas 0.2, 0.7 and 0.5 in enum order leave 0.7, while two deltas of 0.4 leave
                // the first.
                if (null == highest.getStat() || highest.getNormThreshDelta() < ntd) {
                    // Bean, stat and delta are written together on each replacement, so the
                    // returned holder always describes one consistent stat.
                    highest.setBean(this);
                    highest.setStat(s);
                    highest.setNormThreshDelta(ntd);
                }
            }
        }
        return highest;
    }
    
    /*
     * For the given StatDirection (RX_OR_CMB or TX), check which metric has the highest
     * normalized threshold delta. The return is null if bean is invalid for requested direction.
     */
    public StatNormThreshDelta _getStatMetricWithHighestNormThreshDeltaVal(StatDirection d) {
        // Same lazy creation and null return as the metric search. Here the candidates come from
        // pairing the fixed direction with each StatMetric in declaration order.
        StatNormThreshDelta highestSntd = null;
        for (StatMetric m : StatMetric.values()) {
            // Stat.get decides which Stat the pair maps to, and the validity check then reads
            // rtFlags as the other search does.
            Stat s = Stat.get(d,m);
            if (_isValid(s)) {
                if (null == highestSntd) {
                    highestSntd = new StatNormThreshDelta();
                }
                float ntd = _getNormThreshDeltaVal(s);
                // Same first-match and tie rules as the metric search: equal deltas keep the
                // metric that comes first in StatMetric.values(), and NaN never displaces a
                // recorded value. Example: UTL at 0.3 and BPS at 0.9, both valid, leave BPS.
                if (null == highestSntd.getStat() || highestSntd.getNormThreshDelta() < ntd) {
                    highestSntd.setBean(this);
                    highestSntd.setStat(s);
                    highestSntd.setNormThreshDelta(ntd);
                }
            }
        }
        return highestSntd;
    }
    
    public float _getHigherNormThreshDeltaVal(StatMetric s) {
        // Reads the rtHigherRxTx field for the metric. The default branch returns
        // rtRxUtlNormThreshDeltaVal, an Rx per-Stat field rather than one of the five per-metric
        // fields, and a null metric throws NullPointerException.
        switch (s) {
            case UTL: return rtHigherRxTxUtlNormThreshDeltaVal;
            case FPS: return rtHigherRxTxFpsNormThreshDeltaVal;
            case BPS: return rtHigherRxTxBpsNormThreshDeltaVal;
            case MPS: return rtHigherRxTxMpsNormThreshDeltaVal;
            case EPS: return rtHigherRxTxEpsNormThreshDeltaVal;
            default: return rtRxUtlNormThreshDeltaVal;
        }
    }
    
    public static String _getHighestNormThreshDeltaName(StatMetric s) {
        // Returns the names of the fields that _getHigherNormThreshDeltaVal reads, including the
        // same fallback field in the default branch. Name-based and value-based callers therefore
        // refer to the same field for each metric.
        switch (s) {
            case UTL: return "rtHigherRxTxUtlNormThreshDeltaVal";
            case FPS: return "rtHigherRxTxFpsNormThreshDeltaVal";
            case BPS: return "rtHigherRxTxBpsNormThreshDeltaVal";
            case MPS: return "rtHigherRxTxMpsNormThreshDeltaVal";
            case EPS: return "rtHigherRxTxEpsNormThreshDeltaVal";
            default: return "rtRxUtlNormThreshDeltaVal";
        }
    }

    public int _getWarnViolTsSecs(Stat s) {
        // Warn violation timestamp per Stat. Unlisted Stats return rtRxUtlWarnViolTsSecs, and null
        // throws NullPointerException.
        switch (s) {
            case RX_OR_CMB_UTL: return rtRxUtlWarnViolTsSecs;
            case RX_OR_CMB_FPS: return rtRxFpsWarnViolTsSecs;
            case RX_OR_CMB_BPS: return rtRxBpsWarnViolTsSecs;
            case RX_OR_CMB_MPS: return rtRxMpsWarnViolTsSecs;
            case RX_OR_CMB_EPS: return rtRxEpsWarnViolTsSecs;
            case TX_UTL: return rtTxUtlWarnViolTsSecs;
            case TX_FPS: return rtTxFpsWarnViolTsSecs;
            case TX_BPS: return rtTxBpsWarnViolTsSecs;
            case TX_MPS: return rtTxMpsWarnViolTsSecs;
            case TX_EPS: return rtTxEpsWarnViolTsSecs;
            default: return rtRxUtlWarnViolTsSecs;
        }
    }
    
    public int _getWarnViolTsSecs(StatDirection d, StatMetric m) {
        // Converts the pair through TdcGlobal.Stat.get and then uses the single-argument mapping.
        return _getWarnViolTsSecs(TdcGlobal.Stat.get(d,m));
    }

    public int _getCritViolTsSecs(Stat s) {
        // Crit counterpart of _getWarnViolTsSecs with the same layout. The default is
        // rtRxUtlCritViolTsSecs.
        switch (s) {
            case RX_OR_CMB_UTL: return rtRxUtlCritViolTsSecs;
            case RX_OR_CMB_FPS: return rtRxFpsCritViolTsSecs;
            case RX_OR_CMB_BPS: return rtRxBpsCritViolTsSecs;
            case RX_OR_CMB_MPS: return rtRxMpsCritViolTsSecs;
            case RX_OR_CMB_EPS: return rtRxEpsCritViolTsSecs;
            case TX_UTL: return rtTxUtlCritViolTsSecs;
            case TX_FPS: return rtTxFpsCritViolTsSecs;
            case TX_BPS: return rtTxBpsCritViolTsSecs;
            case TX_MPS: return rtTxMpsCritViolTsSecs;
            case TX_EPS: return rtTxEpsCritViolTsSecs;
            default: return rtRxUtlCritViolTsSecs;
        }
    }

    public int _getCritViolTsSecs(StatDirection d, StatMetric m) {
        return _getCritViolTsSecs(TdcGlobal.Stat.get(d,m));
    }
    
    public boolean _isSflowSupported() {
        return this.isSflowSupported;
    }
    
    public void _setIsSflowSupported(boolean b) {
        // Sets only this flag. It does not touch rtFlags, so it has no effect on _isValid or
        // _isBidirect.
        this.isSflowSupported = b;
    }

    ////////////////////////////////////////////////////////////////////////////
    // Other methods.
    
    public long _getId() {
        // Reads the same field as getPortId; the underscore id methods and the bean getters are
        // two routes to portId.
        return this.portId;
    }
    
    public void _setId(long id) {
        this.portId = id;
    }
    
    public String _getIdFieldName() {
        // Returns the same string as _getPortIdName, so both must change if the field is renamed.
        return "portId";
    }
    
    public boolean _isValid(Stat s) {
        // Delegates to StatFlag.isValid with the current rtFlags, so the answer reflects whatever
        // was last passed to setRtFlags. Until that setter runs, rtFlags is 0.
        return StatFlag.isValid(s,this.rtFlags);
    }
    
    public boolean _isValid(StatDirection d, StatMetric m) {
        // Maps the pair through Stat.get, then applies the same flag test.
        return _isValid(Stat.get(d,m));
    }
    
    public boolean _isBidirect() {
        // Decoded from the same rtFlags field as validity, so it can change whenever setRtFlags is
        // called.
        return StatFlag.isBidirect(this.rtFlags);
    }

    @Override
    public String toString() {
        // StringBuffer.append writes "null" for a null String. A bean with only portParentDeviceId
        // 7 and portIfIndex 3 set therefore ends with " [null] [null] [icDev=7] [ifIndex=3]".
        // After the superclass text come the IP address, the DNS name, the parent device id and
        // the ifIndex, in that order.
        StringBuffer sb = new StringBuffer();
        sb.append(super.toString());
        sb.append(" [").append(this.icDevIpAddress).append("]");
        sb.append(" [").append(this.icDevDnsName).append("]");
        sb.append(" [icDev=").append(this.portParentDeviceId).append("]");
        sb.append(" [ifIndex=").append(this.portIfIndex).append("]");
        return sb.toString();
    }
    
    public void logTo(Log log, Level level) {
        // Writes one line per group through Log.log, passing a level, a format string and its
        // arguments. The first lines cover device and port metadata, and the rest print stat rows.
        log.log(level,
            "[%s] [%s] [%s]",
            icDevIpAddress,icDevMacAddress,icDevDnsName
        );
        log.log(level,
            "portId [%s] deviceId [%s] duplex [%s] ifIndex [%s] ifType [%s] number [%s] state [%s]",
            portId,portParentDeviceId,portDuplex,portIfIndex,portIfType,portNumber,portState
        );
        log.log(level,
            "speed [%s] mac [%s] friendlyName [%s]  fullName [%s] class [%s] status [%s] statusHistory [%s]",
            portSpeed,portPhysAddress,portFriendlyName,portFullName,portEffectivePortClass,rtStatus,rtStatusHistory
        );
        // The label minuteTsSecs prints rtTsSecs.
        log.log(level,
            "lastGoodTsSecs [%s] minuteTsSecs [%s]",
            rtLastGoodTsSecs,rtTsSecs
        );
        // %x prints the flags in hex, so an rtFlags value of 255 appears as "ff".
        log.log(level,
            "flags [%x]",
            rtFlags
        );
        // Each stat row prints five columns in the order UTL, FPS, BPS, MPS, EPS, with the row
        // label right-aligned in 20 characters. %8.1f pads to 8 characters and rounds to one
        // decimal, so 1234.56F prints as "  1234.6".
        log.log(level,
            "[%20s] [%8.1f] [%8.1f] [%8.1f] [%8.1f] [%8.1f]",
            "RxVal",rtRxUtlVal,rtRxFpsVal,rtRxBpsVal,rtRxMpsVal,rtRxEpsVal
        );
        log.log(level,
            "[%20s] [%8.1f] [%8.1f] [%8.1f] [%8.1f] [%8.1f]",
            "TxVal",rtTxUtlVal,rtTxFpsVal,rtTxBpsVal,rtTxMpsVal,rtTxEpsVal
        );
        // Rows labelled Warn and Crit print the settings, and rows ending in Val print the
        // separate ...Val fields, following the same split as _getThresh and _getThreshVal.
        log.log(level,
            "[%20s] [%8.1f] [%8.1f] [%8.1f] [%8.1f] [%8.1f]",
            "RxWarn",rtRxUtlWarn,rtRxFpsWarn,rtRxBpsWarn,rtRxMpsWarn,rtRxEpsWarn
        );
        log.log(level,
            "[%20s] [%8.1f] [%8.1f] [%8.1f] [%8.1f] [%8.1f]",
            "TxWarn",rtTxUtlWarn,rtTxFpsWarn,rtTxBpsWarn,rtTxMpsWarn,rtTxEpsWarn
        );
        log.log(level,
            "[%20s] [%8.1f] [%8.1f] [%8.1f] [%8.1f] [%8.1f]",
            "RxCrit",rtRxUtlCrit,rtRxFpsCrit,rtRxBpsCrit,rtRxMpsCrit,rtRxEpsCrit
        );
        log.log(level,
            "[%20s] [%8.1f] [%8.1f] [%8.1f] [%8.1f] [%8.1f]",
            "TxCrit",rtTxUtlCrit,rtTxFpsCrit,rtTxBpsCrit,rtTxMpsCrit,rtTxEpsCrit
        );
        log.log(level,
            "[%20s] [%8.1f] [%8.1f] [%8.1f] [%8.1f] [%8.1f]",
            "RxWarnVal",rtRxUtlWarnVal,rtRxFpsWarnVal,rtRxBpsWarnVal,rtRxMpsWarnVal,rtRxEpsWarnVal
        );
        log.log(level,
            "[%20s] [%8.1f] [%8.1f] [%8.1f] [%8.1f] [%8.1f]",
            "TxWarnVal",rtTxUtlWarnVal,rtTxFpsWarnVal,rtTxBpsWarnVal,rtTxMpsWarnVal,rtTxEpsWarnVal
        );
        log.log(level,
            "[%20s] [%8.1f] [%8.1f] [%8.1f] [%8.1f] [%8.1f]",
            "RxCritVal",rtRxUtlCritVal,rtRxFpsCritVal,rtRxBpsCritVal,rtRxMpsCritVal,rtRxEpsCritVal
        );
        log.log(level,
            "[%20s] [%8.1f] [%8.1f] [%8.1f] [%8.1f] [%8.1f]",
            "TxCritVal",rtTxUtlCritVal,rtTxFpsCritVal,rtTxBpsCritVal,rtTxMpsCritVal,rtTxEpsCritVal
        );
        // Only the per-Stat Rx and Tx deltas are printed. The per-metric higher deltas, the maxima
        // and the violation timestamps are not in this output.
        log.log(level,
            "[%20s] [%8.1f] [%8.1f] [%8.1f] [%8.1f] [%8.1f]",
            "RxNormThreshDelta",rtRxUtlNormThreshDeltaVal,rtRxFpsNormThreshDeltaVal,rtRxBpsNormThreshDeltaVal,rtRxMpsNormThreshDeltaVal,rtRxEpsNormThreshDeltaVal
        );
        log.log(level,
            "[%20s] [%8.1f] [%8.1f] [%8.1f] [%8.1f] [%8.1f]",
            "TxNormThreshDelta",rtTxUtlNormThreshDeltaVal,rtTxFpsNormThreshDeltaVal,rtTxBpsNormThreshDeltaVal,rtTxMpsNormThreshDeltaVal,rtTxEpsNormThreshDeltaVal
        );
        // The max EPS printed here is rtMaxPossibleEpsVal. rtMaxPossibleEps, which equalThresholds
        // compares, does not appear.
        log.log(level,
            "maxPossibleFpsVal [%8.1f] maxPossibleEpsVal [%8.1f]",
            rtMaxPossibleFpsVal,rtMaxPossibleEpsVal
        );
        // The label alertOnMask prints rtThreshAlertMask.
        log.log(level,
            "threshTypeMask [%x] alertOnMask [%x]",
            rtThreshTypeMask,rtThreshAlertMask
        );
    }
    
    /**
     * Reads the same field as _getId.
     */
    public long getPortId() {
        return portId;
    }

    public void setPortId(long portId) {
        this.portId = portId;
    }

    public long getPortParentDeviceId() {
        return portParentDeviceId;
    }

    public void setPortParentDeviceId(long portParentDeviceId) {
        this.portParentDeviceId = portParentDeviceId;
    }

    public int getPortDuplex() {
        return portDuplex;
    }

    public void setPortDuplex(int portDuplex) {
        this.portDuplex = portDuplex;
    }

    public int getPortIfIndex() {
        return portIfIndex;
    }

    public void setPortIfIndex(int portIfIndex) {
        this.portIfIndex = portIfIndex;
    }

    public int getPortIfType() {
        return portIfType;
    }

    public void setPortIfType(int portIfType) {
        this.portIfType = portIfType;
    }

    public int getPortNumber() {
        return portNumber;
    }

    public void setPortNumber(int portNumber) {
        this.portNumber = portNumber;
    }

    public int getPortState() {
        return portState;
    }

    public void setPortState(int portState) {
        this.portState = portState;
    }

    public long getPortSpeed() {
        return portSpeed;
    }

    public void setPortSpeed(long portSpeed) {
        this.portSpeed = portSpeed;
    }

    public String getPortPhysAddress() {
        return portPhysAddress;
    }

    public void setPortPhysAddress(String portPhysAddress) {
        this.portPhysAddress = portPhysAddress;
    }

    public String getPortFriendlyName() {
        return portFriendlyName;
    }

    public void setPortFriendlyName(String portFriendlyName) {
        this.portFriendlyName = portFriendlyName;
    }

    public String getPortFullName() {
        return portFullName;
    }

    public void setPortFullName(String portFullName) {
        this.portFullName = portFullName;
    }

    public int getPortEffectivePortClass() {
        return portEffectivePortClass;
    }

    public void setPortEffectivePortClass(int portEffectivePortClass) {
        this.portEffectivePortClass = portEffectivePortClass;
    }

    /**
     * The threshold id is stored and returned as set. equalThresholds does not compare it and
     * logTo does not print it.
     */
    public long getPortThresholdId() {
        return portThresholdId;
    }

    public void setPortThresholdId(long portThresholdId) {
        this.portThresholdId = portThresholdId;
    }

    /**
     * _getPortModeName returns this field's name as a string, so the getter and that name must
     * stay in step.
     */
    public int getPortMode() {
        return portMode;
    }

    public void setPortMode(int portMode) {
        this.portMode = portMode;
    }

    public int getPortStats() {
        return portStats;
    }

    public void setPortStats(int portStats) {
        this.portStats = portStats;
    }

    public int getPortSample() {
        return portSample;
    }

    public void setPortSample(int portSample) {
        this.portSample = portSample;
    }

    public int getPortLogMode() {
        return portLogMode;
    }

    public void setPortLogMode(int portLogMode) {
        this.portLogMode = portLogMode;
    }

    public String getIcDevIpAddress() {
        return icDevIpAddress;
    }

    public void setIcDevIpAddress(String icDevIpAddress) {
        this.icDevIpAddress = icDevIpAddress;
    }

    public String getIcDevMacAddress() {
        return icDevMacAddress;
    }

    public void setIcDevMacAddress(String icDevMacAddress) {
        this.icDevMacAddress = icDevMacAddress;
    }

    public String getIcDevDnsName() {
        return icDevDnsName;
    }

    public void setIcDevDnsName(String icDevDnsName) {
        this.icDevDnsName = icDevDnsName;
    }

    public String getIcDevSysDescr() {
        return icDevSysDescr;
    }

    public void setIcDevSysDescr(String icDevSysDescr) {
        this.icDevSysDescr = icDevSysDescr;
    }

    public String getRtStatus() {
        return rtStatus;
    }

    public void setRtStatus(String rtStatus) {
        this.rtStatus = rtStatus;
    }

    public String getRtStatusHistory() {
        return rtStatusHistory;
    }

    public void setRtStatusHistory(String rtStatusHistory) {
        this.rtStatusHistory = rtStatusHistory;
    }

    public int getRtLastGoodTsSecs() {
        return rtLastGoodTsSecs;
    }

    public void setRtLastGoodTsSecs(int rtLastGoodTsSecs) {
        this.rtLastGoodTsSecs = rtLastGoodTsSecs;
    }

    public int getRtTsSecs() {
        return rtTsSecs;
    }

    public void setRtTsSecs(int rtTsSecs) {
        this.rtTsSecs = rtTsSecs;
    }

    /**
     * This is the field that drives _isValid and _isBidirect.
     */
    public int getRtFlags() {
        return rtFlags;
    }

    /**
     * Every later validity answer and highest-delta search reads the value set here, so set it
     * before running those searches.
     */
    public void setRtFlags(int rtFlags) {
        this.rtFlags = rtFlags;
    }

    /**
     * Returned by _getMaxPossibleValue for null, FPS, BPS and MPS, meaning for every metric that
     * is neither UTL nor EPS.
     */
    public float getRtMaxPossibleFpsVal() {
        return rtMaxPossibleFpsVal;
    }

    public void setRtMaxPossibleFpsVal(float rtMaxPossibleFpsVal) {
        this.rtMaxPossibleFpsVal = rtMaxPossibleFpsVal;
    }

    /**
     * The EPS maximum that _getMaxPossibleValue returns and logTo prints.
     */
    public float getRtMaxPossibleEpsVal() {
        return rtMaxPossibleEpsVal;
    }

    public void setRtMaxPossibleEpsVal(float rtMaxPossibleEpsVal) {
        this.rtMaxPossibleEpsVal = rtMaxPossibleEpsVal;
    }

    /**
     * A field apart from rtMaxPossibleEpsVal; only equalThresholds reads it, comparing it with the
     * threshold bean's maximum EPS.
     */
    public float getRtMaxPossibleEps() {
        return rtMaxPossibleEps;
    }

    public void setRtMaxPossibleEps(float rtMaxPossibleEps) {
        this.rtMaxPossibleEps = rtMaxPossibleEps;
    }

    public float getRtRxUtlVal() {
        return rtRxUtlVal;
    }

    public void setRtRxUtlVal(float rtRxUtlVal) {
        this.rtRxUtlVal = rtRxUtlVal;
    }

    public float getRtRxFpsVal() {
        return rtRxFpsVal;
    }

    public void setRtRxFpsVal(float rtRxFpsVal) {
        this.rtRxFpsVal = rtRxFpsVal;
    }

    public float getRtRxBpsVal() {
        return rtRxBpsVal;
    }

    public void setRtRxBpsVal(float rtRxBpsVal) {
        this.rtRxBpsVal = rtRxBpsVal;
    }

    public float getRtRxMpsVal() {
        return rtRxMpsVal;
    }

    public void setRtRxMpsVal(float rtRxMpsVal) {
        this.rtRxMpsVal = rtRxMpsVal;
    }

    public float getRtRxEpsVal() {
        return rtRxEpsVal;
    }

    public void setRtRxEpsVal(float rtRxEpsVal) {
        this.rtRxEpsVal = rtRxEpsVal;
    }

    public float getRtTxUtlVal() {
        return rtTxUtlVal;
    }

    public void setRtTxUtlVal(float rtTxUtlVal) {
        this.rtTxUtlVal = rtTxUtlVal;
    }

    public float getRtTxFpsVal() {
        return rtTxFpsVal;
    }

    public void setRtTxFpsVal(float rtTxFpsVal) {
        this.rtTxFpsVal = rtTxFpsVal;
    }

    public float getRtTxBpsVal() {
        return rtTxBpsVal;
    }

    public void setRtTxBpsVal(float rtTxBpsVal) {
        this.rtTxBpsVal = rtTxBpsVal;
    }

    public float getRtTxMpsVal() {
        return rtTxMpsVal;
    }

    public void setRtTxMpsVal(float rtTxMpsVal) {
        this.rtTxMpsVal = rtTxMpsVal;
    }

    public float getRtTxEpsVal() {
        return rtTxEpsVal;
    }

    public void setRtTxEpsVal(float rtTxEpsVal) {
        this.rtTxEpsVal = rtTxEpsVal;
    }

    /**
     * Threshold value, read by _getThreshVal for RX_OR_CMB_UTL_WARN; the setting with a similar
     * name is getRtRxUtlWarn.
     */
    public float getRtRxUtlWarnVal() {
        return rtRxUtlWarnVal;
    }

    public void setRtRxUtlWarnVal(float rtRxUtlWarnVal) {
        this.rtRxUtlWarnVal = rtRxUtlWarnVal;
    }

    public float getRtRxFpsWarnVal() {
        return rtRxFpsWarnVal;
    }

    public void setRtRxFpsWarnVal(float rtRxFpsWarnVal) {
        this.rtRxFpsWarnVal = rtRxFpsWarnVal;
    }

    public float getRtRxBpsWarnVal() {
        return rtRxBpsWarnVal;
    }

    public void setRtRxBpsWarnVal(float rtRxBpsWarnVal) {
        this.rtRxBpsWarnVal = rtRxBpsWarnVal;
    }

    public float getRtRxMpsWarnVal() {
        return rtRxMpsWarnVal;
    }

    public void setRtRxMpsWarnVal(float rtRxMpsWarnVal) {
        this.rtRxMpsWarnVal = rtRxMpsWarnVal;
    }

    public float getRtRxEpsWarnVal() {
        return rtRxEpsWarnVal;
    }

    public void setRtRxEpsWarnVal(float rtRxEpsWarnVal) {
        this.rtRxEpsWarnVal = rtRxEpsWarnVal;
    }

    public float getRtTxUtlWarnVal() {
        return rtTxUtlWarnVal;
    }

    public void setRtTxUtlWarnVal(float rtTxUtlWarnVal) {
        this.rtTxUtlWarnVal = rtTxUtlWarnVal;
    }

    public float getRtTxFpsWarnVal() {
        return rtTxFpsWarnVal;
    }

    public void setRtTxFpsWarnVal(float rtTxFpsWarnVal) {
        this.rtTxFpsWarnVal = rtTxFpsWarnVal;
    }

    public float getRtTxBpsWarnVal() {
        return rtTxBpsWarnVal;
    }

    public void setRtTxBpsWarnVal(float rtTxBpsWarnVal) {
        this.rtTxBpsWarnVal = rtTxBpsWarnVal;
    }

    public float getRtTxMpsWarnVal() {
        return rtTxMpsWarnVal;
    }

    public void setRtTxMpsWarnVal(float rtTxMpsWarnVal) {
        this.rtTxMpsWarnVal = rtTxMpsWarnVal;
    }

    public float getRtTxEpsWarnVal() {
        return rtTxEpsWarnVal;
    }

    public void setRtTxEpsWarnVal(float rtTxEpsWarnVal) {
        this.rtTxEpsWarnVal = rtTxEpsWarnVal;
    }

    public float getRtRxUtlCritVal() {
        return rtRxUtlCritVal;
    }

    public void setRtRxUtlCritVal(float rtRxUtlCritVal) {
        this.rtRxUtlCritVal = rtRxUtlCritVal;
    }

    public float getRtRxFpsCritVal() {
        return rtRxFpsCritVal;
    }

    public void setRtRxFpsCritVal(float rtRxFpsCritVal) {
        this.rtRxFpsCritVal = rtRxFpsCritVal;
    }

    public float getRtRxBpsCritVal() {
        return rtRxBpsCritVal;
    }

    public void setRtRxBpsCritVal(float rtRxBpsCritVal) {
        this.rtRxBpsCritVal = rtRxBpsCritVal;
    }

    public float getRtRxMpsCritVal() {
        return rtRxMpsCritVal;
    }

    public void setRtRxMpsCritVal(float rtRxMpsCritVal) {
        this.rtRxMpsCritVal = rtRxMpsCritVal;
    }

    public float getRtRxEpsCritVal() {
        return rtRxEpsCritVal;
    }

    public void setRtRxEpsCritVal(float rtRxEpsCritVal) {
        this.rtRxEpsCritVal = rtRxEpsCritVal;
    }

    public float getRtTxUtlCritVal() {
        return rtTxUtlCritVal;
    }

    public void setRtTxUtlCritVal(float rtTxUtlCritVal) {
        this.rtTxUtlCritVal = rtTxUtlCritVal;
    }

    public float getRtTxFpsCritVal() {
        return rtTxFpsCritVal;
    }

    public void setRtTxFpsCritVal(float rtTxFpsCritVal) {
        this.rtTxFpsCritVal = rtTxFpsCritVal;
    }

    public float getRtTxBpsCritVal() {
        return rtTxBpsCritVal;
    }

    public void setRtTxBpsCritVal(float rtTxBpsCritVal) {
        this.rtTxBpsCritVal = rtTxBpsCritVal;
    }

    public float getRtTxMpsCritVal() {
        return rtTxMpsCritVal;
    }

    public void setRtTxMpsCritVal(float rtTxMpsCritVal) {
        this.rtTxMpsCritVal = rtTxMpsCritVal;
    }

    public float getRtTxEpsCritVal() {
        return rtTxEpsCritVal;
    }

    public void setRtTxEpsCritVal(float rtTxEpsCritVal) {
        this.rtTxEpsCritVal = rtTxEpsCritVal;
    }

    /**
     * Normalized delta for RX_OR_CMB_UTL. It is also the fallback returned by the default branches
     * of both per-metric delta methods.
     */
    public float getRtRxUtlNormThreshDeltaVal() {
        return rtRxUtlNormThreshDeltaVal;
    }

    public void setRtRxUtlNormThreshDeltaVal(float rtRxUtlNormThreshDeltaVal) {
        this.rtRxUtlNormThreshDeltaVal = rtRxUtlNormThreshDeltaVal;
    }

    public float getRtRxFpsNormThreshDeltaVal() {
        return rtRxFpsNormThreshDeltaVal;
    }

    public void setRtRxFpsNormThreshDeltaVal(float rtRxFpsNormThreshDeltaVal) {
        this.rtRxFpsNormThreshDeltaVal = rtRxFpsNormThreshDeltaVal;
    }

    public float getRtRxBpsNormThreshDeltaVal() {
        return rtRxBpsNormThreshDeltaVal;
    }

    public void setRtRxBpsNormThreshDeltaVal(float rtRxBpsNormThreshDeltaVal) {
        this.rtRxBpsNormThreshDeltaVal = rtRxBpsNormThreshDeltaVal;
    }

    public float getRtRxMpsNormThreshDeltaVal() {
        return rtRxMpsNormThreshDeltaVal;
    }

    public void setRtRxMpsNormThreshDeltaVal(float rtRxMpsNormThreshDeltaVal) {
        this.rtRxMpsNormThreshDeltaVal = rtRxMpsNormThreshDeltaVal;
    }

    public float getRtRxEpsNormThreshDeltaVal() {
        return rtRxEpsNormThreshDeltaVal;
    }

    public void setRtRxEpsNormThreshDeltaVal(float rtRxEpsNormThreshDeltaVal) {
        this.rtRxEpsNormThreshDeltaVal = rtRxEpsNormThreshDeltaVal;
    }

    public float getRtTxUtlNormThreshDeltaVal() {
        return rtTxUtlNormThreshDeltaVal;
    }

    public void setRtTxUtlNormThreshDeltaVal(float rtTxUtlNormThreshDeltaVal) {
        this.rtTxUtlNormThreshDeltaVal = rtTxUtlNormThreshDeltaVal;
    }

    public float getRtTxFpsNormThreshDeltaVal() {
        return rtTxFpsNormThreshDeltaVal;
    }

    public void setRtTxFpsNormThreshDeltaVal(float rtTxFpsNormThreshDeltaVal) {
        this.rtTxFpsNormThreshDeltaVal = rtTxFpsNormThreshDeltaVal;
    }

    public float getRtTxBpsNormThreshDeltaVal() {
        return rtTxBpsNormThreshDeltaVal;
    }

    public void setRtTxBpsNormThreshDeltaVal(float rtTxBpsNormThreshDeltaVal) {
        this.rtTxBpsNormThreshDeltaVal = rtTxBpsNormThreshDeltaVal;
    }

    public float getRtTxMpsNormThreshDeltaVal() {
        return rtTxMpsNormThreshDeltaVal;
    }

    public void setRtTxMpsNormThreshDeltaVal(float rtTxMpsNormThreshDeltaVal) {
        this.rtTxMpsNormThreshDeltaVal = rtTxMpsNormThreshDeltaVal;
    }

    public float getRtTxEpsNormThreshDeltaVal() {
        return rtTxEpsNormThreshDeltaVal;
    }

    public void setRtTxEpsNormThreshDeltaVal(float rtTxEpsNormThreshDeltaVal) {
        this.rtTxEpsNormThreshDeltaVal = rtTxEpsNormThreshDeltaVal;
    }

    /**
     * Compared by exact equality in equalThresholds.
     */
    public int getRtThreshTypeMask() {
        return rtThreshTypeMask;
    }

    public void setRtThreshTypeMask(int rtThreshTypeMask) {
        this.rtThreshTypeMask = rtThreshTypeMask;
    }

    public int getRtThreshAlertMask() {
        return rtThreshAlertMask;
    }

    public void setRtThreshAlertMask(int rtThreshAlertMask) {
        this.rtThreshAlertMask = rtThreshAlertMask;
    }

    /**
     * Threshold setting, read by _getThresh and compared in equalThresholds; the value with a
     * similar name is getRtRxUtlWarnVal.
     */
    public float getRtRxUtlWarn() {
        return rtRxUtlWarn;
    }

    public void setRtRxUtlWarn(float rtRxUtlWarn) {
        this.rtRxUtlWarn = rtRxUtlWarn;
    }

    public float getRtRxFpsWarn() {
        return rtRxFpsWarn;
    }

    public void setRtRxFpsWarn(float rtRxFpsWarn) {
        this.rtRxFpsWarn = rtRxFpsWarn;
    }

    public float getRtRxBpsWarn() {
        return rtRxBpsWarn;
    }

    public void setRtRxBpsWarn(float rtRxBpsWarn) {
        this.rtRxBpsWarn = rtRxBpsWarn;
    }

    public float getRtRxMpsWarn() {
        return rtRxMpsWarn;
    }

    public void setRtRxMpsWarn(float rtRxMpsWarn) {
        this.rtRxMpsWarn = rtRxMpsWarn;
    }

    public float getRtRxEpsWarn() {
        return rtRxEpsWarn;
    }

    public void setRtRxEpsWarn(float rtRxEpsWarn) {
        this.rtRxEpsWarn = rtRxEpsWarn;
    }

    public float getRtTxUtlWarn() {
        return rtTxUtlWarn;
    }

    public void setRtTxUtlWarn(float rtTxUtlWarn) {
        this.rtTxUtlWarn = rtTxUtlWarn;
    }

    public float getRtTxFpsWarn() {
        return rtTxFpsWarn;
    }

    public void setRtTxFpsWarn(float rtTxFpsWarn) {
        this.rtTxFpsWarn = rtTxFpsWarn;
    }

    public float getRtTxBpsWarn() {
        return rtTxBpsWarn;
    }

    public void setRtTxBpsWarn(float rtTxBpsWarn) {
        this.rtTxBpsWarn = rtTxBpsWarn;
    }

    public float getRtTxMpsWarn() {
        return rtTxMpsWarn;
    }

    public void setRtTxMpsWarn(float rtTxMpsWarn) {
        this.rtTxMpsWarn = rtTxMpsWarn;
    }

    public float getRtTxEpsWarn() {
        return rtTxEpsWarn;
    }

    public void setRtTxEpsWarn(float rtTxEpsWarn) {
        this.rtTxEpsWarn = rtTxEpsWarn;
    }

    public float getRtRxUtlCrit() {
        return rtRxUtlCrit;
    }

    public void setRtRxUtlCrit(float rtRxUtlCrit) {
        this.rtRxUtlCrit = rtRxUtlCrit;
    }

    public float getRtRxFpsCrit() {
        return rtRxFpsCrit;
    }

    public void setRtRxFpsCrit(float rtRxFpsCrit) {
        this.rtRxFpsCrit = rtRxFpsCrit;
    }

    public float getRtRxBpsCrit() {
        return rtRxBpsCrit;
    }

    public void setRtRxBpsCrit(float rtRxBpsCrit) {
        this.rtRxBpsCrit = rtRxBpsCrit;
    }

    public float getRtRxMpsCrit() {
        return rtRxMpsCrit;
    }

    public void setRtRxMpsCrit(float rtRxMpsCrit) {
        this.rtRxMpsCrit = rtRxMpsCrit;
    }

    public float getRtRxEpsCrit() {
        return rtRxEpsCrit;
    }

    public void setRtRxEpsCrit(float rtRxEpsCrit) {
        this.rtRxEpsCrit = rtRxEpsCrit;
    }

    public float getRtTxUtlCrit() {
        return rtTxUtlCrit;
    }

    public void setRtTxUtlCrit(float rtTxUtlCrit) {
        this.rtTxUtlCrit = rtTxUtlCrit;
    }

    public float getRtTxFpsCrit() {
        return rtTxFpsCrit;
    }

    public void setRtTxFpsCrit(float rtTxFpsCrit) {
        this.rtTxFpsCrit = rtTxFpsCrit;
    }

    public float getRtTxBpsCrit() {
        return rtTxBpsCrit;
    }

    public void setRtTxBpsCrit(float rtTxBpsCrit) {
        this.rtTxBpsCrit = rtTxBpsCrit;
    }

    public float getRtTxMpsCrit() {
        return rtTxMpsCrit;
    }

    public void setRtTxMpsCrit(float rtTxMpsCrit) {
        this.rtTxMpsCrit = rtTxMpsCrit;
    }

    public float getRtTxEpsCrit() {
        return rtTxEpsCrit;
    }

    public void setRtTxEpsCrit(float rtTxEpsCrit) {
        this.rtTxEpsCrit = rtTxEpsCrit;
    }

    /**
     * Seconds value for the RX_OR_CMB_UTL warn violation, also returned by _getWarnViolTsSecs for
     * that Stat and for unlisted Stats.
     */
    public int getRtRxUtlWarnViolTsSecs() {
        return rtRxUtlWarnViolTsSecs;
    }

    public void setRtRxUtlWarnViolTsSecs(int rtRxUtlWarnViolTsSecs) {
        this.rtRxUtlWarnViolTsSecs = rtRxUtlWarnViolTsSecs;
    }

    public int getRtRxFpsWarnViolTsSecs() {
        return rtRxFpsWarnViolTsSecs;
    }

    public void setRtRxFpsWarnViolTsSecs(int rtRxFpsWarnViolTsSecs) {
        this.rtRxFpsWarnViolTsSecs = rtRxFpsWarnViolTsSecs;
    }

    public int getRtRxBpsWarnViolTsSecs() {
        return rtRxBpsWarnViolTsSecs;
    }

    public void setRtRxBpsWarnViolTsSecs(int rtRxBpsWarnViolTsSecs) {
        this.rtRxBpsWarnViolTsSecs = rtRxBpsWarnViolTsSecs;
    }

    public int getRtRxMpsWarnViolTsSecs() {
        return rtRxMpsWarnViolTsSecs;
    }

    public void setRtRxMpsWarnViolTsSecs(int rtRxMpsWarnViolTsSecs) {
        this.rtRxMpsWarnViolTsSecs = rtRxMpsWarnViolTsSecs;
    }

    public int getRtRxEpsWarnViolTsSecs() {
        return rtRxEpsWarnViolTsSecs;
    }

    public void setRtRxEpsWarnViolTsSecs(int rtRxEpsWarnViolTsSecs) {
        this.rtRxEpsWarnViolTsSecs = rtRxEpsWarnViolTsSecs;
    }

    public int getRtTxUtlWarnViolTsSecs() {
        return rtTxUtlWarnViolTsSecs;
    }

    public void setRtTxUtlWarnViolTsSecs(int rtTxUtlWarnViolTsSecs) {
        this.rtTxUtlWarnViolTsSecs = rtTxUtlWarnViolTsSecs;
    }

    public int getRtTxFpsWarnViolTsSecs() {
        return rtTxFpsWarnViolTsSecs;
    }

    public void setRtTxFpsWarnViolTsSecs(int rtTxFpsWarnViolTsSecs) {
        this.rtTxFpsWarnViolTsSecs = rtTxFpsWarnViolTsSecs;
    }

    public int getRtTxBpsWarnViolTsSecs() {
        return rtTxBpsWarnViolTsSecs;
    }

    public void setRtTxBpsWarnViolTsSecs(int rtTxBpsWarnViolTsSecs) {
        this.rtTxBpsWarnViolTsSecs = rtTxBpsWarnViolTsSecs;
    }

    public int getRtTxMpsWarnViolTsSecs() {
        return rtTxMpsWarnViolTsSecs;
    }

    public void setRtTxMpsWarnViolTsSecs(int rtTxMpsWarnViolTsSecs) {
        this.rtTxMpsWarnViolTsSecs = rtTxMpsWarnViolTsSecs;
    }

    public int getRtTxEpsWarnViolTsSecs() {
        return rtTxEpsWarnViolTsSecs;
    }

    public void setRtTxEpsWarnViolTsSecs(int rtTxEpsWarnViolTsSecs) {
        this.rtTxEpsWarnViolTsSecs = rtTxEpsWarnViolTsSecs;
    }

    public int getRtRxUtlCritViolTsSecs() {
        return rtRxUtlCritViolTsSecs;
    }

    public void setRtRxUtlCritViolTsSecs(int rtRxUtlCritViolTsSecs) {
        this.rtRxUtlCritViolTsSecs = rtRxUtlCritViolTsSecs;
    }

    public int getRtRxFpsCritViolTsSecs() {
        return rtRxFpsCritViolTsSecs;
    }

    public void setRtRxFpsCritViolTsSecs(int rtRxFpsCritViolTsSecs) {
        this.rtRxFpsCritViolTsSecs = rtRxFpsCritViolTsSecs;
    }

    public int getRtRxBpsCritViolTsSecs() {
        return rtRxBpsCritViolTsSecs;
    }

    public void setRtRxBpsCritViolTsSecs(int rtRxBpsCritViolTsSecs) {
        this.rtRxBpsCritViolTsSecs = rtRxBpsCritViolTsSecs;
    }

    public int getRtRxMpsCritViolTsSecs() {
        return rtRxMpsCritViolTsSecs;
    }

    public void setRtRxMpsCritViolTsSecs(int rtRxMpsCritViolTsSecs) {
        this.rtRxMpsCritViolTsSecs = rtRxMpsCritViolTsSecs;
    }

    public int getRtRxEpsCritViolTsSecs() {
        return rtRxEpsCritViolTsSecs;
    }

    public void setRtRxEpsCritViolTsSecs(int rtRxEpsCritViolTsSecs) {
        this.rtRxEpsCritViolTsSecs = rtRxEpsCritViolTsSecs;
    }

    public int getRtTxUtlCritViolTsSecs() {
        return rtTxUtlCritViolTsSecs;
    }

    public void setRtTxUtlCritViolTsSecs(int rtTxUtlCritViolTsSecs) {
        this.rtTxUtlCritViolTsSecs = rtTxUtlCritViolTsSecs;
    }

    public int getRtTxFpsCritViolTsSecs() {
        return rtTxFpsCritViolTsSecs;
    }

    public void setRtTxFpsCritViolTsSecs(int rtTxFpsCritViolTsSecs) {
        this.rtTxFpsCritViolTsSecs = rtTxFpsCritViolTsSecs;
    }

    public int getRtTxBpsCritViolTsSecs() {
        return rtTxBpsCritViolTsSecs;
    }

    public void setRtTxBpsCritViolTsSecs(int rtTxBpsCritViolTsSecs) {
        this.rtTxBpsCritViolTsSecs = rtTxBpsCritViolTsSecs;
    }

    public int getRtTxMpsCritViolTsSecs() {
        return rtTxMpsCritViolTsSecs;
    }

    public void setRtTxMpsCritViolTsSecs(int rtTxMpsCritViolTsSecs) {
        this.rtTxMpsCritViolTsSecs = rtTxMpsCritViolTsSecs;
    }

    public int getRtTxEpsCritViolTsSecs() {
        return rtTxEpsCritViolTsSecs;
    }

    public void setRtTxEpsCritViolTsSecs(int rtTxEpsCritViolTsSecs) {
        this.rtTxEpsCritViolTsSecs = rtTxEpsCritViolTsSecs;
    }

    /**
     * Returned by _getHigherNormThreshDeltaVal for UTL, and named by
     * _getHighestNormThreshDeltaName for the same metric.
     */
    public float getRtHigherRxTxUtlNormThreshDeltaVal() {
        return rtHigherRxTxUtlNormThreshDeltaVal;
    }

    public void setRtHigherRxTxUtlNormThreshDeltaVal(float rtHigherRxTxUtlNormThreshDeltaVal) {
        this.rtHigherRxTxUtlNormThreshDeltaVal = rtHigherRxTxUtlNormThreshDeltaVal;
    }

    public float getRtHigherRxTxFpsNormThreshDeltaVal() {
        return rtHigherRxTxFpsNormThreshDeltaVal;
    }

    public void setRtHigherRxTxFpsNormThreshDeltaVal(float rtHigherRxTxFpsNormThreshDeltaVal) {
        this.rtHigherRxTxFpsNormThreshDeltaVal = rtHigherRxTxFpsNormThreshDeltaVal;
    }

    public float getRtHigherRxTxBpsNormThreshDeltaVal() {
        return rtHigherRxTxBpsNormThreshDeltaVal;
    }

    public void setRtHigherRxTxBpsNormThreshDeltaVal(float rtHigherRxTxBpsNormThreshDeltaVal) {
        this.rtHigherRxTxBpsNormThreshDeltaVal = rtHigherRxTxBpsNormThreshDeltaVal;
    }

    public float getRtHigherRxTxMpsNormThreshDeltaVal() {
        return rtHigherRxTxMpsNormThreshDeltaVal;
    }

    public void setRtHigherRxTxMpsNormThreshDeltaVal(float rtHigherRxTxMpsNormThreshDeltaVal) {
        this.rtHigherRxTxMpsNormThreshDeltaVal = rtHigherRxTxMpsNormThreshDeltaVal;
    }

    public float getRtHigherRxTxEpsNormThreshDeltaVal() {
        return rtHigherRxTxEpsNormThreshDeltaVal;
    }

    public void setRtHigherRxTxEpsNormThreshDeltaVal(float rtHigherRxTxEpsNormThreshDeltaVal) {
        this.rtHigherRxTxEpsNormThreshDeltaVal = rtHigherRxTxEpsNormThreshDeltaVal;
    }
    
    /**
     * Neither toString nor logTo prints the system object id or the firmware revision.
     */
    public String getIcDevSysObjectId() {
        return icDevSysObjectId;
    }

    public void setIcDevSysObjectId(String icDevSysObjectId) {
        this.icDevSysObjectId = icDevSysObjectId;
    }

    public String getIcDevFwRev() {
        return icDevFwRev;
    }

    public void setIcDevFwRev(String icDevFwRev) {
        this.icDevFwRev = icDevFwRev;
    }
}
