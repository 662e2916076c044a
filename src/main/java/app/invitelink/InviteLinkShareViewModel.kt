/*
 * Turns copy and share taps on the personal invite-link screen into one-shot events for the UI.
 * The current profile is collected eagerly into a state flow, and each tap reads it and logs
 * analytics. A copy tap then copies the link text to the clipboard and emits Done, while a share
 * tap emits a Share event carrying a text resource built from the profile id. A successful
 * activity result also emits Done. Events go through a rendezvous channel exposed as linkFlow, so
 * each event reaches one collector.
 */
package app.invitelink

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yandex.messaging.AppResources
import com.yandex.messaging.internal.GetPersonalInfoUseCase
import app.common.ClipboardController
import app.text.TextValue
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class InviteLinkShareViewModel @Inject constructor(
    getPersonalInfo: GetPersonalInfoUseCase,
    private val clipboardController: ClipboardController,
    private val inviteLinkReporter: InviteLinkReporter
) : ViewModel() {

    /**
     * Rendezvous means send suspends until a collector receives, so sendEvent launches a coroutine
     * instead of suspending the caller.
     */
    private val linkChannel = Channel<InviteLinkEvent>(Channel.RENDEZVOUS)
    val linkFlow = linkChannel.receiveAsFlow()

    private val personalInfoState = getPersonalInfo.observe(Unit).stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        null
    )

    fun createShareIntent(link: String): Intent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, link)
        type = "text/plain"
    }.let { intent -> Intent.createChooser(intent, null) }

    fun onCopyClick() {
        // The state is null until the first profile arrives, so taps before then do nothing, not
        // even analytics.
        personalInfoState.value?.let { profile ->
            inviteLinkReporter.reportCopyClick()
            clipboardController.copyStringResource(
                AppResources.string.msg_user_invite_link_tamplate,
                profile.id
            )
            sendEvent(InviteLinkEvent.Done)
        }
    }

    fun onShareClick() {
        personalInfoState.value?.let { profile ->
            inviteLinkReporter.reportShareClick()
            val link = TextValue.Resource(
                AppResources.string.msg_user_invite_link_tamplate,
                profile.id
            )
            sendEvent(InviteLinkEvent.Share(link))
        }
    }

    fun onActivityResult(resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) {
            sendEvent(InviteLinkEvent.Done)
        }
    }

    private fun sendEvent(event: InviteLinkEvent) {
        viewModelScope.launch { linkChannel.send(event) }
    }
}
