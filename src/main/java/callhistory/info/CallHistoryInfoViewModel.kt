/*
 * Turns a call history entry into sheet state and click actions. The group chat id gives an
 * optional ChatRequest. That request's online status is combined with contact info into state,
 * which is shared while observed and kept five seconds after the last subscriber leaves. Click
 * handlers dispatch only when a request exists. Join and call first check for an active meeting.
 */
package callhistory.info

import androidx.lifecycle.viewModelScope
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.UserInfoFlowUseCase
import com.yandex.messaging.veltevan.domain.entities.CallHistoryData
import contacts.PhoneContactsUseCase
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.meetings.chat.OngoingMeetingChatController
import app.chat.requests.GetOnlineStatusUseCase
import app.di.factories3.UserDataFlowUseCase
import viewmodel.BaseViewModel

internal class CallHistoryInfoViewModel @Inject constructor(
    private val args: CallHistoryInfoArgs,
    getDisplayUserStatusUseCase: GetOnlineStatusUseCase,
    getPhoneContactListUseCase: PhoneContactsUseCase,
    getUserEmailUseCase: UserDataFlowUseCase,
    getUserInfoUseCase: UserInfoFlowUseCase,
    private val ongoingMeetingInteractor: OngoingMeetingChatController,
) : BaseViewModel() {

    private val callData = args.callData
    /**
     * The when handles GroupCall only, so the id is read straight from that entry.
     */
    private val groupChatId = when (callData) {
        is CallHistoryData.GroupCall -> callData.chatId
    }
    private val callChatId: String? = when (callData) {
        is CallHistoryData.GroupCall -> null
    }

    /**
     * A null chat id yields no request, which turns the join, chat and call clicks into no-ops.
     */
    private val chatRequest: ChatRequest? = groupChatId?.let { ChatIdMapper.toChatRequest(it) }

    private val hasChatId: Boolean by lazy { !groupChatId.isNullOrBlank() }

    /**
     * Without a request, online status is a constant false.
     */
    private val displayStatusFlow = chatRequest?.let {
        getDisplayUserStatusUseCase.execute(it).map { it.isOnline }
    } ?: flowOf(false)

    /**
     * Contact info is fixed to a pair of nulls, so contactName and subtitle stay null in every
     * state.
     */
    private val contactInfoFlow = flowOf<Pair<String?, String?>>(Pair(null, null))

    val state = combine(displayStatusFlow, contactInfoFlow) { online, contactInfo ->
        CallHistoryInfoState(
            hasChat = hasChatId,
            isOnline = online,
            contactName = contactInfo.first,
            subtitle = contactInfo.second,
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5.seconds), CallHistoryInfoState())

    private val onlineFlow = displayStatusFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5.seconds), false)

    fun onJoinClick() {
        // With a meeting or call already running, only the multiple-meetings alert is shown.
        if (ongoingMeetingInteractor.isMeetingOrCallActive()) {
            dispatch(ActionShowMultipleMeetingsAlert)
            return
        }
        val request = chatRequest
        if (request != null) {
            // The timer is stopped only after a join was dispatched.
            dispatch(ActionJoinMeeting(request))
            dispatch(ActionStopTimer)
        }
    }

    fun onDismissClick() {
        // Dismissing just stops the timer; it dispatches no navigation.
        dispatch(ActionStopTimer)
    }

    fun onChatClick() {
        val request = chatRequest
        if (request != null) {
            dispatch(ActionOpenChat(request))
            dispatch(ActionStopTimer)
        }
    }

    fun onCallClick() {
        // Same guard as joining, so a second call is never started over an active one.
        if (ongoingMeetingInteractor.isMeetingOrCallActive()) {
            dispatch(ActionShowMultipleMeetingsAlert)
            return
        }
        val request = chatRequest
        if (request != null) {
            dispatch(ActionStartCall(request))
            dispatch(ActionStopTimer)
        }
    }
}
