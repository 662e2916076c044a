/*
 * Drives the invite-link screen, which offers a temporary or permanent link and shares it through
 * a system chooser intent. linkTypeState and loadingState combine into uiState, and onShareClick
 * branches on the selected type. Permanent links are built from the eagerly collected profile.
 * Temporary ones are built from a token that is fetched once and cached in currentLink. Results
 * reach the UI through dispatchResult as LinkGenerated or LinkGenerationFailed.
 */
package app.invitelink

import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.chat.admins.executeUnit
import app.chat.admins.observeUnit
import app.invite.CreateInviteLinkTokenUseCase
import com.yandex.messaging.internal.GetPersonalInfoUseCase
import com.yandex.messaging.ui.settings.veldaTec.InviteLinkType
import messenger.hosts.InviteLinkBuilder
import result.ApiError
import result.Result2
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class InviteLinkViewModel @Inject constructor(
    getPersonalInfo: GetPersonalInfoUseCase,
    private val getTemporaryInviteLinkTokenUseCase: CreateInviteLinkTokenUseCase,
    private val inviteLinkReporter: InviteLinkReporter,
    private val inviteLinkProvider: InviteLinkBuilder
) : BaseViewModel() {

    private val personalInfoState = getPersonalInfo.observeUnit()
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val linkTypeState = MutableStateFlow(InviteLinkType.TEMPORARY)
    private var currentLink: String? = null

    private val loadingState = MutableStateFlow(false)

    /**
     * Current UI state of the screen.
     */
    val uiState = linkTypeState.combine(loadingState) { type, loading ->
        VeldaTecUiState(type, loading && type == InviteLinkType.TEMPORARY)
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5.seconds),
        VeldaTecUiState()
    )

    private fun shareTemporaryLink() {
        // Ignores taps while a fetch runs, so repeated taps start no second request.
        if (loadingState.value) return
        // A cached token is reused for the ViewModel's lifetime. Only the first tap, or a tap
        // after a failure, fetches a new one.
        currentLink?.let { token ->
            showLink(token)
        } ?: fetchTemporaryLink()
    }

    private fun sharePermanentLink() {
        personalInfoState.value?.let {
            // If the builder returns null, nothing is shared and no event is sent.
            val link = inviteLinkProvider.buildPersonalInfoLink(it) ?: return
            launchShare(link)
        }
    }

    private fun showLink(link: String) {
        val shareLink = inviteLinkProvider.buildTokenLink(link)
        shareLink?.let { launchShare(it) }
    }

    private fun fetchTemporaryLink() {
        viewModelScope.launch {
            loadingState.value = true

            when (val result = getTemporaryInviteLinkTokenUseCase.executeUnit()) {
                is Result2.Success -> {
                    currentLink = result.value
                    // The user may have switched to PERMANENT during the fetch. In that case the
                    // token is only cached and is shown on a later TEMPORARY tap.
                    if (linkTypeState.value == InviteLinkType.TEMPORARY) {
                        showLink(result.value)
                    }
                }
                is Result2.Failure -> {
                    val error: ApiError = result.error
                    dispatchResult(InviteLinkEvent.LinkGenerationFailed)
                }
            }

            // Reset after either outcome so that shareTemporaryLink does not ignore the next tap.
            loadingState.value = false
        }
    }

    private fun buildShareIntent(link: String) = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, link)
        type = "text/plain"
    }.let { intent -> Intent.createChooser(intent, null) }

    private fun launchShare(link: String) {
        viewModelScope.launch {
            val intent = buildShareIntent(link)
            dispatchResult(InviteLinkEvent.LinkGenerated(intent))
        }
    }

    fun onShareClick() {
        inviteLinkReporter.reportCopyClick()

        when (linkTypeState.value) {
            InviteLinkType.PERMANENT -> sharePermanentLink()
            InviteLinkType.TEMPORARY -> shareTemporaryLink()
        }
    }

    fun setLinkType(linkType: InviteLinkType) {
        linkTypeState.value = linkType
    }

}
