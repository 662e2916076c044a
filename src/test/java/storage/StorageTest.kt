/*
 * Checks a Storage with both memory and disk policies in a temporary directory. A value put before
 * close can still be read, and clear removes it.
 */
package storage

import com.lanvivan.reader.book.data.cache.CachePolicy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class StorageTest {

    /**
     * The folder and all its files are deleted after each test.
     */
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun aValueOutlivesCloseOnDiskAndGoesWithClear() {
        val directory = folder.newFolder("cache")
        val storage = Storage(String::class.java, listOf(CachePolicy.MEMORY, CachePolicy.DISK), directory)

        storage.put("chapter-1", "<p>text</p>")
        storage.close()

        // The value can still be read after close.
        assertEquals("<p>text</p>", storage["chapter-1"])
        storage.clear()
        assertNull(storage["chapter-1"])
    }
}
