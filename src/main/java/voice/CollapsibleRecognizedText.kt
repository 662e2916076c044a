/*
 * Shows recognized speech text in a TextView cut to a fixed number of lines and ended with a
 * colored "more" suffix, and switches between the cut and the full text. setText and setMaxSize
 * both rebuild the cut version in updateTruncation and then call applyText to choose what the view
 * shows. The width given to setMaxSize decides where the cut falls. applyText shows the cut text
 * only when truncation happened and the state is collapsed. toggle has no effect when the whole
 * text fits.
 */
package voice

import android.content.Context
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import theme.ThemeColors
import app.utils.ellipsize
import com.yandex.messaging.R
import com.yandex.messaging.internal.view.chat.MaxSizeView
import kotlin.math.roundToInt

internal class CollapsibleRecognizedText(
    private val textView: TextView,
    private val maxLines: Int = 3,
    private var collapsed: Boolean = true
) : MaxSizeView {
    // "… more" suffix shown after the truncated text
    private val fullText: Spannable = SpannableStringBuilder()
        .append('…')
        .append(' ')
        .let {
            val text = context
                .resources
                .getString(R.string.messaging_more)
            val color = ThemeColors.resolveColor(context, R.attr.messagingVoiceMessagesMoreTextColor)
            val coloredText = SpannableString(text)
            coloredText.setSpan(ForegroundColorSpan(color), 0, text.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            it.append(coloredText)
        }

    /**
     * The padding dimension is counted on both sides and rounded to whole pixels; for example,
     * 12.5 px gives 25 px in total.
     */
    private val ellipsisPadding = (context
        .resources
        .getDimension(R.dimen.messaging_recognized_text_padding) * 2)
        .roundToInt()

    private var sourceText: CharSequence = ""

    private var truncatedText: CharSequence = ""

    /**
     * Starts from the view's current width, which is 0 before layout. With a 0 width the text
     * stays uncut until setMaxSize passes a real width.
     */
    private var maxSize = textView.width

    var isTruncated = false
        private set

    fun setText(text: String) {
        this.sourceText = text
        updateTruncation()
        applyText()
    }

    private fun updateTruncation() {
        // Too little width to fit text after padding; the text is left untruncated.
        if (maxSize < ellipsisPadding) {
            truncatedText = sourceText
            isTruncated = false
            return
        }

        val bounds = Rect()
        // Measures the suffix with the view's own paint, so the space kept for it matches how it
        // is drawn.
        textView.paint.getTextBounds(fullText.toString(), 0, fullText.length, bounds)
        val suffixWidth = bounds.width()

        // The text may use maxSize minus both paddings, with the suffix width kept free; for
        // example, 300 px less 24 px leaves 276 px per line, and ellipsize reserves the suffix
        // width inside that.
        truncatedText = sourceText.ellipsize(
            textView,
            fullText,
            maxSize - ellipsisPadding,
            padding = suffixWidth,
            maxLines = maxLines,
            keepSpans = true
        )

        // Any result that differs from the source marks the text as truncated, and only then does
        // toggle do anything.
        isTruncated = truncatedText != sourceText
    }

    private fun applyText() {
        textView.text = if (isTruncated && !isExpanded()) {
            truncatedText
        } else {
            sourceText
        }
    }

    fun toggle() {
        if (!isTruncated) {
            return
        }

        // expand and collapse each return early if the state already matches, then reapply the
        // text.
        if (collapsed) expand() else collapse()
    }

    fun getMaxSize(): Int = maxSize

    /**
     * An unchanged size returns early, so repeated layout passes with the same width skip
     * re-measuring.
     */
    override fun setMaxSize(size: Int) {
        if (maxSize == size) {
            return
        }

        maxSize = size
        updateTruncation()
        applyText()
    }

    private val context: Context
        get() = textView.context

    /**
     * Setting only stores the flag; the shown text updates on the next setText or size change.
     */
    var isCollapsed: Boolean
        get() = collapsed
        set(collapsed) {
            this.collapsed = collapsed
        }

    fun isExpanded() = !collapsed

    private fun collapse() {
        if (collapsed) {
            return
        }

        collapsed = true
        applyText()
    }

    private fun expand() {
        if (isExpanded()) {
            return
        }

        collapsed = false
        applyText()
    }
}
