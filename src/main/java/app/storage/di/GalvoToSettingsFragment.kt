/*
 * Hosts the group-call settings Compose screen inside a messenger fragment. Rendering and loading
 * are split: RenderContent only draws the screen with the given modifier, while loadContent
 * supplies the view-model factory it needs.
 */
package app.storage.di

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import app.galvoto.settings.GalvoToSettingsScreen
import app.navigation3.ComposeMessengerFragment
import com.yandex.messaging.profile.ProfileComponent
import com.yandex.messaging.activity.MessengerActivityComponent
import kotlinx.coroutines.Deferred

class GalvoToSettingsFragment(
    activity: Activity,
    activityComponentAsync: Deferred<MessengerActivityComponent>,
    private val profileComponentAsync: Deferred<ProfileComponent>,
) : ComposeMessengerFragment(activity, activityComponentAsync) {
    @Composable
    override fun RenderContent(modifier: Modifier) {
        GalvoToSettingsScreen(
            modifier = modifier,
        )
    }

    /**
     * Suspends until the profile component is ready, then builds the settings subcomponent from
     * the navigation arguments. The cast throws if navArgs is not a GalvoToSettingsArgs.
     */
    override suspend fun loadContent(): ViewModelProvider.Factory =
        profileComponentAsync.await()
            .galvoToSettingsComponentFactory()
            .settingsArgs(navArgs as GalvoToSettingsArgs)
            .viewModelFactory
}
