/*
 * Checks that applySpans on a TextView's editable text swaps each URLSpan for the span its
 * UriSpanProvider resolves, over the same character range.
 */
package com.yandex.messaging.formatting

import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.URLSpan
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpanFormatterTest {

    @Test
    fun linkSpansBecomeTheCreatorsTouchableSpansInPlace() {
        val resolved = mutableListOf<Pair<String, Boolean>>()
        // resolve records each URI with its touchable flag and returns a plain Object, which the
        // test can then pick out among the text's spans.
        val creator = object : UriSpanProvider {
            override fun resolve(uri: Uri, touchable: Boolean): Any = Any().also { resolved += uri.toString() to touchable }
            override fun provideLink(url: String): Any = Any()
            override fun provideText(text: String): Any = Any()
        }
        val text = SpannableStringBuilder("see here now")
        text.setSpan(URLSpan("https://example.org/a"), 4, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val view = TextView(ApplicationProvider.getApplicationContext())
        // Setting the text as EDITABLE gives the view an editableText, which applySpans changes in
        // place.
        view.setText(text, TextView.BufferType.EDITABLE)

        FormatterFactory.getInstance().get().applySpans(view, creator)

        val editable = view.editableText
        // No URLSpan is left, and resolve was called exactly once, for the link, with touchable
        // true.
        assertEquals(0, editable.getSpans(0, editable.length, URLSpan::class.java).size)
        assertEquals(listOf("https://example.org/a" to true), resolved)
        // getSpans with Any matches every span type, so the check takes the one whose class is
        // exactly Object. It covers 4 to 8, the word "here", as the URLSpan did.
        val span = editable.getSpans(0, editable.length, Any::class.java).single { it.javaClass.name == "java.lang.Object" }
        assertEquals(4, editable.getSpanStart(span))
        assertEquals(8, editable.getSpanEnd(span))
    }
}
