/*
 * Passes a scroll event's navigation mode through only when it equals the mode already held in the
 * progress state; otherwise it yields null.
 */
package reader.scroll2

import app.bookprogress.ProgressState2
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.reader.book.feature.rendering.view.ReaderScrollingContract.ScrollChangedInfo
import javax.inject.Inject

class NavigationModeResolver @Inject constructor() {

    fun resolveNavigationMode(scrollChangedInfo: ScrollChangedInfo, currentState: ProgressState2): ReaderPreferences.NavigationMode? {
        val navigationMode = scrollChangedInfo.navigationMode
        // Equal modes are returned as they are, and any mismatch returns null, so null also comes
        // back when both sides are null.
        if (navigationMode == currentState.navigationMode) {
            return navigationMode
        }
        return null
    }
}
