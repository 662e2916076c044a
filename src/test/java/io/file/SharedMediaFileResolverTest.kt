/*
 * Checks SharedMediaFileResolver against a FileCacheManager over an in-memory FileCache that holds
 * only the id f1, stored at /cache/messenger/f1. Each strategy is built from a name, a file id and
 * a path under the root /cache/messenger. The resolver is expected to accept shared_media only, to
 * return the cached file for a cached id, and to refuse a path that leaves the root.
 */
package io.file

import android.net.Uri
import com.yandex.messaging.internal.net.FileCache
import com.yandex.messaging.internal.net.file.FileCacheManager
import filepaths.PathStrategy
import java.io.File
import java.io.InputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SharedMediaFileResolverTest {

    private val cached = File("/cache/messenger/f1")

    private val cache = object : FileCache {
        override fun contains(id: String) = id == "f1"

        // Any id other than f1 gets no entry, which is why f2 resolves to null below.
        override fun get(id: String): FileCache.CacheEntry? = if (id != "f1") null else object : FileCache.CacheEntry {
            override fun getFile() = cached
            override fun getSize() = 0L
            override fun getUri(): Uri = Uri.fromFile(cached)
            override fun removeIf(function: Function1<*, *>) = false
        }

        override fun put(id: String, inputStream: InputStream) = Unit
    }

    /**
     * Every strategy has the root /cache/messenger; only the name, the file id and the relative
     * path vary.
     */
    private fun strategy(name: String, fileId: String?, filePath: String) = object : PathStrategy {
        override fun name() = name
        override fun fileId() = fileId
        override fun filePath() = filePath
        override fun rootPath() = "/cache/messenger"
    }

    @Test
    fun sharedMediaResolvesToTheCachedFileAndPathsOutOfTheRootAreRefused() {
        val context = RuntimeEnvironment.getApplication()
        val resolver = SharedMediaFileResolver(FileCacheManager(cache))

        assertTrue(resolver.accepts(context, strategy("shared_media", "f1", "f1")))
        assertEquals(cached, resolver.resolveFile(context, strategy("shared_media", "f1", "f1")))
        assertNull(resolver.resolveFile(context, strategy("shared_media", "f2", "f2")))
        // "../f1" would lead out of /cache/messenger, so it is refused even though f1 is cached.
        assertFalse(resolver.accepts(context, strategy("shared_media", "f1", "../f1")))
        assertFalse(resolver.accepts(context, strategy("share_photo", "f1", "f1")))
    }
}
