/*
 * Displays a highlighted quote with its comment, a color bar keyed to the quote's color index and
 * an inline comment editor. Assigning quote refreshes all four parts; showFull switches between a
 * line-capped quote with a shortened comment and the full text, and shouldShowColor toggles the
 * bar. A single tap first expands a truncated quote and reaches clickListener only when nothing
 * was expanded, a double tap goes straight to doubleClickListener, and Enter or Done in the editor
 * fires saveClickListener. A subclass layout must keep the same view ids, since each lookup is
 * cast directly.
 */
package com.lanvivan.app.views

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.lanvivan.R
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.Quote
import com.lanvivan.core.ui.utils.focus
import com.lanvivan.core.ui.utils.getColorCompat
import com.lanvivan.core.ui.utils.getThemeAttrData
import com.lanvivan.core.ui.utils.hideKeyboard
import com.lanvivan.core.ui.utils.setText
import com.lanvivan.core.ui.utils.showKeyboard
import com.lanvivan.core.ui.utils.showText
import com.lanvivan.core.ui.utils.visible
import kotlin.LazyThreadSafetyMode.NONE

@Deprecated("we should refactor styles and then use styled version")
open class QuoteView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet) {

    /**
     * Views are looked up lazily on first use, which must come after the layout is inflated in
     * init.
     */
    private val quoteContainer by lazy(NONE) { findViewById<View>(R.id.mlContainer) as DoubleClickableContainer }
    private val quoteColorBar by lazy(NONE) { findViewById<View>(R.id.mlQuoteColorBar) as View }
    protected val textViewQuote by lazy(NONE) { findViewById<View>(R.id.mlTextViewQuote) as TextView }
    protected val textViewComment by lazy(NONE) { findViewById<View>(R.id.mlTextViewComment) as TextView }
    protected val inputComment by lazy(NONE) { findViewById<View>(R.id.mlInputComment) as EditText }

    private val transparentColor = getColorCompat(android.R.color.transparent)
    private val secondaryTextColor = context.getThemeAttrData(android.R.attr.textColorSecondary)

    private val maxLines: Int by lazy { resources.getInteger(R.integer.md_numLinesClosedQuote) }
    private val maxCollapsedCommentLength: Int by lazy {
        resources.getInteger(
            R.integer.md_readingdataLengthClosedDesc
        )
    }

    private val layoutResId = R.layout.md_quote

    var clickListener: (() -> Unit)? = null
    var saveClickListener: (() -> Unit)? = null
    var doubleClickListener: (() -> Unit)? = null

    var quote: Quote? = null
        set(value) {
            // The field is assigned before the helpers run because updateColorBar and
            // updateCommentText read quote rather than an argument.
            field = value
            setupQuote(value)
            updateCommentText()
            setupCommentInput(value)
            updateColorBar()
        }

    var shouldShowColor: Boolean = true
        set(value) {
            field = value
            updateColorBar()
        }

    var showFull: Boolean = false
        set(value) {
            field = value
            textViewQuote.maxLines = if (value) Int.MAX_VALUE else maxLines
            updateCommentText()
        }

    init {
        orientation = VERTICAL
        // getLayoutRes is open and called during construction, so an override runs before the
        // subclass's own properties are initialized and should return a constant.
        inflate(context, getLayoutRes(), this)

        quoteContainer.setListener(DoubleClickableContainer.ActionTapListener(
            singleTap = { onSingleClick() },
            doubleTap = { onDoubleClick() })
        )

        // The declaration's default skips the setter; this assignment applies the collapsed line
        // cap and comment shortening on creation.
        showFull = false
        inputComment.setOnEditorActionListener { _, actionId, keyEvent ->
            onEditorAction(actionId, keyEvent)
        }
    }

    @LayoutRes
    protected open fun getLayoutRes(): Int = layoutResId

    val commentInputText: String
        get() = inputComment.text.toString()

    private fun onSingleClick() {
        if (!expandIfTruncated()) {
            clickListener?.invoke()
        }
    }

    private fun onDoubleClick() {
        doubleClickListener?.invoke()
    }

    private fun onEditorAction(actionId: Int, keyEvent: KeyEvent?): Boolean {
        // Evaluates as (Enter key event) or Done action; returning false leaves the event
        // unconsumed so the editor's default handling still runs.
        if (keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
            saveClickListener?.invoke()
        }
        return false
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun updateColorBar() {
        val o = quote
        if (shouldShowColor && o != null) {
            Logger.d("QuoteView") { "quote color index = ${o.color}" }
            // Out-of-range indexes, negative ones included, fall back to the first attribute:
            // color 2 gives highlightRed, color 7 gives highlightYellow.
            val colorAttr = COLOR_ATTRS.getOrElse(o.color) { COLOR_ATTRS.first() }
            Logger.d("QuoteView") { "quote color attr = $colorAttr ${resources.getResourceName(colorAttr)}" }
            val color = context.getThemeAttrData(colorAttr)
            Logger.d("QuoteView") { "quote themed color = ${color.toHexString()}" }
            quoteColorBar.setBackgroundColor(color)
        } else {
            quoteColorBar.setBackgroundColor(transparentColor)
        }
    }

    private fun updateCommentText() {
        if (showFull) {
            textViewComment.showText(quote?.comment)
        } else {
            // Collapsed mode hands the length limit, the secondary text color and the show-full
            // label to the setText extension.
            textViewComment.setText(
                quote?.comment,
                maxCollapsedCommentLength,
                secondaryTextColor,
                context.getString(R.string.c_book_notes_show_full)
            )
        }
    }

    private fun expandIfTruncated(): Boolean {
        // Reaching the cap counts as truncated, so with a cap of 4 a four-line quote expands too;
        // returning true keeps the tap from reaching clickListener.
        return if (!showFull && textViewQuote.lineCount >= maxLines) {
            showFull = true
            true
        } else {
            false
        }
    }

    private fun setupCommentInput(quote: Quote?) {
        inputComment.visible(quote?.isEditing ?: false)
        inputComment.setText(quote?.comment)

        // Editing focuses the input and opens the keyboard; any other state, a null quote
        // included, hides the keyboard.
        if (quote?.isEditing == true) {
            inputComment.focus()
            inputComment.showKeyboard()
        } else {
            inputComment.hideKeyboard()
        }
    }

    private fun setupQuote(quote: Quote?) {
        textViewQuote.text = quote?.content
        // The read-only comment is hidden while editing, so only the input shows it then.
        textViewComment.visible(quote != null && !quote.comment.isNullOrBlank() && !quote.isEditing)
    }

    companion object {
        private val COLOR_ATTRS = arrayOf(
            R.attr.highlightYellow,
            R.attr.highlightOrange,
            R.attr.highlightRed,
            R.attr.highlightGreen,
            R.attr.highlightBlue
        )
    }

}
