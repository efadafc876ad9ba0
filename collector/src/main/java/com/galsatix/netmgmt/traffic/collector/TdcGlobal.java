/*
 * Gathers the traffic collector's shared vocabulary: resource-bundle keys behind one shared Res,
 * normalized threshold-delta bands, enums for port settings, statistic direction and metric pairs,
 * bitmask flags and top-talker table kinds, plus static helpers for capacity, threshold and
 * utilization arithmetic and for display text. The enums are linked by lookups rather than stored
 * references: Stat and ThreshStat are found from a direction, metric and level, StatMetric and
 * TopTalkMetric map onto each other one to one, and TopTalkDirection maps onto StatDirection.
 * Several enums fetch their display names from the shared Res during their class initialization,
 * and many offer an ordinal-based valueOf(int) that returns null outside the ordinal range.
 */
package com.galsatix.netmgmt.traffic.collector;

import com.galsatix.netmgmt.core.util.Res;
import com.galsatix.netmgmt.traffic.collector.fdb.TdcEntry;
import com.galsatix.netmgmt.traffic.collector.fdb.TdcMacConnEntry;
import com.galsatix.netmgmt.traffic.collector.fdb.TdcNetConnEntry;
import com.galsatix.netmgmt.traffic.collector.fdb.TdcProtoEntry;
import com.galsatix.netmgmt.traffic.collector.fdb.TdcSrcDstEntry;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Global resources and stuff.
 */
public class TdcGlobal
{
  /*--------------------------------------------------------------------------*/
  /**
   * Keys for looking up strings from the Resource Bundle.
   */
  public static final String RES_KEY_stats  = "stats";

  /**
   * Used to log whether poll responses included counter groups.
   */
  public static final String RES_KEY_pollPortNoCtrGrp = "poll.port.noctg";
  public static final String RES_KEY_pollPortCtrGrp = "poll.port.ctg";

  /**
   * Used to log poll command outcomes.
   */
  public static final String RES_KEY_pollPortSent = "poll.port.snd"; // poll cmd to dev
  public static final String RES_KEY_pollPortRecv = "poll.port.rcv"; // poll rsp fr dev
  public static final String RES_KEY_pollPortTimeout = "poll.port.tim"; // poll cmd timeout
  public static final String RES_KEY_pollPortBlkOverLimit = "poll.port.blkover"; // poll completion blk queue full
  public static final String RES_KEY_pollPortError = "poll.port.err"; // polling error
  public static final String RES_KEY_pollPortUnreachable = "poll.port.unr"; // poll unreachable
  public static final String RES_KEY_pollPortCountdownDone = "poll.port.cnd";

  /**
   * sFlow config append - device discovery for receipt of sFlow data.
   */
  public static final String RES_KEY_sflowDevCfgDisco = "sflow.dev.cfgdisco";

  /**
   * Device discovered, in collector list of sFlow devices.
   */
  public static final String RES_KEY_sflowDevCollDisco = "sflow.dev.colldisco";

  /**
   * Used to log sflow appended port configuration command outcomes.
   */
  public static final String RES_KEY_sflowPortErrorSetRcvrTimeout = "sflow.port.rterr"; // sFlow set, receiver timeout error
  public static final String RES_KEY_sflowPortSetRcvrTimeout = "sflow.port.rtok"; // sFlow set, receiver timeout ok
  public static final String RES_KEY_sflowPortUnsupported = "sflow.port.uns"; // sFlow set, feature not supported
  public static final String RES_KEY_sflowPortError = "sflow.port.err"; // sFlow set, other errors
  public static final String RES_KEY_sflowPortUnreachable = "sflow.port.unr";
  public static final String RES_KEY_sflowPortNoFreeFsSampler = "sflow.port.nofs";
  public static final String RES_KEY_sflowPortNoFreeCsSampler = "sflow.port.nocs";
  public static final String RES_KEY_sflowPortCollecting = "sflow.port.coll"; // port already configured correctly
  public static final String RES_KEY_sflowPortPrevSampleCount = "sflow.port.presmpls";
  public static final String RES_KEY_sflowPortErrorSetSkipCount = "sflow.port.skpcerr";
  public static final String RES_KEY_sflowPortSetSkipCount = "sflow.port.skpcok";
  public static final String RES_KEY_sflowPortCountdownDone = "sflow.port.cnd";
  public static final String RES_KEY_sflowPortNoAvailRcvr = "sflow.port.norcvr";
  public static final String RES_KEY_sflowPortErrorSetRcvr = "sflow.port.rcvrerr";
  public static final String RES_KEY_sflowPortBlkOverLimit = "sflow.port.blkover";

  public static final String RES_KEY_analyzerPortViol = "analyzer.port.viol";

  public static final String RES_KEY_rsDelPort = "rs.delp";
  public static final String RES_KEY_rsAddPort = "rs.addp";
  public static final String RES_KEY_rsModDev = "rs.modd";
  public static final String RES_KEY_rsDelDev = "rs.deld";
  public static final String RES_KEY_rsAddDev = "rs.addd";

  /**
   * Threshold-violation message keys, one per ThreshStat constant; each ThreshStat carries its key
   * and hands it out through getResKey, so a new ThreshStat constant needs a key here with the
   * matching direction, metric and level.
   */
  public static final String RES_KEY_threshViolRxUtlCrit = "tv.rxutl.crit";
  public static final String RES_KEY_threshViolRxFpsCrit = "tv.rxfps.crit";
  public static final String RES_KEY_threshViolRxBpsCrit = "tv.rxbps.crit";
  public static final String RES_KEY_threshViolRxMpsCrit = "tv.rxmps.crit";
  public static final String RES_KEY_threshViolRxEpsCrit = "tv.rxeps.crit";

  public static final String RES_KEY_threshViolTxUtlCrit = "tv.txutl.crit";
  public static final String RES_KEY_threshViolTxFpsCrit = "tv.txfps.crit";
  public static final String RES_KEY_threshViolTxBpsCrit = "tv.txbps.crit";
  public static final String RES_KEY_threshViolTxMpsCrit = "tv.txmps.crit";
  public static final String RES_KEY_threshViolTxEpsCrit = "tv.txeps.crit";

  public static final String RES_KEY_threshViolRxUtlWarn = "tv.rxutl.warn";
  public static final String RES_KEY_threshViolRxFpsWarn = "tv.rxfps.warn";
  public static final String RES_KEY_threshViolRxBpsWarn = "tv.rxbps.warn";
  public static final String RES_KEY_threshViolRxMpsWarn = "tv.rxmps.warn";
  public static final String RES_KEY_threshViolRxEpsWarn = "tv.rxeps.warn";

  public static final String RES_KEY_threshViolTxUtlWarn = "tv.txutl.warn";
  public static final String RES_KEY_threshViolTxFpsWarn = "tv.txfps.warn";
  public static final String RES_KEY_threshViolTxBpsWarn = "tv.txbps.warn";
  public static final String RES_KEY_threshViolTxMpsWarn = "tv.txmps.warn";
  public static final String RES_KEY_threshViolTxEpsWarn = "tv.txeps.warn";

  /**
   * Returned through getRes by ServerData.getText, whatever values the ServerData fields hold.
   */
  public static final String RES_KEY_serverDataOk = "sd.ok";

  /**
   * Display names for PortDuplex, read once by the enum's constructors when that enum class
   * initializes.
   */
  public static final String RES_KEY_duplexFull = "duplex.full";
  public static final String RES_KEY_duplexHalf = "duplex.half";
  public static final String RES_KEY_duplexUnk = "duplex.unk";

  /**
   * Display names for PortMode, read once when that enum class initializes.
   */
  public static final String RES_KEY_modeAuto = "port.mode.auto";
  public static final String RES_KEY_modeExt = "port.mode.ext";
  public static final String RES_KEY_modeUser = "port.mode.user";

  /**
   * Display names for PortLogMode, read once when that enum class initializes.
   */
  public static final String RES_KEY_portLogModeAutoCrit = "port.log.mode.auto.crit";
  public static final String RES_KEY_portLogModeAutoWarn = "port.log.mode.auto.warn";
  public static final String RES_KEY_portLogModeUserOff = "port.log.mode.user.off";
  public static final String RES_KEY_portLogModeUserOn = "port.log.mode.user.on";

  /**
   * Display names for ViolationStates, read once when that enum class initializes.
   */
  public static final String RES_KEY_violDisabled = "viol.disabled";
  public static final String RES_KEY_violNorm     = "viol.norm";
  public static final String RES_KEY_violWarn     = "viol.warn";
  public static final String RES_KEY_violCrit     = "viol.crit";

  public static final String RES_KEY_dataLogHeader = "data.log.header";

  public static final String RES_KEY_fdbEntryTypeFmtS  = "fdb.entry.type.fmt.s";
  public static final String RES_KEY_fdbEntryAddrFmtSS = "fdb.entry.addr.fmt.ss";
  public static final String RES_KEY_fdbEntryConnSep   = "fdb.entry.conn.sep";

  /*--------------------------------------------------------------------------*/
  // resources

  private static final Res GLOBAL_RESOURCES = new Res
    (
      "com.galsatix.netmgmt.traffic.collector.Tdc");

  /**
   * The enums below call this from their constructors; calling a static method of this class runs
   * its static initialization first, and that initialization does not touch the enums, so the Res
   * is already built when their names are looked up.
   */
  public static Res getRes()
  {
    return GLOBAL_RESOURCES;
  }

  /*--------------------------------------------------------------------------*/
  /**
   * Nominal frame size and the resulting frames per second capacity
   * of a 10Mb port.
   */
  public static final float FRAME_SIZE_10MB = 672;
  /**
   * A 672-bit frame (84 octets) against 10,000,000 bits per second gives about 14,881 frames per
   * second; computeMaxPossibleFps applies the same divisor to any port speed.
   */
  public static final float MAX_FPS_10MB = 10000000 / FRAME_SIZE_10MB;

  /*--------------------------------------------------------------------------*/
  /*-------------------------                      ---------------------------*/
  /*-------------------------    threshold values  ---------------------------*/
  /*-------------------------                      ---------------------------*/
  /*--------------------------------------------------------------------------*/

  /**
   * Epsilon used in float value comparisons.
   */
  public static final float FLOAT_EPSILON = 0.00001f;

  /**
   * Bounds of the normalized threshold delta ranges.
   */
  public static final float CRIT_THRESH_DELTA_MAX = 3 - FLOAT_EPSILON;
  /**
   * A band's MAX sits one epsilon under the next band's MIN, so 2.0 belongs to CRIT and 1.99999 to
   * WARN. getStateFromNormThreshDelta tests only the MIN values, so a delta of 3 or more still
   * reads as critical.
   */
  public static final float CRIT_THRESH_DELTA_MIN = 2;
  public static final float WARN_THRESH_DELTA_MAX = 2 - FLOAT_EPSILON;
  public static final float WARN_THRESH_DELTA_MIN = 1;
  public static final float NORM_THRESH_DELTA_MAX = 1 - FLOAT_EPSILON;
  public static final float NORM_THRESH_DELTA_MIN = 0;
  /**
   * At -1 this lies below NORM_THRESH_DELTA_MIN, so getStateFromNormThreshDelta maps it to
   * ViolationStates.DISABLED.
   */
  public static final float INVALID_THRESH_DELTA  = -1;

  /*--------------------------------------------------------------------------*/
  /**
   * Check for float equality within FLOAT_EPSILON.
   */
  public static boolean equalFloat(float f1, float f2)
  {
    // Absolute tolerance with a strict comparison: 1.0 and 1.000005 compare equal, while 1.0 and
    // 1.00002 do not.
    return FLOAT_EPSILON > Math.abs(f1 - f2);
  }


  /*--------------------------------------------------------------------------*/
  public enum IfTypeProp
  {
    AGGREGATE,
    ;
    /**
     * Enum.valueOf throws for a null or unrecognized name, and the catch turns both cases into
     * false, so null or "aggregate" gives false and only the exact, case-matching string AGGREGATE
     * gives true.
     */
    public static boolean isAggregate(String prop)
    {
      try
      {
        return AGGREGATE == valueOf(prop);
      }
      catch (Exception e) { return false; }
    }
  }

  public enum PortState
  {
    UNKNOWN, DISABLED, ENABLED,
  }

  public enum PortDuplex
  {
    /**
     * Each constructor argument is fetched through getRes once, when this enum class initializes,
     * and kept for the life of the loaded class; Enum.valueOf(String) still matches the constant
     * names, not these display strings.
     */
    UNKNOWN(getRes().getStr(RES_KEY_duplexUnk)),
    HALF(getRes().getStr(RES_KEY_duplexHalf)),
    FULL(getRes().getStr(RES_KEY_duplexFull)),
    ;
    private String name;
    private PortDuplex(String name)
    {
      this.name = name;
    }
    /**
     * Overloads the String valueOf with an ordinal lookup: 0 gives UNKNOWN, 2 gives FULL, and 3 or
     * -1 give null instead of throwing. Reordering the constants changes what each stored number
     * means.
     */
    public static PortDuplex valueOf(int ord)
    {
      return values().length > ord && 0 <= ord ? values()[ord] : null;
    }
    public String getName()
    {
      return name;
    }
  }

  /**
   * Plain int codes rather than an enum; UNKNOWN (-1) and UNKNOWN0 (0) are distinct values, so a
   * comparison against one does not match the other.
   */
  public static class PortClass
  {
    public static int UNKNOWN = -1;
    public static int UNKNOWN0 = 0;
    public static int EDGE = 1;
    public static int INFRASTRUCTURE = 2;
  }

  /*--------------------------------------------------------------------------*/
  public enum PortMode
  {
    AUTO(getRes().getStr(RES_KEY_modeAuto)),
    EXT(getRes().getStr(RES_KEY_modeExt)),
    USER(getRes().getStr(RES_KEY_modeUser)),
    ;

    private String name;

    private PortMode(String name)
    {
      this.name = name;
    }
    /**
     * Ordinal lookup: 0 is AUTO, 1 EXT, 2 USER, and any other number gives null.
     */
    public static PortMode valueOf(int ord)
    {
      return values().length > ord && 0 <= ord ? values()[ord] : null;
    }
    public String getName()
    {
      return name;
    }
  }

  public enum PortLogMode
  {
    AUTO_CRIT(getRes().getStr(RES_KEY_portLogModeAutoCrit)),
    AUTO_WARN(getRes().getStr(RES_KEY_portLogModeAutoWarn)),
    USER_OFF(getRes().getStr(RES_KEY_portLogModeUserOff)),
    USER_ON(getRes().getStr(RES_KEY_portLogModeUserOn)),
    ;

    private String name;

    private PortLogMode(String name)
    {
      this.name = name;
    }
    /**
     * Ordinal lookup from 0 for AUTO_CRIT through 3 for USER_ON; other numbers give null.
     */
    public static PortLogMode valueOf(int ord)
    {
      return values().length > ord && 0 <= ord ? values()[ord] : null;
    }
    public String getName()
    {
      return name;
    }
  }

  /**
   * Each operation names a target port mode or a target log mode, never both, plus sampling and
   * polling switches held as 0 or 1. Mode operations leave logMode null, log operations leave mode
   * null, and THRESH leaves both null with both switches 0, so callers must null-check getMode and
   * getLogMode. For example USER_ON_NO_SAMP asks for USER mode with sampling 0 and polling 1.
   */
  public enum CfgOp
  {
    USER_OFF         (PortMode.USER        , null                 , 0, 0),
    USER_ON          (PortMode.USER        , null                 , 1, 1),
    USER_ON_NO_SAMP  (PortMode.USER        , null                 , 0, 1),
    AUTO_ON          (PortMode.AUTO        , null                 , 1, 1),
    AUTO_ON_NO_SAMP  (PortMode.AUTO        , null                 , 0, 1),
    EXT_OFF          (PortMode.AUTO        , null                 , 1, 1),
    EXT_ON           (PortMode.EXT         , null                 , 1, 1),
    EXT_ON_NO_SAMP   (PortMode.EXT         , null                 , 0, 1),
    LOG_AUTO_CRIT    (null                 , PortLogMode.AUTO_CRIT, 0, 0),
    LOG_AUTO_WARN    (null                 , PortLogMode.AUTO_WARN, 0, 0),
    LOG_USER_OFF     (null                 , PortLogMode.USER_OFF , 0, 0),
    LOG_USER_ON      (null                 , PortLogMode.USER_ON  , 0, 0),
    THRESH           (null                 , null                 , 0, 0),
    ;

    private PortMode mode;
    private PortLogMode logMode;
    private int sampling;
    private int polling;

    private CfgOp (PortMode mode, PortLogMode logMode, int sampling, int polling)
    {
      this.mode = mode;
      this.logMode = logMode;
      this.sampling = sampling;
      this.polling = polling;
    }
    public PortMode getMode()
    {
      return mode;
    }
    public PortLogMode getLogMode()
    {
      return logMode;
    }
    public int getSampling()
    {
      return sampling;
    }
    public int getPolling()
    {
      return polling;
    }
    /**
     * True for LOG_AUTO_CRIT, LOG_AUTO_WARN and LOG_USER_ON; false for LOG_USER_OFF, every mode
     * operation and THRESH.
     */
    public boolean isLogOn()
    {
      return LOG_AUTO_CRIT == this || LOG_AUTO_WARN == this || LOG_USER_ON == this;
    }
  }

  /*--------------------------------------------------------------------------*/
  public enum StatDirection
  {
    RX_OR_CMB, TX,
    ;
    /**
     * Ordinal lookup: 0 gives RX_OR_CMB, 1 gives TX, anything else null. Stat, ThreshStat and
     * TopTalkDirection all resolve to one of these two values.
     */
    public static StatDirection valueOf(int ord)
    {
      return values().length > ord && 0 <= ord ? values()[ord] : null;
    }
    public boolean isRxOrCmb()
    {
      return RX_OR_CMB == this;
    }
    public boolean isTx()
    {
      return TX == this;
    }
  }

  public enum StatMetric
  {
    UTL,
    FPS,
    BPS,
    MPS,
    EPS,
    ;
    /**
     * Ordinal lookup in declared order, UTL at 0 to EPS at 4, null otherwise; StatFlag's
     * per-metric bits follow the same order.
     */
    public static StatMetric valueOf(int ord)
    {
      return values().length > ord && 0 <= ord ? values()[ord] : null;
    }
    public boolean isEps()
    {
      return  EPS == this;
    }
    public boolean isUtl()
    {
      return  UTL == this;
    }
    /**
     * Inverse of TopTalkMetric.getStatMetric: UTL pairs with OCTETS, FPS with FRAMES, BPS with
     * BCASTS, MPS with MCASTS and EPS with ERRORS. The FRAMES return after the switch is reached
     * only if a constant is added without a case here.
     */
    public TopTalkMetric getTopTalkMetric()
    {
      switch (this)
      {
        case UTL: return TopTalkMetric.OCTETS;
        case FPS: return TopTalkMetric.FRAMES;
        case BPS: return TopTalkMetric.BCASTS;
        case MPS: return TopTalkMetric.MCASTS;
        case EPS: return TopTalkMetric.ERRORS;
      }
      return TopTalkMetric.FRAMES;
    }
  }

  /**
   * Bit layout of the statistics mask: bit 0 marks bidirectional data (UNIDIRECT is the absence of
   * that bit, mask 0), bits 4 to 8 mark which RX_OR_CMB metrics are valid, bits 12 to 16 the TX
   * metrics, and bit 20 is TOP_TALK_DIST. Within each group the bits follow StatMetric order, UTL
   * lowest.
   */
  public enum StatFlag
  {
    UNIDIRECT                (0<<0),
    BIDIRECT                 (1<<0),
    RX_OR_CMB_UTL            (1<<4),
    RX_OR_CMB_FPS            (1<<5),
    RX_OR_CMB_BPS            (1<<6),
    RX_OR_CMB_MPS            (1<<7),
    RX_OR_CMB_EPS            (1<<8),
    TX_UTL                   (1<<12),
    TX_FPS                   (1<<13),
    TX_BPS                   (1<<14),
    TX_MPS                   (1<<15),
    TX_EPS                   (1<<16),
    /**
     * Built from constants declared above it, which are already constructed at this point of enum
     * initialization, so these composites must stay after their parts. ALL_BIDIRECT equals
     * 0x1F1F1, and ALL_UNIDIRECT equals 0x1F0, which lacks both bit 0 and the TX bits.
     */
    ALL_BIDIRECT             (BIDIRECT.getMask() |
                              RX_OR_CMB_UTL.getMask() | RX_OR_CMB_FPS.getMask() | RX_OR_CMB_BPS.getMask() |
                              RX_OR_CMB_MPS.getMask() | RX_OR_CMB_EPS.getMask() |
                              TX_UTL.getMask() | TX_FPS.getMask() | TX_BPS.getMask() |
                              TX_MPS.getMask() | TX_EPS.getMask()),
    ALL_UNIDIRECT            (RX_OR_CMB_UTL.getMask() | RX_OR_CMB_FPS.getMask() | RX_OR_CMB_BPS.getMask() |
                              RX_OR_CMB_MPS.getMask() | RX_OR_CMB_EPS.getMask()),
    TOP_TALK_DIST            (1<<20),
    ;

    private int mask;

    private StatFlag(int mask)
    {
      this.mask = mask;
    }

    public int getMask()
    {
      return mask;
    }

    /**
     * Tests only bit 0, so isBidirect(ALL_UNIDIRECT.getMask()) is false and isBidirect(1) is true.
     */
    public static boolean isBidirect(int mask)
    {
      return 0 != (StatFlag.BIDIRECT.getMask() & mask);
    }

    public static boolean isTopTalkDist(int mask)
    {
      return 0 != (StatFlag.TOP_TALK_DIST.getMask() & mask);
    }

    /**
     * Each validity test checks a single bit and ignores all others; for example
     * isTxFpsValid(0x2000) is true while isRxOrCmbFpsValid(0x2000) is false, since RX_OR_CMB_FPS
     * is bit 5 (0x20).
     */
    public static boolean isRxOrCmbUtlValid(int mask)
    {
      return 0 != (StatFlag.RX_OR_CMB_UTL.getMask() & mask);
    }

    public static boolean isRxOrCmbFpsValid(int mask)
    {
      return 0 != (StatFlag.RX_OR_CMB_FPS.getMask() & mask);
    }

    public static boolean isRxOrCmbBpsValid(int mask)
    {
      return 0 != (StatFlag.RX_OR_CMB_BPS.getMask() & mask);
    }

    public static boolean isRxOrCmbMpsValid(int mask)
    {
      return 0 != (StatFlag.RX_OR_CMB_MPS.getMask() & mask);
    }

    public static boolean isRxOrCmbEpsValid(int mask)
    {
      return 0 != (StatFlag.RX_OR_CMB_EPS.getMask() & mask);
    }

    public static boolean isTxUtlValid(int mask)
    {
      return 0 != (StatFlag.TX_UTL.getMask() & mask);
    }

    public static boolean isTxFpsValid(int mask)
    {
      return 0 != (StatFlag.TX_FPS.getMask() & mask);
    }

    public static boolean isTxBpsValid(int mask)
    {
      return 0 != (StatFlag.TX_BPS.getMask() & mask);
    }

    public static boolean isTxMpsValid(int mask)
    {
      return 0 != (StatFlag.TX_MPS.getMask() & mask);
    }

    public static boolean isTxEpsValid(int mask)
    {
      return 0 != (StatFlag.TX_EPS.getMask() & mask);
    }

    /**
     * Picks the single-bit test from the direction and metric pair; every metric returns inside
     * its direction's inner switch, e.g. TX with BPS tests bit 14 (0x4000).
     */
    public static boolean isValid(StatDirection direction, StatMetric metric, int mask)
    {
      switch (direction)
      {
        case RX_OR_CMB:
          switch (metric)
          {
            case UTL: return isRxOrCmbUtlValid(mask);
            case FPS: return isRxOrCmbFpsValid(mask);
            case BPS: return isRxOrCmbBpsValid(mask);
            case MPS: return isRxOrCmbMpsValid(mask);
            case EPS: return isRxOrCmbEpsValid(mask);
          }
        // pass through for default
        case TX:
          switch (metric)
          {
            case UTL: return isTxUtlValid(mask);
            case FPS: return isTxFpsValid(mask);
            case BPS: return isTxBpsValid(mask);
            case MPS: return isTxMpsValid(mask);
            case EPS: return isTxEpsValid(mask);
          }
      }
      return false;
    }

    /**
     * The same bit choice keyed by Stat constant, so isValid(Stat.TX_EPS, ALL_BIDIRECT.getMask())
     * is true and isValid(Stat.TX_EPS, ALL_UNIDIRECT.getMask()) is false.
     */
    public static boolean isValid(Stat s, int mask)
    {
      switch (s)
      {
        case RX_OR_CMB_UTL: return isRxOrCmbUtlValid(mask);
        case RX_OR_CMB_FPS: return isRxOrCmbFpsValid(mask);
        case RX_OR_CMB_BPS: return isRxOrCmbBpsValid(mask);
        case RX_OR_CMB_MPS: return isRxOrCmbMpsValid(mask);
        case RX_OR_CMB_EPS: return isRxOrCmbEpsValid(mask);

        case TX_UTL: return isTxUtlValid(mask);
        case TX_FPS: return isTxFpsValid(mask);
        case TX_BPS: return isTxBpsValid(mask);
        case TX_MPS: return isTxMpsValid(mask);
        case TX_EPS: return isTxEpsValid(mask);
      }
      return false;
    }

    /**
     * ORs the masks together, so duplicates are harmless, an empty array gives 0 and UNIDIRECT
     * adds nothing. Example: BIDIRECT and TX_UTL give 1 | 0x1000 = 0x1001.
     */
    public static int createFlagMask(StatFlag flagEnums[])
    {
      int flags = 0;
      for (StatFlag f : flagEnums)
      {
        flags |= f.getMask();
      }
      return flags;
    }

    /**
     * All or nothing: every name is converted before any mask is built, and any failure, such as
     * an unknown or differently cased name, a null element or a null array, is swallowed and
     * leaves the result 0. So {"BIDIRECT", "TX_UTL"} gives 0x1001, but {"BIDIRECT", "tx_utl"}
     * gives 0.
     */
    public static int createFlagMask(String flagEnumNames[])
    {
      int flags = 0;
      try
      {
        StatFlag flagEnums[] = new StatFlag[flagEnumNames.length];
        for (int i = 0; i < flagEnums.length; i++)
        {
          flagEnums[i] = valueOf(flagEnumNames[i]);
        }
        flags = createFlagMask(flagEnums);
      }
      catch (Exception e)
      {
      }
      return flags;
    }
  }

  /**
   * Declared WARN before CRIT, while ThreshStat lists its CRIT constants first, so ordinals of the
   * two enums do not line up.
   */
  public enum ThreshLevel
  {
    WARN,
    CRIT,
  }

  /**
   * Ten direction and metric pairs, all RX_OR_CMB first and then TX, each in StatMetric order;
   * valueOf(int) follows this order, so ordinal 5 is TX_UTL.
   */
  public enum Stat
  {
    RX_OR_CMB_UTL (StatDirection.RX_OR_CMB, StatMetric.UTL),
    RX_OR_CMB_FPS (StatDirection.RX_OR_CMB, StatMetric.FPS),
    RX_OR_CMB_BPS (StatDirection.RX_OR_CMB, StatMetric.BPS),
    RX_OR_CMB_MPS (StatDirection.RX_OR_CMB, StatMetric.MPS),
    RX_OR_CMB_EPS (StatDirection.RX_OR_CMB, StatMetric.EPS),

    TX_UTL (StatDirection.TX, StatMetric.UTL),
    TX_FPS (StatDirection.TX, StatMetric.FPS),
    TX_BPS (StatDirection.TX, StatMetric.BPS),
    TX_MPS (StatDirection.TX, StatMetric.MPS),
    TX_EPS (StatDirection.TX, StatMetric.EPS),
    ;

    private StatMetric metric;
    private StatDirection direction;

    private Stat(StatDirection direction, StatMetric metric)
    {
      this.direction = direction;
      this.metric = metric;
    }

    public StatMetric getMetric() { return metric; }
    public StatDirection getDirection() { return direction; }
    public boolean isTx() { return direction.isTx(); }
    public boolean isRxOrCmb() { return direction.isRxOrCmb(); }

    /**
     * Any direction other than RX_OR_CMB, null included, selects the TX constant; for example
     * get(null, StatMetric.MPS) returns TX_MPS. The trailing RX_OR_CMB_UTL return is reached only
     * if a metric is added without a case.
     */
    public static Stat get(StatDirection direction, StatMetric metric)
    {
      switch (metric)
      {
        case UTL: return StatDirection.RX_OR_CMB == direction ? RX_OR_CMB_UTL : TX_UTL;
        case FPS: return StatDirection.RX_OR_CMB == direction ? RX_OR_CMB_FPS : TX_FPS;
        case BPS: return StatDirection.RX_OR_CMB == direction ? RX_OR_CMB_BPS : TX_BPS;
        case MPS: return StatDirection.RX_OR_CMB == direction ? RX_OR_CMB_MPS : TX_MPS;
        case EPS: return StatDirection.RX_OR_CMB == direction ? RX_OR_CMB_EPS : TX_EPS;
      }
      return RX_OR_CMB_UTL;
    }

    public static Stat valueOf(int ord)
    {
      return values().length > ord && 0 <= ord ? values()[ord] : null;
    }

  }
  /*--------------------------------------------------------------------------*/
  public enum ThreshStat
  {
    /**
     * Ordinals 0 to 9 are the CRIT thresholds and 10 to 19 the WARN ones, each block RX_OR_CMB
     * first then TX in StatMetric order, so valueOf(12) is RX_OR_CMB_BPS_WARN. Each constant
     * carries the message key for its violation.
     */
    RX_OR_CMB_UTL_CRIT (StatDirection.RX_OR_CMB, StatMetric.UTL, ThreshLevel.CRIT, RES_KEY_threshViolRxUtlCrit),
    RX_OR_CMB_FPS_CRIT (StatDirection.RX_OR_CMB, StatMetric.FPS, ThreshLevel.CRIT, RES_KEY_threshViolRxFpsCrit),
    RX_OR_CMB_BPS_CRIT (StatDirection.RX_OR_CMB, StatMetric.BPS, ThreshLevel.CRIT, RES_KEY_threshViolRxBpsCrit),
    RX_OR_CMB_MPS_CRIT (StatDirection.RX_OR_CMB, StatMetric.MPS, ThreshLevel.CRIT, RES_KEY_threshViolRxMpsCrit),
    RX_OR_CMB_EPS_CRIT (StatDirection.RX_OR_CMB, StatMetric.EPS, ThreshLevel.CRIT, RES_KEY_threshViolRxEpsCrit),

    TX_UTL_CRIT (StatDirection.TX, StatMetric.UTL, ThreshLevel.CRIT, RES_KEY_threshViolTxUtlCrit),
    TX_FPS_CRIT (StatDirection.TX, StatMetric.FPS, ThreshLevel.CRIT, RES_KEY_threshViolTxFpsCrit),
    TX_BPS_CRIT (StatDirection.TX, StatMetric.BPS, ThreshLevel.CRIT, RES_KEY_threshViolTxBpsCrit),
    TX_MPS_CRIT (StatDirection.TX, StatMetric.MPS, ThreshLevel.CRIT, RES_KEY_threshViolTxMpsCrit),
    TX_EPS_CRIT (StatDirection.TX, StatMetric.EPS, ThreshLevel.CRIT, RES_KEY_threshViolTxEpsCrit),

    RX_OR_CMB_UTL_WARN (StatDirection.RX_OR_CMB, StatMetric.UTL, ThreshLevel.WARN, RES_KEY_threshViolRxUtlWarn),
    RX_OR_CMB_FPS_WARN (StatDirection.RX_OR_CMB, StatMetric.FPS, ThreshLevel.WARN, RES_KEY_threshViolRxFpsWarn),
    RX_OR_CMB_BPS_WARN (StatDirection.RX_OR_CMB, StatMetric.BPS, ThreshLevel.WARN, RES_KEY_threshViolRxBpsWarn),
    RX_OR_CMB_MPS_WARN (StatDirection.RX_OR_CMB, StatMetric.MPS, ThreshLevel.WARN, RES_KEY_threshViolRxMpsWarn),
    RX_OR_CMB_EPS_WARN (StatDirection.RX_OR_CMB, StatMetric.EPS, ThreshLevel.WARN, RES_KEY_threshViolRxEpsWarn),

    TX_UTL_WARN (StatDirection.TX, StatMetric.UTL, ThreshLevel.WARN, RES_KEY_threshViolTxUtlWarn),
    TX_FPS_WARN (StatDirection.TX, StatMetric.FPS, ThreshLevel.WARN, RES_KEY_threshViolTxFpsWarn),
    TX_BPS_WARN (StatDirection.TX, StatMetric.BPS, ThreshLevel.WARN, RES_KEY_threshViolTxBpsWarn),
    TX_MPS_WARN (StatDirection.TX, StatMetric.MPS, ThreshLevel.WARN, RES_KEY_threshViolTxMpsWarn),
    TX_EPS_WARN (StatDirection.TX, StatMetric.EPS, ThreshLevel.WARN, RES_KEY_threshViolTxEpsWarn),
    ;

    private StatMetric metric;
    private StatDirection direction;
    private ThreshLevel level;
    private String resKey;

    private ThreshStat(StatDirection direction, StatMetric metric, ThreshLevel level, String resKey)
    {
      this.direction = direction;
      this.metric = metric;
      this.level = level;
      this.resKey = resKey;
    }

    public StatMetric getMetric() { return metric; }
    public boolean isMetricUtl() { return StatMetric.UTL == metric; }
    public boolean isMetricEps() { return StatMetric.EPS == metric; }

    public StatDirection getDirection() { return direction; }
    public ThreshLevel getThreshLevel() { return level; }
    public boolean isThreshWarn() { return ThreshLevel.WARN == level; }
    public boolean isThreshCrit() { return ThreshLevel.CRIT == level; }

    public String getResKey() { return resKey; }

    /**
     * As in Stat.get, a direction that is not RX_OR_CMB, null included, chooses the TX constant.
     * Both inner switches return for every current metric, so the trailing RX_OR_CMB_UTL_CRIT
     * return is reached only if the enums gain constants without matching cases.
     */
    public static ThreshStat get(StatDirection direction, StatMetric metric, ThreshLevel level)
    {
      switch (level)
      {
        case CRIT:
          switch (metric)
          {
            case UTL: return StatDirection.RX_OR_CMB == direction ? RX_OR_CMB_UTL_CRIT : TX_UTL_CRIT;
            case FPS: return StatDirection.RX_OR_CMB == direction ? RX_OR_CMB_FPS_CRIT : TX_FPS_CRIT;
            case BPS: return StatDirection.RX_OR_CMB == direction ? RX_OR_CMB_BPS_CRIT : TX_BPS_CRIT;
            case MPS: return StatDirection.RX_OR_CMB == direction ? RX_OR_CMB_MPS_CRIT : TX_MPS_CRIT;
            case EPS: return StatDirection.RX_OR_CMB == direction ? RX_OR_CMB_EPS_CRIT : TX_EPS_CRIT;
          }
        // pass through for default
        case WARN:
          switch (metric)
          {
            case UTL: return StatDirection.RX_OR_CMB == direction ? RX_OR_CMB_UTL_WARN : TX_UTL_WARN;
            case FPS: return StatDirection.RX_OR_CMB == direction ? RX_OR_CMB_FPS_WARN : TX_FPS_WARN;
            case BPS: return StatDirection.RX_OR_CMB == direction ? RX_OR_CMB_BPS_WARN : TX_BPS_WARN;
            case MPS: return StatDirection.RX_OR_CMB == direction ? RX_OR_CMB_MPS_WARN : TX_MPS_WARN;
            case EPS: return StatDirection.RX_OR_CMB == direction ? RX_OR_CMB_EPS_WARN : TX_EPS_WARN;
          }
      }
      return RX_OR_CMB_UTL_CRIT;
    }

    /**
     * Resolves the warning counterpart of a statistic, e.g. Stat.TX_FPS gives TX_FPS_WARN; getCrit
     * below does the same at the CRIT level.
     */
    public static ThreshStat getWarn(Stat s)
    {
      return get(s.getDirection(), s.getMetric(), ThreshLevel.WARN);
    }

    public static ThreshStat getCrit(Stat s)
    {
      return get(s.getDirection(), s.getMetric(), ThreshLevel.CRIT);
    }

    public static ThreshStat valueOf(int ord)
    {
      return values().length > ord && 0 <= ord ? values()[ord] : null;
    }
  }

  /*--------------------------------------------------------------------------*/
  /*---------------------                                     --------------------*/
  /*---------------------     Classes and data model stuff.   --------------------*/
  /*---------------------                                     --------------------*/
  /*--------------------------------------------------------------------------*/

  public enum TopTalkAggregation
  {
    SRCS, DSTS, CONN, PROT,
  }

  public enum TopTalkDirection
  {
    UNKNOWN, MERGED, RX, TX,
    ;

    /**
     * RX maps to RX_OR_CMB and TX to TX; UNKNOWN and MERGED both fall back to RX_OR_CMB.
     */
    public StatDirection getStatDirection()
    {
      switch (this)
      {
        case RX: return StatDirection.RX_OR_CMB;
        case TX: return StatDirection.TX;
      }
      return StatDirection.RX_OR_CMB;
    }
  }

  public enum TopTalkMetric
  {
    OCTETS, // utilization
    FRAMES,
    BCASTS,
    MCASTS,
    ERRORS,
    ;

    public boolean isOctets()
    {
      return  OCTETS == this;
    }

    /**
     * Inverse of StatMetric.getTopTalkMetric; a constant added to either enum needs a case in both
     * switches to keep the round trip, e.g. BCASTS goes to BPS and back to BCASTS.
     */
    public StatMetric getStatMetric()
    {
      switch (this)
      {
        case OCTETS: return StatMetric.UTL;
        case FRAMES: return StatMetric.FPS;
        case BCASTS: return StatMetric.BPS;
        case MCASTS: return StatMetric.MPS;
        case ERRORS: return StatMetric.EPS;
      }
      return StatMetric.UTL;
    }
  }

  /**
   * Twenty top-talker table kinds, each fixing the metric, the aggregation, RX or TX, and the
   * TdcEntry subclass its rows use. OCTETS and FRAMES cover all four aggregations with
   * TdcSrcDstEntry, TdcNetConnEntry or TdcProtoEntry, BCASTS and MCASTS exist only for CONN with
   * TdcMacConnEntry, and ERRORS has no table.
   */
  public enum TopTalk
  {
    UTILIZ_SRCS_RX (TopTalkMetric.OCTETS,  TopTalkAggregation.SRCS, TopTalkDirection.RX, TdcSrcDstEntry.class),
    UTILIZ_SRCS_TX (TopTalkMetric.OCTETS,  TopTalkAggregation.SRCS, TopTalkDirection.TX, TdcSrcDstEntry.class),
    UTILIZ_DSTS_RX (TopTalkMetric.OCTETS,  TopTalkAggregation.DSTS, TopTalkDirection.RX, TdcSrcDstEntry.class),
    UTILIZ_DSTS_TX (TopTalkMetric.OCTETS,  TopTalkAggregation.DSTS, TopTalkDirection.TX, TdcSrcDstEntry.class),
    UTILIZ_CONN_RX (TopTalkMetric.OCTETS,  TopTalkAggregation.CONN, TopTalkDirection.RX, TdcNetConnEntry.class),
    UTILIZ_CONN_TX (TopTalkMetric.OCTETS,  TopTalkAggregation.CONN, TopTalkDirection.TX, TdcNetConnEntry.class),
    UTILIZ_PROT_RX (TopTalkMetric.OCTETS,  TopTalkAggregation.PROT, TopTalkDirection.RX, TdcProtoEntry.class),
    UTILIZ_PROT_TX (TopTalkMetric.OCTETS,  TopTalkAggregation.PROT, TopTalkDirection.TX, TdcProtoEntry.class),

    FRAMES_SRCS_RX (TopTalkMetric.FRAMES,  TopTalkAggregation.SRCS, TopTalkDirection.RX, TdcSrcDstEntry.class),
    FRAMES_SRCS_TX (TopTalkMetric.FRAMES,  TopTalkAggregation.SRCS, TopTalkDirection.TX, TdcSrcDstEntry.class),
    FRAMES_DSTS_RX (TopTalkMetric.FRAMES,  TopTalkAggregation.DSTS, TopTalkDirection.RX, TdcSrcDstEntry.class),
    FRAMES_DSTS_TX (TopTalkMetric.FRAMES,  TopTalkAggregation.DSTS, TopTalkDirection.TX, TdcSrcDstEntry.class),
    FRAMES_CONN_RX (TopTalkMetric.FRAMES,  TopTalkAggregation.CONN, TopTalkDirection.RX, TdcNetConnEntry.class),
    FRAMES_CONN_TX (TopTalkMetric.FRAMES,  TopTalkAggregation.CONN, TopTalkDirection.TX, TdcNetConnEntry.class),
    FRAMES_PROT_RX (TopTalkMetric.FRAMES,  TopTalkAggregation.PROT, TopTalkDirection.RX, TdcProtoEntry.class),
    FRAMES_PROT_TX (TopTalkMetric.FRAMES,  TopTalkAggregation.PROT, TopTalkDirection.TX, TdcProtoEntry.class),

    BCASTS_CONN_RX (TopTalkMetric.BCASTS,  TopTalkAggregation.CONN, TopTalkDirection.RX, TdcMacConnEntry.class),
    BCASTS_CONN_TX (TopTalkMetric.BCASTS,  TopTalkAggregation.CONN, TopTalkDirection.TX, TdcMacConnEntry.class),

    MCASTS_CONN_RX (TopTalkMetric.MCASTS,  TopTalkAggregation.CONN, TopTalkDirection.RX, TdcMacConnEntry.class),
    MCASTS_CONN_TX (TopTalkMetric.MCASTS,  TopTalkAggregation.CONN, TopTalkDirection.TX, TdcMacConnEntry.class),
    ;

    private TopTalkMetric metric;
    private TopTalkAggregation aggregation;
    private TopTalkDirection direction;
    private Class<? extends TdcEntry> entryClass;

    private TopTalk(TopTalkMetric metric, TopTalkAggregation aggregation, TopTalkDirection direction, Class<? extends TdcEntry> entryClass)
    {
      this.metric = metric;
      this.aggregation = aggregation;
      this.direction = direction;
      this.entryClass = entryClass;
    }

    public TopTalkMetric getMetric() { return metric; }
    public TopTalkAggregation getAggregation() { return aggregation; }
    public TopTalkDirection getDirection() { return direction; }
    public boolean isRx() { return TopTalkDirection.RX == direction; }
    public boolean isTx() { return TopTalkDirection.TX == direction; }
    public boolean isUtl() { return TopTalkMetric.OCTETS == metric; }
    public boolean isEps() { return TopTalkMetric.ERRORS == metric; }

    public Class<? extends TdcEntry> getEntryClass() { return entryClass; }

    /**
     * Any direction other than RX, such as MERGED, UNKNOWN or null, yields the TX constant. BCASTS
     * and MCASTS ignore the aggregation, so get(BCASTS, SRCS, RX) returns BCASTS_CONN_RX, and
     * ERRORS lands in the default, returning FRAMES_CONN_RX whatever the other arguments are.
     */
    public static TopTalk get(TopTalkMetric metric, TopTalkAggregation aggregation, TopTalkDirection direction)
    {
      switch (metric)
      {
        case OCTETS:
          switch (aggregation)
          {
            case SRCS: return TopTalkDirection.RX == direction ? UTILIZ_SRCS_RX : UTILIZ_SRCS_TX;
            case DSTS: return TopTalkDirection.RX == direction ? UTILIZ_DSTS_RX : UTILIZ_DSTS_TX;
            case CONN: return TopTalkDirection.RX == direction ? UTILIZ_CONN_RX : UTILIZ_CONN_TX;
            case PROT: return TopTalkDirection.RX == direction ? UTILIZ_PROT_RX : UTILIZ_PROT_TX;
          }
        case FRAMES:
          switch (aggregation)
          {
            case SRCS: return TopTalkDirection.RX == direction ? FRAMES_SRCS_RX : FRAMES_SRCS_TX;
            case DSTS: return TopTalkDirection.RX == direction ? FRAMES_DSTS_RX : FRAMES_DSTS_TX;
            case CONN: return TopTalkDirection.RX == direction ? FRAMES_CONN_RX : FRAMES_CONN_TX;
            case PROT: return TopTalkDirection.RX == direction ? FRAMES_PROT_RX : FRAMES_PROT_TX;
          }
        case BCASTS: return TopTalkDirection.RX == direction ? BCASTS_CONN_RX : BCASTS_CONN_TX;
        case MCASTS: return TopTalkDirection.RX == direction ? MCASTS_CONN_RX : MCASTS_CONN_TX;
        default: return FRAMES_CONN_RX;
      }
    }
  }

  /*--------------------------------------------------------------------------*/
  /*---------------------------------         ---------------------------------*/
  /*---------------------------------  Utils  ---------------------------------*/
  /*--------------------------------*         ---------------------------------*/
  /*--------------------------------------------------------------------------*/
  /**
   * Frames-per-second capacity of a port, based on the nominal frame size.
   */
  public static float computeMaxPossibleFps(long portSpeed)
  {
    // Speed divided by the 672-bit frame: 100,000,000 gives about 148,810 and 1,000,000,000 about
    // 1,488,095 frames per second; a zero speed gives 0.
    return portSpeed /  FRAME_SIZE_10MB;
  }

  /*--------------------------------------------------------------------------*/
  public static float computeMaxPossibleEps(long portSpeed, float maxEpsSetting)
  {
    // Scales the frame capacity by the configured setting, so a speed of 100,000,000 with a
    // setting of 0.01 gives about 1,488.
    return computeMaxPossibleFps(portSpeed) * maxEpsSetting;
  }

  /*--------------------------------------------------------------------------*/
  public static float computeThreshVal(float threshSetting, float maxPossibleValue)
  {
    // The setting is a multiplier of the metric's ceiling: 0.8 against the utilization ceiling of
    // 100 gives 80, and against 148,810 frames per second about 119,048.
    return maxPossibleValue * threshSetting;
  }

  /*--------------------------------------------------------------------------*/
  public static float computeMaxPossibleValue(StatMetric metric, long speed, float maxEpsSetting)
  {
    // A null metric is treated as frame based, UTL is capped at 100 percent whatever the speed,
    // EPS scales the frame capacity by maxEpsSetting, and FPS, BPS and MPS share the
    // frame-per-second ceiling; maxEpsSetting matters only for EPS.
    if (null == metric) return computeMaxPossibleFps(speed);
    if (metric.isUtl()) return 100;
    if (metric.isEps()) return computeMaxPossibleEps(speed, maxEpsSetting);
     return computeMaxPossibleFps(speed);
  }

  /*--------------------------------------------------------------------------*/
  /*---------------------------------         ---------------------------------*/
  /*----------------------   Display Formatting stuff    ----------------------*/
  /*--------------------------------*         ---------------------------------*/
  /*--------------------------------------------------------------------------*/
  /**
   * Violation states.
   */
  public enum ViolationStates
  {
    /**
     * Ordinals follow severity, DISABLED at 0 through CRITICAL at 3, so valueOf(3) is CRITICAL and
     * valueOf(4) is null.
     */
    DISABLED(getRes().getStr(RES_KEY_violDisabled)), // negative threshold delta
    NORMAL(getRes().getStr(RES_KEY_violNorm)),
    WARNING(getRes().getStr(RES_KEY_violWarn)),
    CRITICAL(getRes().getStr(RES_KEY_violCrit)),
    ;

    private String name;

    private ViolationStates(String name)
    {
      this.name = name;
    }
    public static ViolationStates valueOf(int ord)
    {
      return values().length > ord && 0 <= ord ? values()[ord] : null;
    }
    public String getName()
    {
      return name;
    }
  }

  /*--------------------------------------------------------------------------*/
  public static ViolationStates getStateFromNormThreshDelta(float normThreshDelta)
  {
    // Starts at DISABLED and moves up only when a band's minimum is reached, testing the highest
    // band first. Examples: 2.5 and 7 give CRITICAL, 1.0 gives WARNING, 0.4 gives NORMAL, and -1
    // or NaN give DISABLED because every comparison fails.
    ViolationStates newState = ViolationStates.DISABLED;
    if (normThreshDelta >= TdcGlobal.CRIT_THRESH_DELTA_MIN) // >= 2
    {
      newState = ViolationStates.CRITICAL;
    }
    else if (normThreshDelta >= TdcGlobal.WARN_THRESH_DELTA_MIN) // >= 1
    {
      newState = ViolationStates.WARNING;
    }
    else if (normThreshDelta >= TdcGlobal.NORM_THRESH_DELTA_MIN) // >= 0
    {
      newState = ViolationStates.NORMAL;
    }
    return newState;
  }

  /*--------------------------------------------------------------------------*/
  /*---------------------------------         ---------------------------------*/
  /*---------------------------------  Utils  ---------------------------------*/
  /*--------------------------------*         ---------------------------------*/
  /*--------------------------------------------------------------------------*/
  public static float computeUtilization(double octetsPerSec, long ifSpeed)
  {
    // A zero or negative speed returns 0 before any division. Otherwise octets per second are
    // compared with speed/8: at a speed of 100,000,000 the ceiling is 12,500,000 octets, so
    // 6,250,000 gives 50 and 20,000,000 is clamped to 100.
    if (0 >= ifSpeed) return 0;
    float maxOctetsPerSec = ifSpeed / 8f;
    float utl = 100f * (float) (octetsPerSec / maxOctetsPerSec);
    if (100f < utl) utl = 100f;
    return utl;
  }

  /*--------------------------------------------------------------------------*/
  private static final NumberFormat VALUE_FLOAT_FMT = DecimalFormat.getInstance();
  /**
   * VALUE_FLOAT_FMT is created by its own initializer before this static block runs, since static
   * initializers run in textual order, so the block can configure it. Both formatters take the
   * default locale at class load.
   */
  private static final NumberFormat VALUE_INT_FMT;
  static
  {
    VALUE_FLOAT_FMT.setMaximumFractionDigits(1);
    VALUE_INT_FMT = DecimalFormat.getIntegerInstance();
  }

  /**
   * NumberFormat instances are not thread-safe, so these formatting methods share the class lock;
   * at most one fraction digit is kept, so 12.34 prints as 12.3.
   */
  public static synchronized String valueFormatDecimal(float val)
  {
    return VALUE_FLOAT_FMT.format(val);
  }

  /**
   * Values of 1,000,000 or more are shown in thousands with a K suffix: 2,500,000 prints as 2,500K
   * in an English locale, while 999,999 prints in full.
   */
  public static synchronized String valueFormatDecimalK(float val)
  {
    return  val >= 1000000
        ? VALUE_FLOAT_FMT.format(val / 1000) + "K"
        : VALUE_FLOAT_FMT.format(val);
  }

  /**
   * The division is on longs before Math.round, so 2,500,000,000 prints as 2Gb and 1,500,000 as
   * 1Mb; values below 1,000,000 print as the plain number with no unit.
   */
  public static synchronized String valueFormatSpeed(long val)
  {
    if (val >= 1000000000L)
      return VALUE_INT_FMT.format(Math.round(val / 1000000000L)) + "Gb";
    else if (val >= 1000000L)
      return VALUE_INT_FMT.format(Math.round(val /       1000000L)) + "Mb";
    else
      return VALUE_INT_FMT.format(Math.round(val)                 );

  }

  /**
   * A null or empty dns returns ip unchanged, null included; otherwise the result is dns followed
   * by ip in parentheses, so dns host1 with ip x gives host1(x). With a non-empty dns, ip must not
   * be null, because its length sizes the builder.
   */
  public static String getDeviceName(String dns, String ip)
  {
    if (null == dns || 0 == dns.length())
    {
      return ip;
    }
    else
    {
      StringBuilder sb = new StringBuilder(dns.length() + ip.length() + 2);
      sb.append(dns).append("(").append(ip).append(")");
      return sb.toString();
    }
  }

  /**
   * A non-empty friendly name is prefixed with a colon separator, and a non-empty port name is
   * preferred over the number: friendly Uplink with name ge1 gives Uplink:ge1, Uplink with no name
   * gives Uplink:3 for port 3, and neither name gives 3. The 30 is only the builder's initial
   * capacity.
   */
  public static String getPortName(int portNum, String portName, String portFriendlyName)
  {
    StringBuilder sb = new StringBuilder(30);
    if (null != portFriendlyName && 0 < portFriendlyName.length())
    {
      sb.append(portFriendlyName).append(":");
    }
    if (null != portName && 0 < portName.length())
    {
      sb.append(portName);
    }
    else
    {
      sb.append(portNum);
    }
    return sb.toString();
  }

  /*--------------------------------------------------------------------------*/
  /**
   * Server status data.
   */
  public static class ServerData implements Serializable
  {
    /**
     * Plain public fields with no validation, set and read directly by callers; being
     * Serializable, renaming or retyping a field changes the serialized form.
     */
    public int intervalSecs;
    public int intervalStartOffsetSecs;
    public String dataDirPath;
    public int intervalEndAnalyzerAnalyzeMsgCount;
    public int intervalEndProcessorResponseMsgCount;
    public int intervalEndMsgCount;
    public int intervalEndMsgQSize;
    public int repoQueryMsgCount;
    public int repoUpdateMsgCount;
    public int repoUpdateDbBeansCount;
    public int seriesMsgCount;
    public int thresholdMsgCount;
    public int repoStoreDeviceCount;
    public int repoStorePortCount;
    public int repoStoreRealTimePortCount;
    public long intervalEndPrevMillis;
    public long intervalEndNextMillis;
    public String processorNames;
    public int numPortsCfgPoll;
    public int numPortsCfgSample;
    public int numPortsStats;
    public int numPortsTopTalkMaps;
    public float worstSeriesLoadSecs;
    /**
     * Returns the fixed bundle string under RES_KEY_serverDataOk; none of the fields above affect
     * it.
     */
    public String getText() { return getRes().getStr(RES_KEY_serverDataOk); }
  }

}
