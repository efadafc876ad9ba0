/*
 * Requests the top real-time port rows per statistic metric, plus per-level counts, for a set of
 * DpIds. SumMetric names each pairing of the ten direction-specific Stat values with a critical,
 * warning or normal (null threshold) level, thirty in all, and gives each a sum key. SumMap holds
 * a Long count per SumMetric, and MetricMap holds a result list per StatMetric. LimitMap holds an
 * Integer per StatMetric and is supplied by the caller. The constructor builds empty result and
 * zeroed count maps; a responder then fills them through setRealTimeDbBeanList and the map from
 * getSumMap(), and the caller reads them back.
 */
package com.galsatix.netmgmt.traffic.collector.msg;

import com.galsatix.netmgmt.core.util.DpIds;
import com.galsatix.netmgmt.core.util.MsgQElm;
import com.galsatix.netmgmt.traffic.collector.TdcGlobal;
import com.galsatix.netmgmt.traffic.collector.TdcGlobal.Stat;
import com.galsatix.netmgmt.traffic.collector.TdcGlobal.StatDirection;
import com.galsatix.netmgmt.traffic.collector.TdcGlobal.StatMetric;
import com.galsatix.netmgmt.traffic.collector.TdcGlobal.ThreshLevel;
import com.galsatix.netmgmt.traffic.collector.repo.TdcRealTimePortBean;
import com.galsatix.netmgmt.traffic.collector.repo.TdcRealTimePortQueryBean;

import java.util.EnumMap;
import java.util.List;

/**
 * API request/response: get real-time data from repository
 */
public class TdcMsgRepoDbRealTimeTop extends MsgQElm {
    /**
     * Constants are grouped CRIT, then WARN, then NORM. Each group lists RX_OR_CMB before TX, with
     * UTL, FPS, BPS, MPS and EPS in that order within a direction. valueOf(int) relies on this
     * order, so inserting or reordering constants changes which ordinal maps to which value.
     */
    public static enum SumMetric {
        /**
         * Each sum key comes from the TdcRealTimePortBean name helper for the matching level and
         * is computed once, when the enum class initialises.
         */
        RX_OR_CMB_UTL_CRIT    (TdcGlobal.Stat.RX_OR_CMB_UTL, TdcGlobal.ThreshLevel.CRIT,
                TdcRealTimePortBean._getThrLvlCritName(TdcGlobal.Stat.RX_OR_CMB_UTL)),
        RX_OR_CMB_FPS_CRIT    (TdcGlobal.Stat.RX_OR_CMB_FPS, TdcGlobal.ThreshLevel.CRIT,
                TdcRealTimePortBean._getThrLvlCritName(TdcGlobal.Stat.RX_OR_CMB_FPS)),
        RX_OR_CMB_BPS_CRIT    (TdcGlobal.Stat.RX_OR_CMB_BPS, TdcGlobal.ThreshLevel.CRIT,
                TdcRealTimePortBean._getThrLvlCritName(TdcGlobal.Stat.RX_OR_CMB_BPS)),
        RX_OR_CMB_MPS_CRIT    (TdcGlobal.Stat.RX_OR_CMB_MPS, TdcGlobal.ThreshLevel.CRIT,
                TdcRealTimePortBean._getThrLvlCritName(TdcGlobal.Stat.RX_OR_CMB_MPS)),
        RX_OR_CMB_EPS_CRIT    (TdcGlobal.Stat.RX_OR_CMB_EPS, TdcGlobal.ThreshLevel.CRIT,
                TdcRealTimePortBean._getThrLvlCritName(TdcGlobal.Stat.RX_OR_CMB_EPS)),
        TX_UTL_CRIT        (TdcGlobal.Stat.TX_UTL,        TdcGlobal.ThreshLevel.CRIT,
                TdcRealTimePortBean._getThrLvlCritName(TdcGlobal.Stat.TX_UTL)),
        TX_FPS_CRIT        (TdcGlobal.Stat.TX_FPS,        TdcGlobal.ThreshLevel.CRIT,
                TdcRealTimePortBean._getThrLvlCritName(TdcGlobal.Stat.TX_FPS)),
        TX_BPS_CRIT        (TdcGlobal.Stat.TX_BPS,        TdcGlobal.ThreshLevel.CRIT,
                TdcRealTimePortBean._getThrLvlCritName(TdcGlobal.Stat.TX_BPS)),
        TX_MPS_CRIT        (TdcGlobal.Stat.TX_MPS,        TdcGlobal.ThreshLevel.CRIT,
                TdcRealTimePortBean._getThrLvlCritName(TdcGlobal.Stat.TX_MPS)),
        TX_EPS_CRIT        (TdcGlobal.Stat.TX_EPS,        TdcGlobal.ThreshLevel.CRIT,
                TdcRealTimePortBean._getThrLvlCritName(TdcGlobal.Stat.TX_EPS)),
        RX_OR_CMB_UTL_WARN    (TdcGlobal.Stat.RX_OR_CMB_UTL, TdcGlobal.ThreshLevel.WARN,
                TdcRealTimePortBean._getThrLvlWarnName(TdcGlobal.Stat.RX_OR_CMB_UTL)),
        RX_OR_CMB_FPS_WARN    (TdcGlobal.Stat.RX_OR_CMB_FPS, TdcGlobal.ThreshLevel.WARN,
                TdcRealTimePortBean._getThrLvlWarnName(TdcGlobal.Stat.RX_OR_CMB_FPS)),
        RX_OR_CMB_BPS_WARN    (TdcGlobal.Stat.RX_OR_CMB_BPS, TdcGlobal.ThreshLevel.WARN,
                TdcRealTimePortBean._getThrLvlWarnName(TdcGlobal.Stat.RX_OR_CMB_BPS)),
        RX_OR_CMB_MPS_WARN    (TdcGlobal.Stat.RX_OR_CMB_MPS, TdcGlobal.ThreshLevel.WARN,
                TdcRealTimePortBean._getThrLvlWarnName(TdcGlobal.Stat.RX_OR_CMB_MPS)),
        RX_OR_CMB_EPS_WARN    (TdcGlobal.Stat.RX_OR_CMB_EPS, TdcGlobal.ThreshLevel.WARN,
                TdcRealTimePortBean._getThrLvlWarnName(TdcGlobal.Stat.RX_OR_CMB_EPS)),
        TX_UTL_WARN        (TdcGlobal.Stat.TX_UTL,        TdcGlobal.ThreshLevel.WARN,
                TdcRealTimePortBean._getThrLvlWarnName(TdcGlobal.Stat.TX_UTL)),
        TX_FPS_WARN        (TdcGlobal.Stat.TX_FPS,        TdcGlobal.ThreshLevel.WARN,
                TdcRealTimePortBean._getThrLvlWarnName(TdcGlobal.Stat.TX_FPS)),
        TX_BPS_WARN        (TdcGlobal.Stat.TX_BPS,        TdcGlobal.ThreshLevel.WARN,
                TdcRealTimePortBean._getThrLvlWarnName(TdcGlobal.Stat.TX_BPS)),
        TX_MPS_WARN        (TdcGlobal.Stat.TX_MPS,        TdcGlobal.ThreshLevel.WARN,
                TdcRealTimePortBean._getThrLvlWarnName(TdcGlobal.Stat.TX_MPS)),
        TX_EPS_WARN        (TdcGlobal.Stat.TX_EPS,        TdcGlobal.ThreshLevel.WARN,
                TdcRealTimePortBean._getThrLvlWarnName(TdcGlobal.Stat.TX_EPS)),
        /**
         * Normal-level constants carry a null ThreshLevel, which matches get() being called with t
         * == null.
         */
        RX_OR_CMB_UTL_NORM    (TdcGlobal.Stat.RX_OR_CMB_UTL, null,
                TdcRealTimePortBean._getThrLvlNormName(TdcGlobal.Stat.RX_OR_CMB_UTL)),
        RX_OR_CMB_FPS_NORM    (TdcGlobal.Stat.RX_OR_CMB_FPS, null,
                TdcRealTimePortBean._getThrLvlNormName(TdcGlobal.Stat.RX_OR_CMB_FPS)),
        RX_OR_CMB_BPS_NORM    (TdcGlobal.Stat.RX_OR_CMB_BPS, null,
                TdcRealTimePortBean._getThrLvlNormName(TdcGlobal.Stat.RX_OR_CMB_BPS)),
        RX_OR_CMB_MPS_NORM    (TdcGlobal.Stat.RX_OR_CMB_MPS, null,
                TdcRealTimePortBean._getThrLvlNormName(TdcGlobal.Stat.RX_OR_CMB_MPS)),
        RX_OR_CMB_EPS_NORM    (TdcGlobal.Stat.RX_OR_CMB_EPS, null,
                TdcRealTimePortBean._getThrLvlNormName(TdcGlobal.Stat.RX_OR_CMB_EPS)),
        TX_UTL_NORM        (TdcGlobal.Stat.TX_UTL,        null,
                TdcRealTimePortBean._getThrLvlNormName(TdcGlobal.Stat.TX_UTL)),
        TX_FPS_NORM        (TdcGlobal.Stat.TX_FPS,        null,
                TdcRealTimePortBean._getThrLvlNormName(TdcGlobal.Stat.TX_FPS)),
        TX_BPS_NORM        (TdcGlobal.Stat.TX_BPS,        null,
                TdcRealTimePortBean._getThrLvlNormName(TdcGlobal.Stat.TX_BPS)),
        TX_MPS_NORM        (TdcGlobal.Stat.TX_MPS,        null,
                TdcRealTimePortBean._getThrLvlNormName(TdcGlobal.Stat.TX_MPS)),
        TX_EPS_NORM        (TdcGlobal.Stat.TX_EPS,        null,
                TdcRealTimePortBean._getThrLvlNormName(TdcGlobal.Stat.TX_EPS)),
        ;
        /**
         * The Stat and level that this count covers, and the sumKey name taken from
         * TdcRealTimePortBean.
         */
        private Stat s;
        private ThreshLevel t;
        private String sumKey;

        SumMetric(Stat s, ThreshLevel t, String sumKey) {
            this.s = s;
            this.t = t;
            this.sumKey = sumKey;
        }
        public Stat getMetric() { return s; }
        public ThreshLevel getThreshLevel() { return t; }
        public String getSumKey() { return sumKey; }
        /**
         * Maps a metric, direction and level to its constant. A null level selects the NORM group,
         * and CRIT or WARN select their own groups. Any direction other than RX_OR_CMB selects the
         * TX variant. For example, get(BPS, TX, WARN) gives TX_BPS_WARN and get(FPS, RX_OR_CMB,
         * null) gives RX_OR_CMB_FPS_NORM.
         */
        public static SumMetric get(StatMetric m, StatDirection d, ThreshLevel t) {
            if (null == t) {
                switch (m) {
                    case UTL: 
                        return StatDirection.RX_OR_CMB == d ? RX_OR_CMB_UTL_NORM : TX_UTL_NORM;
                    case FPS: 
                        return StatDirection.RX_OR_CMB == d ? RX_OR_CMB_FPS_NORM : TX_FPS_NORM;
                    case BPS:
                        return StatDirection.RX_OR_CMB == d ? RX_OR_CMB_BPS_NORM : TX_BPS_NORM;
                    case MPS:
                        return StatDirection.RX_OR_CMB == d ? RX_OR_CMB_MPS_NORM : TX_MPS_NORM;
                    case EPS:
                        return StatDirection.RX_OR_CMB == d ? RX_OR_CMB_EPS_NORM : TX_EPS_NORM;
                    default:
                        break;
                }
            } else {
                // The CRIT and WARN cases have no break after their inner switch. A metric
                // unmatched under CRIT therefore passes into the WARN switch and then to default
                // before reaching the final return.
                switch (t) {
                    case CRIT:
                        switch (m) {
                            case UTL: 
                                return StatDirection.RX_OR_CMB == d ? RX_OR_CMB_UTL_CRIT : TX_UTL_CRIT;
                            case FPS: 
                                return StatDirection.RX_OR_CMB == d ? RX_OR_CMB_FPS_CRIT : TX_FPS_CRIT;
                            case BPS:
                                return StatDirection.RX_OR_CMB == d ? RX_OR_CMB_BPS_CRIT : TX_BPS_CRIT;
                            case MPS:
                                return StatDirection.RX_OR_CMB == d ? RX_OR_CMB_MPS_CRIT : TX_MPS_CRIT;
                            case EPS:
                                return StatDirection.RX_OR_CMB == d ? RX_OR_CMB_EPS_CRIT : TX_EPS_CRIT;
                            default:
                                break;
                        }
                    case WARN:
                        switch (m) {
                            case UTL: 
                                return StatDirection.RX_OR_CMB == d ? RX_OR_CMB_UTL_WARN : TX_UTL_WARN;
                            case FPS: 
                                return StatDirection.RX_OR_CMB == d ? RX_OR_CMB_FPS_WARN : TX_FPS_WARN;
                            case BPS:
                                return StatDirection.RX_OR_CMB == d ? RX_OR_CMB_BPS_WARN : TX_BPS_WARN;
                            case MPS:
                                return StatDirection.RX_OR_CMB == d ? RX_OR_CMB_MPS_WARN : TX_MPS_WARN;
                            case EPS:
                                return StatDirection.RX_OR_CMB == d ? RX_OR_CMB_EPS_WARN : TX_EPS_WARN;
                            default:
                                break;
                        }
                    default:
                        break;
                }
            }
            // Reached when no case matches, such as a metric outside UTL, FPS, BPS, MPS and EPS,
            // or a level other than CRIT and WARN. The caller then gets the RX_OR_CMB_UTL_CRIT
            // constant rather than null.
            return RX_OR_CMB_UTL_CRIT;
        }
        /**
         * Returns the constant at the given ordinal, or null when ord is negative or not below the
         * count of thirty. For example, 0 gives RX_OR_CMB_UTL_CRIT, 29 gives TX_EPS_NORM and 30
         * gives null.
         */
        public static SumMetric valueOf(int ord) {
            return SumMetric.values().length > ord && 0 <= ord
                    ? SumMetric.values() [ord]
                            : null;
        }
        
    }
    /**
     * Holds a count per SumMetric. The constructor seeds all thirty keys with 0, so reads return 0
     * rather than null until a count is stored.
     */
    public static class SumMap extends EnumMap<SumMetric, Long> {
        public SumMap() {
            super(SumMetric.class);
            for (SumMetric s : SumMetric.values()) 
                this.put(s, (long) 0);
        }
        /**
         * Each getter resolves its key through SumMetric.get, so a metric outside the five handled
         * ones reads the RX_OR_CMB_UTL_CRIT count.
         */
        public Long getSumRxCrit(StatMetric s) {
            return this.get(SumMetric.get(s, StatDirection.RX_OR_CMB, ThreshLevel.CRIT)); 
        }
        public Long getSumTxCrit(StatMetric s) {
            return this.get(SumMetric.get(s, StatDirection.TX, ThreshLevel.CRIT)); 
        }
        public Long getSumRxWarn(StatMetric s) {
            return this.get(SumMetric.get(s, StatDirection.RX_OR_CMB, ThreshLevel.WARN)); 
        }
        public Long getSumTxWarn(StatMetric s) {
            return this.get(SumMetric.get(s, StatDirection.TX, ThreshLevel.WARN)); 
        }
        public Long getSumRxNorm(StatMetric s) {
            return this.get(SumMetric.get(s, StatDirection.RX_OR_CMB, null)); 
        }
        public Long getSumTxNorm(StatMetric s) {
            return this.get(SumMetric.get(s, StatDirection.TX, null)); 
        }
        /**
         * Adds the receive-or-combined and transmit counts by unboxing both Longs. For example, 3
         * in RX_OR_CMB_UTL_CRIT plus 2 in TX_UTL_CRIT gives 5 for getSumCrit(UTL). An entry
         * replaced with null would throw NullPointerException here.
         */
        public Long getSumCrit(StatMetric s) {
            return getSumRxCrit(s) + getSumTxCrit(s); 
        }
        public Long getSumWarn(StatMetric s) {
            return getSumRxWarn(s) + getSumTxWarn(s); 
        }
        public Long getSumNorm(StatMetric s) {
            return getSumRxNorm(s) + getSumTxNorm(s); 
        }
    }
    /**
     * Holds a result list per StatMetric. It starts empty, so getRealTimeDbBeanList returns null
     * for any metric that no setRealTimeDbBeanList call has filled.
     */
    public static class MetricMap extends EnumMap<StatMetric, List<TdcRealTimePortQueryBean> > {
        public MetricMap() { super(StatMetric.class); }
    }
    /**
     * Holds an Integer per StatMetric, seeded with 0 for every StatMetric value so that no entry
     * is missing.
     */
    public static class LimitMap extends EnumMap<StatMetric, Integer> {
        public LimitMap() { 
            super(StatMetric.class);
            for (StatMetric s : StatMetric.values())
                this.put(s,  0);
        }
    }
    private LimitMap limitMap;
    private SumMap sumMap;    
    private MetricMap metricMap;
    private DpIds dpIds;
    
    /**
     * The limit map is kept as the caller's own object, while the result and count maps are
     * created fresh for each message.
     */
    public TdcMsgRepoDbRealTimeTop(String category, String key, DpIds dpIds,
            LimitMap limitMap) {
        setRequest().setCategory(category).setKey(key);
        this.dpIds = dpIds;
        this.limitMap = limitMap;
        metricMap = new MetricMap();
        sumMap = new SumMap();

    }
    public DpIds getDpIds() { return dpIds; }
    public LimitMap getLimitMap() { return limitMap; }
    /**
     * Returns the live SumMap, so counts are written and read through this same reference.
     */
    public SumMap getSumMap() { return sumMap; }
    
    public TdcMsgRepoDbRealTimeTop setRealTimeDbBeanList( StatMetric m,
            List<TdcRealTimePortQueryBean> bl) {
        // Put replaces any list already stored for that metric.
        metricMap.put(m, bl);
        return this;
    }
    public List<TdcRealTimePortQueryBean> getRealTimeDbBeanList(StatMetric s) { return metricMap.get(s); }
}
