/*
 * Maps between view points and the page coordinates passed to the web view. The navigation mode
 * picks the axis: paging moves horizontally with scrollX, and scrolling moves vertically with
 * scrollY. Points head toward the page by adding the scroll offset on that axis. Rectangles come
 * back to the screen by subtracting it and adding the view's screen location on both axes.
 */
package app.reader.navigation

import android.graphics.Point
import android.graphics.Rect
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.reader.book.ui.ReaderViewMetrics
import com.lanvivan.reader.book.webview.model.JsPoint
import com.lanvivan.reader.book.webview.model.JsRectangle
import com.lanvivan.reader.book.webview.toJavaRect
import com.lanvivan.reader.book.webview.toJsDouble
import javax.inject.Inject

class NavigationMapper @Inject constructor() {

    fun toJsPoint(
        mode: ReaderPreferences.NavigationMode,
        point: Point,
        metrics: ReaderViewMetrics
    ): JsPoint {
        return when (mode) {
            ReaderPreferences.NavigationMode.SCROLL -> toScrollPoint(metrics, point)
            ReaderPreferences.NavigationMode.PAGING -> toPagingPoint(metrics, point)
        }
    }

    fun toNavigationRect(
        mode: ReaderPreferences.NavigationMode,
        metrics: ReaderViewMetrics,
        rectangle: JsRectangle
    ): Rect {
        val rect = rectangle.toJavaRect()
        return when (mode) {
            ReaderPreferences.NavigationMode.SCROLL -> offsetScrollRect(rect, metrics)
            ReaderPreferences.NavigationMode.PAGING -> offsetPagingRect(rect, metrics)
        }
    }

    private fun toPagingPoint(metrics: ReaderViewMetrics, point: Point): JsPoint {
        val scrollX = metrics.scrollX.toJsDouble()
        // For example, scrollX 1000 and point (50, 80) give JsPoint(1050.0, 80.0); y is kept
        // unchanged.
        return JsPoint(scrollX + point.x.toJsDouble(), point.y.toJsDouble())
    }

    private fun toScrollPoint(metrics: ReaderViewMetrics, point: Point): JsPoint {
        val scrollY = metrics.scrollY.toJsDouble()
        return JsPoint(point.x.toJsDouble(), scrollY + point.y.toJsDouble())
    }

    private fun offsetPagingRect(rect: Rect, metrics: ReaderViewMetrics): Rect {
        val result = Rect(rect)
        // Offset mutates in place, so a copy is moved: a left edge of 1050 with scrollX 1000 and
        // screenLocationX 20 becomes 70, and y shifts by screenLocationY.
        result.offset(-metrics.scrollX + metrics.screenLocationX, metrics.screenLocationY)
        return result
    }

    private fun offsetScrollRect(rect: Rect, metrics: ReaderViewMetrics): Rect {
        val result = Rect(rect)
        result.offset(metrics.screenLocationX, -metrics.scrollY + metrics.screenLocationY)
        return result
    }
}
