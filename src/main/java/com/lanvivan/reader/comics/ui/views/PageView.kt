package com.lanvivan.reader.comics.ui.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.page.LoadedPage
import app.page.PageBitmap
import app.page.PageError
import app.page.PageInfo
import com.lanvivan.R

/**
 * One page of the comic in the pager or the scrolling list: the page's image fitted to the view
 * on its colour, a spinner while only the placeholder or preview is shown, and a retry button
 * when the page failed to load. In a scrolling list ([parent] a RecyclerView) its height
 * follows the page's ratio.
 */
class PageView(
    context: Context,
    parent: ViewGroup? = null,
    attachToParent: Boolean = false,
) : FrameLayout(context) {

    private val imageView = ImageView(context)
    private val progressBar = ProgressBar(context)
    private val retryButton = Button(context)

    var onRetryAction: (() -> Unit)? = null

    var page: LoadedPage = PageBitmap.EMPTY
        set(value) {
            field = value
            when (value) {
                is PageInfo -> show(value.color, value.bitmap, loading = true)
                is PageBitmap -> show(value.color, value.bitmap, loading = false)
                is PageError -> showError(value.color)
            }
            requestLayout()
        }

    init {
        // In a scrolling list the height is left to the page's ratio (see onMeasure); the pager's
        // pages fill it. The pager adds its pages itself, so attachToParent only tells the two apart.
        val height = if (parent is RecyclerView && !attachToParent) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        // The pager's page transformer moves the page's image (its image switcher) at half the page's speed.
        imageView.id = R.id.image_switcher
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(progressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        retryButton.setText(R.string.button_retry)
        retryButton.setOnClickListener { onRetryAction?.invoke() }
        addView(retryButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        retryButton.visibility = GONE
    }

    /** The page is shown fitted, without zoom, so there is no zoom to undo. */
    fun resetZoom() {
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
    }

    private fun show(color: Int, bitmap: Bitmap?, loading: Boolean) {
        setBackgroundColor(if (page == PageBitmap.EMPTY) Color.TRANSPARENT else color)
        imageView.setImageBitmap(bitmap)
        progressBar.visibility = if (loading) VISIBLE else GONE
        retryButton.visibility = GONE
    }

    private fun showError(color: Int) {
        setBackgroundColor(color)
        progressBar.visibility = GONE
        retryButton.visibility = VISIBLE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val ratio = page.ratio
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED && ratio > 0.0) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            val height = (width * ratio).toInt()
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
