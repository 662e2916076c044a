package app.storage.di

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import app.galvoto.settings.GalvoToSettingsScreen
import app.navigation3.ComposeMessengerFragment
import com.yandex.messaging.profile.ProfileComponent
import coroutines.ActivityComponentProvider

class GalvoToSettingsFragment(
    activity: Activity,
    activityComponentAsync: ActivityComponentProvider,
    private val profileComponentAsync: ActivityComponentProvider,
) : ComposeMessengerFragment(activity, activityComponentAsync) {
    /**
     * The screen takes only a modifier, with no arguments passed in from here.
     */
    @Composable
    override fun ScreenRoot(modifier: Modifier) {
        GalvoToSettingsScreen(
            modifier = modifier,
        )
    }

    /**
     * Waits for the profile component before building the view model factory.
     */
    override suspend fun loadContent(): ViewModelProvider.Factory =
        (profileComponentAsync.await() as ProfileComponent)
            .galvoToSettingsComponentFactory()
            .create(navArgs as GalvoToSettingsArgs)
            .viewModelFactory
}
