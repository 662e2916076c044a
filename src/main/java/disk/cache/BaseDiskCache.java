/*
 * Stores cached images as files named by hashing each URI, falling back to a reserve directory
 * when the main one can't be created. Both save paths write to a ".tmp" sibling first and rename
 * it onto the target only on success, so a failed or interrupted write never leaves a partial file
 * under the real name. get, remove and both saves all go through getFile for the path. No eviction
 * happens here; subclasses add that.
 */
package disk.cache;

import android.graphics.Bitmap;

import app.hash.Hasher;

import com.nostra13.universalimageloader.utils.IoUtils;

import com.nostra13.universalimageloader.cache.disc.DiskCache;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class BaseDiskCache implements DiskCache {
    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.PNG;
    protected final File cacheDir;
    /**
     * Format and quality passed to Bitmap.compress when saving a bitmap; quality 100 is the top of
     * the 0–100 range.
     */
    protected Bitmap.CompressFormat compressFormat = DEFAULT_COMPRESS_FORMAT;
    protected int compressQuality = 100;
    /**
     * Size in bytes of both the output buffer and the copy chunk used by the stream save.
     */
    protected int bufferSize = 32768;
    protected final Hasher fileNameGenerator;
    /**
     * May be null, in which case getFile never falls back.
     */
    protected final File reserveCacheDir;

    public BaseDiskCache(File cacheDir, File reserveCacheDir, Hasher fileNameGenerator) {
        if (cacheDir == null) {
            throw new IllegalArgumentException("cacheDir argument must be not null");
        } else if (fileNameGenerator == null) {
            throw new IllegalArgumentException("fileNameGenerator argument must be not null");
        } else {
            this.cacheDir = cacheDir;
            this.reserveCacheDir = reserveCacheDir;
            this.fileNameGenerator = fileNameGenerator;
        }
    }

    /**
     * Builds the path from the hashed URI and never checks that the file exists. If cacheDir is
     * missing and mkdirs fails, it switches to reserveCacheDir, but only if that directory exists
     * or can be created. Otherwise it stays with cacheDir even though cacheDir could not be
     * created.
     */
    public File getFile(String imageUri) {
        String fileName = this.fileNameGenerator.hash(imageUri);
        File dir = this.cacheDir;
        if (!dir.exists() && !this.cacheDir.mkdirs() && this.reserveCacheDir != null) {
            if (this.reserveCacheDir.exists()) {
                dir = this.reserveCacheDir;
            } else if (this.reserveCacheDir.mkdirs()) {
                dir = this.reserveCacheDir;
            }
        }
        return new File(dir, fileName);
    }

    @Override
    public File getDirectory() {
        return this.cacheDir;
    }

    @Override
    public boolean remove(String imageUri) {
        // Returns false when no file is at the path, as well as when deletion fails.
        return getFile(imageUri).delete();
    }

    /** Nothing is held open between calls. */
    @Override
    public void close() {
    }

    @Override
    public void clear() {
        // Removes only the direct entries of cacheDir; the reserve directory is left alone. A null
        // listing, as for a missing directory, leaves nothing to do.
        File[] files = this.cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                // File.delete fails on a non-empty subdirectory, and the result is ignored.
                file.delete();
            }
        }
    }

    @Override
    public File get(String imageUri) {
        // Returns the path whether or not the file exists; callers must check exists().
        return getFile(imageUri);
    }

    /**
     * FileOutputStream is opened before the try, so a FileNotFoundException leaves nothing to
     * clean up. If compress throws, the temp file is deleted and the throwable is rethrown without
     * recycling the bitmap. On every normal return the bitmap is recycled, whatever the result, so
     * the caller must not use it afterwards.
     */
    @Override
    public boolean save(String imageUri, Bitmap bitmap) throws FileNotFoundException {
        File targetFile = getFile(imageUri);
        File tmpFile = new File(targetFile.getAbsolutePath() + ".tmp");
        OutputStream os = new BufferedOutputStream(new FileOutputStream(tmpFile), this.bufferSize);
        boolean savedSuccessfully;
        try {
            savedSuccessfully = bitmap.compress(this.compressFormat, this.compressQuality, os);
        } catch (Throwable th) {
            IoUtils.closeSilently(os);
            tmpFile.delete();
            throw th;
        }
        IoUtils.closeSilently(os);
        // A failed rename counts as a failed save, so the temp file is deleted below.
        if (savedSuccessfully && !tmpFile.renameTo(targetFile)) {
            savedSuccessfully = false;
        }
        if (!savedSuccessfully) {
            tmpFile.delete();
        }
        bitmap.recycle();
        return savedSuccessfully;
    }

    @Override
    public boolean save(String imageUri, InputStream imageStream, IoUtils.CopyListener listener) throws IOException {
        File targetFile = getFile(imageUri);
        File tmpFile = new File(targetFile.getAbsolutePath() + ".tmp");
        boolean savedSuccessfully = false;
        try {
            OutputStream os = new BufferedOutputStream(new FileOutputStream(tmpFile), this.bufferSize);
            try {
                savedSuccessfully = IoUtils.copyStream(imageStream, os, listener, this.bufferSize);
            } finally {
                IoUtils.closeSilently(os);
            }
        } finally {
            // Move the temporary file into place; drop it on any failure.
            if (savedSuccessfully && !tmpFile.renameTo(targetFile)) {
                savedSuccessfully = false;
            }
            if (!savedSuccessfully) {
                tmpFile.delete();
            }
        }
        return savedSuccessfully;
    }
}
