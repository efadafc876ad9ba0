/*
 * Holds a record for traffic seen at a single host: type, hash, value, one MAC address, one SAP
 * and an optional address string. serialize writes a fixed header ending in a one-byte length for
 * the string, followed by the string bytes. unserialize reads the header from a FileChannel first,
 * sizes the string from that length, then reads it with a second read. The comparison key, display
 * text and target list are all derived from these fields.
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
 * A TdcSrcDstEntry describes a single-host traffic facet.
 */
public class TdcSrcDstEntry extends TdcEntry implements Serializable {
    private int type;
    private int hash;
    private float value = INVALID_VALUE;
    private byte[] mac = new byte[6];
    private short sap = 0;
    /**
     * Holds one length byte for the single VarLen constant, so the header ends with the length of
     * str.
     */
    private byte[] varLenArray = new byte[VarLen.values().length];
    private enum VarLen {STR};
    /**
     * The arrays above are already initialised, so this counts 4+4+4+6+2+1 = 21 bytes.
     */
    private final int FIXED_SIZE =
            4  +  4  +  4  + mac.length +  2  + varLenArray.length;
    //   type   hash  value               sap  varLenArray

    // Note: varLenArray is an array of the lengths of the following:
    // 1) str
    private byte[] str = EMPTY_BYTE_ARRAY;

    @Override
    public int getSerializationSize() {
        // Example: a 10-byte str gives 21 + 10 = 31 bytes, which is what serialize then returns.
        return FIXED_SIZE + str.length;
    }

    @Override
    public int serialize(ByteBuffer buf) throws Exception {
        int pos = buf.position();
        buf.putInt(type);
        buf.putInt(hash);
        buf.putFloat(value);
        buf.put(mac);
        buf.putShort(sap);

        // Variable length part
        varLenArray[VarLen.STR.ordinal()] = (byte) str.length;
        // The length byte is refreshed from str just before it is written, and it is read back
        // unsigned, covering 0 to 255.
        buf.put(varLenArray);
        buf.put(str);
        return buf.position() - pos;
    }

    @Override
    public int unserialize(FileChannel fc) throws Exception {
        // The header is read first because its last byte gives the length of str.
        ByteBuffer buf = ByteBuffer.allocate(FIXED_SIZE);
        int numRead = fc.read(buf);
        buf.flip();

        type = buf.getInt();
        hash = buf.getInt();
        value = buf.getFloat();
        buf.get(mac);
        sap = buf.getShort();

        // Now the variable part
        buf.get(varLenArray);
        // Masking with 0xff reads the length as unsigned, so a byte 0x96 gives 150.
        str = new byte[0xff & varLenArray[VarLen.STR.ordinal()]];
        // With a zero length the buffer is empty, and str ends up as an empty array.
        buf = ByteBuffer.allocate(str.length);
        // numRead now totals both reads for this entry.
        numRead += fc.read(buf);
        buf.flip();
        buf.get(str);    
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
    public void setMac (byte[] newMac) { mac = newMac; }
    public byte[] getMac () { return mac; }
    public String getMacStr () {
        return Addr.getBytesAsMacStr(ByteBuffer.wrap(mac));
    }

    // 0xffff = convert to unsigned int
    public void setSap (int newSap) { sap = (short)newSap; }
    /**
     * The setter keeps only the low 16 bits and the mask returns them unsigned. For example,
     * setSap(0xFFFF) stores -1 and this returns 65535.
     */
    public int getSap () { return 0xffff & sap; }

    /**
     * Both directions use the platform default charset, and the stored length counts encoded
     * bytes.
     */
    public void setStr (String newStr) { str = newStr.getBytes(); }
    public String getStr () { return new String(str); }

    // Returns a value that can be used for equality/comparison
    @Override
    public long getComparisonCriteria() {
        // Built from the following fields:
        //  1) Top 8 bits of type
        //  2) SAP Port
        //  3) the first five bytes of the MAC Address
        long result = (
                        ((getType() & 0xFF000000L) << 32) |
                        ((long) getSap() << 40)
                      );

        // MAC byte i goes to bit i*8, so bytes 0-4 fill bits 0-39, below the SAP in 40-55 and the
        // type's top byte in 56-63. Byte 5 is left out, and a SAP of 80 adds 0x500000000000.
        for (int i = 4; i >= 0; --i) {
            result |= ((0xFFL & getMac()[i]) << (i * 8));
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append(" type [0x").append(Integer.toHexString(getType()))
          .append("] hash [0x").append(Integer.toHexString(getHash()))
          .append("] value [").append(getValue())
          .append("] mac [").append(getMacStr())
          .append("] sap [").append(getSap()).append("(0x").append(Integer.toHexString(getSap()))
          .append(")] str [").append(getStr())
          .append("]");
        return sb.toString();
    }

    @Override
    public String createDisplayText(DisplayTextConfig cfg) {
        final StringBuilder sb = new StringBuilder(156);

        String addrStr;
        String sapStr;

        // Type.
        sb.append(String.format(cfg.getTypeFmtS(), NetName.getTypeStr(type)));

        // Source: address ("Host") and SAP.
        if (0 < str.length) {
            // A non-empty str is shown in place of the MAC.
            addrStr = new String(str);
        } else {
            addrStr = getMacStr();
        }
        // NetName names the SAP in the context of this entry's type.
        sapStr = NetName.getSapStr(type, getSap());
        sb.append(String.format(cfg.getAddrFmtSS(), addrStr, sapStr));

        // Return the built string.
        return sb.toString();
    }

    /*
     * createTargetAddrMacList() overriding method for TdcSrcDstEntry.
     */
    @Override
    public List<TargetAddrMac> createTargetAddrMacList() {
        // Builds a single entry for this host. The address is null when str is empty, and the MAC
        // string is always included.
        ArrayList<TargetAddrMac> list = new ArrayList<TargetAddrMac>();

        list.add(new TargetAddrMac(
            (0 < str.length) ? (new String(str)) : null,
            getMacStr()
        ));

        return list;
    }

}
