/*
 * Disk cache with no eviction: it only forwards its arguments to the base cache, which never
 * removes files unless asked.
 */
package disk.cache;

import app.hash.Hasher;

import java.io.File;

public class UnlimitedDiskCache extends BaseDiskCache {
    public UnlimitedDiskCache(File cacheDir, File reserveCacheDir, Hasher fileNameGenerator) {
        super(cacheDir, reserveCacheDir, fileNameGenerator);
    }
}
