/*
 * Bounded, thread-safe store holding items newest first, with one lock guarding the deque. put
 * inserts at the front and, once capacity is reached, pushes out the item at the back; take also
 * removes from the back, so it returns the oldest item.
 */
package app.pool;

import java.util.ArrayDeque;

public abstract class ObjectPool {
    private final int capacity;
    private final ArrayDeque items;
    final EvictionListener evictionListener;
    private final Object lock = new Object();

    public ObjectPool(int capacity, EvictionListener evictionListener) {
        this.capacity = capacity;
        this.items = new ArrayDeque(capacity);
        this.evictionListener = evictionListener;
    }

    public Object take() {
        Object item;
        synchronized (this.lock) {
            // Throws NoSuchElementException on an empty pool, so callers check isEmpty first.
            item = this.items.removeLast();
        }
        return item;
    }

    // Once the pool is full, the oldest item is removed and handed to the listener.
    public void put(Object item) {
        Object evicted;
        synchronized (this.lock) {
            // Example with capacity 2: putting a, b and then c evicts a and leaves c, b.
            if (this.items.size() >= this.capacity) {
                // Calling take while already holding the lock works because Java monitors are
                // reentrant.
                evicted = take();
            } else {
                evicted = null;
            }
            this.items.addFirst(item);
        }
        // The listener runs outside the lock, so a slow listener does not block other callers.
        EvictionListener evictionListener = this.evictionListener;
        if (evictionListener != null && evicted != null) {
            evictionListener.onEvicted(evicted);
        }
    }

    public boolean isEmpty() {
        boolean isEmpty;
        synchronized (this.lock) {
            isEmpty = this.items.isEmpty();
        }
        return isEmpty;
    }
}
