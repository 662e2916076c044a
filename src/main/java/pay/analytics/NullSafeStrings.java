/*
 * Replaces a null string with the literal no_value placeholder; non-null values pass through
 * unchanged.
 */
package pay.analytics;

public abstract class NullSafeStrings {

    public final static String orNoValue(String value) {
        return value == null ? "no_value" : value;
    }
}
