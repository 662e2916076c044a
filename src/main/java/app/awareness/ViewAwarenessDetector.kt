package app.awareness

import android.view.View
import kotlinx.coroutines.flow.Flow

/**
 * Tells when a view becomes visible to the user or stops being so.
 */
interface ViewAwarenessDetector {
    /**
     * Emits whether [view] is visible on screen, each time that changes.
     */
    fun createViewVisibilityFlow(view: View): Flow<Boolean>
}
