/*
 * Shows the notification settings screen in Compose once its view model factory is ready. The
 * factory comes from the profile component, which is awaited as a deferred value, and is built
 * from this fragment's navigation arguments.
 */
package notificationsettings

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import app.navigation3.ComposeMessengerFragment
import com.yandex.messaging.profile.ProfileComponent
import com.yandex.messaging.activity.MessengerActivityComponent
import kotlinx.coroutines.Deferred
import notification.settings.NotificationSettingsScreen

/**
 * Only the profile component is kept as a field, because loadContent awaits it later; the activity
 * and activity component go to the base class.
 */
class NotificationSettingsFragment(
    activity: Activity,
    activityComponentAsync: Deferred<MessengerActivityComponent>,
    private val profileComponentAsync: Deferred<ProfileComponent>
) : ComposeMessengerFragment(activity, activityComponentAsync) {

    @Composable
    override fun RenderContent(modifier: Modifier) {
        NotificationSettingsScreen(modifier)
    }

    // Waits for the profile component, then builds the view model factory for this screen's arguments.
    override suspend fun loadContent(): ViewModelProvider.Factory {
        return profileComponentAsync.await()
            .notificationSettingsComponentFactory()
            .create(navArgs as NotificationSettingsArguments)
            .viewModelFactory
    }
}
