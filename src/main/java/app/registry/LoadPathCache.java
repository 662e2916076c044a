package app.registry;

import collection.AccountRowMap;

import com.bumptech.glide.load.engine.h_2;
import com.bumptech.glide.load.engine.s_2;
import com.bumptech.glide.util.j_2;

import transcode.PassthroughTranscoder;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public class LoadPathCache {
    /**
     * Stored in place of a null path, so a cached "no path" differs from a miss, which returns
     * null.
     */
    private static final s_2 emptyLoadPath =
            new s_2(
                    Object.class,
                    Object.class,
                    Object.class,
                    Collections.singletonList(
                            new h_2(
                                    Object.class,
                                    Object.class,
                                    Object.class,
                                    Collections.emptyList(),
                                    new PassthroughTranscoder(),
                                    null)),
                    null);

    private final AccountRowMap cache = new AccountRowMap();
    /**
     * One pooled lookup key; getAndSet(null) lets only one thread hold it, so others allocate
     * their own.
     */
    private final AtomicReference<j_2> keyRef = new AtomicReference<>();

    private j_2 getKey(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
        // Claim the pooled key if it is free; a concurrent caller gets null and makes a new one.
        j_2 key = keyRef.getAndSet(null);
        if (key == null) {
            key = new j_2();
        }

        key.a(dataClass, resourceClass, transcodeClass);
        return key;
    }

    /**
     * Returns the cached {@link s_2} corresponding to the given classes or
     * {@code null} if no such {@link s_2} has yet been cached.
     *
     * @param dataClass The data class of the cached path.
     * @param resourceClass The resource class of the cached path.
     * @param transcodeClass The transcode class of the cached path.
     */
    @SuppressWarnings({"rawtypes", "NullAway", "unchecked"})
    public s_2 getLoadPath(
            Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
        s_2 result;
        j_2 key = getKey(dataClass, resourceClass, transcodeClass);
        synchronized (cache) {
            result = (s_2) cache.get(key);
        }
        // The key goes back to the pool only after the lookup; stored entries use their own keys.
        keyRef.set(key);
        return result;
    }

    /**
     * True for the sentinel stored when putLoadPath got a null path.
     */
    public boolean isEmptyLoadPath(s_2 path) {
        return emptyLoadPath.equals(path);
    }

    public void putLoadPath(
            Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass, s_2 path) {

        synchronized (cache) {
            // A fresh key, never the pooled one, because the map keeps whatever key it is given.
            cache.put(new j_2(dataClass, resourceClass, transcodeClass),
                    path == null ? emptyLoadPath : path);
        }
    }
}
