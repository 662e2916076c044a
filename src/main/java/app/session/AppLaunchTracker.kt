/*
 * Decides when a return to the foreground counts as a fresh app launch, records launch times in
 * Preferences and calls onLaunchCallback. pause() stores the time that resume() checks against.
 */
package app.session

import auth.SessionManager
import com.lanvivan.architecture.activity.PlaybackController
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.core.storage.preferences.model.InAppReviewData
import javax.inject.Inject

class AppLaunchTracker @Inject constructor(
    private val sessionManager: SessionManager
) : PlaybackController {
    var onLaunchCallback: (() -> Unit)? = null
    private var lastPauseMillis: Long = 0

    override fun isPlaying(): Boolean = sessionManager.isOpen

    override fun resume() {
        val now = System.currentTimeMillis()
        val prevLaunchTime = Preferences.lastAppOpenedTimeMillis
        // A new launch needs more than 5 s since the last pause and more than 30 min since the last launch
        if ((now - lastPauseMillis > 5_000) && (now - prevLaunchTime > 30 * 60 * 1000)) {
            // A stored time of 0 means no launch was ever recorded, so only the first qualifying
            // resume after install sets this flag and seeds the review data with the current time.
            Preferences.isFirstAppLaunchAfterInstall = prevLaunchTime == 0L
            Preferences.lastAppOpenedTimeMillis = now
            if (Preferences.isFirstAppLaunchAfterInstall) {
                Preferences.inAppReviewData = InAppReviewData(now)
            }
            onLaunchCallback?.invoke()
        }
    }

    override fun pause() {
        lastPauseMillis = System.currentTimeMillis()
    }

    companion object
}
