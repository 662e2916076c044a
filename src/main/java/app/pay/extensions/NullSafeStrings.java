/*
 * Substitutes the literal "no_value" for a null string and passes other strings through.
 */
package app.pay.extensions;

public abstract class NullSafeStrings {
    public static final String orNoValue(String value) {
        return value == null ? "no_value" : value;
    }
}
