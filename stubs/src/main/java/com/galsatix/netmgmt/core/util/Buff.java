// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.util;

public class Buff {

    /** The first len bytes as compact hex, e.g. "0a1bff". */
    public static String getHexString(byte[] b, int len) {
        return getHexString(b, len, false);
    }

    /**
     * With dump set: a new line then rows of 16 bytes, each row led by its offset; otherwise
     * compact hex.
     */
    public static String getHexString(byte[] b, int len, boolean dump) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; ++i) {
            if (dump && 0 == i % 16) {
                sb.append(String.format("%n%04x:", i));
            }
            sb.append(dump ? " " : "").append(String.format("%02x", b[i] & 0xff));
        }
        return sb.toString();
    }
}
