/*
 * Adds age-based expiry to the base cache. Each file's last-use time lives in a synchronized map
 * keyed by File, falling back to the file's modification time when the map has no entry. get
 * deletes any file whose recorded time is older than the maximum age. Saving a bitmap stamps both
 * the file and the map with the current time. Only the bitmap save is overridden, so files written
 * by the stream save get their time from disk on first get.
 */
package disk.cache;

import android.graphics.Bitmap;

import app.hash.Hasher;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class MaxAgeDiskCache extends BaseDiskCache {
    private final Map lastUsageDates = Collections.synchronizedMap(new HashMap());
    private final long maxFileAgeMillis;

    public MaxAgeDiskCache(File cacheDir, File reserveCacheDir, Hasher fileNameGenerator, long maxAge) {
        super(cacheDir, reserveCacheDir, fileNameGenerator);
        // maxAge is in seconds; 3600 becomes 3,600,000 ms.
        this.maxFileAgeMillis = 1000 * maxAge;
    }

    /**
     * Sets the file's modification time and the map entry to the same instant, so either source
     * gives the same age.
     */
    private void updateModifiedTime(String uri) {
        File file = getFile(uri);
        long currentTime = System.currentTimeMillis();
        file.setLastModified(currentTime);
        this.lastUsageDates.put(file, Long.valueOf(currentTime));
    }

    @Override
    public boolean save(String imageUri, Bitmap bitmap) throws FileNotFoundException {
        boolean saved = super.save(imageUri, bitmap);
        // Runs even when the save returned false.
        updateModifiedTime(imageUri);
        return saved;
    }

    @Override
    public void clear() {
        super.clear();
        // Files are deleted first, then the map is emptied, so no entry outlives its file.
        this.lastUsageDates.clear();
    }

    /**
     * Reading a file does not refresh its time, so age counts from the last save or the first
     * observed modification time. For example, with maxAge 60, a file last used 61,000 ms ago
     * exceeds 60,000 and is deleted. The File is still returned, now pointing at nothing.
     */
    @Override
    public File get(String imageUri) {
        File file = super.get(imageUri);
        if (file != null && file.exists()) {
            Long lastUsage = (Long) this.lastUsageDates.get(file);
            boolean cached;
            if (lastUsage == null) {
                lastUsage = file.lastModified();
                cached = false;
            } else {
                cached = true;
            }
            // Files older than the maximum age are removed from disk and from the usage map.
            if (System.currentTimeMillis() - lastUsage > this.maxFileAgeMillis) {
                file.delete();
                this.lastUsageDates.remove(file);
                return file;
            }
            // Caches the disk timestamp so later gets use the same value even if the file's
            // modification time changes.
            if (!cached) {
                this.lastUsageDates.put(file, lastUsage);
            }
        }
        return file;
    }
}
