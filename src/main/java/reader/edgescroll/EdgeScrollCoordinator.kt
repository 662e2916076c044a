/*
 * Routes drag moves to edge auto-scroll in scroll mode, or to corner page flipping otherwise. Both
 * helpers share the same navigation, metrics, scope and selection-update callback.
 */
package reader.edgescroll

import android.graphics.Point
import app.reader3.WebViewRectProvider
import com.lanvivan.feature.reader2.settings.api.ReaderSettingsManager
import kotlinx.coroutines.CoroutineScope
import reader.drag.NavigationManager2

class EdgeScrollCoordinator(
    navigationManager: NavigationManager2,
    metrics: WebViewRectProvider,
    coroutineScope: CoroutineScope,
    private val settingsManager: ReaderSettingsManager,
    updateSelection: (Point) -> Unit,
) {

    private val autoScroll = AutoScrollHelper(
        navigationManager = navigationManager,
        metrics = metrics,
        coroutineScope = coroutineScope,
        updateSelection = updateSelection
    )
    private val autoPageFlip = AutoPageFlipHelper(
        navigationManager = navigationManager,
        metrics = metrics,
        coroutineScope = coroutineScope,
        updateSelection = updateSelection
    )

    /**
     * Lets callers tell that a selection change comes from an automatic page turn.
     */
    val isPageFlipping: Boolean
        get() = autoPageFlip.isFlipping()

    fun onMove(point: Point) {
        // The mode is read on every move, so a mode switch mid-drag changes the helper.
        if (settingsManager.isScrollModeEnabled.value) {
            autoScroll.onMove(point)
        } else {
            autoPageFlip.onMove(point)
        }
    }

    /**
     * Both helpers are released, because the mode may have changed during the drag.
     */
    fun onUp() {
        autoScroll.onUp()
        autoPageFlip.onUp()
    }
}
