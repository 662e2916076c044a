package app.chat.files

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.GetChatInfoUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The open chat's count of unseen messages, which the timeline's scroll-to-bottom button shows as
 * its badge. Written from its caller (ChatTimelineFabController): the count is the chat's stored
 * unseen count (ChatInfo.unseenCount), emitted again on every change of the chat.
 */
class UnreadCountController @Inject constructor(
    chatRequest: ChatRequest,
    getChatInfoUseCase: GetChatInfoUseCase
) {
    val unreadCount: Flow<Int> = getChatInfoUseCase.observe(chatRequest)
        .map { it.unseenCount }
        .distinctUntilChanged()
}
