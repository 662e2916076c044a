/*
 * Looks up strings by resource id, optionally formatting them with arguments.
 */
package app.data;

public interface StringResolver {
    String format(int resId, Object... args);

    String get(int resId);
}
