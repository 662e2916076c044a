/*
 * Draws the shared main top bar, with an optional organization picker, a title, and search and
 * contacts action icons. It takes the activity component from a composition local and gets a
 * SharedToolbarViewModel scoped to the activity under a fixed key, so every call in the same
 * activity shares one instance. The view model's two state flows decide what is shown. Icon clicks
 * go to the view model as events, and this composable turns those events into router navigation.
 */
package app.ui.shared

import compose.CompositionLocals.localMessengerActivityComponent as LocalMessengerActivityComponent
import injection3.LocalViewModelFactoryProvider as ViewModelFactoryProvider
import com.yandex.messaging.activity.MessengerActivityComponent
import analytics.NavigationSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import app.chat.search.GlobalSearchArguments
import app.colors.DsTheme2
import app.icons.SearchOutlineMd
import app.icons.userGroupOutlineMd
import com.yandex.messaging.ui.calllist.OrganizationPickerContent
import com.yandex.messaging.ui.chatlist.organizations.OrganizationChooserBrick
import com.yx360.design.compose.atoms.topbar.DsTopBar
import phonecontacts.ContactListArguments
import ui.common.ObserveAsEvents

@Composable
fun SharedMainTopBar(
    title: String,
    modifier: Modifier = Modifier,
    organizationChooser: OrganizationChooserBrick? = null,
) {
    // Both casts throw if the composition local holds another component type or the activity is
    // not a ViewModelStoreOwner.
    val activityComponent = LocalMessengerActivityComponent.current as MessengerActivityComponent
    val activity = activityComponent.activity as ViewModelStoreOwner
    // Creation extras come from the activity's defaults when it has any, and are empty otherwise.
    val viewModel: SharedToolbarViewModel = viewModel(
        viewModelStoreOwner = activity,
        key = "shared_toolbar_vm",
        factory = ViewModelFactoryProvider.current,
        extras = if (activity is HasDefaultViewModelProviderFactory)
            activity.defaultViewModelCreationExtras else CreationExtras.Empty
    )
    // This is null until the upstream flow first emits, which the title logic below treats as
    // unknown.
    val hasPersonalOrganizations by viewModel.hasPersonalOrganizations.collectAsStateWithLifecycle()
    val isContactListEnabled by viewModel.contactListEnabled.collectAsStateWithLifecycle()

    val router = activityComponent.router()
    // Each event maps to one router call, with MainTopbar as the navigation source.
    ui.common.ObserveAsEvents(viewModel.events) { event ->
        when (event) {
            Event.UserContactsEvent.INSTANCE ->
                router.openContacts(arguments = ContactListArguments(NavigationSource.MainTopbar))

            Event.SearchEvent.INSTANCE ->
                router.openGlobalSearch(arguments = GlobalSearchArguments(NavigationSource.MainTopbar))
        }
    }

    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween,
        modifier = modifier
            .height(DsTheme2.sizes.layout)
            .padding(bottom = DsTheme2.opacity.small)
    ) {
        // The picker appears only when the flag is exactly true and a chooser was passed, which
        // mirrors the last branch of the title choice below.
        if (hasPersonalOrganizations == true && organizationChooser != null) {
            OrganizationPickerContent(
                organizationChooser = organizationChooser,
                modifier = Modifier
                    .padding(start = DsTheme2.opacity.icons)
                    .align(Alignment.CenterVertically)
            )
        }
        // The title and the picker never show together: null gives no title, false or no chooser
        // gives the title, and true with a chooser gives NoTitle. For example, false with a
        // chooser shows TitleValue(title) and no picker.
        DsTopBar(
            middleBlock = if (hasPersonalOrganizations == null) {
                DsTopBar.TopBarTitle.Title.NoTitle
            } else if (hasPersonalOrganizations != true || organizationChooser == null) {
                DsTopBar.TopBarTitle.Title.TitleValue(title)
            } else {
                DsTopBar.TopBarTitle.Title.NoTitle
            },
            DsTopBar.scrollBehavior(),
            modifier = Modifier.fillMaxWidth(),
            Color.Transparent,
            endBlock = DsTopBar.NavigationAction.Icon(
                painter = rememberVectorPainter(DsTheme2.elevations.SearchOutlineMd),
                onClick = viewModel::onSearchIconClick
            ),
            endBlock2 = if (isContactListEnabled) {
                DsTopBar.NavigationAction.Icon(
                    painter = rememberVectorPainter(DsTheme2.elevations.userGroupOutlineMd),
                    onClick = viewModel::onUserContactsIconClick
                )
            } else {
                DsTopBar.NavigationAction.NoNavigation
            }
        )
    }
}
