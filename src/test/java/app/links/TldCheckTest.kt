/*
 * Checks isKnownTld against the list from DomainLists. Words ending in a listed domain after a dot
 * match, while a file extension, a bare word and a trailing dot do not.
 */
package app.links

import com.yandex.messaging.internal.DomainLists
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TldCheckTest {

    @Test
    fun `a word ending in a known domain counts as a link for the url preview, other words do not`() {
        val tlds = DomainLists.tlds()

        assertTrue(isKnownTld(tlds, "example.com"))
        assertTrue(isKnownTld(tlds, "https://news.example.ru/page?id=1"))
        assertFalse(isKnownTld(tlds, "notes.txt"))
        assertFalse(isKnownTld(tlds, "hello"))
        assertFalse(isKnownTld(tlds, "end."))
    }
}
