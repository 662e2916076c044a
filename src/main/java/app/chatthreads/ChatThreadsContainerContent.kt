/*
 * Draws the floating tab switcher and creation button for the chat-threads container and turns
 * view-model events into navigation. State from the view model feeds the segmented control, and
 * taps go back through setSelectedTab and onFabClicked. The view model answers with events that
 * either open a tab through the TabNavigator or open chat creation through the activity router.
 * Each change of current tab calls clickCurrentTab, and leaving the composition calls showTabsBar.
 * The whole bar, button included, slides in and out with isTabsBarVisible.
 */
package app.chatthreads

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import app.navigation8.TabNavigator
import app.colors.DsTheme2 as DsTheme
import com.yandex.messaging.activity.MessengerActivityComponent
import compose.CompositionLocals
import messaging.chatcreate.ChatCreateArguments
import injection3.LocalViewModelFactoryProvider
import com.yx360.design.compose.atoms.DsBadge
import com.yx360.design.compose.atoms.DsSegmentedControl.Container
import com.yx360.design.compose.atoms.SearchFieldOptions
import com.yx360.design.compose.atoms.SegmentedControl
import ui.common.ObserveAsEvents
import chat.creation.dialog.TelemessengerCreationFab as CreationFab

@Composable
internal fun ChatThreadsContainerContent(
    navigator: TabNavigator,
    viewModel: ChatThreadsContainerViewModel = run {
        // The view model is created through the injected factory
        val factory = LocalViewModelFactoryProvider.current!!
        // The !! makes composition fail if no factory provider is set above this composable;
        // viewModel keeps the instance per ViewModelStoreOwner, so create runs once per owner.
        viewModel { factory.create(ChatThreadsContainerViewModel::class.java) }
    }
) {
    // The local must hold a MessengerActivityComponent or the cast throws; its router serves only
    // the chat-creation event.
    val component = (CompositionLocals.localMessengerActivityComponent.current as MessengerActivityComponent).router()

    val state by viewModel.state.collectAsState()
    val currentTab = state.currentTab

    // Content events open their screen in the first tab and Loading events in the second; Blocked
    // events skip the tab navigator and start chat creation with the event's request.
    ObserveAsEvents(viewModel.events) { event ->
        when (event) {
            is AddChatFolderUiState.Content -> {
                navigator.openFirstTab(event.screen)
            }
            is AddChatFolderUiState.Loading -> {
                navigator.openSecondTab(event.screen)
            }
            is AddChatFolderUiState.Blocked -> {
                component.openChatCreate(ChatCreateArguments(event.request))
            }
        }
    }

    // Keyed on currentTab, so clickCurrentTab runs on first composition and again on every tab
    // change, but not on recompositions that keep the same tab.
    LaunchedEffect(currentTab) {
        viewModel.clickCurrentTab()
    }

    // Keyed on Unit, so it is set up once and onDispose runs only when this content leaves the
    // composition.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.showTabsBar()
        }
    }

    // Both slides take 100 ms, and an offset of it, the full height, starts and ends the bar fully
    // below its resting place.
    AnimatedVisibility(
        visible = state.isTabsBarVisible,
        enter = slideInVertically(
            animationSpec = tween(
                durationMillis = 100,
                easing = FastOutSlowInEasing
            ),
            initialOffsetY = { it }
        ),
        exit = slideOutVertically(
            animationSpec = tween(
                durationMillis = 100,
                easing = FastOutSlowInEasing
            ),
            targetOffsetY = { it }
        )
    ) {
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = DsTheme.spacing.medium)
                    .clip(RoundedCornerShape(DsTheme.radii.medium))
                    .background(DsTheme.colors.surface)
            ) {
                // A badge is drawn only when item.type is above zero: type 3 draws a Brand DsBadge
                // given 3, and type 0 draws none. Selection goes out through toIndex and back
                // through fromIndex, so those two mappings must stay inverse.
                SegmentedControl(
                    items = state.tabs.map { item ->
                        SearchFieldOptions(
                            true,
                            text = item.label().asString(),
                            tint = if (item.type > 0) {
                                {
                                    DsBadge(
                                        item.type,
                                        variant = DsBadge.Variant.Brand
                                    )
                                }
                            } else {
                                null
                            }
                        )
                    },
                    selectedIndex = state.currentTab.toIndex(),
                    onSelect = { index -> viewModel.setSelectedTab(index.fromIndex()) },
                    container = Container.Hug
                )
            }
            // The button is inside the animated box, so it hides and shows together with the tab
            // bar.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = DsTheme.spacing.large, bottom = DsTheme.spacing.large)
            ) {
                CreationFab(viewModel::onFabClicked)
            }
        }
    }
}
