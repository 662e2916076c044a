/*
 * Stores blobs in a DiskLruCache where each entry has two files, index 0 for metadata and index 1
 * for data. String keys are hashed before every lookup or edit, and the private Editor and
 * Snapshot wrap the LRU cache's own types so callers only see Cache types; commitAndGet turns an
 * editor into a snapshot, and a snapshot's edit opens an editor.
 */
package app.cache.disk

import kotlinx.coroutines.CoroutineDispatcher
import okio.ByteString
import okio.FileSystem
import okio.Path

/**
 * Adapter around the [DiskLruCache] to store blobs on disk.
 */
class DiskCache(
    val maxSize: Long,
    val directory: Path,
    override val fileSystem: FileSystem,
    dispatcher: CoroutineDispatcher,
) : Cache {
    private val diskLruCache = DiskLruCache(
        fileSystem = fileSystem,
        directory = directory,
        dispatcher = dispatcher,
        maxSize = maxSize,
        1,
        2,
    )

    /**
     * A null editor from the LRU cache is passed on as null.
     */
    override fun edit(key: String): Cache.Editor? {
        val cacheKey = hashKey(key)
        return diskLruCache.edit(cacheKey)?.let(::Editor)
    }

    override fun get(key: String): Cache.Snapshot? {
        val cacheKey = hashKey(key)
        return diskLruCache[cacheKey]?.let(::Snapshot)
    }

    /**
     * Both edit and get hash through here, so a key written by one is found by the other.
     */
    private fun hashKey(key: String): String {
        return ByteString.d(key).L().r()
    }

    private class Editor(
        private val delegate: DiskLruCache.Editor,
    ) : Cache.Editor {

        override val data: Path
            get() = delegate.file(1)

        override fun metadata(): Path {
            return delegate.file(0)
        }

        override fun commitAndGet(): Snapshot? {
            return delegate.commitAndGet()?.let(::Snapshot)
        }

        override fun abort() {
            delegate.abort()
        }
    }

    private class Snapshot(
        private val delegate: DiskLruCache.Snapshot,
    ) : Cache.Snapshot {

        override val data: Path
            get() = delegate.file(1)

        override fun metadata(): Path {
            return delegate.file(0)
        }

        override fun edit(): Editor? {
            return delegate.edit()?.let(::Editor)
        }

        override fun close() {
            delegate.close()
        }
    }
}
