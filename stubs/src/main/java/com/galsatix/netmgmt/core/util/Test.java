// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.util;

import java.util.Arrays;

/** Checks for test programs: each logs PASS at FINEST or FAIL at SEVERE. */
public class Test {

    private static final Log log = new Log(Test.class.getName());

    public static void test(String id, boolean ok, String desc) {
        if (ok) {
            log.finest("PASS [%s] %s", id, desc);
        } else {
            log.err("FAIL [%s] %s", id, desc);
        }
    }

    public static void test(String id, long expected, long actual) {
        test(id, expected == actual, "expected [" + expected + "] actual [" + actual + "]");
    }

    public static void testByteArray(String id, byte[] actual, byte[] expected, String desc) {
        test(id, Arrays.equals(actual, expected), desc + " expected " + Arrays.toString(expected) + " actual " + Arrays.toString(actual));
    }
}
