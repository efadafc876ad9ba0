// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.util;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;

public class DateTime {

    private static final DateTimeFormatter MILLIS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS").withZone(ZoneId.systemDefault());
    private static final DateTimeFormatter AM_PM = DateTimeFormatter.ofPattern("yyyy-MM-dd hh:mm:ss a").withZone(ZoneId.systemDefault());

    public static String formatDateMillis(long millis) {
        return MILLIS.format(Instant.ofEpochMilli(millis));
    }

    public static String formatDateMillis(Date d) {
        return formatDateMillis(d.getTime());
    }

    /** Epoch seconds on a 12-hour clock with AM/PM. */
    public static String formatDateAmPm(long secs) {
        return AM_PM.format(Instant.ofEpochSecond(secs));
    }

    /** The time from startSecs to endSecs as "[Nd ]HH:MM:SS". */
    public static String getElapsedTime(long startSecs, long endSecs) {
        long s = endSecs - startSecs;
        String sign = s < 0 ? "-" : "";
        s = Math.abs(s);
        String hms = String.format("%02d:%02d:%02d", s / 3600 % 24, s / 60 % 60, s % 60);
        return sign + (s >= 86400 ? (s / 86400) + "d " : "") + hms;
    }
}
