/*
 * Holds one set of traffic alarm thresholds: a critical and a warning level for each of five
 * metrics (Utl, FPS, BPS, MPS, EPS) in each of two directions, plus a max EPS value, a type mask
 * and an alert mask, with threshId as the record key handled through DbBean. Callers reach a value
 * either through its named getter and setter or generically through _get and _set, keyed by a
 * TdcGlobal.ThreshStat or by a direction, metric and level triple that TdcGlobal.ThreshStat.get
 * turns into one. The alert mask holds one bit per ThreshStat, found by _getMask, which _isAlertOn
 * tests and _setAlertOn sets or clears. _createDefaultInst builds a fully populated bean.
 * _getDefaultInst lazily caches two shared ones in static fields: one with every alert on, and one
 * with id -1 and every alert off.
 */
package com.galsatix.netmgmt.traffic.collector.repo;

import com.galsatix.netmgmt.core.repo.DbBean;
import com.galsatix.netmgmt.traffic.collector.TdcGlobal;

/**
 * Container for Rx Tx threshold values
 *  
 */
public class TdcThresholdBean extends DbBean
{

    /**
     * Default Id
     */
    public final static long DEFAULT_ID = 0;
    
    /**
     * Id of the default instance that raises no events
     */
    public final static long DEFAULT_NO_EVENTS_ID = -1;
    
    /**
     * max eps settings for errors
     */
    public enum EpsMaxSetting
    {
        /**
         * Each setting is ten times the one before it; getEnum turns a float, such as a stored
         * threshMaxEPS, back into one of these constants.
         */
        _10(0.000672F),
        _100(0.00672F),
        _1000(0.0672F),
        _10000(0.672F);
        
        private float setting;
        
        EpsMaxSetting(float setting)
        {
            this.setting = setting;            
        }
        
        public float getSetting()
        {
            return setting;
        }
        
        /**
         * Scans the constants in declaration order and returns the first one whose setting
         * TdcGlobal.equalFloat reports equal to the argument; a value matching none falls back to
         * _10, so the result is never null.
         */
        public static EpsMaxSetting getEnum(float setting)
        {
            for (EpsMaxSetting m : values())
            {
                if (TdcGlobal.equalFloat(m.getSetting(), setting))
                    return m;
            }
            // default setting
            return _10;
        }
    }
    
    /**
     * default max eps is set to be 10 EPS
     */
    public final static float DEFAULT_MAX_EPS = EpsMaxSetting._10.getSetting();

    
    /**
     * default critical threshold
     */
    public final static float DEFAULT_CRIT = .9f; // 90%
    
    /**
     * default warning threshold
     */
    public final static float DEFAULT_WARN = .75f; // 75%
    
    /**
     * Alert Activation Mask
     */
    public final static int CRIT_RX_UTL_ALERT_MASK = Integer.MIN_VALUE;
    /**
     * Critical bits use the top ten bits, 31 down to 22 (Integer.MIN_VALUE above is bit 31), with
     * Rx on the higher bit of each pair; warning bits repeat that layout in bits 15 down to 6,
     * leaving bits 21 to 16 and 5 to 0 unassigned.
     */
    public final static int CRIT_TX_UTL_ALERT_MASK = 1 << 30;
    
    public final static int CRIT_RX_FPS_ALERT_MASK = 1 << 29;
    public final static int CRIT_TX_FPS_ALERT_MASK = 1 << 28;
    
    public final static int CRIT_RX_BPS_ALERT_MASK = 1 << 27;
    public final static int CRIT_TX_BPS_ALERT_MASK = 1 << 26;

    public final static int CRIT_RX_MPS_ALERT_MASK = 1 << 25;
    public final static int CRIT_TX_MPS_ALERT_MASK = 1 << 24;
    
    public final static int CRIT_RX_EPS_ALERT_MASK = 1 << 23;
    public final static int CRIT_TX_EPS_ALERT_MASK = 1 << 22;

    public final static int WARN_RX_UTL_ALERT_MASK = 1 << 15;
    public final static int WARN_TX_UTL_ALERT_MASK = 1 << 14;
    
    public final static int WARN_RX_FPS_ALERT_MASK = 1 << 13;
    public final static int WARN_TX_FPS_ALERT_MASK = 1 << 12;
    
    public final static int WARN_RX_BPS_ALERT_MASK = 1 << 11;
    public final static int WARN_TX_BPS_ALERT_MASK = 1 << 10;
    
    public final static int WARN_RX_MPS_ALERT_MASK = 1 << 9;
    public final static int WARN_TX_MPS_ALERT_MASK = 1 << 8;
    
    public final static int WARN_RX_EPS_ALERT_MASK = 1 << 7;
    public final static int WARN_TX_EPS_ALERT_MASK = 1 << 6;

    /**
     * All 32 bits are set, so every bit _getMask can return is on; as an int this is -1, which is
     * how toString prints it.
     */
    public final static int ALL_ALERTS_ON_MASK = 0xFFFFFFFF;

    /**
     * Also all 32 bits; this class only stores, copies and prints the type mask and never tests
     * its bits itself.
     */
    public final static int ALL_TYPES_ON_MASK = 0xFFFFFFFF;

    /**
     * Filled on first use by _getDefaultInst and then returned to every caller, so a change made
     * through one caller's reference is seen by all later callers.
     */
    public static TdcThresholdBean defaultInst = null;
    /**
     * Cache for the id -1 instance, shared across callers the same way as defaultInst.
     */
    public static TdcThresholdBean defaultNoEventInst = null;
    

    /**
     * Maps each ThreshStat to its single alert bit, with the RX_OR_CMB constants taking the Rx
     * bits; a null argument throws NullPointerException from the switch.
     */
    public static int _getMask(TdcGlobal.ThreshStat s)
    {
        switch(s)
        {
        case RX_OR_CMB_UTL_CRIT:
            return CRIT_RX_UTL_ALERT_MASK;
        case RX_OR_CMB_FPS_CRIT:
            return CRIT_RX_FPS_ALERT_MASK;
        case RX_OR_CMB_BPS_CRIT:
            return CRIT_RX_BPS_ALERT_MASK;
        case RX_OR_CMB_MPS_CRIT:
            return CRIT_RX_MPS_ALERT_MASK;
        case RX_OR_CMB_EPS_CRIT:
            return CRIT_RX_EPS_ALERT_MASK;
        
        case TX_UTL_CRIT:
            return CRIT_TX_UTL_ALERT_MASK;
        case TX_FPS_CRIT:
            return CRIT_TX_FPS_ALERT_MASK;
        case TX_BPS_CRIT:
            return CRIT_TX_BPS_ALERT_MASK;
        case TX_MPS_CRIT:
            return CRIT_TX_MPS_ALERT_MASK;
        case TX_EPS_CRIT:
            return CRIT_TX_EPS_ALERT_MASK;
        
        case RX_OR_CMB_UTL_WARN:
            return WARN_RX_UTL_ALERT_MASK;
        case RX_OR_CMB_FPS_WARN:
            return WARN_RX_FPS_ALERT_MASK;
        case RX_OR_CMB_BPS_WARN:
            return WARN_RX_BPS_ALERT_MASK;
        case RX_OR_CMB_MPS_WARN:
            return WARN_RX_MPS_ALERT_MASK;
        case RX_OR_CMB_EPS_WARN:
            return WARN_RX_EPS_ALERT_MASK;
        
        case TX_UTL_WARN:
            return WARN_TX_UTL_ALERT_MASK;
        case TX_FPS_WARN:
            return WARN_TX_FPS_ALERT_MASK;
        case TX_BPS_WARN:
            return WARN_TX_BPS_ALERT_MASK;
        case TX_MPS_WARN:
            return WARN_TX_MPS_ALERT_MASK;
        case TX_EPS_WARN:
            return WARN_TX_EPS_ALERT_MASK;
        
        // Reached only by a ThreshStat not named above, which then shares bit 31 with
        // RX_OR_CMB_UTL_CRIT rather than failing.
        default:
            return CRIT_RX_UTL_ALERT_MASK;
        }
    }
    
    /**
     * Id -1 returns the no-events instance; any other id, 0 or 42 alike, returns the general
     * default, whose id stays 0, so the argument is only compared against DEFAULT_NO_EVENTS_ID.
     */
    public static TdcThresholdBean _getDefaultInst(long id)
    {
        // Each branch builds its instance on the first call and returns the cached object
        // afterwards, so later calls get the same object with whatever changes were made to it.
        if (DEFAULT_NO_EVENTS_ID == id)
        {
            // create a defalt inst that has no events expected
            if (null == defaultNoEventInst)
            {
                // Built from the full default and then overridden, so the thresholds and the
                // all-on type mask stay at their defaults; with an alert mask of 0, _isAlertOn is
                // false for every stat because 0 ANDed with any bit is 0.
                defaultNoEventInst = _createDefaultInst();
                // the id to signal - 'threshold values ok, expect no events'
                defaultNoEventInst._setId(DEFAULT_NO_EVENTS_ID);
                // don't expect any events this cycle
                defaultNoEventInst.setThreshAlertMask(0);
            }
            return defaultNoEventInst;            
        }

        // create general inst exp. events
        if (null == defaultInst)
        {
            // The general instance keeps id 0 and every alert bit on, as set by
            // _createDefaultInst.
            defaultInst = _createDefaultInst();
        }
        
        return defaultInst;
    }
    
    /**
     * Returns a new bean on each call, unlike _getDefaultInst, so the caller owns it and changes
     * to it affect no one else.
     */
    public static TdcThresholdBean _createDefaultInst()
    {
        TdcThresholdBean t = new TdcThresholdBean();
        
        // the id to signal default values 
        t._setId(TdcThresholdBean.DEFAULT_ID);
        // set all types t be used
        t.setThreshTypeMask(TdcThresholdBean.ALL_TYPES_ON_MASK);
        // set all alerts be active
        t.setThreshAlertMask(TdcThresholdBean.ALL_ALERTS_ON_MASK);
        // set the max eps
        t.setThreshMaxEPS(TdcThresholdBean.DEFAULT_MAX_EPS);

        // All ten critical thresholds get 0.9 and, below, all ten warning thresholds get 0.75,
        // stored as those fractions, so in the defaults each warning level sits below its critical
        // level.
        t.setThreshCritRxUtl(TdcThresholdBean.DEFAULT_CRIT);    
        t.setThreshCritRxFPS(TdcThresholdBean.DEFAULT_CRIT);
        t.setThreshCritRxBPS(TdcThresholdBean.DEFAULT_CRIT);
        t.setThreshCritRxMPS(TdcThresholdBean.DEFAULT_CRIT);
        t.setThreshCritRxEPS(TdcThresholdBean.DEFAULT_CRIT);
            
        t.setThreshCritTxUtl(TdcThresholdBean.DEFAULT_CRIT);    
        t.setThreshCritTxFPS(TdcThresholdBean.DEFAULT_CRIT);
        t.setThreshCritTxBPS(TdcThresholdBean.DEFAULT_CRIT);
        t.setThreshCritTxMPS(TdcThresholdBean.DEFAULT_CRIT);
        t.setThreshCritTxEPS(TdcThresholdBean.DEFAULT_CRIT);
            
        t.setThreshWarnRxUtl(TdcThresholdBean.DEFAULT_WARN);    
        t.setThreshWarnRxFPS(TdcThresholdBean.DEFAULT_WARN);
        t.setThreshWarnRxBPS(TdcThresholdBean.DEFAULT_WARN);
        t.setThreshWarnRxMPS(TdcThresholdBean.DEFAULT_WARN);
        t.setThreshWarnRxEPS(TdcThresholdBean.DEFAULT_WARN);
            
        t.setThreshWarnTxUtl(TdcThresholdBean.DEFAULT_WARN);    
        t.setThreshWarnTxFPS(TdcThresholdBean.DEFAULT_WARN);
        t.setThreshWarnTxBPS(TdcThresholdBean.DEFAULT_WARN);
        t.setThreshWarnTxMPS(TdcThresholdBean.DEFAULT_WARN);
        t.setThreshWarnTxEPS(TdcThresholdBean.DEFAULT_WARN);
        
        return t;
    }
    
    /**
     * Key of the record; _getIdFieldName names this field, and both _getId/_setId and
     * getThreshId/setThreshId read or write it.
     */
    private long threshId;
    
    /**
     * Rx critical levels, one per metric; the RX_OR_CMB ThreshStat constants read and write these
     * same fields through _get and _set.
     */
    private float threshCritRxBPS;
    private float threshCritRxMPS;
    private float threshCritRxFPS;
    private float threshCritRxEPS;
    private float threshCritRxUtl;
    
    private float threshCritTxBPS;
    private float threshCritTxMPS;
    private float threshCritTxFPS;
    private float threshCritTxEPS;
    private float threshCritTxUtl;
    
    /**
     * Warning levels mirror the critical fields above, one per direction and metric, twenty
     * threshold fields in all.
     */
    private float threshWarnRxBPS;
    private float threshWarnRxMPS;
    private float threshWarnRxFPS;
    private float threshWarnRxEPS;
    private float threshWarnRxUtl;
    
    private float threshWarnTxBPS;
    private float threshWarnTxMPS;
    private float threshWarnTxFPS;
    private float threshWarnTxEPS;
    private float threshWarnTxUtl;
    
    /**
     * No case in _get or _set reaches this field, so only getThreshMaxEPS and setThreshMaxEPS
     * touch it; _createDefaultInst stores EpsMaxSetting._10 here.
     */
    private float threshMaxEPS;

    private int threshTypeMask;
    /**
     * One bit per ThreshStat, as given by _getMask, where a set bit means that stat's alert is on;
     * a bean from the no-argument constructor starts at 0, so every alert is off until set.
     */
    private int threshAlertMask;
    
    /**
     * Leaves every threshold, both masks and the id at zero; _createDefaultInst gives a populated
     * bean instead.
     */
    public TdcThresholdBean()
    {
    }

    /**
     * Copies all twenty-four fields declared here, so the copy's thresholds and masks can change
     * without affecting b; DbBean state is not passed over, since the superclass is built with its
     * no-argument constructor. A null b throws NullPointerException at the first read.
     */
    public TdcThresholdBean(TdcThresholdBean b)
    {
        this.threshId = b.threshId;
        this.threshCritRxBPS = b.threshCritRxBPS;
        this.threshCritRxMPS = b.threshCritRxMPS;
        this.threshCritRxFPS = b.threshCritRxFPS;
        this.threshCritRxEPS = b.threshCritRxEPS;
        this.threshCritRxUtl = b.threshCritRxUtl;
        this.threshCritTxBPS = b.threshCritTxBPS;
        this.threshCritTxMPS = b.threshCritTxMPS;
        this.threshCritTxFPS = b.threshCritTxFPS;
        this.threshCritTxEPS = b.threshCritTxEPS;
        this.threshCritTxUtl = b.threshCritTxUtl;
        this.threshWarnRxBPS = b.threshWarnRxBPS;
        this.threshWarnRxMPS = b.threshWarnRxMPS;
        this.threshWarnRxFPS = b.threshWarnRxFPS;
        this.threshWarnRxEPS = b.threshWarnRxEPS;
        this.threshWarnRxUtl = b.threshWarnRxUtl;
        this.threshWarnTxBPS = b.threshWarnTxBPS;
        this.threshWarnTxMPS = b.threshWarnTxMPS;
        this.threshWarnTxFPS = b.threshWarnTxFPS;
        this.threshWarnTxEPS = b.threshWarnTxEPS;
        this.threshWarnTxUtl = b.threshWarnTxUtl;
        this.threshMaxEPS = b.threshMaxEPS;
        this.threshTypeMask = b.threshTypeMask;
        this.threshAlertMask = b.threshAlertMask;
    }
    
    /**
     * Uses the same case-to-field mapping as _set, so _set(s, v) followed by _get(s) returns v for
     * each of the twenty listed stats; a null s throws NullPointerException from the switch.
     */
    public float _get(TdcGlobal.ThreshStat s)
    {
        switch(s)
        {
        case RX_OR_CMB_UTL_CRIT:
            return threshCritRxUtl;
        case RX_OR_CMB_FPS_CRIT:
            return threshCritRxFPS;
        case RX_OR_CMB_BPS_CRIT:
            return threshCritRxBPS;
        case RX_OR_CMB_MPS_CRIT:
            return threshCritRxMPS;
        case RX_OR_CMB_EPS_CRIT:
            return threshCritRxEPS;
        
        case TX_UTL_CRIT:
            return threshCritTxUtl;
        case TX_FPS_CRIT:
            return threshCritTxFPS;
        case TX_BPS_CRIT:
            return threshCritTxBPS;
        case TX_MPS_CRIT:
            return threshCritTxMPS;
        case TX_EPS_CRIT:
            return threshCritTxEPS;
        
        case RX_OR_CMB_UTL_WARN:
            return threshWarnRxUtl;
        case RX_OR_CMB_FPS_WARN:
            return threshWarnRxFPS;
        case RX_OR_CMB_BPS_WARN:
            return threshWarnRxBPS;
        case RX_OR_CMB_MPS_WARN:
            return threshWarnRxMPS;
        case RX_OR_CMB_EPS_WARN:
            return threshWarnRxEPS;
        
        case TX_UTL_WARN:
            return threshWarnTxUtl;
        case TX_FPS_WARN:
            return threshWarnTxFPS;
        case TX_BPS_WARN:
            return threshWarnTxBPS;
        case TX_MPS_WARN:
            return threshWarnTxMPS;
        case TX_EPS_WARN:
            return threshWarnTxEPS;
        
        // An unlisted stat reads the Rx utilization critical level, matching the fallback bit in
        // _getMask.
        default:
            return threshCritRxUtl;
        }
    }
    
    /**
     * Turns the direction, metric and level triple into a ThreshStat with TdcGlobal.ThreshStat.get
     * and returns whatever field that stat maps to.
     */
    public float _get(
            TdcGlobal.StatDirection d,
            TdcGlobal.StatMetric m,
            TdcGlobal.ThreshLevel t)
    {
        return _get(TdcGlobal.ThreshStat.get(d, m, t));
    }
    
    /**
     * Unlike _get and _getMask, this switch has no default, so for a ThreshStat not listed here
     * nothing changes and the value is dropped.
     */
    public void _set(TdcGlobal.ThreshStat s, float val)
    {
        switch(s)
        {
        case RX_OR_CMB_UTL_CRIT:
            threshCritRxUtl = val;
            break;
        case RX_OR_CMB_FPS_CRIT:
            threshCritRxFPS = val;
            break;
        case RX_OR_CMB_BPS_CRIT:
            threshCritRxBPS = val;
            break;
        case RX_OR_CMB_MPS_CRIT:
            threshCritRxMPS = val;
            break;
        case RX_OR_CMB_EPS_CRIT:
            threshCritRxEPS = val;
            break;
        
        case TX_UTL_CRIT:
            threshCritTxUtl = val;
            break;
        case TX_FPS_CRIT:
            threshCritTxFPS = val;
            break;
        case TX_BPS_CRIT:
            threshCritTxBPS = val;
            break;
        case TX_MPS_CRIT:
            threshCritTxMPS = val;
            break;
        case TX_EPS_CRIT:
            threshCritTxEPS = val;
            break;
        
        case RX_OR_CMB_UTL_WARN:
            threshWarnRxUtl = val;
            break;
        case RX_OR_CMB_FPS_WARN:
            threshWarnRxFPS = val;
            break;
        case RX_OR_CMB_BPS_WARN:
            threshWarnRxBPS = val;
            break;
        case RX_OR_CMB_MPS_WARN:
            threshWarnRxMPS = val;
            break;
        case RX_OR_CMB_EPS_WARN:
            threshWarnRxEPS = val;
            break;
        
        case TX_UTL_WARN:
            threshWarnTxUtl = val;
            break;
        case TX_FPS_WARN:
            threshWarnTxFPS = val;
            break;
        case TX_BPS_WARN:
            threshWarnTxBPS = val;
            break;
        case TX_MPS_WARN:
            threshWarnTxMPS = val;
            break;
        case TX_EPS_WARN:
            threshWarnTxEPS = val;
            break;
        }
    }
    
    /**
     * The triple picks the field as in the three-argument _get, and val is stored as given with no
     * range check, so a warning level above its critical level is accepted.
     */
    public void _set(
            TdcGlobal.StatDirection d,
            TdcGlobal.StatMetric m,
            TdcGlobal.ThreshLevel t,
            float val)
    {
        _set(TdcGlobal.ThreshStat.get(d, m, t), val);
    }

    /**
     * ANDs the stat's bit with the alert mask: for CRIT_TX_FPS_ALERT_MASK (1 << 28) and a mask of
     * 0xFFFFFFFF the result is nonzero, so true. The test is != 0 rather than > 0 because bit 31
     * makes RX_OR_CMB_UTL_CRIT's bit a negative int.
     */
    public boolean _isAlertOn(TdcGlobal.ThreshStat s)
    {
        return (0 != (_getMask(s) & threshAlertMask));
    }
    
    public boolean _isAlertOn(
            TdcGlobal.StatDirection d,
            TdcGlobal.StatMetric m,
            TdcGlobal.ThreshLevel t)
    {
        // Same triple-to-ThreshStat conversion as the three-argument _get, then the bit test
        // above.
        return _isAlertOn(TdcGlobal.ThreshStat.get(d, m, t));
    }

    /**
     * Sets or clears only this stat's bit and leaves the rest of the mask as it is: turning
     * TX_FPS_CRIT off on 0xFFFFFFFF ANDs with ~(1 << 28) and gives 0xEFFFFFFF. Called on an
     * instance from _getDefaultInst, it changes the shared cached object.
     */
    public void _setAlertOn(TdcGlobal.ThreshStat s, boolean on)
    {
        if (on)
            threshAlertMask |= _getMask(s);
        else
            threshAlertMask &= ~_getMask(s);
    }
    
    public void _setAlertOn(
            TdcGlobal.StatDirection d,
            TdcGlobal.StatMetric m,
            TdcGlobal.ThreshLevel t, 
            boolean on)
    {
        // Converts the triple the same way as the other three-argument methods before changing the
        // bit.
        _setAlertOn(TdcGlobal.ThreshStat.get(d, m, t), on);
    }
    
    
    /**
     * Starts with DbBean's own text, then one line of critical and one of warning values, Rx
     * before Tx, then a line with max EPS and the two masks as signed decimal ints. An all-on mask
     * therefore shows as -1, and the RX_OR_CMB_UTL_CRIT bit alone shows as -2147483648.
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        
        sb.append(super.toString());
        
        sb.append("\nRx Crit ")
            .append("Utl [")
            .append(threshCritRxUtl)
            .append("]");
        sb.append(" FPS [")
        .append(threshCritRxFPS)
        .append("]");
        sb.append(" BPS [")
        .append(threshCritRxBPS)
        .append("]");
        sb.append(" MPS [")
        .append(threshCritRxMPS)
        .append("]");
        sb.append(" EPS [")
        .append(threshCritRxEPS)
        .append("]");
        sb.append(" Tx Crit ")
        .append("Utl [")
        .append(threshCritTxUtl)
        .append("]");
        sb.append(" FPS [")
        .append(threshCritTxFPS)
        .append("]");
        sb.append(" BPS [")
        .append(threshCritTxBPS)
        .append("]");
        sb.append(" MPS [")
        .append(threshCritTxMPS)
        .append("]");
        sb.append(" EPS [")
        .append(threshCritTxEPS)
        .append("]");
    
        // The leading newline starts the warning line; Rx and Tx values for one level share a
        // line.
        sb.append("\nRx Warn ")
            .append("Utl [")
            .append(threshWarnRxUtl)
            .append("]");
        sb.append(" FPS [")
        .append(threshWarnRxFPS)
        .append("]");
        sb.append(" BPS [")
        .append(threshWarnRxBPS)
        .append("]");
        sb.append(" MPS [")
        .append(threshWarnRxMPS)
        .append("]");
        sb.append(" EPS [")
        .append(threshWarnRxEPS)
        .append("]");
        sb.append(" Tx Warn ")
        .append("Utl [")
        .append(threshWarnTxUtl)
        .append("]");
        sb.append(" FPS [")
        .append(threshWarnTxFPS)
        .append("]");
        sb.append(" BPS [")
        .append(threshWarnTxBPS)
        .append("]");
        sb.append(" MPS [")
        .append(threshWarnTxMPS)
        .append("]");
        sb.append(" EPS [")
        .append(threshWarnTxEPS)
        .append("]");

        sb.append("\nMax EPS [")
        .append(threshMaxEPS)
        .append("]");
        sb.append(" typeMask [")
        .append(threshTypeMask)
        .append("]");
        sb.append(" alertMask [")
        .append(threshAlertMask)
        .append("]");
        
        return sb.toString();
    }
    
    /**
     * getter for id
     * 
     * @return
     */
    public long _getId()
    {
        // Returns the same field as getThreshId.
        return threshId;
    }
    
    /**
     * setter for id
     * 
     * @param id
     */
    public void _setId(long id)
    {
        // Writes the same field as setThreshId; _getDefaultInst uses this to mark the no-events
        // instance with -1.
        threshId = id;
    }
    
    /**
     * Id Field Name
     */
    public String _getIdFieldName()
    {
        // Returns the literal name of the field that _getId and _setId use; the compiler does not
        // tie this string to the field, so renaming threshId would leave the string out of step.
        return "threshId";
    }

    /**
     * getter for threshold id
     * 
     * @return
     */
    public long getThreshId()
    {
        return threshId;
    }
    
    /**
     * setter for threshold id
     * 
     * @param id
     */
    public void setThreshId(long id)
    {
        threshId = id;
    }

    
    /**
     * getter for crit rx BPS threshold
     * 
     * @return
     */
    public float getThreshCritRxBPS()
    {
        // Same field that _get returns for RX_OR_CMB_BPS_CRIT.
        return threshCritRxBPS;
    }
    
    /**
     * setter for crit rx BPS threshold
     * 
     * @param percent
     */
    public void setThreshCritRxBPS(float percent)
    {
        threshCritRxBPS = percent;
    }
    
    /**
     * getter for crit rx MPS threshold
     * 
     * @return
     */
    public float getThreshCritRxMPS()
    {
        return threshCritRxMPS;
    }
    
    /**
     * setter for crit rx MPS threshold
     * 
     * @param percent
     */
    public void setThreshCritRxMPS(float percent)
    {
        threshCritRxMPS = percent;
    }
    
    /**
     * getter for crit rx FPS threshold
     * 
     * @return
     */
    public float getThreshCritRxFPS()
    {
        return threshCritRxFPS;
    }
    
    /**
     * setter for crit rx FPS threshold
     * 
     * @param percent
     */
    public void setThreshCritRxFPS(float percent)
    {
        threshCritRxFPS = percent;
    }
    
    /**
     * getter for crit rx EPS threshold
     * 
     * @return
     */
    public float getThreshCritRxEPS()
    {
        return threshCritRxEPS;
    }
    
    /**
     * setter for crit rx EPS threshold
     * 
     * @param percent
     */
    public void setThreshCritRxEPS(float percent)
    {
        threshCritRxEPS = percent;
    }
    
    /**
     * getter for crit rx utilization threshold
     * 
     * @return
     */
    public float getThreshCritRxUtl()
    {
        // Same field that _get returns for RX_OR_CMB_UTL_CRIT, and the value an unlisted
        // ThreshStat falls back to in _get.
        return threshCritRxUtl;
    }
    
    /**
     * setter for crit rx utilization threshold
     * 
     * @param percent
     */
    public void setThreshCritRxUtl(float percent)
    {
        threshCritRxUtl = percent;
    }


    /**
     * getter for crit tx BPS threshold
     * 
     * @return
     */
    public float getThreshCritTxBPS()
    {
        // Same field that _get returns for TX_BPS_CRIT.
        return threshCritTxBPS;
    }
    
    /**
     * setter for crit tx BPS threshold
     * 
     * @param percent
     */
    public void setThreshCritTxBPS(float percent)
    {
        threshCritTxBPS = percent;
    }
    
    /**
     * getter for crit tx MPS threshold
     * 
     * @return
     */
    public float getThreshCritTxMPS()
    {
        return threshCritTxMPS;
    }
    
    /**
     * setter for crit tx MPS threshold
     * 
     * @param percent
     */
    public void setThreshCritTxMPS(float percent)
    {
        threshCritTxMPS = percent;
    }
    
    /**
     * getter for crit tx FPS threshold
     * 
     * @return
     */
    public float getThreshCritTxFPS()
    {
        return threshCritTxFPS;
    }
    
    /**
     * setter for crit tx FPS threshold
     * 
     * @param percent
     */
    public void setThreshCritTxFPS(float percent)
    {
        threshCritTxFPS = percent;
    }
    
    /**
     * getter for crit tx EPS threshold
     * 
     * @return
     */
    public float getThreshCritTxEPS()
    {
        return threshCritTxEPS;
    }
    
    /**
     * setter for crit tx EPS threshold
     * 
     * @param percent
     */
    public void setThreshCritTxEPS(float percent)
    {
        threshCritTxEPS = percent;
    }
    
    /**
     * getter for crit tx utilization threshold
     * 
     * @return
     */
    public float getThreshCritTxUtl()
    {
        return threshCritTxUtl;
    }
    
    /**
     * setter for crit tx utilization threshold
     * 
     * @param percent
     */
    public void setThreshCritTxUtl(float percent)
    {
        threshCritTxUtl = percent;
    }
    
    
    /**
     * getter for warn rx BPS threshold
     * 
     * @return
     */
    public float getThreshWarnRxBPS()
    {
        // Same field that _get returns for RX_OR_CMB_BPS_WARN.
        return threshWarnRxBPS;
    }
    
    /**
     * setter for warn rx BPS threshold
     * 
     * @param percent
     */
    public void setThreshWarnRxBPS(float percent)
    {
        threshWarnRxBPS = percent;
    }
    
    /**
     * getter for warn rx MPS threshold
     * 
     * @return
     */
    public float getThreshWarnRxMPS()
    {
        return threshWarnRxMPS;
    }
    
    /**
     * setter for warn rx MPS threshold
     * 
     * @param percent
     */
    public void setThreshWarnRxMPS(float percent)
    {
        threshWarnRxMPS = percent;
    }
    
    /**
     * getter for warn rx FPS threshold
     * 
     * @return
     */
    public float getThreshWarnRxFPS()
    {
        return threshWarnRxFPS;
    }
    
    /**
     * setter for warn rx FPS threshold
     * 
     * @param percent
     */
    public void setThreshWarnRxFPS(float percent)
    {
        threshWarnRxFPS = percent;
    }
    
    /**
     * getter for warn rx EPS threshold
     * 
     * @return
     */
    public float getThreshWarnRxEPS()
    {
        return threshWarnRxEPS;
    }
    
    /**
     * setter for warn rx EPS threshold
     * 
     * @param percent
     */
    public void setThreshWarnRxEPS(float percent)
    {
        threshWarnRxEPS = percent;
    }
    
    /**
     * getter for warn rx utilization threshold
     * 
     * @return
     */
    public float getThreshWarnRxUtl()
    {
        return threshWarnRxUtl;
    }
    
    /**
     * setter for warn rx utilization threshold
     * 
     * @param percent
     */
    public void setThreshWarnRxUtl(float percent)
    {
        threshWarnRxUtl = percent;
    }


    /**
     * getter for warn tx BPS threshold
     * 
     * @return
     */
    public float getThreshWarnTxBPS()
    {
        // Same field that _get returns for TX_BPS_WARN.
        return threshWarnTxBPS;
    }
    
    /**
     * setter for warn tx BPS threshold
     * 
     * @param percent
     */
    public void setThreshWarnTxBPS(float percent)
    {
        threshWarnTxBPS = percent;
    }
    
    /**
     * getter for warn tx MPS threshold
     * 
     * @return
     */
    public float getThreshWarnTxMPS()
    {
        return threshWarnTxMPS;
    }
    
    /**
     * setter for warn tx MPS threshold
     * 
     * @param percent
     */
    public void setThreshWarnTxMPS(float percent)
    {
        threshWarnTxMPS = percent;
    }
    
    /**
     * getter for warn tx FPS threshold
     * 
     * @return
     */
    public float getThreshWarnTxFPS()
    {
        return threshWarnTxFPS;
    }
    
    /**
     * setter for warn tx FPS threshold
     * 
     * @param percent
     */
    public void setThreshWarnTxFPS(float percent)
    {
        threshWarnTxFPS = percent;
    }
    
    /**
     * getter for warn tx EPS threshold
     * 
     * @return
     */
    public float getThreshWarnTxEPS()
    {
        return threshWarnTxEPS;
    }
    
    /**
     * setter for warn tx EPS threshold
     * 
     * @param percent
     */
    public void setThreshWarnTxEPS(float percent)
    {
        threshWarnTxEPS = percent;
    }
    
    /**
     * getter for warn tx utilization threshold
     * 
     * @return
     */
    public float getThreshWarnTxUtl()
    {
        return threshWarnTxUtl;
    }
    
    /**
     * setter for warn tx utilization threshold
     * 
     * @param percent
     */
    public void setThreshWarnTxUtl(float percent)
    {
        // Stored as given; _createDefaultInst puts 0.75 here.
        threshWarnTxUtl = percent;
    }
    
    /**
     * getter for epsMax threshold
     * 
     * @return
     */
    public float getThreshMaxEPS()
    {
        // Holds a float rather than an EpsMaxSetting; EpsMaxSetting.getEnum turns it back into a
        // constant and falls back to _10 when nothing matches.
        return threshMaxEPS;
    }
    
    /**
     * setter for epsMax threshold
     * 
     * @param epsMax
     */
    public void setThreshMaxEPS(float epsMax)
    {
        // Accepts any float, including one that no EpsMaxSetting constant matches.
        threshMaxEPS = epsMax;
    }

    /**
     * getter for type mask
     * 
     * @return
     */
    public int getThreshTypeMask()
    {
        // Stored, copied and printed only; nothing in this class tests these bits.
        return threshTypeMask;
    }
    
    /**
     * setter for type mask
     * 
     * @param mask
     */
    public void setThreshTypeMask(int mask)
    {
        // No bits are checked or cleared, so any int is kept as given.
        threshTypeMask = mask;
    }

    /**
     * getter for alert mask
     * 
     * @return
     */
    public int getThreshAlertMask()
    {
        // Raw form of the bits _isAlertOn tests; a negative value means bit 31, the
        // RX_OR_CMB_UTL_CRIT alert, is set.
        return threshAlertMask;
    }
    
    /**
     * setter for alert mask
     * 
     * @param mask
     */
    public void setThreshAlertMask(int mask)
    {
        // Replaces every bit at once, unlike _setAlertOn, which changes one bit. Passing 0 turns
        // every alert off, as _getDefaultInst does for the no-events instance; bits that _getMask
        // never returns are kept but never tested.
        threshAlertMask = mask;
    }


}
