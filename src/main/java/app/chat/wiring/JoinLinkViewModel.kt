/*
 * Holds the text that is typed or pasted into the join-by-link dialog and turns it into a meeting
 * join request. Input from onAction or fillFromClipboard lands in inputText. LinkFilterFlow maps
 * every text value to a UI state whose join button is enabled only when the trimmed text is a
 * supported link. On JoinClicked, openMeeting validates and normalises the current text through
 * buildMeetingParams. It then chooses a ById or ByParams request, depending on whether a meeting
 * is active, and hands it to processLink in viewModelScope.
 */
package app.chat.wiring

import androidx.lifecycle.viewModelScope
import app.common.ClipboardLinkHandler
import app.common.VeltevanLinks
import app.messaging.ui.VeltevanController
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.veltevan.domain.entities.MeetingConnectionSettings
import com.yandex.messaging.veltevan.domain.entities.OpenMeetingParams
import javax.inject.Inject
import joinlink.JoinLinkUiState
import joinlink.JoinRequest
import joinlink.ViewAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import viewmodel.BaseViewModel

class JoinLinkViewModel @Inject constructor(
    private val analytics: AppMetricaReporter,
    private val clipboardLinkHandler: ClipboardLinkHandler,
    private val meetingsInteractor: VeltevanController.VeltevanStatus,
) : BaseViewModel() {

    /**
     * This is the single source of the input. Typing and clipboard fill both write here, and the
     * join path reads its current value.
     */
    private val inputText = MutableStateFlow("")
    /**
     * The state stays shared for 5 seconds after the last subscriber leaves, so a quick
     * resubscribe reuses the upstream. It starts from an empty JoinLinkUiState.
     */
    private val state: StateFlow<JoinLinkUiState> = LinkFilterFlow(inputText, this)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5.seconds),
            initialValue = JoinLinkUiState()
        )

    fun getState(): StateFlow<JoinLinkUiState> = state

    fun fillFromClipboard() {
        viewModelScope.launch {
            val clipboardLink = clipboardLinkHandler.getClipboardLink()
            // A null clipboard link leaves whatever text is already entered untouched.
            if (clipboardLink != null) {
                inputText.value = clipboardLink
            }
        }
    }

    fun onAction(action: ViewAction) {
        when (action) {
            is ViewAction.InputChanged -> setInputText(action.text)
            is ViewAction.JoinClicked -> openMeeting()
        }
    }

    /**
     * Accepts either a recognised meeting link or a bare numeric id. Both callers pass text that
     * has already been trimmed.
     */
    private fun isSupportedLink(link: String): Boolean {
        return VeltevanLinks.isVeltevanLink(link) || VeltevanLinks.isNumericId(link)
    }

    private fun buildMeetingParams(link: String): OpenMeetingParams? {
        // The join path trims the text, as the button state check does.
        val normalized = link.trim()
        // Returning null makes openMeeting do nothing, which matches the disabled join button for
        // the same trimmed text.
        if (!isSupportedLink(normalized)) return null

        // A bare numeric id is turned into a full meeting link
        val meetingId = if (VeltevanLinks.isNumericId(normalized)) {
            VeltevanLinks.buildLink(normalized)
        } else {
            normalized
        }

        // The event is reported only for accepted links, and it carries the expanded link rather
        // than the raw id.
        analytics.reportEvent("veltevan_join_by_link", mapOf("link" to meetingId))
        // The analytics report and the clipboard clearing run on every accepted click, before any
        // join request is built.
        clipboardLinkHandler.clearClipboardLink()

        return OpenMeetingParams(
            meetingId = meetingId,
            connectionSettings = MeetingConnectionSettings.default
        )
    }

    private fun openMeeting() {
        val params = buildMeetingParams(inputText.value) ?: return
        // An active meeting receives only the meeting id. Otherwise the full params with default
        // connection settings are sent.
        val joinRequest = if (meetingsInteractor.isActive()) {
            JoinRequest.ById(params.meetingId)
        } else {
            JoinRequest.ByParams(params)
        }
        viewModelScope.launch {
            processLink(joinRequest)
        }
    }

    private fun setInputText(text: String) {
        inputText.value = text
    }

    // Maps each input text to a UI state whose join button is enabled only for supported links
    private class LinkFilterFlow(
        private val upstream: Flow<String>,
        private val viewModel: JoinLinkViewModel
    ) : Flow<JoinLinkUiState> {

        /**
         * Each collect wraps its own collector, so every subscriber gets an independent mapping
         * over upstream.
         */
        override suspend fun collect(collector: FlowCollector<JoinLinkUiState>) {
            upstream.collect(LinkFilterCollector(collector, viewModel))
        }

        private class LinkFilterCollector(
            private val downstream: FlowCollector<JoinLinkUiState>,
            private val viewModel: JoinLinkViewModel
        ) : FlowCollector<String> {

            /**
             * The emitted linkText keeps the raw value, spaces included; only the enablement check
             * uses the trimmed text.
             */
            override suspend fun emit(value: String) {
                downstream.emit(
                    JoinLinkUiState(
                        linkText = value,
                        isJoinButtonEnabled = viewModel.isSupportedLink(value.trim())
                    )
                )
            }
        }
    }
}
