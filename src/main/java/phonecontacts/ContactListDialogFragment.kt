/*
 * Shows the contact list as a Compose bottom sheet, and the sheet's content closes it by calling
 * dismiss. The view model factory is loaded by suspending on the profile component. It then builds
 * a contact list component from this fragment's ContactListArguments.
 */
package phonecontacts

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.navigation3.ComposeBottomSheetFragment
import com.yandex.messaging.phonecontacts.component.ContactListDialogContent
import components.ActivityComponentProvider

class ContactListDialogFragment(
    activityComponentAsync: ActivityComponentProvider,
    profileComponentAsync: ActivityComponentProvider
) : ComposeBottomSheetFragment(
    activityComponentAsync,
    profileComponentAsync
) {
    @Composable
    override fun DialogContent(modifier: Modifier) {
        ContactListDialogContent(
            onDismiss = ::dismiss,
            modifier = modifier
        )
    }

    override suspend fun loadContent(): ContactListViewModel.Factory {
        return profileComponent.getAsyncOrWait().contactListComponentFactory()
            .create(navArgs<ContactListArguments>())
            .viewModelFactory
    }
}
