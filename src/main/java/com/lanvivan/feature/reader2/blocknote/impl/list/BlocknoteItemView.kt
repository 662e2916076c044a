/*
 * A list row view that shows one blocknote marker, either a quote or a user bookmark, with its
 * text, optional comment, relative creation time, reading progress and type icon. Construction
 * inflates the row layout, hides the hidden-marker icon and gives the tappable views button roles.
 * Each bind call sets the icon, wires click handlers that pass the bound item to the four public
 * callbacks, and dispatches on the bookmark's runtime type to the quote or note path. While the
 * view is attached, its children's style roles are registered with StyleManager. Search text that
 * is not blank and at least two characters long is bolded in the content and the comment.
 */
package com.lanvivan.feature.reader2.blocknote.impl.list

import accessibility.setButtonRole
import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.book.model.UserBookmark
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.Quote
import com.lanvivan.core.ui.utils.TimeFormatter
import com.lanvivan.core.ui.utils.getDimensionPixelOffset
import com.lanvivan.core.ui.utils.hide
import com.lanvivan.core.ui.utils.setPadding
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.core.ui.utils.show
import com.lanvivan.feature.reader2.blocknote.impl.BlocknoteViewModel
import com.lanvivan.feature.reader2.blocknote.impl.R
import com.lanvivan.styler.Background
import com.lanvivan.styler.Control
import com.lanvivan.styler.Text
import fonts.FontLoader
import spans.boldOccurrences
import app.style.RoleBindings
import app.style.Style
import app.style.StyleManager
import app.ui.color.ShadowTextUtils
import java.util.Date
import com.lanvivan.core.icons.R as IconResources
import com.lanvivan.core.ui.R as UiResources

/**
 * List item view of a blocknote marker: a quote or a bookmark.
 */
internal class BlocknoteItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    val nowTimeForTimeFormatting: Long = System.currentTimeMillis(),
) : FrameLayout(context, attrs) {

    /**
     * Each callback receives the item from the most recent bind; while a callback is null, tapping
     * its view does nothing.
     */
    var onShareClickListener: ((BlocknoteViewModel.MarkerItem) -> Unit)? = null
    var onOpenInReaderClickListener: ((BlocknoteViewModel.MarkerItem) -> Unit)? = null
    var onMoreMenuClickListener: ((BlocknoteViewModel.MarkerItem) -> Unit)? = null
    var onChangeCommentClickListener: ((BlocknoteViewModel.MarkerItem) -> Unit)? = null

    /**
     * Loaded on the first bindContent call and then reused for every later bind of this row.
     */
    private val kazimirTypeface by lazy(LazyThreadSafetyMode.NONE) {
        FontLoader.load(context, UiResources.font.kazimir_text_family)
    }

    /**
     * Passed to ShadowTextUtils as the padding around the shadow background on colored quote text.
     */
    private val textBackgroundPadding by lazy(LazyThreadSafetyMode.NONE) {
        context.getDimensionPixelOffset(UiResources.dimen.padding_xsmall)
    }

    /**
     * Bottom padding for the hidden icon, used only while a progress percentage is shown.
     */
    private val tinyPadding by lazy(LazyThreadSafetyMode.NONE) {
        context.getDimensionPixelOffset(UiResources.dimen.padding_tiny)
    }

    /**
     * Reading this set forces the child view lookups, so it must not be built before the layout is
     * inflated. The same set instance goes to both register and unregister, which keeps the two
     * calls paired.
     */
    private val styleableViews by lazy {
        buildSet {
            add(
                RoleBindings.withViews(
                    role = Control.NORMAL,
                    views = setOf(shareImage, moreImage, hiddenImage, typeImage, commentImage),
                )
            )
            add(
                RoleBindings.withViews(
                    role = Background.BASE_DEFAULT_FILL,
                    views = setOf(bottomSeparator),
                )
            )
            add(
                RoleBindings.withViews(
                    role = Text.PRIMARY,
                    views = setOf(contentText, commentText),
                )
            )
            add(
                RoleBindings.withViews(
                    role = Text.SECONDARY,
                    views = setOf(progressText, timeText),
                )
            )
        }
    }

    /**
     * These lookups only work after the inflate in init; before it, findViewById finds no child
     * and the non-null typed property cannot hold the result.
     */
    private val contentText: TextView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(R.id.text)
    }

    private val moreImage: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(R.id.more_image)
    }

    private val shareImage: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(R.id.share_image)
    }

    private val hiddenImage: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(R.id.is_hidden_image)
    }

    private val progressText: TextView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(R.id.progress_text)
    }

    private val typeImage: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(R.id.type_image)
    }

    private val timeText: TextView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(R.id.time_text)
    }

    private val commentImage: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(R.id.comment_image)
    }

    private val commentText: TextView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(R.id.comment_text)
    }

    private val bottomSeparator: View by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(R.id.bottom_separator)
    }

    init {
        // The row takes the full parent width and grows to fit its text.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        // Passing this as the root attaches the inflated children directly under this FrameLayout,
        // which is what the findViewById lookups search.
        inflate(context, R.layout.list_item_blocknote_reader2, this)
        // The icon starts hidden; bindProgress decides its visibility on every bind.
        hiddenImage.hide()
        applyClickFeedback()
    }

    /**
     * Meant to be called again when a row is reused. Both branches set the comment, share and text
     * state that differs between quotes and notes, so a reused row keeps no values from its
     * previous item.
     */
    fun bind(item: BlocknoteViewModel.MarkerItem, searchHighlightText: String?) {
        bindMarkerIcon(item)
        setOnClickListeners(item)

        when (val bookmark = item.bookmark) {
            is Quote -> bindQuote(bookmark, searchHighlightText)
            is UserBookmark -> bindNote(bookmark, searchHighlightText)
        }
    }

    /**
     * Registered only while attached, so style changes reach the row's views only while it is on
     * screen.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        StyleManager.register(styleableViews)
    }

    /**
     * Unregistered before the superclass detach runs.
     */
    override fun onDetachedFromWindow() {
        StyleManager.unregister(styleableViews)
        super.onDetachedFromWindow()
    }

    /**
     * Listeners are replaced on every bind so each one captures the current item; a tap on the row
     * itself, outside the child views, opens the item in the reader.
     */
    private fun setOnClickListeners(item: BlocknoteViewModel.MarkerItem) {
        commentText.setOnClickListener {
            onChangeCommentClickListener?.invoke(item)
        }
        moreImage.setOnClickListener {
            onMoreMenuClickListener?.invoke(item)
        }
        shareImage.setOnClickListener {
            onShareClickListener?.invoke(item)
        }
        setOnClickListener {
            onOpenInReaderClickListener?.invoke(item)
        }
    }

    /**
     * Only quotes carry a color, a comment and the hidden flag, and only quotes can be shared.
     */
    private fun bindQuote(quote: Quote, searchHighlightText: String?) {
        bindContent(
            text = quote.content,
            highlightText = searchHighlightText,
            color = quote.color,
        )
        bindComment(quote, searchHighlightText)
        commentImage.show()
        shareImage.show()
        updateTime(quote.createdAt)
        bindProgress(quote.progress, quote.isHidden)
    }

    /**
     * With no isHidden argument, bindProgress hides the hidden icon for notes.
     */
    private fun bindNote(note: UserBookmark, searchHighlightText: String?) {
        bindContent(
            text = note.content,
            highlightText = searchHighlightText,
        )
        commentText.hide()
        commentImage.hide()
        shareImage.hide()
        updateTime(note.createdAt)
        bindProgress(note.progress)
    }

    private fun bindComment(quote: Quote, searchHighlightText: String?) {
        commentText.show()
        // When the comment is null, or the search text is missing or too short, the raw comment is
        // shown as is; a null comment clears the text.
        val displayComment = if (quote.comment != null && searchHighlightText != null && isValidHighlight(searchHighlightText)) {
            SpannableStringBuilder(quote.comment).apply {
                boldOccurrences(searchHighlightText, true)
            }
        } else {
            quote.comment
        }
        commentText.text = displayComment
    }

    /**
     * The color is used as an index into the style's markerColors, not as a color value.
     */
    private fun bindContent(text: String?, highlightText: String?, color: Int = -1) {
        val displayText = if (highlightText != null && isValidHighlight(highlightText)) {
            SpannableStringBuilder(text.orEmpty()).apply {
                boldOccurrences(highlightText, true)
            }
        } else {
            text
        }
        // For example, a quote with color 2 whose markerColors entry is non-zero gets its text
        // drawn through a shadow span in that color; a result of 0, which is also colorAt's
        // fallback, sets the text plainly.
        val textColor = StyleManager.currentStyle(context).colorAt(color, 0)
        if (textColor != 0) {
            ShadowTextUtils.applyShadowSpan(contentText, displayText, textColor, textBackgroundPadding)
        } else {
            contentText.text = displayText
        }
        contentText.typeface = kazimirTypeface
    }

    private fun updateTime(date: Date) {
        // Time is measured against the instant captured when this view was constructed, not the
        // time of each bind.
        timeText.text = TimeFormatter.formatRelativeTime(context, date, nowTimeForTimeFormatting)
    }

    /**
     * For example, progress 42 shows "42%" and gives the hidden icon tinyPadding at the bottom;
     * null clears the text and removes that padding.
     */
    private fun bindProgress(progress: Int?, isHidden: Boolean = false) {
        progress?.let {
            progressText.text = "$it%"
            hiddenImage.setPadding(bottom = tinyPadding)
        } ?: run {
            progressText.text = null
            hiddenImage.setPadding(bottom = 0)
        }
        hiddenImage.setVisible(isHidden)
    }

    private fun bindMarkerIcon(item: BlocknoteViewModel.MarkerItem) {
        // Every type other than BOOKMARK gets the quote icon.
        val drawableRes = when (item.type) {
            BlocknoteViewModel.MarkerItem.Type.BOOKMARK -> IconResources.drawable.ic_bookmark_up_20
            else -> IconResources.drawable.ic_quote_20
        }
        typeImage.setImageDrawable(ContextCompat.getDrawable(context, drawableRes))
    }

    /**
     * Gives the tappable views and the whole row a button role for accessibility.
     */
    private fun applyClickFeedback() {
        moreImage.setButtonRole()
        shareImage.setButtonRole()
        commentText.setButtonRole()
        setButtonRole()
    }

    /**
     * Any exception thrown by the lookup is logged at ERROR, when that priority passes
     * Logger.minPriority, and defaultColor is returned instead.
     */
    private fun Style.colorAt(index: Int, defaultColor: Int): Int =
        try {
            markerColors[index]
        } catch (exception: Exception) {
            val priority = Logger.Priority.ERROR
            if (priority >= Logger.minPriority) {
                Logger.log(priority, "BlocknoteItemView", "getColor($index, $defaultColor) exception: $exception", null)
            }
            defaultColor
        }

    /**
     * For example, "a" and "  " are rejected, while "ab" is accepted.
     */
    private fun isValidHighlight(text: String): Boolean = text.isNotBlank() && text.length >= 2

    companion object
}
