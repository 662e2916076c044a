/*
 * Tests that DiskCache keeps two keys with equal hash codes in separate entries, so putting one
 * neither overwrites nor hides the other.
 */
package app.cache2

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class DiskCacheTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun keysWithEqualHashCodesKeepTheirOwnValues() {
        // "Aa" and "BB" share the hash code 2112.
        val cache = DiskCache(1, folder.newFolder(), 1024 * 1024)

        cache.put("Aa", "first")
        cache.put("BB", "second")

        assertEquals("first", cache["Aa"])
        assertEquals("second", cache["BB"])
    }
}
