/*
 * Shows or hides a small call indication for one chat, driven by call events from CallManager.
 * Tapping the view starts a call for that chat through the delegate. The brick subscribes on
 * attach and unsubscribes on detach, so it reacts to call events only while attached.
 */
package calls.ui

import android.app.Activity
import android.view.View
import app.calls.exception.CallException
import subscriptions.Subscription2
import com.yandex.bricks.Brick
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.R
import com.yandex.messaging.internal.authorized.calls.CallInfo as CallInfo2
import com.yandex.messaging.internal.authorized.calls.CallManager
import com.yandex.messaging.internal.view.timeline.CallListener as MakeCallDelegate
import javax.inject.Inject

class CallIndicationBrick2 @Inject internal constructor(
    activity: Activity,
    makeCallDelegate: MakeCallDelegate,
    private val callsObservable: CallManager,
    private val chatRequest: ChatRequest
) : Brick(), CallManager.CallListener {
    private val view = inflate(activity, R.layout.msg_b_call_small_indication)
    private var callSubscription: Subscription2? = null

    init {
        view.setOnClickListener { makeCallDelegate.onCallStarted(chatRequest) }
    }

    override fun getView(): View {
        return view
    }

    override fun onBrickAttach() {
        super.onBrickAttach()
        // Closing any earlier subscription first keeps a single registration if attach runs twice
        // without a detach in between.
        callSubscription?.close()
        callSubscription = callsObservable.startChatCall(this, chatRequest)
    }

    override fun onBrickDetach() {
        super.onBrickDetach()
        callSubscription?.close()
        callSubscription = null
    }

    override fun onOutgoingCallStarted(chatFeedId: ChatRequest) {
        view.visibility = View.VISIBLE
    }

    override fun onIncomingCallStarted(chatFeedId: ChatRequest, callInfo: CallInfo2) {}

    override fun onCallActive(chatFeedId: ChatRequest, callInfo: CallInfo2) {}

    /**
     * The indication stays unchanged for a call without a start time and becomes visible once the
     * call info carries one.
     */
    override fun onCallEnded(callInfo: CallInfo2) {
        super.onCallEnded(callInfo)
        if (callInfo.startDatetime != null) {
            view.visibility = View.VISIBLE
        }
    }

    override fun onNoCall() {
        view.visibility = View.GONE
    }

    /**
     * Any call error hides the indication, the same as having no call.
     */
    override fun onMessageReceived(error: CallException) {
        super.onMessageReceived(error)
        view.visibility = View.GONE
    }
}
