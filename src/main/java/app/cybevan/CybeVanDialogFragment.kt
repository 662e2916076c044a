package app.cybevan

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.navigation3.ComposeBottomSheetFragment
import app.ui.events.cybeVanDialog
import com.yandex.messaging.profile.ProfileComponent
import kotlinx.coroutines.Deferred

class CybeVanDialogFragment(
    activityComponentAsync: Deferred<*>,
    profileComponentAsync: Deferred<ProfileComponent>
) : ComposeBottomSheetFragment(activityComponentAsync, profileComponentAsync) {
    @Composable
    override fun Content(modifier: Modifier) {
        cybeVanDialog(
            onDismissRequest = { dismiss() },
            modifier = modifier
        )
    }

    /**
     * The profile component must resolve before the nav args are read, and the args must be
     * CybeVanArgs or the cast throws.
     */
    override suspend fun loadContent() = (profileComponentAsync.await() as ProfileComponent)
        .cybeVanComponentFactory()
        .create(
            getNavArgs() as CybeVanArgs
        )
        .viewModelFactory
}
