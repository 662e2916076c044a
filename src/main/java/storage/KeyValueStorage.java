package storage;

public interface KeyValueStorage {
    /**
     * Key and value are untyped; implementations decide how duplicates and nulls are handled.
     */
    void put(Object key, Object value);
}
