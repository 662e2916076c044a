/*
 * Null-tolerant lowercasing under English rules, with normalize trimming afterwards.
 */
package text.normalize;

import java.util.Locale;

public final class StringNormalizer {
    public static String lowercase(String value) {
        return value != null ? value.toLowerCase(Locale.ENGLISH) : "";
    }
    /**
     * For example, "  ABC " becomes "abc" and null becomes "".
     */
    public static String normalize(String value) {
        return lowercase(value).trim();
    }
}
