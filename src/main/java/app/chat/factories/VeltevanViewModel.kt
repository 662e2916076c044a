/*
 * Turns button events from an unauthorized screen into navigation actions and one flag that
 * controls the info modal. A private MutableStateFlow holds that flag, and `state` maps it into
 * UnauthorizedUiState for the UI. onAction sends each ButtonEvent to a helper, and most helpers
 * post a NavigationAction from a coroutine on viewModelScope. If the injected arguments carry an
 * OpenMeeting action, construction immediately posts an action that opens that meeting.
 */
package app.chat.factories

import viewmodel.BaseViewModel
import analytics.NavigationSource
import veltevan.ui.ButtonEvent
import veltevan.ui.NavigationAction
import androidx.lifecycle.viewModelScope
import com.yandex.messaging.action.MessagingAction
import com.yandex.messaging.UrlFeedbackProvider
import com.yandex.messaging.veltevan.MeetingStartSource
import com.yandex.messaging.veltevan.domain.entities.MeetingConnectionSettings
import com.yandex.messaging.veltevan.domain.entities.OpenMeetingParams
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class VeltevanViewModel @Inject constructor(
    private val urlFeedbackProvider: UrlFeedbackProvider,
    private val arguments: UnauthorizedArguments,
) : BaseViewModel() {

    /**
     * Backs showInfoModal: it becomes true only after InfoButtonClick, and is reset to false by
     * dismissing the modal and by the about, help and support navigations.
     */
    private val loadingState = MutableStateFlow(false)

    /**
     * Collectors see the default-constructed UnauthorizedUiState until the mapped flow emits;
     * WhileSubscribed keeps the mapping running for five seconds after the last collector leaves,
     * so a short gap doesn't restart it.
     */
    val state: StateFlow<UnauthorizedUiState> = loadingState.map {
        UnauthorizedUiState(showInfoModal = it)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5.seconds),
        initialValue = UnauthorizedUiState()
    )

    /**
     * Only an OpenMeeting action causes work at construction; every other action falls to the
     * empty branch.
     */
    init {
        // Started with a meeting to open: navigate to it right away.
        when (val action = arguments.action) {
            is MessagingAction.OpenMeeting -> {
                openMeeting(action, arguments.source)
            }

            else -> {}
        }
    }

    /**
     * Join and start-auth clicks leave the modal flag unchanged, unlike the about, help and
     * support clicks.
     */
    fun onAction(action: ButtonEvent) {
        when (action) {
            ButtonEvent.AboutAppButtonClick -> dispatchClose()
            ButtonEvent.HelpButtonClick -> dispatchSendUrl()
            ButtonEvent.InfoModalDismiss -> hideLoading()
            is ButtonEvent.InfoButtonClick -> showLoading()
            is ButtonEvent.JoinButtonClick -> dispatchSubmit()
            is ButtonEvent.StartAuthButtonClick -> dispatchRetry()
            ButtonEvent.SupportButtonClick -> dispatchOpen()
        }
    }

    private fun dispatchClose() {
        // Closes the info modal before navigating away, so it is not still open when the user
        // returns.
        loadingState.value = false

        viewModelScope.launch { sendAction(NavigationAction.OpenAboutApp) }
    }

    private fun dispatchSendUrl() {
        loadingState.value = false

        // Read at click time, so the URL is whatever the provider returns at that moment.
        val helpUrl = urlFeedbackProvider.tmHelpUrl

        viewModelScope.launch { sendAction(NavigationAction.OpenBrowserUrl(helpUrl)) }
    }

    private fun showLoading() {
        loadingState.value = true
    }

    private fun hideLoading() {
        loadingState.value = false
    }

    private fun dispatchSubmit() {
        viewModelScope.launch { sendAction(NavigationAction.OpenJoinLinkDialog) }
    }

    private fun dispatchRetry() {
        viewModelScope.launch { sendAction(NavigationAction.StartAuth) }
    }

    private fun dispatchOpen() {
        loadingState.value = false

        viewModelScope.launch { sendAction(NavigationAction.OpenVeltevanFeedback) }
    }

    /**
     * Connects with MeetingConnectionSettings.Default and turns the navigation source into a
     * MeetingStartSource through MeetingStartSource.factory.
     */
    private fun openMeeting(meeting: MessagingAction.OpenMeeting, source: NavigationSource) {
        viewModelScope.launch {
            sendAction(
                NavigationAction.OpenMeeting(
                    params = OpenMeetingParams(
                        meetingId = meeting.meetingId,
                        options = MeetingConnectionSettings.Default,
                    ),
                    startSource = MeetingStartSource.factory.create(source)
                )
            )
        }
    }
}
