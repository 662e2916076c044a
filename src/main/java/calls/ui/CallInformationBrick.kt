/*
 * Shows the remote party's name and avatar and a call-duration counter on the call screen. While
 * started, it holds two live sources. One is a coroutine job that collects the chat's display data
 * into the name and avatar views. The other is a CallManager subscription that registers this
 * brick as a CallListener. onStop releases both and stops the timer, so onStart and onStop must
 * stay paired. The duration text is written by updateDuration, which DelayedAction calls back and
 * which formats the value with DurationFormatter.
 */
package calls.ui

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.calls.exception.CallException
import app.common.ThreadUtils
import app.common.TimeProvider
import com.yandex.bricks.Brick
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.R
import com.yandex.messaging.internal.authorized.calls.CallInfo
import com.yandex.messaging.internal.authorized.calls.CallManager
import com.yandex.messaging.internal.displayname.ChatDisplayNameFlowProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import util.Subscription
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class CallInformationBrick @Inject constructor(
    activity: Activity,
    clock: TimeProvider,
    private val chatRequest: ChatRequest,
    private val chatViewDataProvider: ChatDisplayNameFlowProvider,
    private val callObservable: CallManager
) : Brick(), CallManager.CallListener {

    /**
     * Non-null only between onStart and onStop; it holds what startChatCall returned.
     */
    private var subscription: Subscription? = null
    private var displayDataJob: Job? = null
    private val view: View = inflate(activity, R.layout.msg_b_call_information)
    private val avatarView: ImageView = view.findViewById(R.id.calls_remote_user_avatar)!!
    private val nameView: TextView = view.findViewById(R.id.calls_remote_user_name)!!
    private val durationView: TextView = view.findViewById(R.id.calls_duration)!!
    /**
     * Receives the clock, 0L and 1000 ms (TimeUnit.SECONDS.toMillis(1)), with updateDuration as
     * its callback.
     */
    private val durationTimer = DelayedAction(clock, 0L, TimeUnit.SECONDS.toMillis(1), ::updateDuration)

    public override fun getView(): View {
        return view
    }

    private fun updateDuration(duration: Long) {
        ThreadUtils.requireMainThread()
        durationView.text = DurationFormatter.formatDuration(duration)
    }

    private fun updateUserInfo(name: String, avatar: Drawable?) {
        ThreadUtils.requireMainThread()
        nameView.text = name
        avatarView.setImageDrawable(avatar)
    }

    override fun onStart() {
        super.onStart()
        ThreadUtils.requireMainThread()
        // The flow is launched in brickScope and its job is cancelled in onStop.
        displayDataJob = chatViewDataProvider.observeDisplayData(chatRequest, R.dimen.avatar_size_48)
            .onEach { displayData -> updateUserInfo(displayData.chatName, displayData.avatar) }
            .launchIn(brickScope)
        // Passes this brick as the listener, so the callbacks below run until the returned
        // subscription is closed in onStop.
        subscription = callObservable.startChatCall(this, chatRequest)
    }

    override fun onStop() {
        super.onStop()
        // The safe calls and nulling make a repeated onStop, or one without a prior onStart, skip
        // already released resources.
        subscription?.close()
        subscription = null
        displayDataJob?.cancel()
        displayDataJob = null
        durationTimer.stop()
    }

    override fun onNoCall() {}

    override fun onIncomingCallStarted(chatRequest: ChatRequest, callInfo: CallInfo) {}

    override fun onOutgoingCallStarted(chatRequest: ChatRequest) {}

    override fun onCallActive(chatRequest: ChatRequest, callInfo: CallInfo) {}

    override fun onCallEnded(callInfo: CallInfo) {
        // The timer starts only if startDatetime is non-null; otherwise the duration text is left
        // unchanged.
        callInfo.startDatetime?.let(durationTimer::start)
    }

    override fun onMessageReceived(exception: CallException) {
        // Any reported CallException stops the duration updates.
        durationTimer.stop()
    }
}
