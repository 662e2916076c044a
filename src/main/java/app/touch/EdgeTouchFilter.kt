package app.touch

import android.content.Context
import android.graphics.Point
import com.lanvivan.core.ui.R
import com.lanvivan.reader.book.webview.manager.WebViewManager
import dagger.hilt.android.qualifiers.ActivityContext
import javax.inject.Inject

class EdgeTouchFilter @Inject constructor(@ActivityContext context: Context, private val webViewManager: WebViewManager) {

    /**
     * Threshold is read once in pixels for this activity's density, so a configuration change
     * needs a new instance.
     */
    private val touchThreshold = context.resources.getDimensionPixelSize(R.dimen.system_touch_prevention_threshold)

    // True when the point lies within the threshold of the top or bottom edge of the web view
    fun isInTouchZone(point: Point): Boolean {
        // Both bounds are inclusive, and the bottom band tracks the current web view height on
        // every call.
        return point.y <= touchThreshold || point.y >= (webViewManager.metrics.pageHeight - touchThreshold)
    }
}
