/*
 * Sorts a drag's end point into a top band, a bottom band or the area between, and tells an
 * optional listener. As a PointPairPredicate it never matches and ignores the start point. Metrics
 * are read again on each call.
 */
package app.reader.touch2

import android.graphics.Point
import com.lanvivan.reader.book.ui.ReaderViewMetrics
import com.lanvivan.reader.book.webview.manager.MetricsProvider
import selection3.PointPairPredicate
import selection3.ReaderDimensions

internal class EdgeDragHandler(private val metricsProvider: MetricsProvider) : PointPairPredicate {

    private var listener: EdgeDragListener? = null

    private fun currentMetrics(): ReaderViewMetrics {
        return metricsProvider.metrics
    }

    override fun test(startPoint: Point?, endPoint: Point): Boolean {
        // The top test runs first and is inclusive: with top 100 and compactSize 50, y from 100 to
        // 150 is near the top; with pageHeight 2000 and iconSize 80, y of 1920 or more is near the
        // bottom.
        if (currentMetrics().top <= endPoint.y && endPoint.y <= currentMetrics().top + ReaderDimensions.compactSize) {
            listener?.onDragNearTop(endPoint)
        } else if (endPoint.y >= currentMetrics().pageHeight - ReaderDimensions.iconSize) {
            listener?.onDragNearBottom(endPoint)
        } else {
            listener?.onDragInside(endPoint)
        }

        return false
    }

    fun setListener(listener: EdgeDragListener?) {
        this.listener = listener
    }
}
