/*
 * Converts between Compose AnnotatedString and Android Spanned text. Each SpanStyle range travels
 * as an Annotation span keyed "androidx.compose.text.SpanStyle", whose value is the style encoded
 * by ParcelWriter and decoded by ParcelReader. Only those ranges survive a round trip. The
 * ClipEntry extensions hand the work to ClipboardUtils.
 */
package app.compose.text

import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle

fun toAnnotatedString(sequence: CharSequence?): AnnotatedString? {
    if (sequence == null) {
        return null
    }
    if (sequence is Spanned) {
        val ranges = ArrayList<AnnotatedString.Range<SpanStyle>>()
        val spans = sequence.getSpans(0, sequence.length, Annotation::class.java)

        for (annotation in spans) {
            // Both directions must use this exact key string. Annotations with any other key are
            // skipped.
            if (annotation.key == "androidx.compose.text.SpanStyle") {
                val start = sequence.getSpanStart(annotation)
                val end = sequence.getSpanEnd(annotation)
                val reader = ParcelReader(annotation.value)
                ranges.add(
                    AnnotatedString.Range(
                        reader.readSpanStyle(),
                        start,
                        end
                    )
                )
            }
        }
        // The result carries only the decoded span styles. Other span kinds on the input are not
        // carried over.
        return AnnotatedString(sequence.toString(), spanStyles = ranges)
    } else {
        return AnnotatedString(sequence.toString())
    }
}

fun AnnotatedString.toSpanned(): CharSequence {
    // With no span styles the plain String is returned, so callers may get a CharSequence that is
    // not Spanned.
    if (this.spanStyles.isEmpty()) {
        return this.text
    } else {
        val spannable = SpannableString(this.text)
        val writer = ParcelWriter()
        val spanStyles = this.spanStyles
        val size = spanStyles.size

        // Each span style is stored as an encoded Annotation span.
        for (index in 0 until size) {
            val (spanStyle, start, end) = spanStyles[index]
            // One writer is shared by all ranges, so it is reset before each style is written and
            // encoded.
            writer.reset()
            writer.writeSpanStyle(spanStyle)
            spannable.setSpan(Annotation("androidx.compose.text.SpanStyle", writer.toBase64()), start, end, 33)
        }

        return spannable
    }
}

fun ClipEntry.fromComposeText(): Boolean =
    ClipboardUtils.hasText(this)

fun ClipEntry.toAnnotatedFromComposeText(): AnnotatedString {
    return ClipboardUtils.getAnnotatedString(this)
}

fun AnnotatedString.toComposeText(): ClipEntry {
    return ClipboardUtils.toClipEntry(this)
}
