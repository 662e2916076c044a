/*
 * Base key-value store whose getters return the caller's default for any key and whose setters
 * throw UnsupportedOperationException. Subclasses override only the types they support. As a
 * result, reading an unsupported type quietly yields the default, while writing one fails with an
 * exception.
 */
package app.datastore2;

public abstract class BaseDataStore {
    public boolean getBoolean(String key, boolean defaultValue) {
        return defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        return defaultValue;
    }

    public String getString(String key, String defaultValue) {
        return defaultValue;
    }

    public void putBoolean(String key, boolean value) {
        throw new UnsupportedOperationException("Not implemented on this data store");
    }

    public void putInt(String key, int value) {
        throw new UnsupportedOperationException("Not implemented on this data store");
    }

    public void putString(String key, String value) {
        throw new UnsupportedOperationException("Not implemented on this data store");
    }
}
