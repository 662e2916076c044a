package storage;

public interface KeyValueStorage<K, V> {
    /**
     * Key and value types are the implementation's; implementations decide how duplicates and nulls are handled.
     */
    void put(K key, V value);
}
