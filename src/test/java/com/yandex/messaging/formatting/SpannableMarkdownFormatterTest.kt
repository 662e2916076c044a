/*
 * Checks how SpannableMarkdownFormatter handles markdown links. formatStrict turns one into a
 * URLSpan over its label, and parseLinksOnly gives no result when the link target is not a web
 * address.
 */
package com.yandex.messaging.formatting

import android.text.style.URLSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpannableMarkdownFormatterTest {

    @Test
    fun markdownLinkBecomesUrlSpanOverItsText() {
        val result = SpannableMarkdownFormatter().formatStrict("see [docs](https://example.com/a) now")

        val spans = result.getSpans(0, result.length, URLSpan::class.java)
        assertEquals(1, spans.size)
        assertEquals("https://example.com/a", spans[0].url)
        val start = result.getSpanStart(spans[0])
        // The span covers only "docs"; the brackets and the target are removed from the text.
        assertEquals("docs", result.subSequence(start, result.getSpanEnd(spans[0])).toString())
    }

    @Test
    fun linkTargetThatIsNoWebAddressIsLeftAsText() {
        val formatter = SpannableMarkdownFormatter()

        assertNull(formatter.parseLinksOnly("[docs](not a link)"))
        // With two links, parseLinksOnly returns only the first URL.
        assertEquals("https://example.com", formatter.parseLinksOnly("[a](https://example.com) [b](https://other.org)"))
    }
}
