/*
 * A header view that shows a finished book's background, cover and title, and the reader's
 * impression of it with share, create and edit actions. Setting `book` paints the background and
 * cover, and picks a title string by book type. Setting `impression` rebuilds the emotion chips
 * and the impression text, and switches the share label between create and share. Taps on the
 * share and edit texts are sent to the three listener properties, which hosts set. `impression` is
 * read both when a tap is routed and when its `!!` is applied in the edit handler.
 */
package com.lanvivan.app.views

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.platform.decodeBase64Bitmap
import app.ui.color.parseColorOrNull
import com.lanvivan.app.R
import com.lanvivan.core.ui.utils.attachView
import com.lanvivan.core.ui.utils.dimensionOf
import com.lanvivan.core.ui.utils.setOnClick
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.core.ui.utils.show
import com.lanvivan.core.ui.view.Cover
import kotlin.LazyThreadSafetyMode
import kotlin.properties.Delegates
import app.book.model.Audiobook
import app.book.model.Book
import app.book.model.Book2
import app.book.model.Comicbook
import app.book.model.Image2
import model.IBook
import app.book.model.Impression
import org.apmem.tools.layouts.FlowLayout

class CalteLinHeaderView(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Each lazy lookup runs on first access, so it only finds its view after `init` has inflated
     * the layout.
     */
    private val viewBackground: ViewGroup by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.container_background) as ViewGroup }
    private val cover: Cover by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.view_cover) as Cover }

    private val impressionContainer: ViewGroup by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.container_impression) as ViewGroup }
    private val emotionsContainer: ViewGroup by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.layout_emotions) as ViewGroup }
    private val textViewImpression: TextView by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.text_impression) as TextView }
    private val textViewShareImpression: TextView by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.text_share) as TextView }
    private val textViewEditImpression: TextView by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.text_edit) as TextView }

    private val title: TextView by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.text_title) as TextView }

    /**
     * Only a change to a different value rebinds. Assigning null leaves the previous background,
     * cover and title on screen.
     */
    var book: IBook? by Delegates.observable<IBook?>(null) { _, oldV, newV ->
        if (oldV != newV) {
            newV?.let { book ->
                // A parsed color wins over the base64-encoded background image
                val backgroundColor = book.image.parseColorOrNull()
                if (backgroundColor != null) {
                    viewBackground.setBackgroundColor(backgroundColor)
                } else if (book.image.placeholder != null) {
                    viewBackground.background = BitmapDrawable(resources, decodeBase64Bitmap(book.image.placeholder!!))
                }

                cover.bind(book)

                // Book types other than Comicbook and Book give null here, so the title text stays
                // as it was.
                val title = when (book) {
                    is Comicbook -> R.string.book_alert_after_finished_comic_title
                    is Book -> R.string.book_alert_after_finished_book_title
                    else -> null
                }
                title?.let { this.title.setText(it) }
            }
        }
    }

    var impression: Impression? = null
        set(value) {
            field = value
            bindImpression(value)
        }

    var onCreateImpressionClickListener: (() -> Unit)? = null
    var onEditImpressionClickListener: ((Impression) -> Unit)? = null
    var onShareImpressionClickListener: ((Impression) -> Unit)? = null

    init {
        // This must run before any lazy view property is read, because those lookups search the
        // inflated children.
        inflate(context, R.layout.view_end_header, this)

        // The OR adds underlining and keeps the paint flags already set.
        textViewEditImpression.paintFlags = textViewEditImpression.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        setOnClick(this, R.id.text_share) { handleImpressionClick() }
        setOnClick(this, R.id.text_edit) { notifyEditClick() }
    }

    /**
     * The share text is always visible. Its label reads "create" when there is no impression, and
     * the edit link and the impression block appear only once an impression exists.
     */
    private fun bindImpression(impression: Impression?) {
        textViewShareImpression.setText(
            when (impression) {
                null -> R.string.share_impression_create
                else -> R.string.share_impression_share
            }
        )
        textViewShareImpression.show()

        textViewEditImpression.setVisible(impression != null)
        impressionContainer.setVisible(impression != null)

        impression?.let {
            // 1. Emotions
            emotionsContainer.removeAllViews()
            it.emotions.forEachIndexed { i, emotion ->
                val emotionView = EmotionView(context)
                emotionView.emotion = emotion

                emotionsContainer.attachView(emotionView)

                // The cast assumes that `attachView` on the emotions container yields FlowLayout
                // params.
                val lp = emotionView.layoutParams as FlowLayout.LayoutParams

                val emotionMargin = context.dimensionOf(R.dimen.offset_half)
                // With three emotions, indices 0 and 1 get an end margin and index 2 does not.
                // Every chip gets the top margin.
                val hasNext = i != it.emotions.lastIndex

                if (hasNext) {
                    lp.marginEnd = emotionMargin
                }
                lp.topMargin = emotionMargin

                emotionView.layoutParams = lp
            }
            // 2. Text
            val text = it.content
            // An impression that has emotions but no text hides the text view.
            textViewImpression.setVisible(text.isNullOrEmpty().not())
            textViewImpression.text = it.content
        }
    }

    private fun notifyEditClick() {
        // The edit text is visible only while `impression` is non-null, so taps reach this handler
        // with an impression set.
        onEditImpressionClickListener?.invoke(impression!!)
    }

    private fun handleImpressionClick() {
        // A local copy lets the null check smart-cast the value, which the mutable property with a
        // custom setter does not allow.
        val impression = impression
        if (impression == null) {
            onCreateImpressionClickListener?.invoke()
        } else {
            onShareImpressionClickListener?.invoke(impression)
        }
    }
}

/** The book's cover image: its colour and its base64 placeholder paint the header's background. */
private val IBook.image: Image2
    get() = when (this) {
        is Book2 -> cover
        is Audiobook -> cover
        is Comicbook -> cover
        else -> Image2()
    }
