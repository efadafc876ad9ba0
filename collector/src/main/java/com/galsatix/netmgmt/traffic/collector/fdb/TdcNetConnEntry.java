/*
 * Holds one connection record between a source and a destination: type, hash and value, a MAC
 * address and SAP port for each side, and up to four address strings. The record converts to and
 * from a compact binary form. serialize writes a fixed-size header, then the strings, and the
 * header carries a table of the string lengths. unserialize reads the header from a FileChannel,
 * sizes the string arrays from that table, and then reads the strings with a second read.
 * getSerializationSize matches what serialize writes, and the comparison, display and target-list
 * methods derive their views from the same fields.
 */
package com.galsatix.netmgmt.traffic.collector.fdb;

import com.galsatix.netmgmt.core.netname.NetName;
import com.galsatix.netmgmt.core.util.Addr;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

/*
 * A TdcNetConnEntry describes an L3/L4 connection.
 */
public class TdcNetConnEntry extends TdcEntry implements Serializable {
    private int type;
    private int hash;
    private float value = INVALID_VALUE;
    private byte[] macSrc = new byte[6];
    private byte[] macDst = new byte[6];
    private short sapPortSrc = 0;
    private short sapPortDst = 0;

    /**
     * Holds one length byte per VarLen constant, indexed by ordinal, so adding a constant grows
     * both this table and FIXED_SIZE by one byte. Only serialize and unserialize fill it.
     */
    private byte[] varLenArray = new byte[VarLen.values().length];
    private enum VarLen {SRC_STR, DST_STR, SRC_FRIENDLY_STR, DST_FRIENDLY_STR};
    /**
     * Field initialisers run in textual order, so the arrays above already exist when this is
     * computed: 4+4+4+6+6+2+2+4 = 32 bytes.
     */
    private final int FIXED_SIZE =
            4  +  4  +  4  + macSrc.length + macDst.length +  2  +  2  + varLenArray.length;
    //   type   hash  value               srcMac                    dstMac   sapPortSrc sapPortDst    varLenArray

    // Note: varLenArray is an array of the lengths of the following:
    // 1) netSrcStr
    // 2) netDstStr
    // 3) netSrcFriendlyStr
    // 4) netDstFriendlyStr
    private byte[] netSrcStr             = EMPTY_BYTE_ARRAY;
    private byte[] netDstStr             = EMPTY_BYTE_ARRAY;
    private byte[] netSrcFriendlyStr     = EMPTY_BYTE_ARRAY;
    private byte[] netDstFriendlyStr     = EMPTY_BYTE_ARRAY;

    @Override
    public int getSerializationSize() {
        // Example: an 8-byte netSrcStr with the other three strings empty gives 32 + 8 = 40 bytes,
        // which is also what serialize returns for that entry.
        return FIXED_SIZE + netSrcStr.length + netDstStr.length
                          + netSrcFriendlyStr.length + netDstFriendlyStr.length;
    }

    @Override
    public int serialize(ByteBuffer buf) throws Exception {
        // Remembers the start position so the return value is the number of bytes this call wrote,
        // wherever the buffer was positioned.
        int pos = buf.position();
        buf.putInt(type);
        buf.putInt(hash);
        buf.putFloat(value);
        buf.put(macSrc);
        buf.put(macDst);
        buf.putShort(sapPortSrc);
        buf.putShort(sapPortDst);

        // Variable length part
        varLenArray[VarLen.SRC_STR.ordinal()]             = (byte) netSrcStr.length;
        varLenArray[VarLen.DST_STR.ordinal()]             = (byte) netDstStr.length;
        varLenArray[VarLen.SRC_FRIENDLY_STR.ordinal()]    = (byte) netSrcFriendlyStr.length;
        varLenArray[VarLen.DST_FRIENDLY_STR.ordinal()]    = (byte) netDstFriendlyStr.length;
        // The length table is refreshed from the current strings just before it is written. Each
        // length is cast to one byte, and unserialize reads it back as unsigned, 0 to 255.
        buf.put(varLenArray);
        // The string bytes follow in the same order as the table entries, and unserialize relies
        // on that order to split them apart.
        buf.put(netSrcStr);
        buf.put(netDstStr);
        buf.put(netSrcFriendlyStr);
        buf.put(netDstFriendlyStr);
        return buf.position() - pos;
    }

    @Override
    public int unserialize(FileChannel fc) throws Exception {
        // Only the fixed header is read first, because the string lengths inside it decide how
        // much more to read.
        ByteBuffer buf = ByteBuffer.allocate(FIXED_SIZE);
        // numRead adds up what both reads return, giving the total taken from the channel for this
        // entry.
        int numRead = fc.read(buf);
        buf.flip();

        type = buf.getInt();
        hash = buf.getInt();
        value = buf.getFloat();
        // Fills the existing 6-byte arrays in place, so exactly macSrc.length and macDst.length
        // bytes are consumed.
        buf.get(macSrc);
        buf.get(macDst);
        sapPortSrc = buf.getShort();
        sapPortDst = buf.getShort();

        // Now the variable part
        buf.get(varLenArray);
        // Masking with 0xff reads each length as unsigned, so a stored byte 0xC8 gives 200 rather
        // than -56.
        netSrcStr         = new byte[0xff & varLenArray[VarLen.SRC_STR.ordinal()]];
        netDstStr         = new byte[0xff & varLenArray[VarLen.DST_STR.ordinal()]];
        netSrcFriendlyStr = new byte[0xff & varLenArray[VarLen.SRC_FRIENDLY_STR.ordinal()]];
        netDstFriendlyStr = new byte[0xff & varLenArray[VarLen.DST_FRIENDLY_STR.ordinal()]];
        int varSize = netSrcStr.length + netDstStr.length
                    + netSrcFriendlyStr.length + netDstFriendlyStr.length;
        // This second buffer is sized for exactly the four strings. When all four lengths are zero
        // it has no room, and nothing is taken into it.
        buf = ByteBuffer.allocate(varSize);
        numRead += fc.read(buf);
        buf.flip();
        // Splits the buffer in the same order in which serialize wrote the strings.
        buf.get(netSrcStr);
        buf.get(netDstStr);
        buf.get(netSrcFriendlyStr);
        buf.get(netDstFriendlyStr);        
        return numRead;
    }

    public void setType (int newType) { type = newType; }
    public int getType () { return type; }

    public void setHash (int newHash) { hash = newHash; }
    @Override
    public int getHash () { return hash; }

    @Override
    public void setValue (float newValue) { value = newValue; }
    @Override
    public float getValue () { return value; }

    /**
     * Stores the caller's array itself rather than a copy.
     */
    public void setMacSrc (byte[] newMacSrc) { macSrc = newMacSrc; }
    public byte[] getMacSrc () { return macSrc; }
    public String getMacSrcStr () {
        // Wraps the stored bytes so Addr can format them as a MAC string.
        return Addr.getBytesAsMacStr(ByteBuffer.wrap(getMacSrc()));
    }

    public void setMacDst (byte[] newMacDst) { macDst = newMacDst; }
    public byte[] getMacDst () { return macDst; }
    public String getMacDstStr () {
        return Addr.getBytesAsMacStr(ByteBuffer.wrap(getMacDst()));
    }

    // 0xffff = convert to unsigned int
    public void setSapPortSrc (int newSapPortSrc) { sapPortSrc = (short)newSapPortSrc; }
    /**
     * The setter keeps only the low 16 bits and the mask returns them unsigned. For example,
     * setSapPortSrc(0x8000) stores -32768 and this returns 32768.
     */
    public int getSapPortSrc () { return 0xffff & sapPortSrc; }

    // 0xffff = convert to unsigned int
    public void setSapPortDst (int newSapPortDst) { sapPortDst = (short)newSapPortDst; }
    public int getSapPortDst () { return 0xffff & sapPortDst; }

    /**
     * Both directions use the platform default charset. The stored length is the number of encoded
     * bytes, not the number of characters.
     */
    public void setNetSrcStr (String newNetSrcStr) { netSrcStr = newNetSrcStr.getBytes(); }
    public String getNetSrcStr() { return new String(netSrcStr); }

    public void setNetDstStr (String newNetDstStr) { netDstStr = newNetDstStr.getBytes(); }
    public String getNetDstStr() { return new String(netDstStr); }

    public void setNetSrcFriendlyStr (String newNetSrcFriendlyStr) {
        netSrcFriendlyStr = newNetSrcFriendlyStr.getBytes(); }
    public String getNetSrcFriendlyStr() { return new String(netSrcFriendlyStr); }

    public void setNetDstFriendlyStr(String newNetDstFriendlyStr) {
        netDstFriendlyStr = newNetDstFriendlyStr.getBytes(); }
    public String getNetDstFriendlyStr() { return new String(netDstFriendlyStr); }


    /*
     * Returns a value that can be used for equality/comparison, built from
     * the following fields:
     *   1) Top 8 bits of type
     *   2) destination SAP Port
     *   3) source SAP Port
     *   4) the first three bytes of the Source MAC Address
     */
    @Override
    public long getComparisonCriteria() {
        // Packs the fields into separate bit ranges: the top byte of type into bits 56-63, the
        // destination SAP into 40-55 and the source SAP into 24-39.
        long result = (
                        ((getType() & 0xFF000000L) << 32) |
                        ((long) getSapPortDst() << 40) |
                        ((long) getSapPortSrc() << 24)
                      );

        // MAC byte i lands at bit i*8, so bytes 0, 1 and 2 fill bits 0-23. For example, a source
        // MAC starting 00:1A:2B adds 0x2B1A00.
        for (int i = 2; i >= 0; --i) {
            result |= ((0xFFL & getMacSrc()[i]) << (i * 8));
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append(" type [0x").append(Integer.toHexString(getType()))
          .append("] hash [0x").append(Integer.toHexString(getHash()))
          .append("] value [").append(getValue());
        sb.append("] macSrc [").append(getMacSrcStr())
          .append("] netSrc [").append(getNetSrcStr())
          .append("] netSrcName [").append(getNetSrcFriendlyStr())
          .append("] sapSrc [").append(getSapPortSrc()).append("(0x")
                      .append(Integer.toHexString(getSapPortSrc())).append(")]");
        sb.append("] macDst [").append(getMacDstStr())
          .append("] netDst [").append(getNetDstStr())
          .append("] netDstName [").append(getNetDstFriendlyStr())
          .append("] sapDst [").append(getSapPortDst()).append("(0x")
                      .append(Integer.toHexString(getSapPortDst())).append(")]");
        return sb.toString();
    }

    @Override
    public String createDisplayText(TdcEntry.DisplayTextConfig cfg) {
        // 156 is only an initial capacity, and the builder grows if the formatted text is longer.
        final StringBuilder sb = new StringBuilder(156);

        String addrStr;
        String sapStr;

        // Type.
        sb.append(String.format(cfg.getTypeFmtS(), NetName.getTypeStr(type)));

        // Source: address ("Host") and SAP.
        if (0 < netSrcFriendlyStr.length) {
            // Each side picks its address in this order: the friendly name, then the network
            // address string, then the MAC string when both are empty.
            addrStr = new String(netSrcFriendlyStr);
        } else if (0 < netSrcStr.length) {
            addrStr = new String(netSrcStr);
        } else {
            addrStr = getMacSrcStr();
        }
        // NetName names the SAP in the context of this entry's type. Both sides go through the
        // same two-argument address format from cfg.
        sapStr = NetName.getSapStr(type, getSapPortSrc());
        sb.append(String.format(cfg.getAddrFmtSS(), addrStr, sapStr));

        // Connection separator
        sb.append(cfg.getConnSep());

        // Destination: address ("Host") and SAP.
        if (0 < netDstFriendlyStr.length) {
            addrStr = new String(netDstFriendlyStr);
        } else if (0 < netDstStr.length) {
            addrStr = new String(netDstStr);
        } else {
            addrStr = getMacDstStr();
        }
        sapStr = NetName.getSapStr(type, getSapPortDst());
        sb.append(String.format(cfg.getAddrFmtSS(), addrStr, sapStr));

        // Return the built string.
        return sb.toString();
    }


    /*
     * createTargetAddrMacList() overriding method for TdcNetConnEntry.
     */
    @Override
    public List<TargetAddrMac> createTargetAddrMacList() {
        // Builds two entries, source then destination. The address is null when no network address
        // string is set, and the friendly names are not used here.
        ArrayList<TargetAddrMac> list = new ArrayList<TargetAddrMac>();

        list.add(new TargetAddrMac(
            (0 < netSrcStr.length) ? (new String(netSrcStr)) : null,
            getMacSrcStr()
        ));

        list.add(new TargetAddrMac(
            (0 < netDstStr.length) ? (new String(netDstStr)) : null,
            getMacDstStr()
        ));
        return list;
    }

}
