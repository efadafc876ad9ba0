// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.util;

/**
 * Replaceable clock; the default reads System.currentTimeMillis().
 */
public class SysTime {

    public interface CurrentTimeMillis {
        long getNowMillis();
    }

    private static volatile CurrentTimeMillis impl = new CurrentTimeMillis() {
        public long getNowMillis() {
            return System.currentTimeMillis();
        }
    };

    public static long getNowMillis() {
        return impl.getNowMillis();
    }

    public static void setSysTimeImpl(CurrentTimeMillis newImpl) {
        impl = newImpl;
    }
}
