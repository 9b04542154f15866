/*
 * Static helpers that default empty strings, parse ints leniently, do date arithmetic and pick an
 * item's attributes by a name pattern.
 */
package CalvoTix;

import java.util.Date;
import java.util.Hashtable;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBItem;

public class Util {
    public static String valueOrDefault(String value, String def) {
        return isEmpty(value) ? def : value;
    }

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    /**
     * Any failure yields def, including null input (trim throws) and non-numeric text; whitespace
     * is trimmed first, so " 42 " gives 42.
     */
    public static int parseInt(String value, int def) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return def;
        }
    }

    public static int toInt(String value) {
        return parseInt(value, 0);
    }

    public static Date now() {
        return new Date();
    }

    /**
     * The long literal widens the product, so large minute counts don't overflow int; 90 minutes
     * adds 5,400,000 ms.
     */
    public static Date addMinutes(Date date, int minutes) {
        return new Date(date.getTime() + minutes * 60000L);
    }

    public static int compare(Date a, Date b) {
        // Collapses compareTo to -1, 0 or 1.
        return Integer.signum(a.compareTo(b));
    }

    /** The attributes of an item whose names match a pattern with a trailing '*'. */
    public static Hashtable<String, String> filterInputs(RSBItem item, String pattern) throws RSBException {
        Hashtable<String, String> result = new Hashtable<String, String>();
        // Without a trailing '*' the pattern must match the name exactly: "user*" keeps userName
        // and userId, "user" keeps only user.
        String prefix = pattern.endsWith("*") ? pattern.substring(0, pattern.length() - 1) : pattern;
        for (String name : item.listAttrs()) {
            if (pattern.endsWith("*") ? name.startsWith(prefix) : name.equals(prefix)) {
                result.put(name, item.getAttr(name));
            }
        }
        return result;
    }
}
