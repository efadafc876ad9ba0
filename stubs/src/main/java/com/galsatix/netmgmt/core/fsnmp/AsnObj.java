// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.fsnmp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * One BER value: a tag with either content octets (primitive) or a list of items (SEQUENCE, PDU).
 * OIDs are written as dotted text with a leading dot. Numbers of the unsigned SNMP types read
 * back unsigned.
 */
public class AsnObj implements Const {

    private static final byte[] EMPTY = new byte[0];

    /** Input cursor over received bytes, for Msg.read. */
    public static class ByteStream {
        final byte[] data;
        int pos;

        public ByteStream(byte[] data) {
            this.data = data;
        }
    }

    byte type = ASN_NULL;
    byte[] val = EMPTY;
    ArrayList<AsnObj> items;

    /** NULL; setType and addSeqItem make it a constructed value. */
    public AsnObj() {
    }

    /** INTEGER. */
    public AsnObj(int v) {
        this(ASN_INTEGER, (long) v);
    }

    /** OCTET STRING. */
    public AsnObj(String s) {
        this(ASN_OCTET_STRING, s);
    }

    /** Tag 6 parses a dotted OID; any other tag takes the string's bytes. Null gives no content. */
    public AsnObj(byte tag, String s) {
        type = tag;
        if (null == s) {
            val = EMPTY;
        } else if (ASN_OID == tag) {
            val = encodeOid(s);
        } else {
            val = s.getBytes(StandardCharsets.ISO_8859_1);
        }
    }

    /** Raw content octets. */
    public AsnObj(byte tag, byte[] content) {
        type = tag;
        val = null == content ? EMPTY : content.clone();
    }

    /** A number: Counter32, Gauge32 and TimeTicks keep the low 32 bits, Counter64 is unsigned. */
    public AsnObj(byte tag, long v) {
        type = tag;
        if (ASN_COUNTER32 == tag || ASN_GAUGE32 == tag || ASN_TIMETICKS == tag) {
            v &= 0xFFFFFFFFL;
        }
        val = encodeInt(v, ASN_COUNTER64 == tag);
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    /** Sets tag and content octets, dropping any items. */
    public void set(byte tag, byte[] content) {
        type = tag;
        val = null == content ? EMPTY : content.clone();
        items = null;
    }

    public void addSeqItem(AsnObj o) {
        if (null == items) {
            items = new ArrayList<AsnObj>();
        }
        items.add(o);
    }

    public AsnObj getSeqItem(int i) {
        return items.get(i);
    }

    public int getNumSeqItems() {
        return null == items ? 0 : items.size();
    }

    public byte[] asBytes() {
        return val.clone();
    }

    public long asLong() {
        long v = (ASN_INTEGER == type && val.length > 0 && val[0] < 0) ? -1 : 0;
        for (byte b : val) {
            v = (v << 8) | (b & 0xFF);
        }
        return v;
    }

    public int asInt() {
        return (int) asLong();
    }

    public String asOidString() {
        StringBuilder sb = new StringBuilder();
        for (long a : oidArcs()) {
            sb.append('.').append(a);
        }
        return sb.toString();
    }

    public ArrayList<Long> asOidList() {
        ArrayList<Long> l = new ArrayList<Long>();
        for (long a : oidArcs()) {
            l.add(a);
        }
        return l;
    }

    /** The text of an OCTET STRING; other types give their value as text. */
    public String asString() {
        if (ASN_OCTET_STRING == type || ASN_OPAQUE == type) {
            return new String(val, StandardCharsets.ISO_8859_1);
        }
        return valueString();
    }

    public String asStringValue() {
        return asString();
    }

    /** Dotted quad (or IPv6 text) of a 4 or 16 byte IpAddress or OCTET STRING. */
    public String asIpString() {
        if (4 == val.length || 16 == val.length) {
            try {
                return InetAddress.getByAddress(val).getHostAddress();
            } catch (UnknownHostException e) {
                // cannot happen for these lengths
            }
        }
        return new String(val, StandardCharsets.ISO_8859_1);
    }

    public int encodeSize() {
        int n = contentSize();
        return 1 + lenSize(n) + n;
    }

    public void write(OutputStream out) {
        try {
            out.write(encode());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        dump(sb, "");
        return sb.toString();
    }

    void dump(StringBuilder sb, String indent) {
        sb.append(indent).append(typeName(type));
        if (null == items) {
            sb.append(' ').append(valueString());
            return;
        }
        sb.append(" {");
        for (AsnObj o : items) {
            sb.append('\n');
            o.dump(sb, indent + "  ");
        }
        sb.append('\n').append(indent).append('}');
    }

    String valueString() {
        switch (type) {
        case ASN_INTEGER:
            return Long.toString(asLong());
        case ASN_COUNTER32:
        case ASN_GAUGE32:
        case ASN_TIMETICKS:
        case ASN_COUNTER64:
            return Long.toUnsignedString(asLong());
        case ASN_OID:
            return asOidString();
        case ASN_IPADDRESS:
            return asIpString();
        case ASN_NULL:
        case ASN_NO_SUCH_OBJECT:
        case ASN_NO_SUCH_INSTANCE:
        case ASN_END_OF_MIB_VIEW:
            return "";
        default:
            break;
        }
        boolean printable = true;
        for (byte b : val) {
            printable &= b >= 0x20 && b < 0x7F;
        }
        if (ASN_OCTET_STRING == type && printable) {
            return "\"" + new String(val, StandardCharsets.ISO_8859_1) + "\"";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : val) {
            sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }

    static String typeName(byte t) {
        switch (t) {
        case ASN_INTEGER: return "INTEGER";
        case ASN_OCTET_STRING: return "OCTET STRING";
        case ASN_NULL: return "NULL";
        case ASN_OID: return "OID";
        case ASN_SEQUENCE: return "SEQUENCE";
        case ASN_IPADDRESS: return "IpAddress";
        case ASN_COUNTER32: return "Counter32";
        case ASN_GAUGE32: return "Gauge32";
        case ASN_TIMETICKS: return "TimeTicks";
        case ASN_OPAQUE: return "Opaque";
        case ASN_COUNTER64: return "Counter64";
        case ASN_NO_SUCH_OBJECT: return "noSuchObject";
        case ASN_NO_SUCH_INSTANCE: return "noSuchInstance";
        case ASN_END_OF_MIB_VIEW: return "endOfMibView";
        case PDU_GET: return "GetRequest";
        case PDU_GETNEXT: return "GetNextRequest";
        case PDU_RESPONSE: return "Response";
        case PDU_SET: return "SetRequest";
        case PDU_GETBULK: return "GetBulkRequest";
        default: return String.format("[%02X]", t & 0xFF);
        }
    }

    static boolean isException(byte t) {
        return ASN_NO_SUCH_OBJECT == t || ASN_NO_SUCH_INSTANCE == t || ASN_END_OF_MIB_VIEW == t;
    }

    // ---- BER encoding ----

    private int contentSize() {
        if (null == items) {
            return val.length;
        }
        int n = 0;
        for (AsnObj o : items) {
            n += o.encodeSize();
        }
        return n;
    }

    private static int lenSize(int n) {
        return n < 0x80 ? 1 : n < 0x100 ? 2 : n < 0x10000 ? 3 : n < 0x1000000 ? 4 : 5;
    }

    byte[] encode() {
        byte[] b = new byte[encodeSize()];
        encodeTo(b, 0);
        return b;
    }

    private int encodeTo(byte[] b, int p) {
        int n = contentSize();
        b[p++] = type;
        int k = lenSize(n) - 1;
        if (0 == k) {
            b[p++] = (byte) n;
        } else {
            b[p++] = (byte) (0x80 | k);
            for (int i = k - 1; i >= 0; i--) {
                b[p++] = (byte) (n >>> (8 * i));
            }
        }
        if (null == items) {
            System.arraycopy(val, 0, b, p, val.length);
            return p + val.length;
        }
        for (AsnObj o : items) {
            p = o.encodeTo(b, p);
        }
        return p;
    }

    /** Shortest two's complement octets; unsigned keeps a leading zero for values above 2^63. */
    private static byte[] encodeInt(long v, boolean unsigned) {
        byte[] b = new byte[9];
        for (int i = 0; i < 8; i++) {
            b[8 - i] = (byte) (v >>> (8 * i));
        }
        b[0] = (byte) (unsigned || v >= 0 ? 0 : -1);
        int s = 0;
        while (s < 8 && ((0 == b[s] && b[s + 1] >= 0) || (-1 == b[s] && b[s + 1] < 0))) {
            s++;
        }
        return Arrays.copyOfRange(b, s, 9);
    }

    private static byte[] encodeOid(String s) {
        String t = s.startsWith(".") ? s.substring(1) : s;
        if (t.isEmpty()) {
            return EMPTY;
        }
        String[] p = t.split("\\.");
        long[] a = new long[Math.max(2, p.length)];
        for (int i = 0; i < p.length; i++) {
            a[i] = Long.parseLong(p[i]);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        putSubId(out, a[0] * 40 + a[1]);
        for (int i = 2; i < a.length; i++) {
            putSubId(out, a[i]);
        }
        return out.toByteArray();
    }

    private static void putSubId(ByteArrayOutputStream out, long v) {
        int n = 0;
        for (long x = v >>> 7; x != 0; x >>>= 7) {
            n++;
        }
        for (int i = n; i > 0; i--) {
            out.write((int) (v >>> (7 * i)) & 0x7F | 0x80);
        }
        out.write((int) v & 0x7F);
    }

    long[] oidArcs() {
        int n = 0;
        for (byte b : val) {
            n += b >= 0 ? 1 : 0;
        }
        if (0 == n) {
            return new long[0];
        }
        long[] a = new long[n + 1];
        int k = 0;
        long v = 0;
        for (byte b : val) {
            v = (v << 7) | (b & 0x7F);
            if (b >= 0) {
                if (0 == k) {
                    a[0] = v < 80 ? v / 40 : 2;
                    a[1] = v - a[0] * 40;
                    k = 2;
                } else {
                    a[k++] = v;
                }
                v = 0;
            }
        }
        return a;
    }

    // ---- BER decoding ----

    /** Decodes one value at the cursor; throws a RuntimeException on malformed input. */
    static AsnObj decode(ByteStream in) {
        byte[] d = in.data;
        AsnObj o = new AsnObj();
        o.type = d[in.pos++];
        int len = d[in.pos++] & 0xFF;
        if (len > 0x7F) {
            int k = len & 0x7F;
            if (0 == k || k > 3) {
                throw new IllegalArgumentException("bad BER length");
            }
            for (len = 0; k > 0; k--) {
                len = (len << 8) | (d[in.pos++] & 0xFF);
            }
        }
        int end = in.pos + len;
        if (end > d.length) {
            throw new IllegalArgumentException("BER value past the end");
        }
        if (0 != (o.type & 0x20)) {
            o.items = new ArrayList<AsnObj>();
            while (in.pos < end) {
                o.items.add(decode(in));
            }
            if (in.pos != end) {
                throw new IllegalArgumentException("BER item past its parent");
            }
        } else {
            o.val = Arrays.copyOfRange(d, in.pos, end);
            in.pos = end;
        }
        return o;
    }
}
