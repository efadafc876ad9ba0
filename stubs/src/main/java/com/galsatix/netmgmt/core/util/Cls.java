// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.util;

public class Cls {

    /** Class name without its package (nested classes keep their outer name). */
    public static String getClassOnlyName(Class<?> c) {
        String n = c.getName();
        return n.substring(n.lastIndexOf('.') + 1);
    }
}
