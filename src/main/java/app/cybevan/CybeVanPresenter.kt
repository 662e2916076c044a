/*
 * A ViewModel that turns the dialog's success button into an OpenMeeting event, with meeting
 * params built from the navigation args.
 */
package app.cybevan

import androidx.lifecycle.viewModelScope
import app.ui.events.ButtonEvent
import app.ui.events.DialogEvent
import com.yandex.messaging.veltevan.domain.entities.MeetingConnectionSettings
import com.yandex.messaging.veltevan.domain.entities.OpenMeetingParams
import javax.inject.Inject
import kotlinx.coroutines.launch
import viewmodel.BaseViewModel

class CybeVanPresenter @Inject constructor(
    private val args: CybeVanArgs
): BaseViewModel(){

    fun onAction(action: ButtonEvent) {
        // Because when is used as an expression here, it must cover every ButtonEvent, so a new
        // event needs its own branch.
        return when(action) {
            ButtonEvent.SuccessButtonClicked -> openMeeting()
        }
    }

    private fun openMeeting() {
        // A null joinLinkId is passed on as an empty meetingId instead of stopping the event.
        val params = OpenMeetingParams(
            meetingId = args.joinLinkId ?: "",
            connectionSettings = MeetingConnectionSettings.default
        )
        // The event is sent from a coroutine in viewModelScope, which is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch {
            sendEvent(DialogEvent.OpenMeeting(params))
        }
    }
}
