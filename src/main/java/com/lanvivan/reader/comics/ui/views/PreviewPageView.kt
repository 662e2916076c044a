/*
 * Shows one page preview: a bitmap over the page's color, a one-based page number, and a highlight
 * layer that setTarget toggles. Assigning page drives the display: it first draws the bitmap and
 * color, then updates the number, then stores the value, so the getter returns the last page
 * assigned.
 */
package com.lanvivan.reader.comics.ui.views

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.ui.utils.invisible
import com.lanvivan.core.ui.utils.visible
import com.lanvivan.reader.comics.R
import app.page.LoadedPage
import app.page.PageBitmap
import app.page.PageInfo

class PreviewPageView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    companion object {}

    /**
     * Mirrors the last setTarget value; it starts false, so init leaves the highlight hidden.
     */
    private var target = false

    private val targetView: ViewGroup
    private val imageView: ImageView
    private val pageNumberView: TextView

    // Reads the current image view size; a written value is only stored.
    var imageViewSize: Pair<Int, Int> = 0 to 0
        get() = imageView.width to imageView.height

    var page: LoadedPage = PageBitmap.EMPTY
        set(value) {
            if (Logger.Priority.DEBUG >= Logger.minPriority) {
                Logger.log(Logger.Priority.DEBUG, "PreviewPageView", "setPage(): $value", null)
            }
            // Only PageInfo and PageBitmap replace the image; any other LoadedPage keeps the
            // current bitmap and color, and only the number is updated.
            when (value) {
                is PageInfo -> {
                    showBitmap(value.color, value.bitmap)
                }
                is PageBitmap -> {
                    showBitmap(value.color, value.bitmap)
                }
            }
            updatePageNumber(value)
            field = value
        }

    init {
        // Wraps width and fills parent height, and is set before the layout is inflated into this
        // view.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        View.inflate(context, R.layout.view_preview_page, this)
        targetView = findViewById<View>(R.id.targetView) as ViewGroup
        targetView.visibility = if (target) VISIBLE else INVISIBLE
        imageView = findViewById<View>(R.id.imageView) as ImageView
        pageNumberView = findViewById<View>(R.id.pageNumber) as TextView
    }

    private fun updatePageNumber(page: LoadedPage) {
        // PageBitmap.EMPTY is the reset value set on recycle, so it hides the page number.
        if (page == PageBitmap.EMPTY) {
            pageNumberView.invisible()
        } else {
            // pos is zero-based and the label is one-based, so index 0 shows "1".
            pageNumberView.text = (page.pos + 1).toString()
            pageNumberView.visible()
        }
    }

    /**
     * A null bitmap clears the image while the background color stays visible.
     */
    private fun showBitmap(color: Int, bitmap: Bitmap?) {
        imageView.setImageBitmap(bitmap)
        imageView.setBackgroundColor(color)
        imageView.visibility = VISIBLE
    }

    fun setTarget(target: Boolean) {
        // INVISIBLE rather than GONE keeps the highlight's space in the layout.
        targetView.visibility = if (target) VISIBLE else INVISIBLE
        this.target = target
    }
}
