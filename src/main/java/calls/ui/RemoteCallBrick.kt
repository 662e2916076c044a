/*
 * Shows the remote side of a call: a name and avatar, plus a status line with call progress,
 * errors or a running duration. For saved-messages chats the header comes from the call parameters
 * as the calling device; otherwise it follows the chat's display data flow, collected in the brick
 * scope. Attach picks the header source and subscribes to call events, whose callbacks rebind the
 * device header and set the status text. Detach closes the subscription and stops the duration
 * updates, and view code asserts the main thread.
 */
package calls.ui

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.calls.exception.CallCreationException
import app.calls.exception.CallException
import app.common.ThreadUtils
import app.common.TimeProvider
import app.subscription.Subscription2
import com.yandex.bricks.Brick
import com.yandex.images.ImageManager
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.R
import com.yandex.messaging.SavedMessagesRequest
import com.yandex.messaging.calls.call.Call
import com.yandex.messaging.calls.call.transport.CallTransport
import com.yandex.messaging.internal.ChatIdUtils
import com.yandex.messaging.internal.authorized.calls.CallInfo
import com.yandex.messaging.internal.authorized.calls.CallManager
import com.yandex.messaging.internal.displayname.ChatDisplayNameFlowProvider
import com.yandex.messaging.internal.entities.message.calls.CallParams
import com.yandex.messaging.internal.entities.message.calls.CallType
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Shows the remote participant's name, avatar and the call status.
 */
class RemoteCallBrick @Inject internal constructor(
    clock: TimeProvider,
    private val activity: Activity,
    private val chatRequest: ChatRequest,
    private val chatViewDataProvider: ChatDisplayNameFlowProvider,
    private val callObservable: CallManager,
    private val callParams: CallParams?,
    private val imageManager: ImageManager,
) : Brick(), CallManager.CallListener {
    private val view = inflate(activity, R.layout.msg_b_remote_user)

    private var callSubscription: Subscription2? = null
    private val avatarView = view.findViewById<ImageView>(R.id.calls_remote_user_avatar)!!
    private val nameView = view.findViewById<TextView>(R.id.calls_remote_user_name)!!
    private val statusView = view.findViewById<TextView>(R.id.calls_status)!!
    /**
     * Drives updateDuration once started from a call's start time; built with the clock, 0 and
     * 1000 ms, and stopped on detach or on any call error.
     */
    private val durationPresenter = DelayedAction(clock, 0, TimeUnit.SECONDS.toMillis(1), this::updateDuration)
    /**
     * Remembers the last device avatar URL so repeated call updates with the same URL don't
     * restart the image load.
     */
    private var lastAvatarUrl: String? = null

    /**
     * Shows the calling device for saved-messages calls; returns false for other chats.
     */
    private fun bindCallParams(callParams: CallParams?): Boolean {
        // A chat counts as saved messages either by its request type or by its chat id.
        val isSavedMessages = chatRequest is SavedMessagesRequest ||
            ChatIdUtils.isSavedMessagesChat(chatRequest.requestId)

        if (!isSavedMessages) {
            return false
        }

        avatarView.setBackgroundResource(R.drawable.msg_bg_calls_icon)
        avatarView.clipToOutline = true
        avatarView.scaleType = ImageView.ScaleType.CENTER_CROP

        // A missing device falls back to the default name and stub icon; the remembered avatar URL
        // is cleared so a later URL is loaded again.
        if (callParams == null || callParams.device == null) {
            nameView.setText(R.string.call_device_name_default)
            avatarView.setImageResource(R.drawable.msg_ic_calls_device_stub)
            lastAvatarUrl = null
        } else {
            if (callParams.avatarUrl == null) {
                avatarView.setImageResource(R.drawable.msg_ic_calls_device_stub)
            } else {
                // The stub is shown while a new image loads; an unchanged URL leaves the current
                // image untouched.
                if (lastAvatarUrl != callParams.avatarUrl) {
                    avatarView.setImageResource(R.drawable.msg_ic_calls_device_stub)
                    imageManager.load(callParams.avatarUrl)
                        .placeholderResId(R.drawable.msg_ic_calls_device_stub)
                        .getUriForView(avatarView)
                }
            }

            lastAvatarUrl = callParams.avatarUrl

            // A blank device name, e.g. spaces only, falls back to the default name just like a
            // missing one.
            if (callParams.deviceName == null || callParams.deviceName.isBlank()) {
                nameView.setText(R.string.call_device_name_default)
            } else {
                nameView.text = callParams.deviceName
            }
        }

        return true
    }

    public override fun getView(): View {
        return view
    }

    override fun onBrickAttach() {
        super.onBrickAttach()

        ThreadUtils.requireMainThread()

        // The display data flow is observed only for other chats, so it cannot overwrite the
        // device name and avatar set for saved messages.
        if (!bindCallParams(callParams)) {
            chatViewDataProvider.observeDisplayData(
                chatRequest,
                R.dimen.avatar_size_48
            ).onEach { chatInfo ->
                showRemoteUser(chatInfo.chatName, chatInfo.avatar)
            }.launchIn(brickScope)
        }

        callSubscription = callObservable.startChatCall(this, chatRequest)
    }

    override fun onBrickDetach() {
        super.onBrickDetach()

        // Stopping the duration presenter here keeps it from writing to the status view after
        // detach.
        callSubscription?.close()
        callSubscription = null
        durationPresenter.stop()
    }

    private fun updateDuration(seconds: Long) {
        ThreadUtils.requireMainThread()
        statusView.text = DurationFormatter.formatDuration(seconds)
    }

    private fun showRemoteUser(name: String?, avatar: Drawable?) {
        ThreadUtils.requireMainThread()
        nameView.text = name
        avatarView.setImageDrawable(avatar)
    }

    override fun onOutgoingCallStarted(chatFeedId: ChatRequest) {}

    override fun onIncomingCallStarted(chatFeedId: ChatRequest, callInfo: CallInfo) {}

    override fun onCallActive(chatFeedId: ChatRequest, callInfo: CallInfo) {}

    /**
     * Each call update rebinds the device header, then picks the status text from the call status.
     * For DIALING or RINGING, an outgoing call shows the outgoing text, and an incoming call shows
     * the video or audio text by its call type.
     */
    override fun onCallEnded(callInfo: CallInfo) {
        bindCallParams(callInfo.params)

        when (callInfo.status) {
            Call.Status.NEW -> statusView.setText(R.string.call_connection_check)
            Call.Status.DIALING,
            Call.Status.RINGING -> statusView.setText(
                when {
                    callInfo.direction == Call.Direction.OUTGOING -> R.string.call_outgoing
                    callInfo.params.callType == CallType.VIDEO -> R.string.call_incoming_video
                    else -> R.string.call_incoming_audio
                }
            )
            Call.Status.CONNECTING,
            Call.Status.CONNECTED -> callInfo.startDatetime?.let { durationPresenter.start(it) }
            Call.Status.ACCEPTING -> {}
            Call.Status.ENDED -> {}
        }
    }

    override fun onNoCall() {}

    /**
     * Only call creation errors change the status text: privacy blocking also shows a long toast,
     * a timeout shows the failure text, and other errors leave the text unchanged.
     */
    override fun onMessageReceived(error: CallException) {
        when (error) {
            is CallCreationException -> {
                when (error.code) {
                    CallTransport.ErrorCode.BLOCKED_BY_PRIVACY_SETTINGS -> {
                        val messageRes = R.string.call_rejected_by_privacy_restriction
                        statusView.setText(messageRes)
                        Toast.makeText(activity, messageRes, Toast.LENGTH_LONG).show()
                    }
                    CallTransport.ErrorCode.TIMEOUT -> {
                        statusView.setText(R.string.call_failed)
                    }
                    else -> {}
                }
            }
            else -> {
            }
        }

        // Every error, of any type, stops the duration updates.
        durationPresenter.stop()
    }
}
