package app.compose.util;

import java.util.concurrent.atomic.AtomicReference;

// The main thread keeps its value in a plain field; other threads use a copy-on-write map keyed by thread id.
public final class ThreadSafeSnapshotCell {
    /**
     * Read and written only by the thread whose id equals the main thread id.
     */
    private Object cachedValue;
    private final AtomicReference<ImmutableLongMap> mapRef = new AtomicReference<>(EmptyStore.getEmpty());

    private final Object lock = new Object();

    public final Object get() {
        long cur = Thread.currentThread().getId();
        if (cur == MainThreadId.getMainThreadId()) {
            return cachedValue;
        }
        // Null for a thread that has never set a value.
        return mapRef.get().get(cur);
    }

    public final void set(Object value) {
        long cur = Thread.currentThread().getId();
        if (cur == MainThreadId.getMainThreadId()) {
            cachedValue = value;
            return;
        }
        // Serializes writers from other threads, so the read of mapRef and the publish of a new
        // map cannot lose an entry.
        synchronized (lock) {
            ImmutableLongMap current = mapRef.get();
            // An existing key is updated in place. Otherwise a copy holding the new entry is
            // published.
            if (!current.replaceIfPresent(cur, value)) {
                this.mapRef.set(current.put(cur, value));
            }
        }
    }
}
