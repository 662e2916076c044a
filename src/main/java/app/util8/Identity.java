/*
 * Two static functions that return their argument unchanged.
 */
package app.util8;

public abstract class Identity {
    public static final Object passthrough(Object value) {
        return value;
    }

    public static final Object identity(Object value) {
        return value;
    }
}
