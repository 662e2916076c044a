/*
 * Two-level image cache: lookups try the memory cache first, then decode a file named by the cache
 * key, and disk hits are stored back into memory together with a content URI. Files go in a custom
 * directory when one is given, otherwise under a files-dir folder for persistent requests or a
 * cache folder for the rest, optionally in a per-request subdirectory. One lock serialises disk
 * writes, trimming, cleanup and the set of keys whose files failed to decode.
 */
package com.yandex.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import debug.Assertions;
import logging.Logger2;
import util.BitmapUtils;
import threading.NamedTask;
import app.ui.util.FileUtils;
import util.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Main image cache class. Provide memory cache (essentially wrap over {@link BitmapCache})
 * and disk cache.
 *
 * <p>Memory cache shared between all instances of
 * this class for current application. Disk cache subdir can be specified
 * separately for each instance.
 */
public class ImageCacheImpl implements ImageCache {
    private final Context context;
    private final ImageCacheConfig authorityProvider;
    private final BitmapCache memoryCache;
    private final File customCacheDir;
    /**
     * Resolved lazily on first use and reset to null by cleanUp, so the directory is recreated
     * after a wipe.
     */
    private File externalCacheDir;
    private File internalCacheDir;
    /**
     * Keys whose disk file existed but failed to decode; put rewrites such files even without
     * overwrite, and writeToDisk drops the key after any attempt. It is only touched while the
     * lock is held.
     */
    private final List pendingDeletes = new ArrayList(4);
    private final Lock lock = new ReentrantLock();

    /**
     * Create new instance of {@link ImageCacheImpl}.
     *
     * @param context           context
     * @param authorityProvider for {@link android.content.ContentProvider} authority in disk images URIs
     * @param memoryCache       shared bitmap memory cache
     * @param customCacheDir    custom cache directory ignoring the request subdirectory
     */
    public ImageCacheImpl(Context context, ImageCacheConfig authorityProvider,
                          SharedBitmapLruCache memoryCache, File customCacheDir) {
        this.context = context.getApplicationContext();
        this.authorityProvider = authorityProvider;
        this.memoryCache = new BitmapCache(memoryCache);
        this.customCacheDir = customCacheDir;
    }

    @Override
    public void clear() {
        memoryCache.clear();
    }

    @Override
    public void put(ImageRequest request, byte[] imageBytes) {
        Assertions.requireNotNull(request);
        // The target file depends on the request's persistence flag and subdirectory, unlike
        // putBitmap, which uses only the custom or cache root.
        File cacheFile = getCacheFile(request);
        if (cacheFile == null) {
            Assertions.fail("Failed to retrieve image file");
            return;
        }
        String cacheKey = request.getKey();
        if (cacheKey == null) {
            return;
        }
        lock.lock();
        try {
            // An existing file is left alone unless the request asks to overwrite or an earlier
            // read found it undecodable; checking and writing under one lock means a second
            // concurrent put sees the file and skips.
            if(!cacheFile.exists() || request.isOverwrite() || pendingDeletes.contains(cacheKey)) {
                writeToDisk(imageBytes, cacheFile, cacheKey);
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public Future cleanUpAsync(ExecutorService executor) {
        // Memory is cleared synchronously on the caller's thread while file deletion runs on the
        // executor; the returned Future yields null once cleanUp has finished.
        memoryCache.clear();
        return executor.submit(new NamedTask("ImageCache-cleanUp") {
            @Override
            public void perform() {
                cleanUp();
            }
        }, null);
    }

    @Override
    public ImageResult getBitmap(String cacheKey, boolean keepInMemory) {
        cacheKey = checkKey(cacheKey);
        BitmapCache.Item item = readFromMemory(cacheKey);
        if(item != null) {
            return new ImageResult(item.getBitmap(), null, null, ImageManager.From.MEMORY);
        }
        // With keepInMemory set only memory is consulted. The disk lookup uses the flat custom or
        // cache root, never the persistent or subdirectory location, and a memory hit here carries
        // no URI.
        if(!keepInMemory) {
            File cacheFile = getFileForKey(cacheKey);
            if(cacheFile != null) {
                return readFromDisk(cacheKey, cacheFile, false);
            }
        }
        return null;
    }

    @Override
    public void prefetch(ImageRequest request) {
        // Reads through memory and disk so that a disk hit lands in the memory cache; the result
        // itself is discarded.
        load(request, false);
    }

    @Override
    public Uri getUri(ImageRequest request) {
        Assertions.requireNotNull(request);
        File cacheFile = getCacheFile(request);
        if(cacheFile != null) {
            return getUriForFile(cacheFile);
        }
        return null;
    }

    @Override
    public void putBitmap(String cacheKey, Bitmap bitmap, boolean keepInMemory) {
        // The bitmap goes into memory first, without a URI, so it is readable immediately even
        // when keepInMemory skips the disk write.
        memoryCache.put(checkKey(cacheKey), bitmap, null);
        if (Logger2.isDebugEnabled()) Logger2.debug("[Y:ImageCache]", "putting " + checkKey(cacheKey) + ", " + bitmap.getByteCount() / 1024 + "kb");
        if (Logger2.isDebugEnabled()) logCacheStats();
        if(keepInMemory) {
            return;
        }
        File cacheFile = getFileForKey(cacheKey);
        if (cacheFile == null) {
            Assertions.fail("Failed to retrieve image file");
            return;
        }
        byte[] imageBytes = BitmapUtils.toBytes(bitmap);
        lock.lock();
        try {
            writeToDisk(imageBytes, cacheFile, checkKey(cacheKey));
        } finally {
            lock.unlock();
            // Runs even if the write throws, putting the bitmap again with the file's content URI
            // attached.
            memoryCache.put(checkKey(cacheKey), bitmap, getUriForFile(cacheFile));
        }
    }

    @Override
    public void trimDiskCache(ExecutorService executor) {
        executor.execute(new NamedTask("ImageCache-trimDiskCache") {
            @Override
            public void perform() {
                // Only the custom or cache root is trimmed; the persistent p_images folder is
                // never passed here. The size is multiplied by 1024 in long arithmetic, e.g. 51200
                // becomes 52,428,800, so large values cannot overflow int.
                File dir = customCacheDir != null ? customCacheDir : getExternalCacheDir();
                if (dir == null) return;
                // Holding the lock keeps a trim from overlapping a file write or cleanUp.
                lock.lock();
                try {
                    DiskCacheTrimmer.trim(dir, authorityProvider.getDiskCacheSize() * 1024L,
                            authorityProvider.getMemoryCachePercent());
                } finally {
                    lock.unlock();
                }
            }
        });
    }

    @Override
    public ImageResult load(ImageRequest request, boolean keepInMemory) {
        Assertions.requireNotNull(request);
        // No-cache requests never touch memory or disk; null signals a miss.
        if (request.isNoCache()) {
            return null;
        }
        String cacheKey = request.getKey();
        if (cacheKey == null) return null;
        BitmapCache.Item cacheItem = readFromMemory(cacheKey);
        if (cacheItem != null) {
            // Memory hits return the URI stored with the entry, which is null for bitmaps that
            // were put only in memory.
            return new ImageResult(cacheItem.getBitmap(), null, cacheItem.getUri(), ImageManager.From.MEMORY);
        } else if(keepInMemory) {
            return null;
        }
        File cacheFile = getCacheFile(request);
        if (cacheFile == null) return null;
        return readFromDisk(cacheKey, cacheFile, request.isPersistent());
    }

    @Override
    public void copy(String sourceKey, String newKey, boolean keepInMemory) {
        // The source is found as in getBitmap with disk allowed, so it must be in memory or in the
        // flat cache root; the copy is re-encoded from the bitmap rather than copied byte for
        // byte.
        ImageResult result = getBitmap(sourceKey, false);
        if(result == null) {
            Logger2.info("[Y:ImageCache]", "There are no source image in cache - cannot copy");
            return;
        }
        putBitmap(newKey, result.getBitmap(), keepInMemory);
    }

    private ImageResult readFromDisk(String cacheKey, File cacheFile, boolean persistent) {
        if (cacheFile.exists()) {
            if(!persistent) {
                // no extra need to touch file if persistent cache is used - there is no trim happens
                if(!cacheFile.setLastModified(System.currentTimeMillis())) {
                    Logger2.warn("[Y:ImageCache]", "setLastModified has failed");
                }
            }
            Bitmap b;
            FileInputStream s = null;
            try {
                s = new FileInputStream(cacheFile);
                try {
                    // An out-of-memory decode is handled like an undecodable file: b becomes null
                    // and the key is queued in pendingDeletes.
                    b = BitmapFactory.decodeStream(s);
                } catch (OutOfMemoryError ex) {
                    Logger2.error("[Y:ImageCache]", "Bitmap file wasn't decoded", ex);
                    Assertions.fail("Bitmap file wasn't decoded");
                    b = null;
                }
                if (b != null) {
                    final Uri uri = getUriForFile(cacheFile);
                    final ImageResult imageResult = new ImageResult(b, uri, ImageManager.From.DISK);
                    // Disk hits are promoted into memory with their content URI, so later load
                    // calls return that URI straight from memory.
                    memoryCache.put(cacheKey, b, uri);
                    if (Logger2.isDebugEnabled()) Logger2.debug("[Y:ImageCache]", "disk cache hit for " + cacheKey + ", " + imageResult.getBitmap().getByteCount() / 1024 + "kb");
                    if (Logger2.isDebugEnabled()) Logger2.debug("[Y:ImageCache]", "putting " + cacheKey + ", " + imageResult.getBitmap().getByteCount() / 1024 + "kb");
                    if (Logger2.isDebugEnabled()) logCacheStats();
                    return imageResult;
                } else {
                    lock.lock();
                    try {
                        // Marks the existing but undecodable file so the next put overwrites it
                        // instead of skipping it because the file exists.
                        pendingDeletes.add(cacheKey);
                    } finally {
                        lock.unlock();
                    }
                }
            } catch (FileNotFoundException e) {
                // A file removed between the exists check and opening it is reported as an
                // ordinary miss.
                Logger2.info("[Y:ImageCache]", "Bitmap file wasn't found");
            } finally {
                IoUtils.closeQuietly(s);
            }
        }
        if (Logger2.isDebugEnabled()) Logger2.debug("[Y:ImageCache]", "disk cache miss for " + cacheKey);
        if (Logger2.isDebugEnabled()) logCacheStats();
        return null;
    }

    private BitmapCache.Item readFromMemory(final String cacheKey) {
        final BitmapCache.Item item = memoryCache.getItem(cacheKey);
        if (Logger2.isDebugEnabled()) {
            if (item == null) {
                Logger2.debug("[Y:ImageCache]", "memory cache miss for " + cacheKey);
            } else {
                Logger2.debug("[Y:ImageCache]", "memory cache hit for " + cacheKey + ", " + item.getBitmap().getByteCount() / 1024 + "kb");
            }
            logCacheStats();
            return item;
        }
        return item;
    }

    private File getCacheDir(ImageRequest request) {
        Assertions.requireNotNull(request);
        // A custom directory overrides both the persistent flag and the subdirectory, so all
        // requests share one flat folder.
        if (customCacheDir != null) {
            FileUtils.ensureDirectory(customCacheDir, 3);
            return customCacheDir;
        }

        File rootDir = request.isPersistent() ? getInternalCacheDir() : getExternalCacheDir();
        String subDir = request.getSubDirectory();
        // getSubDir returns null when the root could not be resolved, and getCacheFile then
        // reports no file.
        return subDir == null ? rootDir : getSubDir(rootDir, subDir);
    }

    private void logCacheStats() {
        Logger2.debug("[Y:ImageCache]", "lru cache stats: " + memoryCache.getHitCount() + " hit, "
                + memoryCache.getMissCount() + " miss, " + memoryCache.getPutCount() + " put");
    }

    private void cleanUp() {
        lock.lock();
        try {
            pendingDeletes.clear();
            FileUtils.deleteDirectory(getExternalCacheDir());
            FileUtils.deleteDirectory(getInternalCacheDir());
            // Resetting the cached directories makes the next access recreate them through
            // ensureDirectory; the custom directory is only emptied, never deleted.
            externalCacheDir = null;
            internalCacheDir = null;
            if (customCacheDir != null) {
                FileUtils.clearDirectory(customCacheDir);
            }
        } catch (RuntimeException e) {
            Logger2.error("[Y:ImageCache]", "Error deleting files", e);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Callers hold the lock. An IOException is logged, not thrown, and the key leaves
     * pendingDeletes whether or not the write succeeded.
     */
    private void writeToDisk(byte[] imageBytes, File cacheFile, String cacheKey) {
        FileOutputStream file = null;
        try {
            file = new FileOutputStream(cacheFile);
            file.write(imageBytes);
            if(!cacheFile.setLastModified(System.currentTimeMillis())) {
                Logger2.warn("[Y:ImageCache]", "setLastModified has failed");
            }
        } catch (IOException e) {
            Logger2.error("[Y:ImageCache]", "Failed to open cache file", e);
        } finally {
            IoUtils.closeQuietly(file);
            pendingDeletes.remove(cacheKey);
        }
    }

    private static File getCacheDirFor(Context context) {
        File regularCacheDir = null;
        try {
            regularCacheDir = context.getExternalCacheDir();
        } catch (NullPointerException ignored) {
        } catch (ArrayIndexOutOfBoundsException ignored) {
        }
        String cachePath;
        // The external cache is used only when present, non-removable and mounted; otherwise the
        // internal cache directory is used, and either way images sit in an i_images child.
        if (regularCacheDir != null && !Environment.isExternalStorageRemovable()
                && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cachePath = regularCacheDir.getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return new File(cachePath, "i_images");
    }

    private File getSubDir(File dir, String subDir) {
        if(dir == null) return null;
        File subDirFile = new File(dir, subDir);
        return FileUtils.ensureDirectory(subDirFile, 3);
    }

    private File getInternalCacheDir() {
        if(internalCacheDir != null) {
            return internalCacheDir;
        }
        File rootDir = getInternalCacheRoot(context);
        internalCacheDir = FileUtils.ensureDirectory(rootDir, 3);
        return internalCacheDir;
    }

    private static File getInternalCacheRoot(Context context) {
        // Persistent images go under the app files directory rather than a cache directory.
        return new File(context.getFilesDir(), "p_images");
    }

    private File getExternalCacheDir() {
        if(externalCacheDir != null) {
            return externalCacheDir;
        }
        File rootDir = getCacheDirFor(context);
        this.externalCacheDir = FileUtils.ensureDirectory(rootDir, 3);
        return externalCacheDir;
    }

    private File getCacheFile(ImageRequest request) {
        Assertions.requireNotNull(request);
        File cacheDir = getCacheDir(request);
        if(cacheDir == null) return null;
        String cacheKey = request.getKey();
        if (cacheKey == null) return null;
        return new File(cacheDir, cacheKey);
    }

    private File getFileForKey(String cacheKey) {
        File cacheDir = (customCacheDir != null) ? customCacheDir : getExternalCacheDir();
        if (cacheDir == null) return null;
        cacheKey = checkKey(cacheKey);
        return new File(cacheDir, cacheKey);
    }

    /**
     * Keys become file names directly under a cache directory, so a '/' would place the file in a
     * subdirectory; the key itself is returned unchanged.
     */
    private static String checkKey(String cacheKey) {
        if(!Assertions.isEnabled()) {
            Assertions.check("Key shouldn't contain illegal characters!", !cacheKey.contains("/"));
        }
        return cacheKey;
    }

    private Uri getUriForFile(File cacheFile) {
        return Uri.fromFile(cacheFile).buildUpon().authority(authorityProvider.getDiskCacheDir()).scheme("content").build();
    }
}
