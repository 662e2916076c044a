/*
 * Reads typed values by key, and the boxed return types leave room for null results.
 */
package app.flags2;

import java.util.Set;

public interface PreferenceReader {
    Float getFloat(String key);

    Integer getInt(String key);

    Boolean getBoolean(String key);

    String getString(String key);

    Set getStringSet(String key);
}
