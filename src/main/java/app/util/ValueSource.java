/*
 * Reports a count; getSize returns the same value unless overridden.
 */
package app.util;

public interface ValueSource {
    int getCount();

    default int getSize() {
        return getCount();
    }
}
