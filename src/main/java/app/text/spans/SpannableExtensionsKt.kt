/*
 * Extension functions that style parts of a Spannable: text between two tokens, the last word, the
 * whole text, search matches, or an appended inline image. Each styling function applies the span
 * in place and returns the same object, so calls can be chained. Clickable variants wrap the
 * callback in ActionSpan; color variants use ForegroundColorSpan.
 */
package app.text.spans

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.ParagraphStyle
import android.text.style.StyleSpan
import androidx.annotation.ColorInt
import app.util6.TextSearch

fun SpannableStringBuilder.appendImageSpan(drawable: Drawable, size: Int) {
    // The appended space is a placeholder character that the ImageSpan draws over.
    append(" ")
    // ImageSpan sizes itself from the drawable bounds, so they must be set to size by size first.
    drawable.setBounds(0, 0, size, size)
    // ALIGN_CENTER exists only from API 29 (Q); older devices fall back to baseline alignment.
    val verticalAlignment =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ImageSpan.ALIGN_CENTER
        else ImageSpan.ALIGN_BASELINE
    setSpan(ImageSpan(drawable, verticalAlignment), length - 1, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
}

fun Spannable.boldOccurrences(textToFind: String, ignoreCase: Boolean): Spannable =
    applySpanToMatches(textToFind, ignoreCase) { createBoldStyle() }

private fun createBoldStyle(): CharacterStyle = StyleSpan(Typeface.BOLD)

fun Spannable.setClickableBetweenTokens(token: String, underlined: Boolean = false, action: () -> Unit): Spannable =
    setSpanBetweenTokens(ActionSpan(underlined, action), token)

fun Spannable.setClickableLastWord(action: () -> Unit): Spannable =
    applySpanToLastWord(ActionSpan(false, action))

fun Spannable.setClickableAll(underlined: Boolean = false, action: () -> Unit): Spannable =
        applySpanToWhole(ActionSpan(underlined, action))

fun Spannable.setColorBetweenTokens(token: String, @ColorInt color: Int): Spannable =
    setSpanBetweenTokens(ForegroundColorSpan(color), token)

fun Spannable.setColorLastWord(@ColorInt color: Int): Spannable =
    applySpanToLastWord(ForegroundColorSpan(color))

fun Spannable.setColorAll(@ColorInt color: Int): Spannable =
    applySpanToWhole(ForegroundColorSpan(color))

fun Spannable.setSpanBetweenTokens(span: CharacterStyle, token: String): Spannable {
    // start is the index just after the first token; for "a*bc*d" with token "*", start is 2, the
    // search for the closing token begins at 3 and finds 4, so "bc" is styled.
    val start = indexOf(token) + token.length

    if (start >= 0) {
        val end = indexOf(token, start + 1)

        if (end >= 0) {
            setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    return this
}

/**
 * spanCreator is called once per (start, end) pair because setting the same span object again
 * moves it instead of adding a copy.
 */
fun Spannable.applySpanRanges(indexes: List<Pair<Int, Int>>, spanCreator: () -> CharacterStyle) {
    indexes.forEach { (start, end) ->
        setSpan(spanCreator(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

fun Spannable.applySpanToMatches(textToFind: String,
                                 ignoreCase: Boolean,
                                 spanCreator: () -> CharacterStyle): Spannable =
    apply { applySpanRanges(TextSearch.findOccurrences(this, textToFind, ignoreCase), spanCreator) }

fun Spannable.applySpanToLastWord(span: CharacterStyle): Spannable =
    apply { setSpan(span, lastIndexOf(' ', length) + 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }

fun Spannable.applySpanToWhole(span: CharacterStyle): Spannable =
    apply { setSpan(span, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }

@Suppress("LocalVariableName")
fun Spannable.applyParagraphSpan(span: ParagraphStyle): Spannable =
        apply {
            val _span = span
            // Covering 0 to length keeps the paragraph span on paragraph boundaries.
            setSpan(_span, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
