/*
 * Checks selection points against the reader's column layout. isOnSameLine tests whether two
 * points share a page column. The crossing check uses it: across columns only horizontal order
 * counts, and within one column limitY sets the vertical tolerance.
 */
package reader.selection

import android.graphics.Point
import app.reader3.WebViewRectProvider
import com.lanvivan.feature.reader2.selection.api.model.SelectionState
import com.lanvivan.feature.reader2.settings.api.ReaderSettingsManager
import javax.inject.Inject

class SelectionTouchChecker @Inject constructor(
    private val metrics: WebViewRectProvider,
    private val settingsManager: ReaderSettingsManager,
) {

    fun isTouchingPawBeyondLimit(
        startPoint: Point,
        endPoint: Point,
        limitY: Int,
        touchingPaw: SelectionState.TouchingPaw,
    ): Boolean {
        if (!isOnSameLine(startPoint, endPoint)) {
            return startPoint.x > endPoint.x
        }

        return when (touchingPaw) {
            // The END handle counts as crossed when it is left of the start and less than a third
            // of limitY below it, or more than limitY above it.
            SelectionState.TouchingPaw.END ->
                endPoint.x < startPoint.x && endPoint.y < startPoint.y + limitY / 3 ||
                    endPoint.y < startPoint.y - limitY

            else ->
                startPoint.x > endPoint.x && startPoint.y > endPoint.y - limitY ||
                    startPoint.y > endPoint.y + limitY / 3
        }
    }

    fun isOnSameLine(
        startPoint: Point,
        endPoint: Point,
    ): Boolean =
        settingsManager.columnsCount.takeIf { it != 0 }
            ?.let { columnsCount ->
                val pageWidth = metrics.viewportWidth / columnsCount
                // Example: viewport 1000 with two columns gives pageWidth 500, so x 300 and 700
                // fall in columns 0 and 1. The product test rejects x values of opposite sign.
                startPoint.x / pageWidth == endPoint.x / pageWidth && startPoint.x * endPoint.x >= 0
            } ?: true
}
