/*
 * Turns creation-menu clicks into navigation events and exposes a Boolean state derived from the
 * user's profile. onAction routes each CreationAction to one private method, and each of those
 * dispatches exactly one CreationNavigationEvent built with its own arguments. uiState wraps the
 * profile flow from GetPersonalInfoUseCase in AuthorizedFilter, drops repeated values and shares
 * the result in viewModelScope.
 */
package app.auth.factories

import analytics.NavigationSource
import app.chat.wiring.JoinLinkArguments
import app.invitelink.VeldaTecArguments
import chat.creation.dialog.CreationAction
import chat.creation.dialog.CreationNavigationEvent
import chat.folders.FolderAction
import com.yandex.messaging.internal.GetPersonalInfoUseCase
import com.yandex.messaging.internal.storage.RecordUtils
import com.yandex.messaging.internal.storage.UserProfile
import com.yandex.messaging.veltevan.MeetingStartSource
import com.yandex.messaging.veltevan.domain.entities.CreateMeetingParams
import messaging.chatcreate.ChatCreateArguments
import viewmodel.BaseViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlin.time.Duration.Companion.seconds
import channelcreate.ChannelCreateArguments

class CreationActionsViewModel @Inject constructor(
    getPersonalInfoUseCase: GetPersonalInfoUseCase
) : BaseViewModel() {

    /**
     * Reads true until the first profile arrives; WhileSubscribed keeps the upstream collection
     * alive for five seconds after the last subscriber leaves, so a quick resubscribe does not
     * restart it.
     */
    val uiState: StateFlow<Boolean> =
        AuthorizedFilter(getPersonalInfoUseCase(Unit))
            .distinctUntilChanged()
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5.seconds),
                true
            )

    /**
     * These arguments match the defaults ChannelCreationAuthBrick uses when it has none stored,
     * with the same source and class name.
     */
    private fun openChannelCreation() {
        dispatchEvent(
            CreationNavigationEvent.OpenChannelCreation(
                ChannelCreateArguments(
                    source = NavigationSource.TelemessengerCreationDialog,
                    className = "channel"
                )
            )
        )
    }

    private fun openGroupCreation() {
        dispatchEvent(CreationNavigationEvent.OpenGroupCreation(FolderAction.CreateFolderAction()))
    }

    private fun openTopicCreation() {
        dispatchEvent(
            CreationNavigationEvent.OpenTopicCreation(
                VeldaTecArguments(NavigationSource.TelemessengerCreationDialog)
            )
        )
    }

    private fun openPollCreation() {
        dispatchEvent(
            CreationNavigationEvent.OpenPollCreation(
                JoinLinkArguments(source = NavigationSource.TelemessengerCreationDialog)
            )
        )
    }

    private fun openMeetingCreation() {
        dispatchEvent(
            CreationNavigationEvent.OpenMeetingCreation(
                CreateMeetingParams.NoChat, MeetingStartSource.Companion.create()
            )
        )
    }

    private fun openCallCreation() {
        dispatchEvent(
            CreationNavigationEvent.OpenCallCreation(
                ChatCreateArguments(NavigationSource.TelemessengerCreationDialog)
            )
        )
    }

    /**
     * Sends DismissScreen with no arguments; ScheduleCallClicked routes here.
     */
    private fun dismissScreen() = dispatchEvent(CreationNavigationEvent.DismissScreen)

    /**
     * Each listed action dispatches one event and stores nothing, so repeated clicks dispatch
     * repeated events.
     */
    fun onAction(action: CreationAction) {
        when (action) {
            is CreationAction.NewCallClicked -> openMeetingCreation()
            is CreationAction.NewChatClicked -> openCallCreation()
            is CreationAction.JoinCallClicked -> openPollCreation()
            is CreationAction.ScheduleCallClicked -> dismissScreen()

            is CreationAction.CreateChannelClicked -> openChannelCreation()
            is CreationAction.CreateFolderClicked -> openGroupCreation()

            is CreationAction.InviteButtonClicked -> openTopicCreation()
        }
    }

    // Maps every profile to the negated RecordUtils.containsTypeId check
    private class AuthorizedFilter(
        private val upstream: Flow<UserProfile>
    ) : Flow<Boolean> {
        /**
         * Collecting this flow collects upstream and passes each profile through
         * AuthorizedFilterCollector, so nothing runs until stateIn subscribes.
         */
        override suspend fun collect(collector: FlowCollector<Boolean>) =
            upstream.collect(AuthorizedFilterCollector(collector))

        private class AuthorizedFilterCollector(
            private val downstream: FlowCollector<Boolean>
        ) : FlowCollector<UserProfile> {
            // For example, a profile for which containsTypeId returns true is emitted as false,
            // and uiState then reads false.
            override suspend fun emit(value: UserProfile) =
                downstream.emit(!value.containsTypeId())

            // Written as an extension so that emit reads as a call on the received profile.
            private fun UserProfile.containsTypeId() = RecordUtils.containsTypeId(this)
        }
    }
}
