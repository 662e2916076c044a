package app.pool;

/**
 * Told of each item that leaves an ObjectPool without being taken.
 */
public interface EvictionListener {
    void onEvicted(Object item);
}
