/*
 * Shows the call history info bottom sheet. loadContent waits for the profile component and builds
 * a view model factory from the navigation arguments. DialogContent renders CallHistoryInfo with a
 * model made from the same arguments, and dismiss closes the sheet.
 */
package callhistory.info

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import async.ActivityComponentProvider
import com.yandex.messaging.profile.ProfileComponent
import app.navigation3.ComposeBottomSheetFragment

internal class CallHistoryInfoDialogFragment(
    activityComponentAsync: ActivityComponentProvider,
    profileComponentAsync: ActivityComponentProvider,
) : ComposeBottomSheetFragment(activityComponentAsync, profileComponentAsync) {

    @Composable
    override fun DialogContent(modifier: Modifier) {
        // Because remember is keyed on the args object, the model is rebuilt only when a different
        // args instance arrives, not on every recomposition.
        val model = remember(navArgs as CallHistoryInfoArgs) { CallHistoryInfoModelFactory.create(navArgs as CallHistoryInfoArgs) }
        CallHistoryInfo(
            viewModel = model,
            onDismiss = ::dismiss,
        )
    }

    override suspend fun loadContent(): ViewModelProvider.Factory {
        val component = profileComponent.await() as ProfileComponent
        val assistedFactory = component.callHistoryInfo().create(navArgs as CallHistoryInfoArgs)
        return assistedFactory.getViewModelFactory()
    }
}
