package app.reader.gesture

import app.gesture.TouchController
import com.lanvivan.core.ui.utils.notifyScrollIdle
import com.lanvivan.core.ui.utils.scheduleIdleTimer
import com.lanvivan.feature.reader2.settings.api.ReaderSettingsManager
import reader.selection.SelectionManager
import javax.inject.Inject

class OnyxGestureHelper @Inject constructor(
    private val selectionManager: SelectionManager,
    private val settingsManager: ReaderSettingsManager,
    private val bookmarkManager: TouchController
) {
    /**
     * Marks scrolling as idle while the selection, the settings or the bookmark manager is active.
     * Always returns false.
     */
    fun applySelectionState(): Boolean {
        // Any one active source is enough; all three are read from their current values on each
        // call.
        if (selectionManager.selectionState.value.hasTouchingPaw() ||
            settingsManager.settingsShown.value || bookmarkManager.isPlaying()
        ) {
            notifyScrollIdle(true)
        }
        // Returning false keeps the move from being reported as consumed, even when scrolling was
        // marked idle.
        return false
    }

    /**
     * Schedules the scroll idle timer.
     */
    fun resetGestures() {
        // Called on ACTION_UP through ReaderGestureListener.resetGestureState.
        scheduleIdleTimer()
    }
}
