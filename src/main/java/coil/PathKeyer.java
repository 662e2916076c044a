/*
 * Builds cache keys for File data from the file path. When includeLastModified is set, the file's
 * modification time is appended, so editing the file produces a new key. For example, a file at
 * /a/b.png modified at 12345 gives the key /a/b.png:12345.
 */
package coil;

import coil.request.Options;

import java.io.File;

public final class PathKeyer implements Keyer {

    /** Include [File.lastModified] in the cache key. */
    private final boolean includeLastModified;

    public PathKeyer(boolean includeLastModified) {
        this.includeLastModified = includeLastModified;
    }
    @Override
    public String key(Object data, Options options) {
        // Casts data to File. Any other type fails with ClassCastException. Options is passed
        // along but not read.
        return fileKey((File) data,options);
    }

    public String fileKey(File file, Options options) {
        // File.lastModified returns 0 for a missing file, so such a file's key ends in :0.
        return includeLastModified
                ? file.getPath() + ":" + file.lastModified()
                : file.getPath();
    }
}
