package app.auth.session

import android.content.Context
import com.lanvivan.app.LaunchActivity
import com.lanvivan.core.storage.preferences.base.Preferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class LaunchActivityNavigator @Inject constructor(
    @ApplicationContext private val context: Context
) : LaunchScreenNavigator {
    override fun navigate() {
        // Navigation is skipped while yandexAutoIsConnected is set, so the session is invalidated
        // without showing the launch screen.
        if (!Preferences.yandexAutoIsConnected) {
            // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK on the intent:
            // the restart intent that clears the task sets it.
            val intent = LaunchActivity.createRestartIntent(context, clearTask = true)
            context.startActivity(intent)
        }
    }
}
