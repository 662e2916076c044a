/*
 * Checks that RichTextParser.serialize writes bold and link spans back as markdown markers around
 * the spanned text.
 */
package com.yandex.messaging.formatting

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.URLSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RichTextParserTest {

    @Test
    fun `writes bold and link spans back as markdown markers`() {
        val text = SpannableStringBuilder("hello big world")
        // Offsets 6 to 9 cover "big" and 10 to 15 cover "world", which becomes the link text.
        text.setSpan(StyleSpan(Typeface.BOLD), 6, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(URLSpan("https://example.org"), 10, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val sent = RichTextParser(StyleTransformer()).serialize(text)

        assertEquals("hello **big** [world](https://example.org)", sent)
    }
}
