/*
 * A list row that shows one blocknote item, a quote or a bookmark, with its text, optional
 * comment, relative creation time, reading progress and a type icon. The host sets the four
 * listener properties and calls bind for each item. bind picks the icon, rewires every click to
 * the new item, then branches on the element's class to fill the quote or bookmark views. Search
 * matches of two or more non-blank characters are made bold, ignoring case. Child views are looked
 * up lazily after init inflates the layout, and their style role bindings are registered with
 * StyleManager only while the row is attached.
 */
package com.lanvivan.reader.book.feature.blocknote.list

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import a11y.setButtonRole
import app.book.model.UserBookmark
import app.style.Style
import app.style.StyleManager
import app.style.RoleBindings.withViews
import app.text.spans.boldOccurrences
import app.ui.color.applyShadowSpan
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.icons.R as IconResources
import com.lanvivan.core.model.Quote
import com.lanvivan.core.ui.R as UiResources
import com.lanvivan.core.ui.utils.TimeFormatter
import com.lanvivan.core.ui.utils.getDimensionPixelOffset
import com.lanvivan.core.ui.utils.gone
import com.lanvivan.core.ui.utils.setPaddings
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.core.ui.utils.visible
import com.lanvivan.reader.book.R
import com.lanvivan.reader.book.feature.blocknote.BlocknoteViewModel
import com.lanvivan.styler.Background
import com.lanvivan.styler.Control
import com.lanvivan.styler.Text
import fonts.FontLoader
import java.util.Date
import utils.unsupported
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmOverloads

/**
 * nowTimeForTimeFormatting is fixed at construction, so every later bind of this instance measures
 * relative time against the same moment, however long the row is reused.
 */
class BlocknoteItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    val nowTimeForTimeFormatting: Long = System.currentTimeMillis()
) : FrameLayout(context, attrs) {

    /**
     * These listeners are read when the click happens, not when bind runs, so they may be set or
     * swapped after binding; a null listener makes that click do nothing.
     */
    var onMoreMenuClickListener: ((BlocknoteViewModel.MarkerItem) -> Unit)? = null
    var onShareClickListener: ((BlocknoteViewModel.MarkerItem) -> Unit)? = null
    var onChangeCommentClickListener: ((BlocknoteViewModel.MarkerItem) -> Unit)? = null
    var onOpenInReaderClickListener: ((BlocknoteViewModel.MarkerItem) -> Unit)? = null

    /**
     * The font is loaded on the first bindContent; loadKazimirTypeface applies !! to the
     * FontLoader result, so a null font throws at that point.
     */
    private val kazimirTypeface by lazy(LazyThreadSafetyMode.NONE) {
        loadKazimirTypeface(context)
    }

    private val textBackgroundPadding by lazy(LazyThreadSafetyMode.NONE) {
        computeTextBackgroundPadding(context)
    }

    private val tinyPadding by lazy(LazyThreadSafetyMode.NONE) {
        computeTinyPadding(context)
    }

    /**
     * Building this set reads the child view properties, so it must not run before inflate in
     * init; it is first needed in onAttachedToWindow.
     */
    private val styleableViews by lazy { createStyleableViews(this) }
    /**
     * Each lookup needs the layout inflated by init; read earlier, findViewById finds nothing and
     * the cast fails.
     */
    private val contentText by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.text) as TextView }
    private val moreImage by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.more_image) as ImageView }
    private val shareImage by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.share_image) as ImageView }
    private val hiddenImage by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.is_hidden_image) as ImageView }
    private val progressText by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.progress_text) as TextView }
    private val typeImage by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.type_image) as ImageView }
    private val timeText by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.time_text) as TextView }
    private val commentImage by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.comment_image) as ImageView }
    private val commentText by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.comment_text) as TextView }
    private val bottomSeparator by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.bottom_separator) as View }

    /**
     * The order matters here: hiddenImage and the icons in setupTouchFeedback can only be found
     * after inflate has added the layout as children.
     */
    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        inflate(context, R.layout.list_item_blocknote, this)
        hiddenImage.gone()
        setupTouchFeedback()
    }

    /**
     * The icon and click listeners are set before the content. An element that is neither Quote
     * nor UserBookmark matches no branch, so the text views keep whatever the previous bind left.
     */
    fun bind(model: BlocknoteViewModel.MarkerItem, searchQuery: String?) {
        bindMarkerIcon(model)
        setOnClickListeners(model)

        when (val marker = model.element) {
            is Quote -> bindQuote(marker, searchQuery)
            is UserBookmark -> bindNote(marker, searchQuery)
        }
    }

    private fun bindTime(dateTime: Date) {
        val relativeTime = TimeFormatter.formatRelativeTime(
            context = context,
            date = dateTime,
            nowMillis = nowTimeForTimeFormatting
        )
        timeText.text = relativeTime
    }

    /**
     * QUOTE and NOTE share the quote icon. UNDEFINED goes to unsupported() and gets no icon.
     */
    private fun bindMarkerIcon(model: BlocknoteViewModel.MarkerItem) {
        val iconDrawableRes = when (model.type) {
            BlocknoteViewModel.MarkerItem.Type.QUOTE, BlocknoteViewModel.MarkerItem.Type.NOTE -> IconResources.drawable.ic_quote_20
            BlocknoteViewModel.MarkerItem.Type.BOOKMARK -> IconResources.drawable.ic_bookmark_up_20
            BlocknoteViewModel.MarkerItem.Type.UNDEFINED -> unsupported()
        }
        val iconDrawable = ContextCompat.getDrawable(context, iconDrawableRes)
        typeImage.setImageDrawable(iconDrawable)
    }

    /**
     * The comment, comment icon and share icon are shown again on every bind, because a reused row
     * may have had them hidden by bindNote.
     */
    private fun bindQuote(quote: Quote, searchQuery: String?) {
        bindContent(text = quote.content, searchQuery = searchQuery, color = quote.color)
        bindComment(quote = quote, searchQuery = searchQuery)

        commentImage.visible()
        shareImage.visible()

        bindTime(dateTime = quote.createdAt)

        bindProgress(progress = quote.progress, isHidden = quote.isHidden)
    }

    /**
     * No color is passed, so bindContent uses its default -1. That lookup can only give a
     * highlight if markerColors[-1] returns a nonzero value; otherwise the text is plain.
     */
    private fun bindNote(note: UserBookmark, searchQuery: String?) {
        bindContent(text = note.content, searchQuery = searchQuery)

        commentText.gone()
        commentImage.gone()
        shareImage.gone()

        bindTime(dateTime = note.createdAt)

        bindProgress(progress = note.progress)
    }

    /**
     * The listeners are replaced on every bind so each lambda captures the current item and not
     * the one this row showed earlier. A click anywhere else on the row opens the item in the
     * reader.
     */
    private fun setOnClickListeners(model: BlocknoteViewModel.MarkerItem) {
        commentText.setOnClickListener { onCommentClick(model) }
        moreImage.setOnClickListener { onMoreClick(model) }
        shareImage.setOnClickListener { onShareClick(model) }
        setOnClickListener { onOpenInReaderClick(model) }
    }

    /**
     * The comment view is made visible even when quote.comment is null; in that case its text is
     * cleared. Bolding is applied only to a non-null comment with a valid query.
     */
    private fun bindComment(quote: Quote, searchQuery: String?) {
        commentText.visible()
        commentText.text = when {
            quote.comment != null &&
                    searchQuery != null &&
                    searchQuery.isSearchQueryValid() -> SpannableStringBuilder(quote.comment).apply {
                boldOccurrences(
                    textToFind = searchQuery,
                    ignoreCase = true
                )
            }

            else -> quote.comment
        }
    }

    private fun onCommentClick(model: BlocknoteViewModel.MarkerItem) {
        onChangeCommentClickListener?.invoke(model)
    }

    private fun onMoreClick(model: BlocknoteViewModel.MarkerItem) {
        onMoreMenuClickListener?.invoke(model)
    }

    private fun onShareClick(model: BlocknoteViewModel.MarkerItem) {
        onShareClickListener?.invoke(model)
    }

    private fun onOpenInReaderClick(model: BlocknoteViewModel.MarkerItem) {
        onOpenInReaderClickListener?.invoke(model)
    }

    private fun setupTouchFeedback() {
        moreImage.setButtonRole()
        shareImage.setButtonRole()
    }

    /**
     * For example, progress 42 shows "42%" and gives hiddenImage a right padding of tinyPadding; a
     * null progress clears the text and sets that padding to 0. isHidden defaults to false, so
     * bookmarks never show the hidden icon.
     */
    private fun bindProgress(progress: Int?, isHidden: Boolean = false) {
        if (progress != null) {
            progressText.text = "$progress%"
            hiddenImage.setPaddings(right = tinyPadding)
        } else {
            progressText.text = null
            hiddenImage.setPaddings(right = 0)
        }
        hiddenImage.setVisible(isHidden)
    }

    /**
     * color is an index into the current style's marker colors, not a color value. getColor turns
     * a failed lookup into 0, and 0 means no background highlight.
     */
    private fun bindContent(text: String, searchQuery: String?, color: Int = -1) {
        var contentForText = text as CharSequence

        val currentStyle = StyleManager.currentStyle(context)
        val customColor = currentStyle.getColor(color, 0)

        // The bold spans are added before the highlight step, so the styled builder is what gets
        // passed on to applyShadowSpan.
        if (searchQuery != null && searchQuery.isSearchQueryValid()) {
            contentForText = SpannableStringBuilder(contentForText).apply {
                boldOccurrences(textToFind = searchQuery, ignoreCase = true)
            }
        }

        // Проверяем нужно ли задать background для текста
        if (customColor != 0) {
            // applyShadowSpan receives the text, the color and the padding; only the other branch
            // sets contentText.text directly.
            contentText.applyShadowSpan(contentForText, customColor, textBackgroundPadding)
        } else {
            contentText.text = contentForText
        }

        // The typeface is set again on every bind, not once in init, so the font is loaded only
        // when content is first shown.
        contentText.typeface = kazimirTypeface
    }

    /**
     * For example, "a" and "   " fail, while "ab" and " a" pass, since the check counts the raw
     * length including spaces.
     */
    private fun String.isSearchQueryValid() = isNotBlank() && length >= 2 // Минимум 2 символа для поиска

    /**
     * The same set instance goes to register here and to unregister on detach, so the two calls
     * refer to the same bindings.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        StyleManager.register(styleableViews)
    }

    override fun onDetachedFromWindow() {
        StyleManager.unregister(styleableViews)
        super.onDetachedFromWindow()
    }

    companion object {

        // Функция получения цвета с проверками
        private fun Style.getColor(index: Int, defaultColor: Int): Int {
            return try {
                markerColors[index]
            } catch (e: Exception) {
                val priority = Logger.Priority.ERROR
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, TAG_BlocknoteItemView, "getColor($index, $defaultColor) exception: $e", null)
                }
                defaultColor
            }
        }

        private fun loadKazimirTypeface(context: Context): Typeface = FontLoader.getFont(
            context,
            UiResources.font.kazimir_text_family
        )!!

        private fun computeTextBackgroundPadding(context: Context): Int = context.getDimensionPixelOffset(
            UiResources.dimen.padding_xsmall
        )

        private fun computeTinyPadding(context: Context): Int = context.getDimensionPixelOffset(
            UiResources.dimen.padding_tiny
        )

        /**
         * Each child view is placed in exactly one role group: icons use the control role, the
         * separator a fill, the content and comment primary text, and progress and time secondary
         * text.
         */
        private fun createStyleableViews(view: BlocknoteItemView) = setOf(
            withViews(
                role = Control.NORMAL,
                views = setOf(
                    view.shareImage,
                    view.moreImage,
                    view.hiddenImage,
                    view.typeImage,
                    view.commentImage,
                )
            ),
            withViews(
                role = Background.BASE_DEFAULT_FILL,
                views = setOf(
                    view.bottomSeparator,
                )
            ),
            withViews(
                role = Text.PRIMARY,
                views = setOf(
                    view.contentText,
                    view.commentText,
                )
            ),
            withViews(
                role = Text.SECONDARY,
                views = setOf(
                    view.progressText,
                    view.timeText
                )
            )
        )

        /**
         * This tag is used only by the getColor error log.
         */
        private const val TAG_BlocknoteItemView = "BlocknoteItemView"
    }
}
