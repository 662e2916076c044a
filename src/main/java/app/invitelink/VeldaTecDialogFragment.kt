/*
 * Bottom sheet fragment that hosts the invite-link dialog. Content renders VeldaTecDialogRoot with
 * dismiss as the close callback. loadContent waits for the profile component and gets a view model
 * factory from its dialog component factory.
 */
package app.invitelink

import android.app.Activity
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import component.ActivityComponentProvider
import app.navigation3.ComposeBottomSheetFragment

/**
 * The activity is kept as a field because Content passes it to the dialog root.
 */
class VeldaTecDialogFragment(
    private val activity: Activity,
    activityComponentAsync: ActivityComponentProvider,
    profileComponentAsync: ActivityComponentProvider
) : ComposeBottomSheetFragment(
    activityComponentAsync = activityComponentAsync,
    profileComponentAsync = profileComponentAsync
) {
    @Composable
    override fun Content(
        modifier: Modifier
    ) {
        VeldaTecDialogRoot(
            activity = activity,
            onDismiss = ::dismiss
        )
    }

    override suspend fun loadContent() =
        profileComponent
            .await()
            .inviteLinkDialogComponentFactory()
            .create()
            .viewModelFactory
}
