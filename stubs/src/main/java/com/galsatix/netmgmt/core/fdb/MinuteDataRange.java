// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.fdb;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A snapshot of the minute data of a monitor window, oldest first.
 */
public class MinuteDataRange<T extends Record> {
    final List<MinuteData<T>> minutes;

    MinuteDataRange(Collection<MinuteData<T>> minutes) {
        this.minutes = new ArrayList<MinuteData<T>>(minutes);
    }
}
