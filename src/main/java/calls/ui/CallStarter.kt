/*
 * Starts one-to-one calls and meetings from a chat screen. Every entry point first asks
 * OngoingMeetingChatController to finish the current call, passing a reason string. It then either
 * hands a CallParams of AUDIO or VIDEO to the CallListener, or opens the meeting-creation screen
 * through the Router with Personal or Group parameters.
 */
package calls.ui

import assertions.Assertions
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.entities.message.calls.CallParams
import com.yandex.messaging.internal.entities.message.calls.CallType
import com.yandex.messaging.internal.view.timeline.CallListener
import com.yandex.messaging.veltevan.MeetingStartSource
import com.yandex.messaging.veltevan.domain.entities.CreateMeetingParams
import javax.inject.Inject
import app.meetings.chat.OngoingMeetingChatController
import app.navigation3.Router

class CallStarter @Inject constructor(
    private val makeCallDelegate: CallListener,
    private val ongoingMeetingInteractor: OngoingMeetingChatController,
    private val router: Router,
) {
    fun startAudioCall(chatRequest: ChatRequest) {
        ongoingMeetingInteractor.finishCall("try_start_audio_call")
        makeCallDelegate.onCallWithParams(chatRequest, CallParams(CallType.AUDIO))
    }

    fun startAudioMeeting(chatId : String, userId: String?, source : MeetingStartSource) {
        ongoingMeetingInteractor.finishCall("try_start_audio_meeting")
        // A known user id means a personal audio meeting; without one there is no group audio
        // path, so the request becomes a group video meeting.
        if (userId != null)
            router.openCreateMeeting(CreateMeetingParams.Personal(userId, CreateMeetingParams.Personal.CallType.Audio), source)
        else {
            if (!Assertions.isDisabled()) {
                Assertions.fail("Group audio calls not implemented")
            }
            // startVideoMeeting calls finishCall again, this time with the video reason string.
            startVideoMeeting(chatId, userId, source)
        }
    }

    fun startVideoCall(chatRequest: ChatRequest) {
        ongoingMeetingInteractor.finishCall("try_start_video_call")
        makeCallDelegate.onCallWithParams(chatRequest, CallParams(CallType.VIDEO))
    }

    fun startVideoMeeting(chatId : String, userId: String?, source : MeetingStartSource){
        ongoingMeetingInteractor.finishCall("try_start_video_meeting")
        if (userId != null) {
            router.openCreateMeeting(CreateMeetingParams.Personal(userId, CreateMeetingParams.Personal.CallType.Video), source)
        }
        else {
            // With a null userId, the chatId alone selects the group meeting.
            router.openCreateMeeting(CreateMeetingParams.Group(chatId), source)
        }
    }


}
