/*
 * getDiskCache() returns the single cache held by cacheLazy. createCache() runs only on first
 * access, and Kotlin's default lazy mode synchronizes that first call so concurrent callers get
 * the same instance.
 */
package app.cache3;

import kotlin.Lazy;
import kotlin.LazyKt;

import okio.FileSystem;

/**
 * A lazily created shared disk cache stored in the system temporary directory.
 */
public abstract class DiskCacheKt {
    private static final Lazy cacheLazy = LazyKt.lazy(() -> createCache());

    private static final DiskCache getCache() {
        return (DiskCache) cacheLazy.getValue();
    }

    private static final DiskCache createCache() {
        return new DiskCache.Builder()
                .setDirectory(FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve("coil3_disk_cache"))
                .build();
    }

    public static final DiskCache getDiskCache() {
        return getCache();
    }
}
