package app.registry;

import collection.AccountRowMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.util.MultiClassKey;

import transcode.PassthroughTranscoder;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public class LoadPathCache {
    /**
     * Stored in place of a null path, so a cached "no path" differs from a miss, which returns
     * null.
     */
    private static final LoadPath emptyLoadPath =
            new LoadPath(
                    Object.class,
                    Object.class,
                    Object.class,
                    Collections.singletonList(
                            new DecodePath(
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
    private final AtomicReference<MultiClassKey> keyRef = new AtomicReference<>();

    private MultiClassKey getKey(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
        // Claim the pooled key if it is free; a concurrent caller gets null and makes a new one.
        MultiClassKey key = keyRef.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey();
        }

        key.set(dataClass, resourceClass, transcodeClass);
        return key;
    }

    /**
     * Returns the cached {@link LoadPath} corresponding to the given classes or
     * {@code null} if no such {@link LoadPath} has yet been cached.
     *
     * @param dataClass The data class of the cached path.
     * @param resourceClass The resource class of the cached path.
     * @param transcodeClass The transcode class of the cached path.
     */
    @SuppressWarnings({"rawtypes", "NullAway", "unchecked"})
    public LoadPath getLoadPath(
            Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
        LoadPath result;
        MultiClassKey key = getKey(dataClass, resourceClass, transcodeClass);
        synchronized (cache) {
            result = (LoadPath) cache.get(key);
        }
        // The key goes back to the pool only after the lookup; stored entries use their own keys.
        keyRef.set(key);
        return result;
    }

    /**
     * True for the sentinel stored when putLoadPath got a null path.
     */
    public boolean isEmptyLoadPath(LoadPath path) {
        return emptyLoadPath.equals(path);
    }

    public void putLoadPath(
            Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass, LoadPath path) {

        synchronized (cache) {
            // A fresh key, never the pooled one, because the map keeps whatever key it is given.
            cache.put(new MultiClassKey(dataClass, resourceClass, transcodeClass),
                    path == null ? emptyLoadPath : path);
        }
    }
}
