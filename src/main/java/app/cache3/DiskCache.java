/*
 * Declares a cache addressed by string keys over a FileSystem. Snapshot and Editor each expose a
 * data path and a metadata path, and an Editor ends with either commitAndOpenSnapshot or abort.
 * Builder.build() requires a directory, works out a byte limit and passes it to DiskCacheImpl.
 */
package app.cache3;

import coil3.util.j_2;
import coil3.util.k_2;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.ranges.RangesKt;

import okio.FileSystem;
import okio.Path;

public interface DiskCache {
    FileSystem getFileSystem();
    Snapshot openSnapshot(String key);
    Editor openEditor(String key);

    interface Snapshot extends AutoCloseable {
        Path getData();
        Path getMetadata();
        Editor openEditor();
    }

    interface Editor {
        Path getData();
        Path getMetadata();
        Snapshot commitAndOpenSnapshot();
        void abort();
    }

    static final class Builder {
        private Path directory;
        private long maxSizeBytes;
        private FileSystem fileSystem = k_2.a();
        private double maxSizePercent = 0.02;
        private long minimumMaxSizeBytes = 10485760L;
        private long maximumMaxSizeBytes = 262144000L;
        private CoroutineContext coroutineContext = EmptyCoroutineContext.INSTANCE;

        public final Builder setDirectory(Path directory) {
            this.directory = directory;
            return this;
        }

        public final DiskCache build() {
            Path directory = this.directory;
            if (directory == null) {
                throw new IllegalStateException("directory == null");
            }
            double maxSizePercent = this.maxSizePercent;
            long maxSize;
            // With a positive percent, the limit is that share of j_2.a's result for the
            // directory, held between 10485760 and 262144000 bytes. Example: 0.02 of 1,000,000,000
            // gives 20,000,000, which is kept as is; 0.02 of 100,000,000 gives 2,000,000, which is
            // raised to 10485760.
            if (maxSizePercent > 0.0) {
                try {
                    maxSize = RangesKt.coerceIn((long) (maxSizePercent * j_2.a(fileSystem, directory)),
                            minimumMaxSizeBytes, maximumMaxSizeBytes);
                } catch (Exception e) {
                    // Fall back to the minimum size if the size can't be computed.
                    maxSize = minimumMaxSizeBytes;
                }
            } else {
                // A percent of 0 or below uses maxSizeBytes as given, with no clamping.
                maxSize = maxSizeBytes;
            }
            return new DiskCacheImpl(maxSize, directory, fileSystem, coroutineContext);
        }
    }
}
