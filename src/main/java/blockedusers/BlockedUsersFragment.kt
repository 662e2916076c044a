/*
 * Hosts the blocked-users screen in a ComposeMessengerFragment. RenderContent draws
 * BlockedUsersScreen, and loadContent builds that screen's view-model factory from the profile
 * component once the component is ready.
 */
package blockedusers

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.navigation3.ComposeMessengerFragment
import com.yandex.messaging.activity.MessengerActivityComponent
import com.yandex.messaging.profile.ProfileComponent
import com.yandex.messaging.ui.blocked.BlockedUsersArgs
import com.yandex.messaging.ui.settings.privacy.blocked.components.BlockedUsersScreen
import kotlinx.coroutines.Deferred

class BlockedUsersFragment(
    activity: Activity,
    activityComponentAsync: Deferred<MessengerActivityComponent>,
    private val profileComponentAsync: Deferred<ProfileComponent>,
) : ComposeMessengerFragment(activity, activityComponentAsync) {
    @Composable
    override fun RenderContent(modifier: Modifier) {
        BlockedUsersScreen(modifier)
    }

    /**
     * Suspends until the profile component resolves, then scopes the blocked-users component to
     * this screen. navArgs must be a BlockedUsersArgs, or the cast throws ClassCastException.
     */
    override suspend fun loadContent(): Any =
        profileComponentAsync
            .await()
            .blockedUsersComponentFactory()
            .withScreen(navArgs as BlockedUsersArgs)
            .viewModelFactory
}
