/*
 * A bottom sheet that shows the join-link dialog. Before drawing, it loads a view model factory
 * through the profile component.
 */
package app.chat.wiring

import async.ActivityComponentProvider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.navigation3.ComposeBottomSheetFragment
import joinlink.JoinLinkDialog

class JoinLinkDialogFragment(
    activityComponentAsync: ActivityComponentProvider,
    profileComponentAsync: ActivityComponentProvider,
) : ComposeBottomSheetFragment(activityComponentAsync, profileComponentAsync) {

    override suspend fun loadContent(): Any {
        // The chain reaches the factory through the profile component's factory component, which
        // is created fresh on each load.
        return getProfileComponent().get().factoryComponent().create().getViewModelFactory()
    }

    @Composable
    override fun Content(modifier: Modifier) {
        // Dismissing the dialog closes this bottom sheet.
        JoinLinkDialog(
            onDismiss = { dismiss() },
            modifier = modifier
        )
    }
}
