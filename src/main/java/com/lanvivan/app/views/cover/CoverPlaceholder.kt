/*
 * Shows a rounded, tinted placeholder with a title, a divider and authors. Init styles the view
 * and inflates its children, and bind sizes and fills the text for the given cover size. Child
 * views are found lazily, so each lookup runs on first use, after init has inflated them.
 */
package com.lanvivan.app.views.cover

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lanvivan.R
import com.lanvivan.common.android.resolveColorAttr
import com.lanvivan.common.android.setVisible
import com.lanvivan.common.reportUnexpected
import com.lanvivan.core.ui.utils.tintBackground
import java.util.Locale

class CoverPlaceholder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so these views must be read from a single thread,
     * as view code normally is on the main thread.
     */
    private val titleViewLazy = lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.text_view_title) as TextView }
    private val title: TextView by titleViewLazy

    private val dividerLazy = lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.divider) as View }
    private val divider: View by dividerLazy

    private val authorsViewLazy = lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.text_view_authors) as TextView }
    private val authors: TextView by authorsViewLazy

    init {
        orientation = VERTICAL

        val bgColor = resolveColorAttr(context, R.attr.secondaryBackgroundColor)
        setBackgroundResource(R.drawable.shape_rect_rounded_8dp)
        tintBackground(bgColor)

        View.inflate(context, R.layout.view_cover_placeholder, this)

        // Padding is applied after the background because setting a background resource can
        // replace the view's padding with the drawable's own.
        resources.getDimensionPixelOffset(R.dimen.padding_medium).let { padding ->
            setPadding(padding, padding, padding, padding)
        }
    }

    fun bind(title: String?, authors: String?, coverSize: Cover.CoverSize) {
        // Sizes not listed below reach reportUnexpected, and the text sizes from the previous bind
        // stay in place.
        when (coverSize) {
            Cover.CoverSize.LARGE, Cover.CoverSize.HUGE,
            Cover.CoverSize.GIGANTIC, Cover.CoverSize.NONE -> {
                this.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_medium))
                this.authors.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_small))
            }
            Cover.CoverSize.SMALL -> {
                this.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.cover_tiny_title))
                this.authors.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.cover_tiny_author))
            }
            else -> reportUnexpected()
        }

        this.title.setText(title?.uppercase(Locale.getDefault()))
        this.authors.setText(authors)

        // This checks the parameters, which shadow the view fields. With title "" and authors
        // null, the divider is hidden; with authors "A" alone, it is shown.
        divider.setVisible(title.isNullOrEmpty().not() || authors.isNullOrEmpty().not())
    }
}
