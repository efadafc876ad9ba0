/*
 * Holds a protocol-type record made of type, hash and value, with a fixed 12-byte binary form and
 * no variable part. serialize writes the three fields in order, and unserialize reads them back
 * from a FileChannel in one read. Comparison uses only the top byte of type, and the display text
 * shows only the type name.
 */
package com.galsatix.netmgmt.traffic.collector.fdb;

import com.galsatix.netmgmt.core.netname.NetName;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/*
 * A TdcProtoEntry describes a protocol type.
 */
public class TdcProtoEntry extends TdcEntry implements Serializable {
    private int type;
    private int hash;
    private float value = INVALID_VALUE;

    /**
     * 4 bytes each for type, hash and value, so getSerializationSize returns 12 for every entry.
     */
    private final int FIXED_SIZE = 4  +  4  +  4;
    //                             type   hash  value

    @Override
    public int getSerializationSize() {
        return FIXED_SIZE;
    }

    @Override
    public int serialize(ByteBuffer buf) throws Exception {
        int pos = buf.position();
        buf.putInt(type);
        buf.putInt(hash);
        buf.putFloat(value);
        // Reports the bytes written relative to the starting position, which is 12 here.
        return buf.position() - pos;
    }

    @Override
    public int unserialize(FileChannel fc) throws Exception {
        ByteBuffer buf = ByteBuffer.allocate(FIXED_SIZE);
        // The single read covers the whole record, so its count is the return value.
        int numRead = fc.read(buf);
        buf.flip();

        type = buf.getInt();
        hash = buf.getInt();
        value = buf.getFloat();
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
 

    // Returns a value that can be used for equality/comparison
    @Override
    public long getComparisonCriteria() {
        // Consists of the following fields:
        //  1) Top 8 bits of type
        return (getType() & 0xFF000000);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append(" type [0x").append(Integer.toHexString(getType()))
          .append("] hash [0x").append(Integer.toHexString(getHash()))
          .append("] value [").append(getValue())
          .append("]");
        return sb.toString();
    }

    @Override
    public String createDisplayText(DisplayTextConfig cfg) {
        // Shows only the type, formatted through the single-string type format from cfg.
        return String.format(cfg.getTypeFmtS(), NetName.getTypeStr(type));
    }
}
