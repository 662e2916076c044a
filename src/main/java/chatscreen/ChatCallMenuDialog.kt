/*
 * Shows a small dimmed dialog with audio and video call items for the current chat. Tapping an
 * item runs its suspend action in the dialog's lifecycle scope and then dismisses the dialog. Both
 * actions go through startPersonalCall. It reads the first emitted chat for chatRequest, then
 * either opens the create-meeting screen for the addressee or reports a failure when the chat has
 * no addressee.
 */
package chatscreen

import android.app.Activity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import assertions.Assertions
import app.chat.requests.ChatFlowUseCase
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.R
import com.yandex.messaging.veltevan.MeetingStartSource
import com.yandex.messaging.veltevan.domain.entities.CreateMeetingParams
import com.yandex.messaging.views.BaseDialog
import icons.setIcon
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.meetings.chat.OngoingMeetingChatController
import app.navigation3.Router

internal class ChatCallMenuDialog @Inject constructor(
    activity: Activity,
    private val chatRequest: ChatRequest,
    private val getPersistentChatUseCase: ChatFlowUseCase,
    private val ongoingMeetingInteractor: OngoingMeetingChatController,
    private val router: Router,
) : BaseDialog(
    activity
) {

    /**
     * Looks up an item that is already in the inflated layout, so it works only after
     * setContentView in init. The item is made visible here, and the !! throws if the id is
     * missing.
     */
    private fun addMenuItem(
        id: Int,
        iconRes: Int,
        action: suspend () -> Unit
    ) {
        val menuItemView: TextView = findViewById<TextView>(id)!!
        menuItemView.setIcon(iconRes, R.attr.messagingCommonIconsPrimaryColor)
        menuItemView.visibility = View.VISIBLE
        menuItemView.setOnClickListener {
            lifecycleScope.launch {
                action()
                // dismiss runs only after the action returns, so the dialog stays open while the
                // chat lookup is suspended.
                dismiss()
            }
        }
    }

    private suspend fun startPersonalCall(callType: CreateMeetingParams.Personal.CallType) {
        ongoingMeetingInteractor.setMeetingSource("start_new_meeting")
        // first() waits for one emission and then stops collecting, so only the chat state at tap
        // time is used.
        getPersistentChatUseCase.observeRequest(chatRequest).first().let { personalChat ->
            val chatId = personalChat.chatId
            // Without an addressee there is no user to call. An assertion failure is recorded and
            // a generic error toast is shown instead of navigating.
            if (personalChat.addresseeId == null) {
                Assertions.fail("Attempt to make personal call in non-private chat")
                Toast.makeText(context, R.string.error_default, Toast.LENGTH_SHORT).show()
            } else {
                router.openCreateMeeting(
                    openMeetingArguments = CreateMeetingParams.Personal(
                        userId = personalChat.addresseeId,
                        callType = callType
                    ),
                    meetingStartSource = MeetingStartSource.fromVeldeLinMenu(chatId)
                )
            }
        }
    }

    private suspend fun startAudioCall() {
        startPersonalCall(CreateMeetingParams.Personal.CallType.Audio)
    }

    private suspend fun startVideoCall() {
        startPersonalCall(CreateMeetingParams.Personal.CallType.Video)
    }

    init {
        setCanceledOnTouchOutside(true)
        setContentView(R.layout.msg_d_chat_call_menu)
        window!!.apply {
            addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            setDimAmount(.3f)
        }
        addMenuItem(
            R.id.chat_call_menu_audio_call,
            R.drawable.msg_ic_audio_call
        ) { startAudioCall() }
        addMenuItem(
            R.id.chat_call_menu_video_call,
            R.drawable.msg_ic_video_call
        ) { startVideoCall() }
    }
}
