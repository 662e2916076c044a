package com.lanvivan.feature.reader2.feature.rendering.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.lanvivan.feature.reader2.components2.webview.ReaderWebView
import com.lanvivan.feature.reader2.progress.ProgressManager

/**
 * Paging mode: the content scrolls one viewport height per page. When [appearanceBehaviour] says
 * so, the page being left is drawn into [current] and slides out over the new one; [next] stays
 * hidden behind it.
 */
class PagingReaderView(
    private val scrollView: ReaderWebView,
    private val appearanceBehaviour: PageAppearance,
    private val errorView: View,
    private val current: ImageView,
    private val next: ImageView,
    private val progress: ProgressManager,
) : ReaderView {

    init {
        current.visibility = View.GONE
        next.visibility = View.GONE
    }

    fun nextPage() = turn(isForward = true)

    fun previousPage() = turn(isForward = false)

    private fun turn(isForward: Boolean) {
        // No pages while the placeholder (loading or error) covers the content.
        if (errorView.visibility == View.VISIBLE) return
        val page = scrollView.height
        if (page <= 0) return
        val max = maxScroll()
        val target = (scrollView.scrollY + if (isForward) page else -page).coerceIn(0, max)
        if (target == scrollView.scrollY) return
        if (appearanceBehaviour.isAnimated()) slideOut(isForward)
        scrollView.scrollTo(scrollView.scrollX, target)
        if (max > 0) progress.setProgress(target.toDouble() / max)
    }

    private fun maxScroll(): Int {
        val contentHeight = (scrollView.contentHeight * scrollView.resources.displayMetrics.density).toInt()
        return (contentHeight - scrollView.height).coerceAtLeast(0)
    }

    private fun slideOut(isForward: Boolean) {
        val width = scrollView.width
        val height = scrollView.height
        if (width <= 0 || height <= 0) return
        val snapshot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(snapshot).apply {
            translate(-scrollView.scrollX.toFloat(), -scrollView.scrollY.toFloat())
            scrollView.draw(this)
        }
        current.animate().cancel()
        current.setImageBitmap(snapshot)
        current.translationX = 0f
        current.visibility = View.VISIBLE
        current.animate()
            .translationX(if (isForward) -width.toFloat() else width.toFloat())
            .setDuration(PAGE_TURN_MILLIS)
            .withEndAction {
                current.visibility = View.GONE
                current.setImageDrawable(null)
            }
            .start()
    }

    /** Pages change only by taps and flings; other touches are not passed to the content. */
    override fun onTouch(event: MotionEvent): Boolean = true

    override fun release() {
        current.animate().cancel()
        current.setImageDrawable(null)
        current.visibility = View.GONE
        next.visibility = View.GONE
    }

    private companion object {
        const val PAGE_TURN_MILLIS = 250L
    }
}
