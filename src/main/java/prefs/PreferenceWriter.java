/*
 * A write-only contract that stores typed values under string keys: booleans, counts, ints, int
 * pairs, and durations with a TimeUnit.
 */
package prefs;

import java.util.concurrent.TimeUnit;

public interface PreferenceWriter {
    void setBoolean(String key, boolean value);

    void setCount(String key, int value);

    void setDuration(String key, long value, TimeUnit timeUnit);

    void setInt(String key, int value);

    void setIntPair(String key, int value, int value2);
}
