/*
 * Holds one port's latest traffic measurements together with its WARN and CRIT thresholds, the
 * measured values that tripped them, normalized threshold deltas, per-level flags and violation
 * time stamps, as a DbBean keyed by rtPortId. Each quantity is kept as a separate field per
 * direction (Rx, Tx) and per metric kind (UTL, FPS, BPS, MPS, EPS). The underscore-prefixed
 * methods map TdcGlobal.Stat, TdcGlobal.ThreshStat and TdcGlobal.StatMetric constants onto those
 * fields through switches, so one code path can address any field by constant instead of by name.
 * The Rx and Tx normalized deltas must be filled before _computeHighestNormThreshDeltaVals runs,
 * because the per-metric maxima are stored rather than derived on read. Violation state is judged
 * by summing time stamps, where 0 means not violated. logTo writes most of this state as a table,
 * and the plain get/set pairs expose each field one at a time.
 */
package com.galsatix.netmgmt.traffic.collector.repo;

import com.galsatix.netmgmt.core.repo.DbBean;
import com.galsatix.netmgmt.core.util.Log;
import com.galsatix.netmgmt.traffic.collector.TdcGlobal;

import java.util.logging.Level;

/*
 * Real-time traffic statistics and threshold state of a single port.
 */
public class TdcRealTimePortBean extends DbBean
{
	/**
	 * Sentinel for a metric that has no measurement yet; the measured values and both sets of
	 * normalized deltas start at it, so an unmeasured port reads -1 rather than a real-looking 0.
	 * Because -1 is exactly representable as a float, an equality check against it is reliable.
	 */
	public static final float INVALID_METRIC = -1;

	private long rtPortId; // Port instance ID.
	private String rtStatus; // Port status.
	private String rtStatusHistory; // Port status history string.
	private int rtLastGoodTsSecs; // When were we able to perform the last good measurement.
	private int rtTsSecs; // Measurement time stamp.
	private int rtFlags; // Port flags.
	private float rtMaxPossibleFpsVal; // Maximum possible value of the FPS metric.
	private float rtMaxPossibleEpsVal; // Maximum possible value of the EPS metric.
	/**
	 * Within this class the field is read only by logTo and its getter; _getMaxPossibleValue
	 * ignores it and uses rtMaxPossibleEpsVal for the EPS kind.
	 */
	private float rtMaxPossibleEps; // Maximum possible number of error packets per second.
	/**
	 * Picks the ceiling that a metric kind can reach: UTL gives a fixed 100.0, EPS gives
	 * rtMaxPossibleEpsVal, and any other kind, including FPS, BPS and MPS, gives
	 * rtMaxPossibleFpsVal. For example, with rtMaxPossibleFpsVal 1488095 and rtMaxPossibleEpsVal
	 * 500, BPS yields 1488095, EPS yields 500 and UTL yields 100.
	 */
	public float _getMaxPossibleValue(TdcGlobal.StatMetric sm) { // rtMaxPossibleEps not provided.
		float r = rtMaxPossibleFpsVal;
		// A null metric returns the FPS maximum early, before sm is dereferenced by isUtl, so a
		// null argument never throws here.
		if (null == sm)
			return r;
		// UTL is tested before EPS; if a constant ever reported true for both, the utilization
		// ceiling of 100 would win.
		if (sm.isUtl())
			r = 100.0F;
		else if (sm.isEps())
			r = rtMaxPossibleEpsVal;
		return r;
	}

	// Real metrics.
	private float rtRxUtlVal = INVALID_METRIC;
	/**
	 * Each of the ten measured values begins at INVALID_METRIC, so a port that has been created
	 * but never measured shows -1 in every metric column of logTo.
	 */
	private float rtRxFpsVal = INVALID_METRIC;
	private float rtRxBpsVal = INVALID_METRIC;
	private float rtRxMpsVal = INVALID_METRIC;
	private float rtRxEpsVal = INVALID_METRIC;
	private float rtTxUtlVal = INVALID_METRIC;
	private float rtTxFpsVal = INVALID_METRIC;
	private float rtTxBpsVal = INVALID_METRIC;
	private float rtTxMpsVal = INVALID_METRIC;
	private float rtTxEpsVal = INVALID_METRIC;
	// Bitmask of configured threshold types.
	private int rtThreshTypeMask;
	// Bitmask of thresholds that alerts are raised on.
	private int rtThreshAlertMask;
	// Warning thresholds.
	private float rtRxUtlWarn;
	/**
	 * The warning thresholds carry no initializer and so start at 0.0, unlike the measured values,
	 * which start at INVALID_METRIC.
	 */
	private float rtRxFpsWarn;
	private float rtRxBpsWarn;
	private float rtRxMpsWarn;
	private float rtRxEpsWarn;
	private float rtTxUtlWarn;
	private float rtTxFpsWarn;
	private float rtTxBpsWarn;
	private float rtTxMpsWarn;
	private float rtTxEpsWarn;
	// Critical thresholds.
	private float rtRxUtlCrit;
	/**
	 * Critical thresholds, like the warning ones, start at 0.0 until a setter or _setThresh
	 * supplies a value.
	 */
	private float rtRxFpsCrit;
	private float rtRxBpsCrit;
	private float rtRxMpsCrit;
	private float rtRxEpsCrit;
	private float rtTxUtlCrit;
	private float rtTxFpsCrit;
	private float rtTxBpsCrit;
	private float rtTxMpsCrit;
	private float rtTxEpsCrit;
	// Real metric values that have caused the WARN threshold violations.
	private float rtRxUtlWarnVal;
	/**
	 * These keep the measured value that tripped the WARN threshold; they start at 0.0 and are
	 * paired with the WARN violation time stamps further down.
	 */
	private float rtRxFpsWarnVal;
	private float rtRxBpsWarnVal;
	private float rtRxMpsWarnVal;
	private float rtRxEpsWarnVal;
	private float rtTxUtlWarnVal;
	private float rtTxFpsWarnVal;
	private float rtTxBpsWarnVal;
	private float rtTxMpsWarnVal;
	private float rtTxEpsWarnVal;
	// Real metric values that have caused the CRIT threshold violations.
	private float rtRxUtlCritVal;
	/**
	 * Counterparts for the CRIT level; _getThreshVal and _setThreshVal address them with the
	 * *_CRIT ThreshStat constants.
	 */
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
	 * Returns the measured value for one direction and kind. RX_OR_CMB_* constants map to the Rx
	 * fields and TX_* constants map to the Tx fields, so, for example, TX_BPS returns rtTxBpsVal.
	 */
	public float _getVal(TdcGlobal.Stat s)
	{
		// Preloads the Rx utilization value, so any Stat constant outside the ten cases below
		// returns that value instead of failing.
		float r = rtRxUtlVal;
		// Switching on a null enum throws NullPointerException in Java, so callers must pass a
		// non-null Stat.
		switch(s)
		{
			case RX_OR_CMB_UTL: r = rtRxUtlVal; break;
			case RX_OR_CMB_FPS: r = rtRxFpsVal; break;
			case RX_OR_CMB_BPS: r = rtRxBpsVal; break;
			case RX_OR_CMB_MPS: r = rtRxMpsVal; break;
			case RX_OR_CMB_EPS: r = rtRxEpsVal; break;
			case TX_UTL: r = rtTxUtlVal; break;
			case TX_FPS: r = rtTxFpsVal; break;
			case TX_BPS: r = rtTxBpsVal; break;
			case TX_MPS: r = rtTxMpsVal; break;
			case TX_EPS: r = rtTxEpsVal; break;
			// A Stat constant not listed above falls through here and the preloaded Rx utilization
			// value is returned unchanged.
			default: break;
		}
		
		return(r);
	}
	/**
	 * Stores a measured value into the field that _getVal reads for the same constant, keeping the
	 * two switches symmetric. A constant not listed is ignored silently, and a null constant
	 * throws NullPointerException.
	 */
	public void _setVal(TdcGlobal.Stat s, float val)
	{
		switch(s)
		{
			case RX_OR_CMB_UTL: rtRxUtlVal = val; break;
			case RX_OR_CMB_FPS: rtRxFpsVal = val; break;
			case RX_OR_CMB_BPS: rtRxBpsVal = val; break;
			case RX_OR_CMB_MPS: rtRxMpsVal = val; break;
			case RX_OR_CMB_EPS: rtRxEpsVal = val; break;
			case TX_UTL: rtTxUtlVal = val; break;
			case TX_FPS: rtTxFpsVal = val; break;
			case TX_BPS: rtTxBpsVal = val; break;
			case TX_MPS: rtTxMpsVal = val; break;
			case TX_EPS: rtTxEpsVal = val; break;
			default: break;
		}
	}
	/**
	 * Reads a configured threshold by ThreshStat, which encodes direction, kind and level
	 * together, so twenty constants cover the ten CRIT and ten WARN fields. For example,
	 * TX_MPS_WARN returns rtTxMpsWarn.
	 */
	public float _getThresh(TdcGlobal.ThreshStat s)
	{
		float r = rtRxUtlCrit; // Defaults to the RX utilization CRIT threshold.
		switch(s)
		{
			case RX_OR_CMB_UTL_CRIT: r = rtRxUtlCrit; break;
			case RX_OR_CMB_FPS_CRIT: r = rtRxFpsCrit; break;
			case RX_OR_CMB_BPS_CRIT: r = rtRxBpsCrit; break;
			case RX_OR_CMB_MPS_CRIT: r = rtRxMpsCrit; break;
			case RX_OR_CMB_EPS_CRIT: r = rtRxEpsCrit; break;
			case TX_UTL_CRIT: r = rtTxUtlCrit; break;
			case TX_FPS_CRIT: r = rtTxFpsCrit; break;
			case TX_BPS_CRIT: r = rtTxBpsCrit; break;
			case TX_MPS_CRIT: r = rtTxMpsCrit; break;
			case TX_EPS_CRIT: r = rtTxEpsCrit; break;
			case RX_OR_CMB_UTL_WARN: r = rtRxUtlWarn; break;
			case RX_OR_CMB_FPS_WARN: r = rtRxFpsWarn; break;
			case RX_OR_CMB_BPS_WARN: r = rtRxBpsWarn; break;
			case RX_OR_CMB_MPS_WARN: r = rtRxMpsWarn; break;
			case RX_OR_CMB_EPS_WARN: r = rtRxEpsWarn; break;
			case TX_UTL_WARN: r = rtTxUtlWarn; break;
			case TX_FPS_WARN: r = rtTxFpsWarn; break;
			case TX_BPS_WARN: r = rtTxBpsWarn; break;
			case TX_MPS_WARN: r = rtTxMpsWarn; break;
			case TX_EPS_WARN: r = rtTxEpsWarn; break;
			default: break;
		}

		// When the constant matched no case, r still holds the preloaded Rx utilization CRIT
		// threshold.
		return(r);
	}
	/**
	 * Writes a configured threshold through the same twenty-way mapping that _getThresh uses. An
	 * unlisted constant leaves every field unchanged, and a null constant throws
	 * NullPointerException.
	 */
	public void _setThresh(TdcGlobal.ThreshStat s, float val)
	{
		switch(s)
		{
			case RX_OR_CMB_UTL_CRIT: rtRxUtlCrit = val; break;
			case RX_OR_CMB_FPS_CRIT: rtRxFpsCrit = val; break;
			case RX_OR_CMB_BPS_CRIT: rtRxBpsCrit = val; break;
			case RX_OR_CMB_MPS_CRIT: rtRxMpsCrit = val; break;
			case RX_OR_CMB_EPS_CRIT: rtRxEpsCrit = val; break;
			case TX_UTL_CRIT: rtTxUtlCrit = val; break;
			case TX_FPS_CRIT: rtTxFpsCrit = val; break;
			case TX_BPS_CRIT: rtTxBpsCrit = val; break;
			case TX_MPS_CRIT: rtTxMpsCrit = val; break;
			case TX_EPS_CRIT: rtTxEpsCrit = val; break;
			case RX_OR_CMB_UTL_WARN: rtRxUtlWarn = val; break;
			case RX_OR_CMB_FPS_WARN: rtRxFpsWarn = val; break;
			case RX_OR_CMB_BPS_WARN: rtRxBpsWarn = val; break;
			case RX_OR_CMB_MPS_WARN: rtRxMpsWarn = val; break;
			case RX_OR_CMB_EPS_WARN: rtRxEpsWarn = val; break;
			case TX_UTL_WARN: rtTxUtlWarn = val; break;
			case TX_FPS_WARN: rtTxFpsWarn = val; break;
			case TX_BPS_WARN: rtTxBpsWarn = val; break;
			case TX_MPS_WARN: rtTxMpsWarn = val; break;
			case TX_EPS_WARN: rtTxEpsWarn = val; break;
			default: break;
		}
	}
	/**
	 * Returns the measured value recorded when the given threshold was violated, using the same
	 * ThreshStat mapping as _getThresh but on the *Val fields. For example, RX_OR_CMB_FPS_CRIT
	 * returns rtRxFpsCritVal.
	 */
	public float _getThreshVal(TdcGlobal.ThreshStat s)
	{
		float r = rtRxUtlCritVal; // Defaults to the RX utilization CRIT violation value.
		switch(s)
		{
			case RX_OR_CMB_UTL_CRIT: r = rtRxUtlCritVal; break;
			case RX_OR_CMB_FPS_CRIT: r = rtRxFpsCritVal; break;
			case RX_OR_CMB_BPS_CRIT: r = rtRxBpsCritVal; break;
			case RX_OR_CMB_MPS_CRIT: r = rtRxMpsCritVal; break;
			case RX_OR_CMB_EPS_CRIT: r = rtRxEpsCritVal; break;
			case TX_UTL_CRIT: r = rtTxUtlCritVal; break;
			case TX_FPS_CRIT: r = rtTxFpsCritVal; break;
			case TX_BPS_CRIT: r = rtTxBpsCritVal; break;
			case TX_MPS_CRIT: r = rtTxMpsCritVal; break;
			case TX_EPS_CRIT: r = rtTxEpsCritVal; break;
			case RX_OR_CMB_UTL_WARN: r = rtRxUtlWarnVal; break;
			case RX_OR_CMB_FPS_WARN: r = rtRxFpsWarnVal; break;
			case RX_OR_CMB_BPS_WARN: r = rtRxBpsWarnVal; break;
			case RX_OR_CMB_MPS_WARN: r = rtRxMpsWarnVal; break;
			case RX_OR_CMB_EPS_WARN: r = rtRxEpsWarnVal; break;
			case TX_UTL_WARN: r = rtTxUtlWarnVal; break;
			case TX_FPS_WARN: r = rtTxFpsWarnVal; break;
			case TX_BPS_WARN: r = rtTxBpsWarnVal; break;
			case TX_MPS_WARN: r = rtTxMpsWarnVal; break;
			case TX_EPS_WARN: r = rtTxEpsWarnVal; break;
			default: break;
		}

		// An unmatched constant returns the preloaded Rx utilization CRIT violation value.
		return(r);
	}
	/**
	 * Records the measured value that caused a violation; it is usually set alongside
	 * _setViolTsSecs for the same constant, so the value and its time stamp describe the same
	 * event. Unlisted constants are ignored.
	 */
	public void _setThreshVal(TdcGlobal.ThreshStat s, float val)
	{
		switch(s)
		{
			case RX_OR_CMB_UTL_CRIT: rtRxUtlCritVal = val; break;
			case RX_OR_CMB_FPS_CRIT: rtRxFpsCritVal = val; break;
			case RX_OR_CMB_BPS_CRIT: rtRxBpsCritVal = val; break;
			case RX_OR_CMB_MPS_CRIT: rtRxMpsCritVal = val; break;
			case RX_OR_CMB_EPS_CRIT: rtRxEpsCritVal = val; break;
			case TX_UTL_CRIT: rtTxUtlCritVal = val; break;
			case TX_FPS_CRIT: rtTxFpsCritVal = val; break;
			case TX_BPS_CRIT: rtTxBpsCritVal = val; break;
			case TX_MPS_CRIT: rtTxMpsCritVal = val; break;
			case TX_EPS_CRIT: rtTxEpsCritVal = val; break;
			case RX_OR_CMB_UTL_WARN: rtRxUtlWarnVal = val; break;
			case RX_OR_CMB_FPS_WARN: rtRxFpsWarnVal = val; break;
			case RX_OR_CMB_BPS_WARN: rtRxBpsWarnVal = val; break;
			case RX_OR_CMB_MPS_WARN: rtRxMpsWarnVal = val; break;
			case RX_OR_CMB_EPS_WARN: rtRxEpsWarnVal = val; break;
			case TX_UTL_WARN: rtTxUtlWarnVal = val; break;
			case TX_FPS_WARN: rtTxFpsWarnVal = val; break;
			case TX_BPS_WARN: rtTxBpsWarnVal = val; break;
			case TX_MPS_WARN: rtTxMpsWarnVal = val; break;
			case TX_EPS_WARN: rtTxEpsWarnVal = val; break;
			default: break;
		}
	}
	// Normalized threshold deltas per metric and direction.
	private float rtRxUtlNormThreshDeltaVal = INVALID_METRIC;
	/**
	 * All ten deltas start at INVALID_METRIC, so until a caller sets them,
	 * _computeHighestNormThreshDeltaVals produces -1 for every metric.
	 */
	private float rtRxFpsNormThreshDeltaVal = INVALID_METRIC;
	private float rtRxBpsNormThreshDeltaVal = INVALID_METRIC;
	private float rtRxMpsNormThreshDeltaVal = INVALID_METRIC;
	private float rtRxEpsNormThreshDeltaVal = INVALID_METRIC;
	private float rtTxUtlNormThreshDeltaVal = INVALID_METRIC;
	private float rtTxFpsNormThreshDeltaVal = INVALID_METRIC;
	private float rtTxBpsNormThreshDeltaVal = INVALID_METRIC;
	private float rtTxMpsNormThreshDeltaVal = INVALID_METRIC;
	private float rtTxEpsNormThreshDeltaVal = INVALID_METRIC;
	/**
	 * Returns the normalized threshold delta for one direction and kind, keyed by Stat like
	 * _getVal. Unlisted constants return the preloaded Rx utilization delta.
	 */
	public float _getNormThreshDeltaVal(TdcGlobal.Stat s)
	{
		float r = rtRxUtlNormThreshDeltaVal;
		switch(s)
		{
			case RX_OR_CMB_UTL: r = rtRxUtlNormThreshDeltaVal; break;
			case RX_OR_CMB_FPS: r = rtRxFpsNormThreshDeltaVal; break;
			case RX_OR_CMB_BPS: r = rtRxBpsNormThreshDeltaVal; break;
			case RX_OR_CMB_MPS: r = rtRxMpsNormThreshDeltaVal; break;
			case RX_OR_CMB_EPS: r = rtRxEpsNormThreshDeltaVal; break;
			case TX_UTL: r = rtTxUtlNormThreshDeltaVal; break;
			case TX_FPS: r = rtTxFpsNormThreshDeltaVal; break;
			case TX_BPS: r = rtTxBpsNormThreshDeltaVal; break;
			case TX_MPS: r = rtTxMpsNormThreshDeltaVal; break;
			case TX_EPS: r = rtTxEpsNormThreshDeltaVal; break;
			default: break;
		}

		return(r);
	}
	/**
	 * Stores a normalized delta. After changing any Rx or Tx delta,
	 * _computeHighestNormThreshDeltaVals must run again, or the stored per-metric maxima will
	 * still reflect the old values.
	 */
	public void _setNormThreshDeltaVal(TdcGlobal.Stat s, float val)
	{
		switch(s)
		{
			case RX_OR_CMB_UTL: rtRxUtlNormThreshDeltaVal = val; break;
			case RX_OR_CMB_FPS: rtRxFpsNormThreshDeltaVal = val; break;
			case RX_OR_CMB_BPS: rtRxBpsNormThreshDeltaVal = val; break;
			case RX_OR_CMB_MPS: rtRxMpsNormThreshDeltaVal = val; break;
			case RX_OR_CMB_EPS: rtRxEpsNormThreshDeltaVal = val; break;
			case TX_UTL: rtTxUtlNormThreshDeltaVal = val; break;
			case TX_FPS: rtTxFpsNormThreshDeltaVal = val; break;
			case TX_BPS: rtTxBpsNormThreshDeltaVal = val; break;
			case TX_MPS: rtTxMpsNormThreshDeltaVal = val; break;
			case TX_EPS: rtTxEpsNormThreshDeltaVal = val; break;
			default: break;
		}
	}
	// The higher of the Rx and Tx normalized threshold deltas, per metric.
	private float rtHigherRxTxUtlNormThreshDeltaVal = INVALID_METRIC;
	/**
	 * These five hold values computed by _computeHighestNormThreshDeltaVals and keep
	 * INVALID_METRIC until that method or their setters run.
	 */
	private float rtHigherRxTxFpsNormThreshDeltaVal = INVALID_METRIC;
	private float rtHigherRxTxBpsNormThreshDeltaVal = INVALID_METRIC;
	private float rtHigherRxTxMpsNormThreshDeltaVal = INVALID_METRIC;
	private float rtHigherRxTxEpsNormThreshDeltaVal = INVALID_METRIC;
	/**
	 * Returns the stored larger-of-Rx-and-Tx delta for one metric kind, keyed by StatMetric
	 * instead of Stat because direction is already folded in. The value is whatever was stored
	 * last, so it is current only if _computeHighestNormThreshDeltaVals ran after the latest delta
	 * update.
	 */
	public float _getHighestNormThreshDeltaVal(TdcGlobal.StatMetric s)
	{
		// Preloads the Rx utilization delta itself, not the higher-of field, so a StatMetric
		// outside the five cases below returns that per-direction value.
		float r = rtRxUtlNormThreshDeltaVal;
		switch(s)
		{
			case UTL: r = rtHigherRxTxUtlNormThreshDeltaVal; break;
			case FPS: r = rtHigherRxTxFpsNormThreshDeltaVal; break;
			case BPS: r = rtHigherRxTxBpsNormThreshDeltaVal; break;
			case MPS: r = rtHigherRxTxMpsNormThreshDeltaVal; break;
			case EPS: r = rtHigherRxTxEpsNormThreshDeltaVal; break;
			default: break;
		}

		return(r);
	}
	/**
	 * Folds each Rx and Tx delta pair into one value per metric kind with Math.max, so a single
	 * number can describe how close either direction is to its threshold. It must be called after
	 * all ten per-direction deltas are set, because _getHighestNormThreshDeltaVal only reads the
	 * stored results.
	 */
	public void _computeHighestNormThreshDeltaVals()
	{
		// Math.max on floats picks the larger value: with Rx 0.35 and Tx INVALID_METRIC (-1) the
		// result is 0.35, and with both still at -1 the result stays -1. If either side were NaN,
		// Math.max would return NaN.
		rtHigherRxTxUtlNormThreshDeltaVal = Math.max(rtRxUtlNormThreshDeltaVal, rtTxUtlNormThreshDeltaVal);
		rtHigherRxTxFpsNormThreshDeltaVal = Math.max(rtRxFpsNormThreshDeltaVal, rtTxFpsNormThreshDeltaVal);
		rtHigherRxTxBpsNormThreshDeltaVal = Math.max(rtRxBpsNormThreshDeltaVal, rtTxBpsNormThreshDeltaVal);
		rtHigherRxTxMpsNormThreshDeltaVal = Math.max(rtRxMpsNormThreshDeltaVal, rtTxMpsNormThreshDeltaVal);
		rtHigherRxTxEpsNormThreshDeltaVal = Math.max(rtRxEpsNormThreshDeltaVal, rtTxEpsNormThreshDeltaVal);
	}
	/**
	 * Integer flags, one per direction and kind, for the NORM level; they start at 0 and are
	 * raised to 1 by _setThrLvlNorm. Nothing in this class lowers them again except the plain int
	 * setters.
	 */
	private int rtRxUtlThrLvlNorm = 0;
	private int rtRxFpsThrLvlNorm = 0;
	private int rtRxBpsThrLvlNorm = 0;
	private int rtRxMpsThrLvlNorm = 0;
	private int rtRxEpsThrLvlNorm = 0;
	private int rtTxUtlThrLvlNorm = 0;
	private int rtTxFpsThrLvlNorm = 0;
	private int rtTxBpsThrLvlNorm = 0;
	private int rtTxMpsThrLvlNorm = 0;
	private int rtTxEpsThrLvlNorm = 0;
	/**
	 * WARN-level flags, following the same rule: 0 by default, 1 after _setThrLvlWarn for that
	 * Stat.
	 */
	private int rtRxUtlThrLvlWarn = 0;
	private int rtRxFpsThrLvlWarn = 0;
	private int rtRxBpsThrLvlWarn = 0;
	private int rtRxMpsThrLvlWarn = 0;
	private int rtRxEpsThrLvlWarn = 0;
	private int rtTxUtlThrLvlWarn = 0;
	private int rtTxFpsThrLvlWarn = 0;
	private int rtTxBpsThrLvlWarn = 0;
	private int rtTxMpsThrLvlWarn = 0;
	private int rtTxEpsThrLvlWarn = 0;
	/**
	 * CRIT-level flags, raised to 1 only by _setThrLvlCrit or set to any int through the plain
	 * setters.
	 */
	private int rtRxUtlThrLvlCrit = 0;
	private int rtRxFpsThrLvlCrit = 0;
	private int rtRxBpsThrLvlCrit = 0;
	private int rtRxMpsThrLvlCrit = 0;
	private int rtRxEpsThrLvlCrit = 0;
	private int rtTxUtlThrLvlCrit = 0;
	private int rtTxFpsThrLvlCrit = 0;
	private int rtTxBpsThrLvlCrit = 0;
	private int rtTxMpsThrLvlCrit = 0;
	private int rtTxEpsThrLvlCrit = 0;
	// Field name of the NORM threshold level flag for the given stat.
	public static String _getThrLvlNormName(TdcGlobal.Stat s) {
		// Each returned string must match the name of the field declared above exactly, so
		// renaming one of the flag fields requires changing the matching string here as well. The
		// preset value makes unlisted constants yield the Rx utilization name.
		String r = "rtRxUtlThrLvlNorm";
		switch(s)	{
			case RX_OR_CMB_UTL: r = "rtRxUtlThrLvlNorm"; break;
			case RX_OR_CMB_FPS: r = "rtRxFpsThrLvlNorm"; break;
			case RX_OR_CMB_BPS: r = "rtRxBpsThrLvlNorm"; break;
			case RX_OR_CMB_MPS: r = "rtRxMpsThrLvlNorm"; break;
			case RX_OR_CMB_EPS: r = "rtRxEpsThrLvlNorm"; break;
			case TX_UTL: r = "rtTxUtlThrLvlNorm"; break;
			case TX_FPS: r = "rtTxFpsThrLvlNorm"; break;
			case TX_BPS: r = "rtTxBpsThrLvlNorm"; break;
			case TX_MPS: r = "rtTxMpsThrLvlNorm"; break;
			case TX_EPS: r = "rtTxEpsThrLvlNorm"; break;
			default: break;
		}
		return(r);
	}
	// Field name of the WARN threshold level flag for the given stat.
	public static String _getThrLvlWarnName(TdcGlobal.Stat s) {
		// Same mapping as _getThrLvlNormName, but returning the WARN flag field names; renaming
		// those fields requires changing these strings too.
		String r = "rtRxUtlThrLvlWarn";
		switch(s)	{
			case RX_OR_CMB_UTL: r = "rtRxUtlThrLvlWarn"; break;
			case RX_OR_CMB_FPS: r = "rtRxFpsThrLvlWarn"; break;
			case RX_OR_CMB_BPS: r = "rtRxBpsThrLvlWarn"; break;
			case RX_OR_CMB_MPS: r = "rtRxMpsThrLvlWarn"; break;
			case RX_OR_CMB_EPS: r = "rtRxEpsThrLvlWarn"; break;
			case TX_UTL: r = "rtTxUtlThrLvlWarn"; break;
			case TX_FPS: r = "rtTxFpsThrLvlWarn"; break;
			case TX_BPS: r = "rtTxBpsThrLvlWarn"; break;
			case TX_MPS: r = "rtTxMpsThrLvlWarn"; break;
			case TX_EPS: r = "rtTxEpsThrLvlWarn"; break;
			default: break;
		}
		return(r);
	}
	// Field name of the CRIT threshold level flag for the given stat.
	public static String _getThrLvlCritName(TdcGlobal.Stat s) {
		// This switch has no default branch, yet unlisted constants still yield the Rx utilization
		// CRIT name because r is preset here, so it behaves like the NORM and WARN variants.
		String r = "rtRxUtlThrLvlCrit";
		switch(s)	{
			case RX_OR_CMB_UTL: r = "rtRxUtlThrLvlCrit"; break;
			case RX_OR_CMB_FPS: r = "rtRxFpsThrLvlCrit"; break;
			case RX_OR_CMB_BPS: r = "rtRxBpsThrLvlCrit"; break;
			case RX_OR_CMB_MPS: r = "rtRxMpsThrLvlCrit"; break;
			case RX_OR_CMB_EPS: r = "rtRxEpsThrLvlCrit"; break;
			case TX_UTL: r = "rtTxUtlThrLvlCrit"; break;
			case TX_FPS: r = "rtTxFpsThrLvlCrit"; break;
			case TX_BPS: r = "rtTxBpsThrLvlCrit"; break;
			case TX_MPS: r = "rtTxMpsThrLvlCrit"; break;
			case TX_EPS: r = "rtTxEpsThrLvlCrit"; break;
		}
		return(r);
	}
	/**
	 * Raises one NORM flag to 1 for the given Stat. Calling it again has no further effect, and it
	 * does not clear the WARN or CRIT flags for the same Stat, so a caller that wants a single
	 * active level must reset the others through the int setters.
	 */
	public void _setThrLvlNorm(TdcGlobal.Stat s)
	{
		switch(s)
		{
			case RX_OR_CMB_UTL: rtRxUtlThrLvlNorm = 1; break;
			case RX_OR_CMB_FPS: rtRxFpsThrLvlNorm = 1; break;
			case RX_OR_CMB_BPS: rtRxBpsThrLvlNorm = 1; break;
			case RX_OR_CMB_MPS: rtRxMpsThrLvlNorm = 1; break;
			case RX_OR_CMB_EPS: rtRxEpsThrLvlNorm = 1; break;
			case TX_UTL: rtTxUtlThrLvlNorm = 1; break;
			case TX_FPS: rtTxFpsThrLvlNorm = 1; break;
			case TX_BPS: rtTxBpsThrLvlNorm = 1; break;
			case TX_MPS: rtTxMpsThrLvlNorm = 1; break;
			case TX_EPS: rtTxEpsThrLvlNorm = 1; break;
			default: break;
		}
	}
	/**
	 * Raises one WARN flag to 1. Repeated calls are harmless, and the NORM and CRIT flags for the
	 * same Stat are left as they were.
	 */
	public void _setThrLvlWarn(TdcGlobal.Stat s)
	{
		switch(s)
		{
			case RX_OR_CMB_UTL: rtRxUtlThrLvlWarn = 1; break;
			case RX_OR_CMB_FPS: rtRxFpsThrLvlWarn = 1; break;
			case RX_OR_CMB_BPS: rtRxBpsThrLvlWarn = 1; break;
			case RX_OR_CMB_MPS: rtRxMpsThrLvlWarn = 1; break;
			case RX_OR_CMB_EPS: rtRxEpsThrLvlWarn = 1; break;
			case TX_UTL: rtTxUtlThrLvlWarn = 1; break;
			case TX_FPS: rtTxFpsThrLvlWarn = 1; break;
			case TX_BPS: rtTxBpsThrLvlWarn = 1; break;
			case TX_MPS: rtTxMpsThrLvlWarn = 1; break;
			case TX_EPS: rtTxEpsThrLvlWarn = 1; break;
			default: break;
		}
	}
	/**
	 * Raises one CRIT flag to 1. As with the other levels, this only ever sets a flag and never
	 * clears one.
	 */
	public void _setThrLvlCrit(TdcGlobal.Stat s)
	{
		switch(s)
		{
			case RX_OR_CMB_UTL: rtRxUtlThrLvlCrit = 1; break;
			case RX_OR_CMB_FPS: rtRxFpsThrLvlCrit = 1; break;
			case RX_OR_CMB_BPS: rtRxBpsThrLvlCrit = 1; break;
			case RX_OR_CMB_MPS: rtRxMpsThrLvlCrit = 1; break;
			case RX_OR_CMB_EPS: rtRxEpsThrLvlCrit = 1; break;
			case TX_UTL: rtTxUtlThrLvlCrit = 1; break;
			case TX_FPS: rtTxFpsThrLvlCrit = 1; break;
			case TX_BPS: rtTxBpsThrLvlCrit = 1; break;
			case TX_MPS: rtTxMpsThrLvlCrit = 1; break;
			case TX_EPS: rtTxEpsThrLvlCrit = 1; break;
			default: break;
		}
	}
	// Violation time stamps for WARN and CRIT threshold violations, 0 when not violated.
	private int rtRxUtlWarnViolTsSecs = 0;
	/**
	 * All twenty stamps start at 0 (the not-violated state), so a newly built port reports neither
	 * _isWarnViol nor _isCritViol until a positive stamp is stored.
	 */
	private int rtRxFpsWarnViolTsSecs = 0;
	private int rtRxBpsWarnViolTsSecs = 0;
	private int rtRxMpsWarnViolTsSecs = 0;
	private int rtRxEpsWarnViolTsSecs = 0;
	private int rtTxUtlWarnViolTsSecs = 0;
	private int rtTxFpsWarnViolTsSecs = 0;
	private int rtTxBpsWarnViolTsSecs = 0;
	private int rtTxMpsWarnViolTsSecs = 0;
	private int rtTxEpsWarnViolTsSecs = 0;
	private int rtRxUtlCritViolTsSecs = 0;
	private int rtRxFpsCritViolTsSecs = 0;
	private int rtRxBpsCritViolTsSecs = 0;
	private int rtRxMpsCritViolTsSecs = 0;
	private int rtRxEpsCritViolTsSecs = 0;
	private int rtTxUtlCritViolTsSecs = 0;
	private int rtTxFpsCritViolTsSecs = 0;
	private int rtTxBpsCritViolTsSecs = 0;
	private int rtTxMpsCritViolTsSecs = 0;
	private int rtTxEpsCritViolTsSecs = 0;
	/**
	 * Returns the violation time stamp for a threshold, using the same twenty-way ThreshStat
	 * mapping as _getThresh. A result of 0 means that threshold is not currently marked as
	 * violated.
	 */
	public int _getViolTsSecs(TdcGlobal.ThreshStat s) {
		// Unmatched constants return the Rx utilization CRIT stamp preloaded here.
		int r = rtRxUtlCritViolTsSecs;
		switch(s)
		{
			case RX_OR_CMB_UTL_CRIT: r = rtRxUtlCritViolTsSecs; break;
			case RX_OR_CMB_FPS_CRIT: r = rtRxFpsCritViolTsSecs; break;
			case RX_OR_CMB_BPS_CRIT: r = rtRxBpsCritViolTsSecs; break;
			case RX_OR_CMB_MPS_CRIT: r = rtRxMpsCritViolTsSecs; break;
			case RX_OR_CMB_EPS_CRIT: r = rtRxEpsCritViolTsSecs; break;
			case TX_UTL_CRIT: r = rtTxUtlCritViolTsSecs; break;
			case TX_FPS_CRIT: r = rtTxFpsCritViolTsSecs; break;
			case TX_BPS_CRIT: r = rtTxBpsCritViolTsSecs; break;
			case TX_MPS_CRIT: r = rtTxMpsCritViolTsSecs; break;
			case TX_EPS_CRIT: r = rtTxEpsCritViolTsSecs; break;
			case RX_OR_CMB_UTL_WARN: r = rtRxUtlWarnViolTsSecs; break;
			case RX_OR_CMB_FPS_WARN: r = rtRxFpsWarnViolTsSecs; break;
			case RX_OR_CMB_BPS_WARN: r = rtRxBpsWarnViolTsSecs; break;
			case RX_OR_CMB_MPS_WARN: r = rtRxMpsWarnViolTsSecs; break;
			case RX_OR_CMB_EPS_WARN: r = rtRxEpsWarnViolTsSecs; break;
			case TX_UTL_WARN: r = rtTxUtlWarnViolTsSecs; break;
			case TX_FPS_WARN: r = rtTxFpsWarnViolTsSecs; break;
			case TX_BPS_WARN: r = rtTxBpsWarnViolTsSecs; break;
			case TX_MPS_WARN: r = rtTxMpsWarnViolTsSecs; break;
			case TX_EPS_WARN: r = rtTxEpsWarnViolTsSecs; break;
			default: break;
		}

		return(r);
	}
	/**
	 * Reports whether any CRIT threshold in either direction is marked violated by adding the ten
	 * CRIT stamps and testing for a positive sum. The leading 0L makes the addition long, so ten
	 * stamps each near Integer.MAX_VALUE cannot wrap the sum. For example, one stamp of 1000 with
	 * the other nine at 0 gives a sum of 1000, so the method returns true. The test depends on
	 * stamps being either 0 or positive.
	 */
	public boolean _isCritViol() { return( 0 < (0L + rtRxUtlCritViolTsSecs + rtRxFpsCritViolTsSecs + rtRxBpsCritViolTsSecs + rtRxMpsCritViolTsSecs + rtRxEpsCritViolTsSecs + rtTxUtlCritViolTsSecs + rtTxFpsCritViolTsSecs + rtTxBpsCritViolTsSecs + rtTxMpsCritViolTsSecs + rtTxEpsCritViolTsSecs) ); }
	/**
	 * Applies the same long-sum test to the ten WARN stamps. It is independent of _isCritViol, so
	 * a port can report both at once if stamps at both levels are positive.
	 */
	public boolean _isWarnViol() { return( 0 < (0L + rtRxUtlWarnViolTsSecs + rtRxFpsWarnViolTsSecs + rtRxBpsWarnViolTsSecs + rtRxMpsWarnViolTsSecs + rtRxEpsWarnViolTsSecs + rtTxUtlWarnViolTsSecs + rtTxFpsWarnViolTsSecs + rtTxBpsWarnViolTsSecs + rtTxMpsWarnViolTsSecs + rtTxEpsWarnViolTsSecs) ); }
	/**
	 * Sets one violation stamp through the ThreshStat mapping; passing 0 clears that violation as
	 * far as _isCritViol and _isWarnViol are concerned. Unlisted constants are ignored.
	 */
	public void _setViolTsSecs(TdcGlobal.ThreshStat s, int val) {
		switch(s)
		{
			case RX_OR_CMB_UTL_CRIT: rtRxUtlCritViolTsSecs = val; break;
			case RX_OR_CMB_FPS_CRIT: rtRxFpsCritViolTsSecs = val; break;
			case RX_OR_CMB_BPS_CRIT: rtRxBpsCritViolTsSecs = val; break;
			case RX_OR_CMB_MPS_CRIT: rtRxMpsCritViolTsSecs = val; break;
			case RX_OR_CMB_EPS_CRIT: rtRxEpsCritViolTsSecs = val; break;
			case TX_UTL_CRIT: rtTxUtlCritViolTsSecs = val; break;
			case TX_FPS_CRIT: rtTxFpsCritViolTsSecs = val; break;
			case TX_BPS_CRIT: rtTxBpsCritViolTsSecs = val; break;
			case TX_MPS_CRIT: rtTxMpsCritViolTsSecs = val; break;
			case TX_EPS_CRIT: rtTxEpsCritViolTsSecs = val; break;
			case RX_OR_CMB_UTL_WARN: rtRxUtlWarnViolTsSecs = val; break;
			case RX_OR_CMB_FPS_WARN: rtRxFpsWarnViolTsSecs = val; break;
			case RX_OR_CMB_BPS_WARN: rtRxBpsWarnViolTsSecs = val; break;
			case RX_OR_CMB_MPS_WARN: rtRxMpsWarnViolTsSecs = val; break;
			case RX_OR_CMB_EPS_WARN: rtRxEpsWarnViolTsSecs = val; break;
			case TX_UTL_WARN: rtTxUtlWarnViolTsSecs = val; break;
			case TX_FPS_WARN: rtTxFpsWarnViolTsSecs = val; break;
			case TX_BPS_WARN: rtTxBpsWarnViolTsSecs = val; break;
			case TX_MPS_WARN: rtTxMpsWarnViolTsSecs = val; break;
			case TX_EPS_WARN: rtTxEpsWarnViolTsSecs = val; break;
			default: break;
		}
	}

	/**
	 * Writes the port's state at the given level: an identity line, a time and flags line, then a
	 * table whose rows are the measured values, thresholds, violation values, normalized deltas
	 * and violation stamps, with one column per metric kind, then the ceilings and masks. The
	 * status strings, the higher-of deltas and the level flags are not part of the output.
	 */
	public void logTo(Log log, Level logLevel)
	{
		log.log(logLevel, "port ID [%s]...", rtPortId);
		// The flags value is formatted with %x, so it appears in hexadecimal; for example, 26
		// prints as 1a.
		log.log(logLevel, "lastGoodTsSecs [%s] tsSecs [%s] flags [%x]", rtLastGoodTsSecs, rtTsSecs, rtFlags);

		// The header row uses the same 20- and 12-character widths as the rows below, so the UTL,
		// FPS, BPS, MPS and EPS columns line up.
		log.log(logLevel, "[%20s] [%12s] [%12s] [%12s] [%12s] [%12s]", "Metrics", "UTL", "FPS", "BPS", "MPS", "EPS");
		// Float rows use %12.1f, so unmeasured metrics print as -1.0 and large rates are rounded
		// to one decimal place.
		log.log(logLevel, "[%20s] [%12.1f] [%12.1f] [%12.1f] [%12.1f] [%12.1f]", "RxVal", rtRxUtlVal, rtRxFpsVal, rtRxBpsVal, rtRxMpsVal, rtRxEpsVal);
		log.log(logLevel, "[%20s] [%12.1f] [%12.1f] [%12.1f] [%12.1f] [%12.1f]", "TxVal", rtTxUtlVal, rtTxFpsVal, rtTxBpsVal, rtTxMpsVal, rtTxEpsVal);
		log.log(logLevel, "[%20s] [%12.1f] [%12.1f] [%12.1f] [%12.1f] [%12.1f]", "RxWarn", rtRxUtlWarn, rtRxFpsWarn, rtRxBpsWarn, rtRxMpsWarn, rtRxEpsWarn);
		log.log(logLevel, "[%20s] [%12.1f] [%12.1f] [%12.1f] [%12.1f] [%12.1f]", "TxWarn", rtTxUtlWarn, rtTxFpsWarn, rtTxBpsWarn, rtTxMpsWarn, rtTxEpsWarn);
		log.log(logLevel, "[%20s] [%12.1f] [%12.1f] [%12.1f] [%12.1f] [%12.1f]", "RxCrit", rtRxUtlCrit, rtRxFpsCrit, rtRxBpsCrit, rtRxMpsCrit, rtRxEpsCrit);
		log.log(logLevel, "[%20s] [%12.1f] [%12.1f] [%12.1f] [%12.1f] [%12.1f]", "TxCrit", rtTxUtlCrit, rtTxFpsCrit, rtTxBpsCrit, rtTxMpsCrit, rtTxEpsCrit);
		log.log(logLevel, "[%20s] [%12.1f] [%12.1f] [%12.1f] [%12.1f] [%12.1f]", "RxWarnVal", rtRxUtlWarnVal, rtRxFpsWarnVal, rtRxBpsWarnVal, rtRxMpsWarnVal, rtRxEpsWarnVal);
		log.log(logLevel, "[%20s] [%12.1f] [%12.1f] [%12.1f] [%12.1f] [%12.1f]", "TxWarnVal", rtTxUtlWarnVal, rtTxFpsWarnVal, rtTxBpsWarnVal, rtTxMpsWarnVal, rtTxEpsWarnVal);
		log.log(logLevel, "[%20s] [%12.1f] [%12.1f] [%12.1f] [%12.1f] [%12.1f]", "RxCritVal", rtRxUtlCritVal, rtRxFpsCritVal, rtRxBpsCritVal, rtRxMpsCritVal, rtRxEpsCritVal);
		log.log(logLevel, "[%20s] [%12.1f] [%12.1f] [%12.1f] [%12.1f] [%12.1f]", "TxCritVal", rtTxUtlCritVal, rtTxFpsCritVal, rtTxBpsCritVal, rtTxMpsCritVal, rtTxEpsCritVal);
		// The normalized deltas also start at INVALID_METRIC, so a delta that was never computed
		// shows as -1.0 in these two rows.
		log.log(logLevel, "[%20s] [%12.1f] [%12.1f] [%12.1f] [%12.1f] [%12.1f]", "RxNormThreshDelta", rtRxUtlNormThreshDeltaVal, rtRxFpsNormThreshDeltaVal, rtRxBpsNormThreshDeltaVal, rtRxMpsNormThreshDeltaVal, rtRxEpsNormThreshDeltaVal);
		log.log(logLevel, "[%20s] [%12.1f] [%12.1f] [%12.1f] [%12.1f] [%12.1f]", "TxNormThreshDelta", rtTxUtlNormThreshDeltaVal, rtTxFpsNormThreshDeltaVal, rtTxBpsNormThreshDeltaVal, rtTxMpsNormThreshDeltaVal, rtTxEpsNormThreshDeltaVal);

		// Time stamps are ints and use %d; a 0 in any of these four rows marks a threshold that is
		// not violated.
		log.log(logLevel, "[%20s] [%12d] [%12d] [%12d] [%12d] [%12d]", "RxWarnViolTsSecs", rtRxUtlWarnViolTsSecs, rtRxFpsWarnViolTsSecs, rtRxBpsWarnViolTsSecs, rtRxMpsWarnViolTsSecs, rtRxEpsWarnViolTsSecs);
		log.log(logLevel, "[%20s] [%12d] [%12d] [%12d] [%12d] [%12d]", "TxWarnViolTsSecs", rtTxUtlWarnViolTsSecs, rtTxFpsWarnViolTsSecs, rtTxBpsWarnViolTsSecs, rtTxMpsWarnViolTsSecs, rtTxEpsWarnViolTsSecs);
		log.log(logLevel, "[%20s] [%12d] [%12d] [%12d] [%12d] [%12d]", "RxCritViolTsSecs", rtRxUtlCritViolTsSecs, rtRxFpsCritViolTsSecs, rtRxBpsCritViolTsSecs, rtRxMpsCritViolTsSecs, rtRxEpsCritViolTsSecs);
		log.log(logLevel, "[%20s] [%12d] [%12d] [%12d] [%12d] [%12d]", "TxCritViolTsSecs", rtTxUtlCritViolTsSecs, rtTxFpsCritViolTsSecs, rtTxBpsCritViolTsSecs, rtTxMpsCritViolTsSecs, rtTxEpsCritViolTsSecs);

		// All three ceilings are listed here, including rtMaxPossibleEps, which
		// _getMaxPossibleValue does not consult.
		log.log(logLevel, "maxPossibleFpsVal [%12.1f] maxPossibleEpsVal [%12.1f] maxPossibleEps [%12.1f]", rtMaxPossibleFpsVal, rtMaxPossibleEpsVal, rtMaxPossibleEps);
		// Both masks are printed in hexadecimal, so individual bits can be read straight from the
		// output.
		log.log(logLevel, "threshTypeMask [%x] alertOnMask [%x]", rtThreshTypeMask, rtThreshAlertMask);
	}

	/**
	 * Implements the DbBean identity by returning the port id, so _getId and getRtPortId always
	 * give the same value.
	 */
	@Override
	public long _getId() {
		return rtPortId;
	}

	/**
	 * Writes the same field as setRtPortId; either path changes the bean's identity.
	 */
	@Override
	public void _setId(long id) {
		rtPortId = id;
	}

	/**
	 * Returns the literal name of the id field, which must stay in step with the rtPortId field
	 * name if that field is renamed.
	 */
	@Override
	public String _getIdFieldName() {
		return "rtPortId";
	}

	/**
	 * Plain accessors for the port id, which is the same value exposed through _getId and _setId.
	 */
	public long getRtPortId() {
		return rtPortId;
	}

	public void setRtPortId(long rtPortId) {
		this.rtPortId = rtPortId;
	}

	/**
	 * The status string is stored as given, with no validation; null is accepted and stays null.
	 */
	public String getRtStatus() {
		return rtStatus;
	}

	public void setRtStatus(String rtStatus) {
		this.rtStatus = rtStatus;
	}

	/**
	 * The status history is a free-form string, stored and returned exactly as set.
	 */
	public String getRtStatusHistory() {
		return rtStatusHistory;
	}

	public void setRtStatusHistory(String rtStatusHistory) {
		this.rtStatusHistory = rtStatusHistory;
	}

	/**
	 * Time stamps in this class are ints counting seconds, as their TsSecs suffix and the %d
	 * formatting in logTo show.
	 */
	public int getRtLastGoodTsSecs() {
		return rtLastGoodTsSecs;
	}

	public void setRtLastGoodTsSecs(int rtLastGoodTsSecs) {
		this.rtLastGoodTsSecs = rtLastGoodTsSecs;
	}

	/**
	 * The measurement stamp is independent of the last-good stamp; this class never copies one
	 * into the other.
	 */
	public int getRtTsSecs() {
		return rtTsSecs;
	}

	public void setRtTsSecs(int rtTsSecs) {
		this.rtTsSecs = rtTsSecs;
	}

	/**
	 * The flags are a raw int, logged in hexadecimal by logTo; this class gives no meaning to
	 * individual bits.
	 */
	public int getRtFlags() {
		return rtFlags;
	}

	public void setRtFlags(int rtFlags) {
		this.rtFlags = rtFlags;
	}

	/**
	 * This ceiling is what _getMaxPossibleValue returns for null and for every metric kind other
	 * than UTL and EPS.
	 */
	public float getRtMaxPossibleFpsVal() {
		return rtMaxPossibleFpsVal;
	}

	public void setRtMaxPossibleFpsVal(float rtMaxPossibleFpsVal) {
		this.rtMaxPossibleFpsVal = rtMaxPossibleFpsVal;
	}

	/**
	 * This ceiling is what _getMaxPossibleValue returns for the EPS metric kind.
	 */
	public float getRtMaxPossibleEpsVal() {
		return rtMaxPossibleEpsVal;
	}

	public void setRtMaxPossibleEpsVal(float rtMaxPossibleEpsVal) {
		this.rtMaxPossibleEpsVal = rtMaxPossibleEpsVal;
	}

	/**
	 * This value is kept and logged, but _getMaxPossibleValue does not read it.
	 */
	public float getRtMaxPossibleEps() {
		return rtMaxPossibleEps;
	}

	public void setRtMaxPossibleEps(float rtMaxPossibleEps) {
		this.rtMaxPossibleEps = rtMaxPossibleEps;
	}

	/**
	 * The Rx measured-value accessors reach the same fields as _getVal and _setVal with
	 * RX_OR_CMB_* constants, so both paths stay consistent.
	 */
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

	/**
	 * The Tx measured-value accessors match the TX_* cases in _getVal and _setVal.
	 */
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
	 * Rx WARN violation values, which _getThreshVal returns for the RX_OR_CMB_*_WARN constants.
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

	/**
	 * Tx WARN violation values, matching the TX_*_WARN cases of _getThreshVal and _setThreshVal.
	 */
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

	/**
	 * Rx CRIT violation values, which default to 0.0 rather than INVALID_METRIC.
	 */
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

	/**
	 * Tx CRIT violation values, reached by the TX_*_CRIT constants through _getThreshVal and
	 * _setThreshVal.
	 */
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
	 * Setting a delta here does not update the stored higher-of value;
	 * _computeHighestNormThreshDeltaVals must be called afterwards.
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

	/**
	 * The Tx delta setters carry the same rule: the higher-of fields stay stale until they are
	 * recomputed.
	 */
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
	 * This mask is stored and logged in hexadecimal; this class does not test any of its bits.
	 */
	public int getRtThreshTypeMask() {
		return rtThreshTypeMask;
	}

	public void setRtThreshTypeMask(int rtThreshTypeMask) {
		this.rtThreshTypeMask = rtThreshTypeMask;
	}

	/**
	 * The alert mask, like the type mask, is only stored here, printed by logTo as alertOnMask,
	 * and read by its getter.
	 */
	public int getRtThreshAlertMask() {
		return rtThreshAlertMask;
	}

	public void setRtThreshAlertMask(int rtThreshAlertMask) {
		this.rtThreshAlertMask = rtThreshAlertMask;
	}

	/**
	 * Rx WARN thresholds, which _getThresh and _setThresh reach through the RX_OR_CMB_*_WARN
	 * constants.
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

	/**
	 * Tx WARN thresholds, which _getThresh and _setThresh reach through the TX_*_WARN constants.
	 */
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

	/**
	 * Rx CRIT thresholds; note that _getThresh falls back to rtRxUtlCrit for any unmapped
	 * constant.
	 */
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

	/**
	 * Tx CRIT thresholds, matching the TX_*_CRIT cases in _getThresh and _setThresh.
	 */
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
	 * Any positive value stored through these setters makes _isWarnViol return true; storing 0
	 * clears that stamp's contribution.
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

	/**
	 * Tx WARN stamps take part in the same sum as the Rx ones inside _isWarnViol.
	 */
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

	/**
	 * Any positive value stored through these setters makes _isCritViol return true.
	 */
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

	/**
	 * Tx CRIT stamps, summed together with the Rx CRIT stamps by _isCritViol.
	 */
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
	 * These setters overwrite a computed value directly, and the next call to
	 * _computeHighestNormThreshDeltaVals replaces it again.
	 */
	public float getRtHigherRxTxUtlNormThreshDeltaVal() {
		return rtHigherRxTxUtlNormThreshDeltaVal;
	}

	public void setRtHigherRxTxUtlNormThreshDeltaVal(
			float rtHigherRxTxUtlNormThreshDeltaVal) {
		this.rtHigherRxTxUtlNormThreshDeltaVal = rtHigherRxTxUtlNormThreshDeltaVal;
	}

	public float getRtHigherRxTxFpsNormThreshDeltaVal() {
		return rtHigherRxTxFpsNormThreshDeltaVal;
	}

	public void setRtHigherRxTxFpsNormThreshDeltaVal(
			float rtHigherRxTxFpsNormThreshDeltaVal) {
		this.rtHigherRxTxFpsNormThreshDeltaVal = rtHigherRxTxFpsNormThreshDeltaVal;
	}

	public float getRtHigherRxTxBpsNormThreshDeltaVal() {
		return rtHigherRxTxBpsNormThreshDeltaVal;
	}

	public void setRtHigherRxTxBpsNormThreshDeltaVal(
			float rtHigherRxTxBpsNormThreshDeltaVal) {
		this.rtHigherRxTxBpsNormThreshDeltaVal = rtHigherRxTxBpsNormThreshDeltaVal;
	}

	public float getRtHigherRxTxMpsNormThreshDeltaVal() {
		return rtHigherRxTxMpsNormThreshDeltaVal;
	}

	public void setRtHigherRxTxMpsNormThreshDeltaVal(
			float rtHigherRxTxMpsNormThreshDeltaVal) {
		this.rtHigherRxTxMpsNormThreshDeltaVal = rtHigherRxTxMpsNormThreshDeltaVal;
	}

	public float getRtHigherRxTxEpsNormThreshDeltaVal() {
		return rtHigherRxTxEpsNormThreshDeltaVal;
	}

	public void setRtHigherRxTxEpsNormThreshDeltaVal(
			float rtHigherRxTxEpsNormThreshDeltaVal) {
		this.rtHigherRxTxEpsNormThreshDeltaVal = rtHigherRxTxEpsNormThreshDeltaVal;
	}

	/**
	 * The NORM flag setters accept any int, including 0, which makes them the only way in this
	 * class to clear a flag raised by _setThrLvlNorm.
	 */
	public int getRtRxUtlThrLvlNorm() {
		return rtRxUtlThrLvlNorm;
	}

	public void setRtRxUtlThrLvlNorm(int rtRxUtlThrLvlNorm) {
		this.rtRxUtlThrLvlNorm = rtRxUtlThrLvlNorm;
	}

	public int getRtRxFpsThrLvlNorm() {
		return rtRxFpsThrLvlNorm;
	}

	public void setRtRxFpsThrLvlNorm(int rtRxFpsThrLvlNorm) {
		this.rtRxFpsThrLvlNorm = rtRxFpsThrLvlNorm;
	}

	public int getRtRxBpsThrLvlNorm() {
		return rtRxBpsThrLvlNorm;
	}

	public void setRtRxBpsThrLvlNorm(int rtRxBpsThrLvlNorm) {
		this.rtRxBpsThrLvlNorm = rtRxBpsThrLvlNorm;
	}

	public int getRtRxMpsThrLvlNorm() {
		return rtRxMpsThrLvlNorm;
	}

	public void setRtRxMpsThrLvlNorm(int rtRxMpsThrLvlNorm) {
		this.rtRxMpsThrLvlNorm = rtRxMpsThrLvlNorm;
	}

	public int getRtRxEpsThrLvlNorm() {
		return rtRxEpsThrLvlNorm;
	}

	public void setRtRxEpsThrLvlNorm(int rtRxEpsThrLvlNorm) {
		this.rtRxEpsThrLvlNorm = rtRxEpsThrLvlNorm;
	}

	public int getRtTxUtlThrLvlNorm() {
		return rtTxUtlThrLvlNorm;
	}

	public void setRtTxUtlThrLvlNorm(int rtTxUtlThrLvlNorm) {
		this.rtTxUtlThrLvlNorm = rtTxUtlThrLvlNorm;
	}

	public int getRtTxFpsThrLvlNorm() {
		return rtTxFpsThrLvlNorm;
	}

	public void setRtTxFpsThrLvlNorm(int rtTxFpsThrLvlNorm) {
		this.rtTxFpsThrLvlNorm = rtTxFpsThrLvlNorm;
	}

	public int getRtTxBpsThrLvlNorm() {
		return rtTxBpsThrLvlNorm;
	}

	public void setRtTxBpsThrLvlNorm(int rtTxBpsThrLvlNorm) {
		this.rtTxBpsThrLvlNorm = rtTxBpsThrLvlNorm;
	}

	public int getRtTxMpsThrLvlNorm() {
		return rtTxMpsThrLvlNorm;
	}

	public void setRtTxMpsThrLvlNorm(int rtTxMpsThrLvlNorm) {
		this.rtTxMpsThrLvlNorm = rtTxMpsThrLvlNorm;
	}

	public int getRtTxEpsThrLvlNorm() {
		return rtTxEpsThrLvlNorm;
	}

	public void setRtTxEpsThrLvlNorm(int rtTxEpsThrLvlNorm) {
		this.rtTxEpsThrLvlNorm = rtTxEpsThrLvlNorm;
	}

	/**
	 * The WARN flag setters can clear what _setThrLvlWarn raised, since that method only ever
	 * writes 1.
	 */
	public int getRtRxUtlThrLvlWarn() {
		return rtRxUtlThrLvlWarn;
	}

	public void setRtRxUtlThrLvlWarn(int rtRxUtlThrLvlWarn) {
		this.rtRxUtlThrLvlWarn = rtRxUtlThrLvlWarn;
	}

	public int getRtRxFpsThrLvlWarn() {
		return rtRxFpsThrLvlWarn;
	}

	public void setRtRxFpsThrLvlWarn(int rtRxFpsThrLvlWarn) {
		this.rtRxFpsThrLvlWarn = rtRxFpsThrLvlWarn;
	}

	public int getRtRxBpsThrLvlWarn() {
		return rtRxBpsThrLvlWarn;
	}

	public void setRtRxBpsThrLvlWarn(int rtRxBpsThrLvlWarn) {
		this.rtRxBpsThrLvlWarn = rtRxBpsThrLvlWarn;
	}

	public int getRtRxMpsThrLvlWarn() {
		return rtRxMpsThrLvlWarn;
	}

	public void setRtRxMpsThrLvlWarn(int rtRxMpsThrLvlWarn) {
		this.rtRxMpsThrLvlWarn = rtRxMpsThrLvlWarn;
	}

	public int getRtRxEpsThrLvlWarn() {
		return rtRxEpsThrLvlWarn;
	}

	public void setRtRxEpsThrLvlWarn(int rtRxEpsThrLvlWarn) {
		this.rtRxEpsThrLvlWarn = rtRxEpsThrLvlWarn;
	}

	public int getRtTxUtlThrLvlWarn() {
		return rtTxUtlThrLvlWarn;
	}

	public void setRtTxUtlThrLvlWarn(int rtTxUtlThrLvlWarn) {
		this.rtTxUtlThrLvlWarn = rtTxUtlThrLvlWarn;
	}

	public int getRtTxFpsThrLvlWarn() {
		return rtTxFpsThrLvlWarn;
	}

	public void setRtTxFpsThrLvlWarn(int rtTxFpsThrLvlWarn) {
		this.rtTxFpsThrLvlWarn = rtTxFpsThrLvlWarn;
	}

	public int getRtTxBpsThrLvlWarn() {
		return rtTxBpsThrLvlWarn;
	}

	public void setRtTxBpsThrLvlWarn(int rtTxBpsThrLvlWarn) {
		this.rtTxBpsThrLvlWarn = rtTxBpsThrLvlWarn;
	}

	public int getRtTxMpsThrLvlWarn() {
		return rtTxMpsThrLvlWarn;
	}

	public void setRtTxMpsThrLvlWarn(int rtTxMpsThrLvlWarn) {
		this.rtTxMpsThrLvlWarn = rtTxMpsThrLvlWarn;
	}

	public int getRtTxEpsThrLvlWarn() {
		return rtTxEpsThrLvlWarn;
	}

	public void setRtTxEpsThrLvlWarn(int rtTxEpsThrLvlWarn) {
		this.rtTxEpsThrLvlWarn = rtTxEpsThrLvlWarn;
	}

	/**
	 * The CRIT flag setters are the only way here to reset flags raised by _setThrLvlCrit.
	 */
	public int getRtRxUtlThrLvlCrit() {
		return rtRxUtlThrLvlCrit;
	}

	public void setRtRxUtlThrLvlCrit(int rtRxUtlThrLvlCrit) {
		this.rtRxUtlThrLvlCrit = rtRxUtlThrLvlCrit;
	}

	public int getRtRxFpsThrLvlCrit() {
		return rtRxFpsThrLvlCrit;
	}

	public void setRtRxFpsThrLvlCrit(int rtRxFpsThrLvlCrit) {
		this.rtRxFpsThrLvlCrit = rtRxFpsThrLvlCrit;
	}

	public int getRtRxBpsThrLvlCrit() {
		return rtRxBpsThrLvlCrit;
	}

	public void setRtRxBpsThrLvlCrit(int rtRxBpsThrLvlCrit) {
		this.rtRxBpsThrLvlCrit = rtRxBpsThrLvlCrit;
	}

	public int getRtRxMpsThrLvlCrit() {
		return rtRxMpsThrLvlCrit;
	}

	public void setRtRxMpsThrLvlCrit(int rtRxMpsThrLvlCrit) {
		this.rtRxMpsThrLvlCrit = rtRxMpsThrLvlCrit;
	}

	public int getRtRxEpsThrLvlCrit() {
		return rtRxEpsThrLvlCrit;
	}

	public void setRtRxEpsThrLvlCrit(int rtRxEpsThrLvlCrit) {
		this.rtRxEpsThrLvlCrit = rtRxEpsThrLvlCrit;
	}

	public int getRtTxUtlThrLvlCrit() {
		return rtTxUtlThrLvlCrit;
	}

	public void setRtTxUtlThrLvlCrit(int rtTxUtlThrLvlCrit) {
		this.rtTxUtlThrLvlCrit = rtTxUtlThrLvlCrit;
	}

	public int getRtTxFpsThrLvlCrit() {
		return rtTxFpsThrLvlCrit;
	}

	public void setRtTxFpsThrLvlCrit(int rtTxFpsThrLvlCrit) {
		this.rtTxFpsThrLvlCrit = rtTxFpsThrLvlCrit;
	}

	public int getRtTxBpsThrLvlCrit() {
		return rtTxBpsThrLvlCrit;
	}

	public void setRtTxBpsThrLvlCrit(int rtTxBpsThrLvlCrit) {
		this.rtTxBpsThrLvlCrit = rtTxBpsThrLvlCrit;
	}

	public int getRtTxMpsThrLvlCrit() {
		return rtTxMpsThrLvlCrit;
	}

	public void setRtTxMpsThrLvlCrit(int rtTxMpsThrLvlCrit) {
		this.rtTxMpsThrLvlCrit = rtTxMpsThrLvlCrit;
	}

	public int getRtTxEpsThrLvlCrit() {
		return rtTxEpsThrLvlCrit;
	}

	/**
	 * Last of the CRIT flag setters; like the others, it writes the int as given, with no check
	 * that the value is 0 or 1.
	 */
	public void setRtTxEpsThrLvlCrit(int rtTxEpsThrLvlCrit) {
		this.rtTxEpsThrLvlCrit = rtTxEpsThrLvlCrit;
	}

}
