/*
 * Hosts the call list as a Compose screen and turns the view model's events into router
 * navigation. loadContent awaits the profile component and builds the call-list component from
 * this fragment's CallListArgs, returning that component's view-model factory. RenderContent
 * creates CallListViewModel through the factory from LocalViewModelFactoryProvider. It forwards
 * the model's events to handleEvent, and a flag on the model picks the limited screen or the full
 * list.
 */
package com.yandex.messaging.ui.calllist

import analytics.NavigationSource
import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import callhistory.info.CallHistoryInfoArgs
import app.auth.factories.ChannelCreationArguments
import com.yandex.messaging.activity.MessengerActivityComponent
import com.yandex.messaging.veltevan.MeetingStartSource
import com.yandex.messaging.profile.ProfileComponent
import kotlinx.coroutines.Deferred
import compose.LocalComponent
import injection3.LocalViewModelFactoryProvider as ViewModelFactoryProvider
import phonecontacts.ContactListArguments
import ui.common.ObserveAsEvents
import app.chat.wiring.JoinLinkArguments
import app.navigation3.ComposeMessengerFragment
import app.navigation3.Router

internal class CallListFragment (
    activity: Activity,
    activityComponentAsync: Deferred<MessengerActivityComponent>,
    private val profileComponentAsync: Deferred<ProfileComponent>
) : ComposeMessengerFragment(activity, activityComponentAsync) {

    @Composable
    override fun RenderContent(modifier: Modifier) {
        // The !! throws if no factory is provided in the composition, so this content must render
        // inside such a provider.
        val factory = ViewModelFactoryProvider.current!!

        // viewModel() reuses an existing instance from the owner's store, so the factory lambda
        // runs only when none exists yet, and the model survives recomposition.
        val viewModel = viewModel<CallListViewModel>() {
            factory.create(CallListViewModel::class.java)
        }

        // The cast throws ClassCastException if the local component is not a
        // MessengerActivityComponent.
        val messengerActivityComponent = LocalComponent.current as MessengerActivityComponent
        val router = messengerActivityComponent.router()

        // Passes each item from viewModel.events to handleEvent together with the router obtained
        // above.
        ui.common.ObserveAsEvents(viewModel.events) {
            handleEvent(router, it)
        }

        // Both screens receive the same view model; only the layout differs.
        if (viewModel.isLimitedTelemessengerEnabled()) {
            LimitedCallScreen(modifier = modifier, viewModel = viewModel)
        } else {
            CallListScreen(modifier = modifier, viewModel = viewModel)
        }
    }

    @Composable
    override fun Modifier.consumedInsetsModifier(enabled: Boolean): Modifier {
        // Returns the receiver unchanged, so no insets are consumed here whatever the value of
        // enabled.
        return this
    }

    /**
     * Maps each ChatScopeBridge event to one router call. Channel creation, join link, contacts
     * and call info are tagged NavigationSource.CallsList; Back closes the screen, and
     * StartMeeting passes its meeting with a call-list creation start source.
     */
    private fun handleEvent(
        router: Router,
        event: ChatScopeBridge
    ) {
        when (event) {
            is ChatScopeBridge.OpenChannelCreation -> router.openChannelCreation(
                ChannelCreationArguments(
                    NavigationSource.CallsList
                )
            )
            is ChatScopeBridge.OpenJoinLink -> router.openJoinLink(
                JoinLinkArguments(NavigationSource.CallsList)
            )
            is ChatScopeBridge.Back -> router.close()
            is ChatScopeBridge.StartMeeting -> router.openCreateMeeting(event.meeting, MeetingStartSource.fromCallListCreate())
            // This branch compares by value rather than with an is type check.
            ChatScopeBridge.OpenContacts -> router.openContactList(
                ContactListArguments(NavigationSource.CallsList)
            )
            is ChatScopeBridge.OpenCallInfo -> router.openCallHistoryInfo(
                CallHistoryInfoArgs(NavigationSource.CallsList, event.call)
            )
        }
    }

    /**
     * Suspends until the profile component is ready. navArgs must be a CallListArgs, or the cast
     * throws.
     */
    override suspend fun loadContent(): Any {
        val profile = profileComponentAsync.await()
        return  profile.callListComponentFactory().create(
            navArgs as CallListArgs
        ).viewModelFactory
    }
}
