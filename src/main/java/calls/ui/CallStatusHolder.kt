/*
 * Keeps the current call status in a state flow for observers, built from CallManager events and
 * the chat's display name and avatar. A call event first binds the chat, which sets a bare status
 * and subscribes for the name and avatar. Later updates copy that status, so they do nothing while
 * it is null. The call session is opened from a coroutine on the calls dispatcher, and profile
 * removal releases both subscriptions and clears the status.
 */
package calls.ui

import android.graphics.drawable.Drawable
import app.calls.exception.CallException
import app.factories.CoroutineDispatchers
import app.subscription.Subscription2
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.R
import com.yandex.messaging.internal.authorized.LifecycleDispatcher
import com.yandex.messaging.internal.authorized.calls.ActiveCallHolder
import com.yandex.messaging.internal.authorized.calls.CallInfo as CallInfo2
import com.yandex.messaging.internal.authorized.calls.CallManager
import com.yandex.messaging.internal.displayname.DisplayNameProvider
import com.yandex.messaging.profile.ProfileCoroutineScope
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class CallStatusHolder @Inject constructor(
    profileRemovedDispatcher: LifecycleDispatcher,
    callsObservable: CallManager,
    private val displayChatObservable: DisplayNameProvider,
    private val callHolder: ActiveCallHolder,
    dispatchers: CoroutineDispatchers,
    profileCoroutineScope: ProfileCoroutineScope,
) {
    private val statusState = MutableStateFlow<CallStatus?>(null)
    val statusFlow: Flow<CallStatus?> = statusState
    private var activeCallSubscription: Subscription2? = null
    private var chatSubscription: Subscription2? = null
    val status: CallStatus?
        get() = statusState.value

    init {
        profileCoroutineScope.launch(dispatchers.callsDispatcher()) {
            activeCallSubscription = callsObservable.createCallSession(CallObserver())
            profileRemovedDispatcher.register { release() }
        }
    }

    fun hasStatus() = status != null

    private fun release() {
        setStatus(null)
        activeCallSubscription?.close()
        activeCallSubscription = null
        chatSubscription?.close()
        chatSubscription = null
    }

    private fun clearStatus() {
        setStatus(null)
        chatSubscription?.close()
    }

    /**
     * Replaces the status with a new one that has no name or avatar, then swaps the display-name
     * subscription so only the newest chat feeds updateNameAndAvatar.
     */
    private fun bindChat(chatRequest: ChatRequest, status: CallState = CallState.Idle) {
        setStatus(CallStatus(status, chatRequest))
        chatSubscription?.close()
        chatSubscription =
            displayChatObservable.loadAvatar(chatRequest, R.dimen.avatar_size_48) { name, avatar, squareAvatar ->
                updateNameAndAvatar(name, avatar, squareAvatar)
            }
    }

    private fun updateNameAndAvatar(name: String?, avatar: Drawable?, squareAvatar: Boolean) {
        setStatus(status?.copy(name = name, avatar = avatar))
    }

    /**
     * A call without a start time leaves the state unchanged; with one, the state becomes
     * CurrentCall carrying that time, e.g. an Outgoing status turns into CurrentCall once the call
     * reports its start.
     */
    private fun updateDate(callInfo: CallInfo2) {
        callInfo.startDatetime?.let {
            setStatus(status?.copy(callDisplayInfo = CallState.CurrentCall(it)))
        }
    }

    private fun setStatus(status: CallStatus?) {
        statusState.value = status
    }

    private inner class CallObserver : CallManager.CallListener {
        override fun onOutgoingCallStarted(chatFeedId: ChatRequest) {
            bindChat(chatFeedId, CallState.Outgoing)
        }

        override fun onIncomingCallStarted(chatFeedId: ChatRequest, callInfo: CallInfo2) {}

        /**
         * An incoming call gets no status when it starts, so its first active event binds the chat
         * with the Idle default; an outgoing call keeps the chat it already bound.
         */
        override fun onCallActive(chatFeedId: ChatRequest, callInfo: CallInfo2) {
            if (!hasStatus()) {
                bindChat(chatFeedId)
            }
            updateDate(callInfo)
        }

        override fun onCallEnded(callInfo: CallInfo2) {
            updateDate(callInfo)
        }

        override fun onNoCall() = clearStatus()
        override fun onMessageReceived(error: CallException) = clearStatus()
    }
}
