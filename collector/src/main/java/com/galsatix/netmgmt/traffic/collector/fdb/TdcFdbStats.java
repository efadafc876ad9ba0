/*
 * Holds one interface sample: a timestamp, a flag word, link speed, and five receive-or-combined
 * and five transmit metrics, each metric starting at INVALID_METRIC until set. Validity comes from
 * the flag word, not from the metric value; the isValid methods test its bits through
 * TdcGlobal.StatFlag. serialize writes a sample into a caller's ByteBuffer and unserialize reads
 * one back from a FileChannel, both in one fixed 56-byte layout. The field order in those two
 * methods and the SIZE sum must therefore stay in step.
 */
package com.galsatix.netmgmt.traffic.collector.fdb;

import com.galsatix.netmgmt.core.util.Log;
import com.galsatix.netmgmt.traffic.collector.TdcGlobal;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.logging.Level;

/** TdcFdbStats holds the receive and transmit metrics of a network interface.
 *  TdcFdbStats also holds general values like timestamp, current flags,
 *  and link speed.
 */
public class TdcFdbStats implements Serializable
{
	public final static float INVALID_METRIC = -1;

	/**
	 * Byte length of one serialized record: two ints, one long and ten floats, so 4 + 4 + 8 + 10 ×
	 * 4 = 56. It must count the same fields that serialize writes, because unserialize reads
	 * exactly this many bytes.
	 */
	private static final int SIZE =
			Integer.SIZE / 8 +
			Integer.SIZE / 8 +
			Long.SIZE / 8 +
			Float.SIZE / 8 +
			Float.SIZE / 8 +
			Float.SIZE / 8 +
			Float.SIZE / 8 +
			Float.SIZE / 8 +
			Float.SIZE / 8 +
			Float.SIZE / 8 +
			Float.SIZE / 8 +
			Float.SIZE / 8 +
			Float.SIZE / 8;

	private int tsSecs; 
	private int flags;
	private long speed;
	private float rxUtl;
	private float rxFps;
	private float rxBps;
	private float rxMps;
	private float rxEps;
	private float txUtl;
	private float txFps;
	private float txBps;
	private float txMps;
	private float txEps;
	
	/**
	 * Only the ten metrics are marked invalid here; tsSecs, flags and speed start at zero, so no
	 * validity bit is set either.
	 */
	public TdcFdbStats()
	{
		rxEps = INVALID_METRIC;
		rxMps = INVALID_METRIC;
		rxBps = INVALID_METRIC;
		rxFps = INVALID_METRIC;
		rxUtl = INVALID_METRIC;
		txEps = INVALID_METRIC;
		txMps = INVALID_METRIC;
		txBps = INVALID_METRIC;
		txFps = INVALID_METRIC;
		txUtl = INVALID_METRIC;
	}
	
	public int getSerializationSize()
	{
		return SIZE;
	}
	
	public int getTsSecs()
	{
		return tsSecs;
	}
	public void setTsSecs(int value)
	{
		tsSecs = value;
	}
	
	public int getFlags()
	{
		return flags;
	}
	
	public boolean isBidirectFlag()
	{
		return TdcGlobal.StatFlag.isBidirect(flags);
	}
	
	/**
	 * The combined checks test the same StatFlag bits as the receive checks below, matching the
	 * RX_OR_CMB stats whose single set of rx fields holds either kind of value.
	 */
	public boolean isValidCmbUtl()
	{
		return TdcGlobal.StatFlag.isRxOrCmbUtlValid(flags);
	}
	public boolean isValidCmbFPS()
	{
		return TdcGlobal.StatFlag.isRxOrCmbFpsValid(flags);
	}
	public boolean isValidCmbBPS()
	{
		return TdcGlobal.StatFlag.isRxOrCmbBpsValid(flags);
	}
	public boolean isValidCmbMPS()
	{
		return TdcGlobal.StatFlag.isRxOrCmbMpsValid(flags);
	}
	public boolean isValidCmbEPS()
	{
		return TdcGlobal.StatFlag.isRxOrCmbEpsValid(flags);
	}
	
	public boolean isValidRxUtl()
	{
		return TdcGlobal.StatFlag.isRxOrCmbUtlValid(flags);
	}
	public boolean isValidRxFPS()
	{
		return TdcGlobal.StatFlag.isRxOrCmbFpsValid(flags);
	}
	public boolean isValidRxBPS()
	{
		return TdcGlobal.StatFlag.isRxOrCmbBpsValid(flags);
	}
	public boolean isValidRxMPS()
	{
		return TdcGlobal.StatFlag.isRxOrCmbMpsValid(flags);
	}
	public boolean isValidRxEPS()
	{
		return TdcGlobal.StatFlag.isRxOrCmbEpsValid(flags);
	}
	
	public boolean isValidTxUtl()
	{
		return TdcGlobal.StatFlag.isTxUtlValid(flags);
	}
	public boolean isValidTxFPS()
	{
		return TdcGlobal.StatFlag.isTxFpsValid(flags);
	}
	public boolean isValidTxBPS()
	{
		return TdcGlobal.StatFlag.isTxBpsValid(flags);
	}
	public boolean isValidTxMPS()
	{
		return TdcGlobal.StatFlag.isTxMpsValid(flags);
	}
	public boolean isValidTxEPS()
	{
		return TdcGlobal.StatFlag.isTxEpsValid(flags);
	}
	public void setFlags(int value)
	{
		flags = value;
	}
	/**
	 * ORs bits into the current word, so flags accumulate; only setFlags can clear them.
	 */
	public void addFlag(int value)
	{
		flags |= value;
	}


	public long getSpeed()
	{
		return speed;
	}
	public void setSpeed(long value)
	{
		speed = value;
	}

	public float getRxUtl()
	{
		return rxUtl;
	}
	public void setRxUtl(float value)
	{
		rxUtl = value;
	}
	public float getRxFPS()
	{
		return rxFps;
	}
	public void setRxFPS(float value)
	{
		rxFps = value;
	}
	public float getRxBPS()
	{
		return rxBps;
	}
	public void setRxBPS(float value)
	{
		rxBps = value;
	}
	public float getRxMPS()
	{
		return rxMps;
	}
	public void setRxMPS(float value)
	{
		rxMps = value;
	}
	public float getRxEPS()
	{
		return rxEps;
	}
	public void setRxEPS(float value)
	{
		rxEps = value;
	}
	
	public float getTxUtl()
	{
		return txUtl;
	}
	public void setTxUtl(float value)
	{
		txUtl = value;
	}
	public float getTxFPS()
	{
		return txFps;
	}
	public void setTxFPS(float value)
	{
		txFps = value;
	}
	public float getTxBPS()
	{
		return txBps;
	}
	public void setTxBPS(float value)
	{
		txBps = value;
	}
	public float getTxMPS()
	{
		return txMps;
	}
	public void setTxMPS(float value)
	{
		txMps = value;
	}
	public float getTxEPS()
	{
		return txEps;
	}
	public void setTxEPS(float value)
	{
		txEps = value;
	}
	/**
	 * Answers from the flag bits alone, not from whether the stored value equals INVALID_METRIC; a
	 * Stat not listed yields false.
	 */
	public boolean isValid(TdcGlobal.Stat stat)
	{
		switch (stat)
		{
			case RX_OR_CMB_UTL: return TdcGlobal.StatFlag.isRxOrCmbUtlValid(flags);
			case RX_OR_CMB_FPS: return  TdcGlobal.StatFlag.isRxOrCmbFpsValid(flags);
			case RX_OR_CMB_BPS: return  TdcGlobal.StatFlag.isRxOrCmbBpsValid(flags);
			case RX_OR_CMB_MPS: return  TdcGlobal.StatFlag.isRxOrCmbMpsValid(flags);
			case RX_OR_CMB_EPS: return  TdcGlobal.StatFlag.isRxOrCmbEpsValid(flags);
			case TX_UTL: return  TdcGlobal.StatFlag.isTxUtlValid(flags);
			case TX_FPS: return  TdcGlobal.StatFlag.isTxFpsValid(flags);
			case TX_BPS: return  TdcGlobal.StatFlag.isTxBpsValid(flags);
			case TX_MPS: return  TdcGlobal.StatFlag.isTxMpsValid(flags);
			case TX_EPS: return  TdcGlobal.StatFlag.isTxEpsValid(flags);
			default: break;
		}
		return false;
	}
	/**
	 * Maps the direction and metric pair to one Stat, then checks that Stat's flag bit.
	 */
	public boolean isValid(TdcGlobal.StatDirection dir, TdcGlobal.StatMetric metric)
	{
		return isValid(TdcGlobal.Stat.get(dir, metric));
	}
	/**
	 * A Stat not listed falls back to rxUtl rather than to INVALID_METRIC.
	 */
	public float get(TdcGlobal.Stat stat)
	{
		switch (stat)
		{
			case RX_OR_CMB_UTL: return rxUtl;
			case RX_OR_CMB_FPS: return rxFps;
			case RX_OR_CMB_BPS: return rxBps;
			case RX_OR_CMB_MPS: return rxMps;
			case RX_OR_CMB_EPS: return rxEps;
			case TX_UTL: return txUtl;
			case TX_FPS: return txFps;
			case TX_BPS: return txBps;
			case TX_MPS: return txMps;
			case TX_EPS: return txEps;
			default: break;
		}
		return rxUtl;
	}
	public float get(TdcGlobal.StatDirection dir, TdcGlobal.StatMetric metric)
	{
		return get(TdcGlobal.Stat.get(dir, metric)); 
	}
	/**
	 * A Stat not listed is ignored. No flag bit changes here, so callers mark validity separately
	 * with addFlag or setFlags.
	 */
	public void set(TdcGlobal.Stat stat, float value)
	{
		switch (stat)
		{
			case RX_OR_CMB_UTL: rxUtl = value; break;
			case RX_OR_CMB_FPS: rxFps = value; break;
			case RX_OR_CMB_BPS: rxBps = value; break;
			case RX_OR_CMB_MPS: rxMps = value; break;
			case RX_OR_CMB_EPS: rxEps = value; break;
			
			case TX_UTL: txUtl = value; break;
			case TX_FPS: txFps = value; break;
			case TX_BPS: txBps = value; break;
			case TX_MPS: txMps = value; break;
			case TX_EPS: txEps = value; break;
			default: break;
		}
	}


	/**
	 * Writes the fields in the order SIZE counts and returns the bytes written, normally 56. The
	 * buffer needs that much room, or ByteBuffer throws BufferOverflowException part way. Its byte
	 * order must match the big-endian order unserialize reads with.
	 */
	public int serialize(ByteBuffer buf) throws Exception
	{
		int pos = buf.position();
		
		buf.putInt(tsSecs);
		
		buf.putInt(flags);
		buf.putLong(speed);
		
		buf.putFloat(rxUtl); 
		buf.putFloat(rxFps); 
		buf.putFloat(rxBps); 
		buf.putFloat(rxMps); 
		buf.putFloat(rxEps); 
		
		buf.putFloat(txUtl); 
		buf.putFloat(txFps); 
		buf.putFloat(txBps); 
		buf.putFloat(txMps); 
		buf.putFloat(txEps);
		
		return buf.position() - pos;
	}
	
	/**
	 * Reads one SIZE-byte record with a single read call from the channel's current position and
	 * returns the count that call reported. The freshly allocated buffer is big-endian; if fewer
	 * than 56 bytes arrive, a get past the data throws BufferUnderflowException.
	 */
	public int unserialize(FileChannel fc) throws Exception
	{
		ByteBuffer buf = ByteBuffer.allocate(SIZE);
		int numRead = fc.read(buf);
		// Flip sets the limit to the bytes actually read and rewinds to zero so the gets start at
		// the first field.
		buf.flip();
		
		tsSecs = buf.getInt();
		
		flags = buf.getInt();
		speed = buf.getLong();
		
		rxUtl = buf.getFloat();
		rxFps = buf.getFloat();
		rxBps = buf.getFloat();
		rxMps = buf.getFloat();
		rxEps = buf.getFloat();
		
		txUtl = buf.getFloat();
		txFps = buf.getFloat();
		txBps = buf.getFloat();
		txMps = buf.getFloat();
		txEps = buf.getFloat();
		
		return numRead;
	}
	
	/**
	 * Logs three lines: the header with timestamp, flags in hex and speed; then the ten column
	 * names; then the ten metrics to one decimal, where -1.0 marks an unset metric.
	 */
	public void logTo(Log log, Level level, String header)
	{
		log.log(level, "%20s: tsSecs [%s] flags [%x] speed [%d]", 
				header,
				tsSecs, 
				flags,
				speed);
		log.log(level, "[%10s] [%10s] [%10s] [%10s] [%10s] [%10s] [%10s] [%10s] [%10s] [%10s]",
				"rxUtl", 
				"rxFps", 
				"rxBps", 
				"rxMps", 
				"rxEps", 
				"txUtl", 
				"txFps", 
				"txBps", 
				"txMps", 
				"txEps"); 
		log.log(level, "[%10.1f] [%10.1f] [%10.1f] [%10.1f] [%10.1f] [%10.1f] [%10.1f] [%10.1f] [%10.1f] [%10.1f]", 
				rxUtl, 
				rxFps, 
				rxBps, 
				rxMps, 
				rxEps, 
				txUtl, 
				txFps, 
				txBps, 
				txMps, 
				txEps);
	}
}
