/*
 * Turns a chat request into a stream of call states for that chat, driven by call manager
 * callbacks. If the injected experiment is off, the stream is a single idle state. Otherwise the
 * request is resolved once to an addressee guid, and a null guid also gives a single idle state. A
 * non-null guid opens a call session whose listener turns call events into states; the session is
 * closed when collection stops.
 */
package app.statuses

import app.chat.admins.FlowProvider
import app.chat.flows.ChatRequestResolver
import app.config.parsing.LegacyFlagExperiment
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.authorized.calls.CallInfo as CallInfo2
import com.yandex.messaging.internal.authorized.calls.CallManager
import com.yandex.messaging.internal.entities.message.calls.CallType
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

class ChatCallStatusUseCase @Inject constructor(
    private val callsObservable: CallManager,
    private val getChatAddresseeGuidUseCase: ChatRequestResolver,
    private val statusesFeatureToggle: Lazy<LegacyFlagExperiment>
) : FlowProvider<ChatRequest, ChatCallStatusUseCase.CallState> {

    /**
     * States a chat can be in; InCallState records whether the incoming call is a video call.
     */
    sealed interface CallState {
        object ConnectingState : CallState
        object IdleState : CallState
        class InCallState(val video: Boolean) : CallState
    }

    override fun observe(currentChatRequest: ChatRequest): Flow<CallState> {
        // Checked on each observe call; Dagger's Lazy creates the experiment on the first get.
        if (!statusesFeatureToggle.get().isEnabled()) {
            return flowOf(CallState.IdleState)
        }
        // The resolver runs only when this flow is collected and emits exactly one guid, so
        // transformLatest switches into one inner flow.
        return flow {
            emit(getChatAddresseeGuidUseCase.process(currentChatRequest))
        }.transformLatest { addresseeGuid ->
            emitAll(
                when (addresseeGuid) {
                    null -> flowOf(CallState.IdleState)
                    else -> callbackFlow<CallState> {
                        var callGuid: String? = null
                        val subscription = callsObservable.createCallSession(
                            object : CallManager.CallListener {
                                override fun onCallActive(
                                    chatRequest: ChatRequest,
                                    callInfo: CallInfo2
                                ) {
                                    // Requests are compared by request id, so events for other
                                    // chats are ignored.
                                    if (currentChatRequest.requestId == chatRequest.requestId) {
                                        trySend(CallState.ConnectingState)
                                    }
                                }

                                override fun onOutgoingCallStarted(chatRequest: ChatRequest) {
                                    if (currentChatRequest.requestId == chatRequest.requestId) {
                                        // An outgoing call start reports the connecting state.
                                        trySend(CallState.ConnectingState)
                                    }
                                }

                                override fun onIncomingCallStarted(
                                    chatRequest: ChatRequest,
                                    callInfo: CallInfo2
                                ) {
                                    if (currentChatRequest.requestId == chatRequest.requestId) {
                                        callGuid = callInfo.callGuid
                                        trySend(CallState.InCallState(video = callInfo.params.callType == CallType.VIDEO))
                                    }
                                }

                                // This event carries no request to compare, so it resets this
                                // observer to idle whichever chat it concerns.
                                override fun onNoCall() {
                                    trySend(CallState.IdleState)
                                }
                            }
                        )
                        // Keeps the callback flow open until collection is cancelled, then closes
                        // the call session so the listener stops getting events.
                        awaitClose { subscription?.close() }
                    }
                }
            )
        }
    }
}
