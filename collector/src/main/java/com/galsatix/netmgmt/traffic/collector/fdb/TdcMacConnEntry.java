/*
 * Describes one MAC-level connection: a type word, a hash, a float value, source and destination
 * MACs, a SAP, and optional source and destination name strings. It is written as a 28-byte fixed
 * part that includes two one-byte string lengths, followed by the two strings, and it is read back
 * with two channel reads. The same fields also feed a 64-bit comparison key, display text and the
 * address list handed to targets.
 */
package com.galsatix.netmgmt.traffic.collector.fdb;

import com.galsatix.netmgmt.core.netname.NetName;
import com.galsatix.netmgmt.core.util.Addr;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

public class TdcMacConnEntry extends TdcEntry implements Serializable
{
	/**
	 * Ordinals index varLenArray, one length byte per variable string.
	 */
	private enum VarLen { SRC_STR, DST_STR }
	
	private int type;
	private int hash;
	private float value = INVALID_VALUE;
	
	private byte[] macSrc = new byte[6];
	private byte[] macDst = new byte[6];
	private byte[] varLenArray = new byte[VarLen.values().length];
	private short sap = 0;
	
	/**
	 * 4 + 4 + 4 + 6 + 6 + 2 + 2 = 28 bytes, counted from the initial six-byte MAC arrays. Any MAC
	 * array set later must stay six bytes long for serialize and unserialize to agree.
	 */
	private final int FIXED_SIZE =
			Integer.SIZE / 8 +  // type.
			Integer.SIZE / 8 +  // hash.
			Float.SIZE / 8 +    // value.
			macSrc.length +
			macDst.length + 
			Short.SIZE / 8 +    // sap. 
			varLenArray.length;
	
	private byte[] srcStr = EMPTY_BYTE_ARRAY;
	private byte[] dstStr = EMPTY_BYTE_ARRAY;
	
	public TdcMacConnEntry()
	{
		super();
	}
	
	public int getSerializationSize()
	{
		return FIXED_SIZE +
				srcStr.length +
				dstStr.length;
	}
	
	/**
	 * The string lengths are stored only in varLenArray, each cast to one byte, and unserialize
	 * reads them back as unsigned values from 0 to 255.
	 */
	public int serialize(ByteBuffer buf) throws Exception
	{
		int pos = buf.position();
		
		buf.putInt(type);
		buf.putInt(hash);
		buf.putFloat(value);
		buf.put(macSrc);
		buf.put(macDst);
		buf.putShort(sap);
		
		varLenArray[VarLen.SRC_STR.ordinal()] = (byte)srcStr.length;
		varLenArray[VarLen.DST_STR.ordinal()] = (byte)dstStr.length;
		
		buf.put(varLenArray);
		buf.put(srcStr);
		buf.put(dstStr);
		
		return buf.position() - pos;
	}
	
	/**
	 * The fixed part is read first because it carries the two lengths that size the second read.
	 * For example, lengths 5 and 0 allocate a five-byte buffer, which fills srcStr and leaves
	 * dstStr empty. The return value is the sum of both reads' counts.
	 */
	public int unserialize(FileChannel fc) throws Exception
	{
		ByteBuffer buf = ByteBuffer.allocate(FIXED_SIZE);
		int numRead = fc.read(buf);
		buf.flip();
		
		type = buf.getInt();
		hash = buf.getInt();
		value = buf.getFloat();
		buf.get(macSrc);
		buf.get(macDst);
		sap = buf.getShort();
		
		buf.get(varLenArray);
		
		// Masking with 0xFF turns a stored length such as (byte)200, which reads as -56, back into
		// 200.
		srcStr = new byte[0xFF & varLenArray[VarLen.SRC_STR.ordinal()]];
		dstStr = new byte[0XFF & varLenArray[VarLen.DST_STR.ordinal()]];
		int varSize = srcStr.length + dstStr.length;

		buf = ByteBuffer.allocate(varSize);
		numRead += fc.read(buf);
		buf.flip();
		
		buf.get(srcStr);
		buf.get(dstStr);
				
		return numRead;
	}
	
	public void setType(int value)
	{
		type = value;
	}
	public int getType()
	{
		return type;
	}
	
	public void setHash(int value)
	{
		hash = value;
	}
	public int getHash()
	{
		return hash;
	}
	
	public void setValue(float value)
	{
		this.value = value;
	}
	public float getValue()
	{
		return value;
	}
	
	public void setMacSrc(byte[] value)
	{
		macSrc = value;
	}
	public byte[] getMacSrc()
	{
		return macSrc;
	}
	
	public void setMacDst(byte[] value)
	{
		macDst = value;
	}
	public byte[] getMacDst()
	{
		return macDst;
	}
	
	/**
	 * Stored as a signed short and masked back by getSap, so setSap(0xAAAA) stores -21846 and
	 * getSap returns 43690.
	 */
	public void setSap(int value)
	{
		sap = (short)value;
	}
	public int getSap()
	{
		return 0xFFFF & sap;
	}
	
	public String getMacSrcStr()
	{
		return Addr.getBytesAsMacStr(ByteBuffer.wrap(macSrc));
	}
	
	public String getMacDstStr()
	{
		return Addr.getBytesAsMacStr(ByteBuffer.wrap(macDst));
	}
	
	public void setSrcStr(String value)
	{
		srcStr = value.getBytes();
	}
	public String getSrcStr()
	{
		return new String(srcStr);
	}
	
	public void setDstStr(String value)
	{
		dstStr = value.getBytes();
	}
	public String getDstStr()
	{
		return new String(dstStr);
	}

	/**
	 * Builds a sort key: bits 56–63 hold the top byte of type, bits 40–55 the SAP, and bits 0–39
	 * MAC source bytes 0 to 4, with byte 0 lowest and byte 5 not used. For example, type
	 * 0x12345678 masks to 0x12000000, which the shift moves to the top byte.
	 */
	public long getComparisonCriteria()
	{
		// Top byte of the type.
		long result = ~0xFFFFFFL & getType();
		result = result << 32;

		// SAP
		long tempSap = getSap();
		result |= tempSap << 40;

		// MAC source
		for (int i = 4; i >= 0; i--)
			result |= (0xFFL & getMacSrc()[i]) << (i * 8);

		return result;

	}

	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(super.toString());
		sb.append(" type [0x").append(Integer.toHexString(getType())).append("]");
		sb.append(" hash [0x").append(Integer.toHexString(getHash())).append("]");
		sb.append(" value [").append(getValue()).append("]");
		sb.append(" src [").append(getMacSrcStr()).append("]");
		sb.append(" dst [").append(getMacDstStr()).append("]");
		sb.append(" sap [").append(getSap()).append("(0x").append(Integer.toHexString(getSap())).append(")]");
		sb.append(" srcStr [").append(getSrcStr()).append("]");
		sb.append(" dstStr [").append(getDstStr()).append("]");
		return sb.toString();
	}

	@Override
	public String createDisplayText(DisplayTextConfig cfg)
	{
		StringBuilder sb = new StringBuilder(156);
		sb.append(String.format(cfg.getTypeFmtS(), NetName.getTypeStr(type)));
		String addrStr = null;
		if (0 < srcStr.length)
		{
			addrStr = new String(srcStr);
		}
		else
		{
			addrStr = getMacSrcStr();
		}
		String sapStr = NetName.getSapStr(type, getSap());
		sb.append(String.format(cfg.getAddrFmtSS(), addrStr, sapStr));
		sb.append(cfg.getConnSep());
		if (0 < dstStr.length)
		{
			addrStr = new String(dstStr);
		}
		else
		{
			addrStr = getMacDstStr();
		}
		sapStr = NetName.getSapStr(type, getSap());
		sb.append(String.format(cfg.getAddrFmtSS(), addrStr, sapStr));
		return sb.toString();
	}

	@Override
	public List<TargetAddrMac> createTargetAddrMacList()
	{
		// Always holds two items, source then destination; the name is null when its string is
		// empty.
		ArrayList<TargetAddrMac> list = new ArrayList<>();
		list.add(new TargetAddrMac(0 < srcStr.length ? new String(srcStr) : null, getMacSrcStr()));
		list.add(new TargetAddrMac(0 < dstStr.length ? new String(dstStr) : null, getMacDstStr()));
		return list;
	}
}
