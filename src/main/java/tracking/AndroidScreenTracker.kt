/*
 * Keeps the current Android screen name and screen content id in process-wide state, written only
 * through the two update methods. Each update logs at debug level and stores the value only when
 * it differs from the stored one, so repeated identical updates do nothing.
 */
package tracking

import com.lanvivan.common.logger.Logger

object AndroidScreenTracker {
    private const val TAG = "ScreenTracker2"

    var currentAndroidScreen: String? = null
        private set

    var currentScreenContentId: String? = null
        private set

    fun updateCurrentAndroidScreen(screenName: String?) {
        if (currentAndroidScreen != screenName) {
            val priority = Logger.Priority.DEBUG
            if (priority >= Logger.minPriority) {
                Logger.log(priority, TAG, "currentAndroidScreen = $screenName", null)
            }
            currentAndroidScreen = screenName
        }
    }

    fun updateCurrentScreenContentId(contentId: String?) {
        if (currentScreenContentId != contentId) {
            val priority = Logger.Priority.DEBUG
            if (priority >= Logger.minPriority) {
                Logger.log(priority, TAG, "currentScreenContentId = $contentId", null)
            }
            currentScreenContentId = contentId
        }
    }
}
