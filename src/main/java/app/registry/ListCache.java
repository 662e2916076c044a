/*
 * Caches lists under a three-class key in an AccountRowMap, and every read or write of the map is
 * synchronized on it. Lookups reuse one mutable key object so that repeated reads do not allocate
 * a new key each time.
 */
package app.registry;

import collection.AccountRowMap;

import com.bumptech.glide.util.MultiClassKey;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ListCache {

    private final AtomicReference<MultiClassKey> keyRef = new AtomicReference<>();
    private final AccountRowMap cache =
            new AccountRowMap();

    public List getList(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
        // getAndSet(null) gives the pooled key to only one caller. A concurrent caller finds null
        // and builds its own key, so two threads never mutate the same key.
        MultiClassKey key = keyRef.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey(dataClass, resourceClass, transcodeClass);
        } else {
            key.set(dataClass, resourceClass, transcodeClass);
        }

        List result;
        synchronized (cache) {
            result = (List) cache.get(key);
        }


        // Returns the key to the pool after the lookup, for the next getList to reuse.
        keyRef.set(key);
        return result;
    }


    public void putList(
            Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass,
            List<Class<?>> registeredResourceClasses) {
        synchronized (cache) {
            // Stores a fresh key, because the pooled key is mutated on later lookups and would
            // corrupt the stored mapping.
            cache.put(new MultiClassKey(dataClass, resourceClass, transcodeClass),
                registeredResourceClasses);
        }
    }
}
