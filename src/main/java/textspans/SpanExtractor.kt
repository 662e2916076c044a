package textspans

import android.net.Uri
import android.text.SpannableString
import android.text.style.URLSpan
import android.text.util.Linkify

/**
 * Finds the web links of a message's text, each with its place in the text, as a message's text spans
 * (MessageSpan: start, end, flags, uri) record them. Written from its caller (MessageData.fillTextSpans).
 */
object SpanExtractor {

    /** A link found in the text: its range, its span flags and where it leads. */
    class TextSpan(val start: Int, val end: Int, val flags: Int, val uri: Uri)

    /** The web links of [text] in their order; none for a null or empty text. */
    @JvmStatic
    fun extract(text: CharSequence?): List<TextSpan> {
        if (text.isNullOrEmpty()) return emptyList()
        val spannable = SpannableString(text)
        Linkify.addLinks(spannable, Linkify.WEB_URLS)
        return spannable.getSpans(0, spannable.length, URLSpan::class.java)
            .sortedBy { spannable.getSpanStart(it) }
            .map { TextSpan(spannable.getSpanStart(it), spannable.getSpanEnd(it), spannable.getSpanFlags(it), Uri.parse(it.url)) }
    }
}
