// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.fdb;

import java.util.ArrayList;

/**
 * One port's records, newest minute first; a null entry is a minute without a record.
 */
public class Series<T extends Record> extends ArrayList<T> {
}
