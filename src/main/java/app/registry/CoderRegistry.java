/*
 * Stores ResourceDecoder entries in named buckets and keeps the bucket names in a separate ordered
 * list. Lookups walk the buckets in that list's order, so setKeyOrder controls which decoders come
 * first in the results. Each entry matches on two classes: the requested data class must be a
 * subtype of the entry's data class, and the entry's resource class must be a subtype of the
 * requested resource class. Every method is synchronized on the registry.
 */
package app.registry;

import com.bumptech.glide.load.ResourceDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Contains all registered {@link ResourceDecoder}s, grouped by bucket key.
 */
public class CoderRegistry {

    /**
     * The order in which buckets are scanned. Adding entries never puts a key here twice, because
     * of the contains check when a bucket is created.
     */
    private final List<String> keys = new ArrayList<>();
    private final Map<String, List<CoderEntry<?, ?>>> coders = new HashMap<>();

    /**
     * Creates the key's list on first use and returns the live list, so an add through this method
     * lands straight in the map.
     */
    private synchronized List<CoderEntry<?, ?>> getOrAddEncodersForKey(String key) {
        if (!keys.contains(key)) {
            keys.add(key);
        }
        List<CoderEntry<?, ?>> entries = coders.get(key);
        if (entries == null) {
            entries = new ArrayList<>();
            coders.put(key, entries);
        }
        return entries;
    }

    public synchronized <Z, R> void add2(
            String key, ResourceDecoder coder, Class<Z> dataClass, Class<R> resourceClass) {
        getOrAddEncodersForKey(key).add(new CoderEntry<>(dataClass, resourceClass, coder));
    }

    public synchronized <T, R> List<ResourceDecoder> getEncoders(Class<T> modelClass, Class<R> resourceClass) {
        List<ResourceDecoder> encoders = new ArrayList<>();
        // Results follow bucket order first and insertion order inside each bucket. No match gives
        // an empty list, never null.
        for (String key : keys) {
            List<CoderEntry<?, ?>> entries = coders.get(key);
            if (entries == null) {
                continue;
            }
            for (CoderEntry<?, ?> entry : entries) {
                if (entry.matches(modelClass, resourceClass)) {
                    encoders.add(entry.coder);
                }
            }
        }

        return encoders;
    }

    /**
     * Returns the resource classes of the entries matching the given classes, without duplicates.
     */
    public synchronized <T, R> List<Class<?>> getUniqueEncoders(
            Class<T> modelClass, Class<R> resourceClass) {
        List<Class<?>> encoders = new ArrayList<>();
        for (String key : keys) {
            List<CoderEntry<?, ?>> entries = coders.get(key);
            if (entries == null) {
                continue;
            }
            for (CoderEntry<?, ?> entry : entries) {
                // The contains check keeps only the first occurrence of each resource class, still
                // in bucket order.
                if (entry.matches(modelClass, resourceClass)
                        && !encoders.contains(entry.resourceClass)) {
                    encoders.add(entry.resourceClass);
                }
            }
        }

        return encoders;
    }

    public synchronized void setKeyOrder(List<String> keys) {
        // Keys missing from the new order are kept after the ordered ones.
        final List<String> previousKeys = new ArrayList<>(this.keys);
        this.keys.clear();
        // Keys are added exactly as given, repeats included. Inside the next loop, keys means the
        // argument, because it shadows the field. For example, a previous order of [a, b, c] with
        // a new order of [c, a] becomes [c, a, b].
        for (String key : keys) {
            this.keys.add(key);
        }
        for (String key : previousKeys) {
            if (!keys.contains(key)) {
                this.keys.add(key);
            }
        }
    }

    private static class CoderEntry<T, Z> {
        private final Class<T> dataClass;
        final Class<Z> resourceClass;
        final ResourceDecoder coder;

        @SuppressWarnings({"PreferJavaTimeOverload", "NullAway"})
        public CoderEntry(
                Class<T> dataClass, Class<Z> resourceClass, ResourceDecoder coder) {
            this.dataClass = dataClass;
            this.resourceClass = resourceClass;
            this.coder = coder;
        }

        public boolean matches(Class<?> dataClass, Class<?> resourceClass) {
            // For example, an entry for (Object, String) matches a request for (Integer,
            // CharSequence), because Object accepts Integer and CharSequence accepts String.
            return this.dataClass.isAssignableFrom(dataClass)
                    && resourceClass.isAssignableFrom(this.resourceClass);
        }
    }
}
