/*
 * Renders the bottom navigation bar of the tele-messenger main screen from the view model's tab
 * state and sends one-off view model events to the call-list navigator. The tab state flow is
 * collected into Compose state, and each TabItem becomes a design-system DecoratedElement: icon
 * tabs get a counter badge, and the profile tab gets an avatar with a status badge. Taps go back
 * to the view model by list index. System back selects the calls tab, and every change of the
 * current tab is reported to the view model.
 */
package com.yandex.messaging.ui.main.telemessenger

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.colors.DsTheme2
import app.icons.AvatarNotLoadedIcon
import app.icons.ChatGroupSolidLgIcon
import app.icons.ProfileSolidMdIcon
import icons.TelemostSolidIcon
import app.navigation8.CallListNavigator
import com.yandex.messaging.R
import com.yandex.messaging.domain.statuses.StatusAvailability
import com.yandex.messaging.domain.statuses.UserStatus
import com.yx360.design.compose.atoms.AvatarSpec
import com.yx360.design.compose.atoms.DecoratedElement
import com.yx360.design.compose.atoms.DsBottomBar
import com.yx360.design.compose.atoms.DsStatus
import di.ViewModelFactoryProvider
import ui.common.ObserveAsEvents
import imageloader.rememberImagePainter
import com.lanvivan.core.ui.utils.UiText

@Composable
fun TeleMessengerNavBarContent(
    navigator: CallListNavigator,
    viewModel: TeleMessengerMainViewModel = ViewModelFactoryProvider.factory().let { factory ->
        viewModel { factory.create(TeleMessengerMainViewModel::class.java) }
    }
) {
    // Collected with lifecycle awareness, so the bar only takes updates while the owner is at
    // least started.
    val navBarState = viewModel.tabsFlow.collectAsStateWithLifecycle()
    // Each event emitted by the view model is handed to onNavBarEvent, which maps it to a
    // navigator call.
    ObserveAsEvents(viewModel.events) {
        onNavBarEvent(navigator, it)
    }
    // The effect runs once on first composition and again each time currentTab changes, so every
    // tab switch is reported, including ones made through back.
    LaunchedEffect(getNavBarState(navBarState).currentTab) {
        viewModel.reportCurrentTabSelected()
    }
    // On CALLS the handler is disabled, so back goes to the next handler in line; on any other
    // tab, back switches to CALLS.
    BackHandler(enabled = getNavBarState(navBarState).currentTab != TeleMessengerMainFragmentTabs.CALLS) {
        viewModel.selectTabCalls()
    }

    // Items are mapped in the same order as state.tabs, so the index passed to
    // onTabSelectedByIndex and selectedIndex refer to the same list.
    DsBottomBar(
        items = getNavBarState(navBarState).tabs.map { it.toDsBottomBarItem() },
        onItemClick = viewModel::onTabSelectedByIndex,
        selectedIndex = getNavBarState(navBarState).selectedIndex
    )
}

private fun onNavBarEvent(navigator: CallListNavigator, event: TeleMessengerNavBarEvent) {
    // Each event's value is forwarded unchanged to the matching navigator method.
    when (event) {
        is TeleMessengerNavBarEvent.OpenCallList -> navigator.openCallList(event.value)
        is TeleMessengerNavBarEvent.OpenCallDetails -> navigator.openCallDetails(event.value)
        is TeleMessengerNavBarEvent.OpenSettings -> navigator.openSettings(event.value)
    }
}

private fun TeleMessengerMainViewModel.selectTabCalls() {
    selectTab(TeleMessengerMainFragmentTabs.CALLS)
}

/**
 * Every call reads State.value during composition, so the bar recomposes whenever the collected
 * state changes.
 */
private fun getNavBarState(state: State<TeleMessengerNavBarState>): TeleMessengerNavBarState = state.value

/**
 * A badge shows only for a positive count: badgeCount 3 gives CounterBadge(3), while 0 or a
 * negative value gives no decoration.
 */
private fun TabItem.IconTab.createBadgeState() = if (badgeCount > 0) {
    DecoratedElement.Decoration.CounterBadge(badgeCount)
} else {
    DecoratedElement.Decoration.NoDecoration
}

@Composable
private fun TabItem.IconTab.createIconItem() = DecoratedElement.IconElement(
    icon = rememberVectorPainter(getIconForTab(type)),
    decoration = createBadgeState(),
    label = getTabTitle(type).asString(),
)

/**
 * Both placeholders draw the same not-loaded avatar icon. statusBadge may be null, which happens
 * when the user has no status.
 */
@Composable
private fun TabItem.ProfileTab.createProfileItem() = DecoratedElement.AvatarElement(
    avatar = AvatarSpec.Image2(rememberImagePainter(
        imageUrl = imageUrl,
        firstPlaceholder = {
            rememberVectorPainter(AvatarNotLoadedIcon.getAvatarNotLoaded(elevations = DsTheme2.elevations))
        },
        secondPlaceholder = {
            rememberVectorPainter(AvatarNotLoadedIcon.getAvatarNotLoaded(elevations = DsTheme2.elevations))
        },
    )),
    statusBadge = status.toDsStatus(),
    decoration = DecoratedElement.Decoration.NoDecoration,
    label = getTabTitle(type).asString(),
)

@Composable
private fun getIconForTab(tab: TeleMessengerMainFragmentTabs) = when (tab) {
    // Each icon is built from the current theme elevations, so the icons follow theme changes.
    TeleMessengerMainFragmentTabs.CALLS -> TelemostSolidIcon.getVeltevanSolidIcon(elevations = DsTheme2.elevations)
    TeleMessengerMainFragmentTabs.CHATS -> ChatGroupSolidLgIcon.getChatGroupSolidLg(elevations = DsTheme2.elevations)
    TeleMessengerMainFragmentTabs.PROFILE -> ProfileSolidMdIcon.getProfileSolidMd(elevations = DsTheme2.elevations)
}

/**
 * A null status or a null availability both give null, meaning no status badge. Dnd maps to the
 * Danger preset instead of an online status.
 */
private fun UserStatus?.toDsStatus() = when (this?.availability) {
    StatusAvailability.Default -> DsStatus.OnlineStatus.Online
    StatusAvailability.Busy -> DsStatus.OnlineStatus.Busy
    StatusAvailability.Away -> DsStatus.OnlineStatus.Away
    StatusAvailability.Dnd -> DsStatus.Preset.Danger
    null -> null
}

@Composable
private fun TabItem.toDsBottomBarItem(): DecoratedElement {
    // Profile tabs become avatar elements, and icon tabs become icon elements with an optional
    // badge.
    return when (this) {
        is TabItem.ProfileTab -> createProfileItem()
        is TabItem.IconTab -> createIconItem()
    }
}

/**
 * Titles are returned as UiText and resolved to strings with asString() inside the composable item
 * builders.
 */
private fun getTabTitle(tab: TeleMessengerMainFragmentTabs): UiText = when (tab) {
    TeleMessengerMainFragmentTabs.CALLS -> UiText.StringResource(R.string.nav_item_calls)
    TeleMessengerMainFragmentTabs.CHATS -> UiText.StringResource(R.string.nav_item_chats)
    TeleMessengerMainFragmentTabs.PROFILE -> UiText.StringResource(R.string.nav_item_profile_new)
}
