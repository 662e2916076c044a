package com.lanvivan.feature.reader2.feature.rendering.view

import android.view.MotionEvent
import android.view.View
import com.lanvivan.feature.reader2.components2.webview.ReaderWebView
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Scroll mode: the content scrolls freely under the finger and by navigation commands.
 */
class ScrollingReaderView(
    private val scrollView: ReaderWebView,
    private val errorView: View,
) : ReaderView {

    /**
     * Scrolls to [position] (a fraction of the document, 0..1) and then by [offset] pixels; completes
     * once the view has been moved, on the main thread. Nothing moves while the placeholder covers
     * the content.
     */
    fun scrollTo(position: Double, offset: Int): Completable = Completable.fromAction {
        if (errorView.visibility == View.VISIBLE) return@fromAction
        val max = maxScroll()
        val target = ((position.coerceIn(0.0, 1.0) * max).toInt() + offset).coerceIn(0, max)
        scrollView.scrollTo(scrollView.scrollX, target)
    }.subscribeOn(AndroidSchedulers.mainThread())

    private fun maxScroll(): Int {
        val contentHeight = (scrollView.contentHeight * scrollView.resources.displayMetrics.density).toInt()
        return (contentHeight - scrollView.height).coerceAtLeast(0)
    }

    override fun onTouch(event: MotionEvent): Boolean = scrollView.onTouchEvent(event)

    override fun release() = Unit
}
