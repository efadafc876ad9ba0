// Replacement written from the project's callers; not the original core library.
package com.galsatix.netmgmt.core.util;

import java.util.IllegalFormatException;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * A resource bundle of texts. A status entry is the time followed by the key's text formatted
 * (String.format) with the arguments as they are when the entry is made.
 */
public class Res {

    private static final Log log = new Log(Res.class.getName());

    private ResourceBundle bundle;
    private final String name;

    /** A missing bundle is logged; getStr then throws MissingResourceException for every key. */
    public Res(String bundleBaseName) {
        name = bundleBaseName;
        try {
            bundle = ResourceBundle.getBundle(bundleBaseName);
        } catch (MissingResourceException e) {
            log.err("Resource bundle [%s] not found", bundleBaseName);
        }
    }

    /** Throws MissingResourceException when the key is absent. */
    public String getStr(String key) {
        if (null == bundle) {
            throw new MissingResourceException("No bundle " + name, name, key);
        }
        return bundle.getString(key);
    }

    public String getEncodedStatus(String key, long millis, Object... args) {
        String text;
        try {
            text = String.format(getStr(key), args);
        } catch (MissingResourceException | IllegalFormatException e) {
            StringBuilder sb = new StringBuilder(key);
            for (Object a : args) {
                sb.append(" [").append(a).append(']');
            }
            text = sb.toString();
        }
        return DateTime.formatDateMillis(millis) + " " + text;
    }

    /** The entries, newest first as given, one per line. */
    public String getEncodedStatusFromList(List<String> entries) {
        return String.join("\n", entries);
    }
}
