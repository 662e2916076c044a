/*
 * Turns a chat request into a stream of mute states, collected on the IO dispatcher passed to
 * ListenableFlow. Chat info results from ChatRequestManager are first filtered to those holding a
 * value. Each remaining ChatInfo is mapped to a ChatMuteState built from its mute field.
 * Consecutive equal states are then dropped.
 */
package chat.request

import app.chat.admins.ListenableFlow
import app.chat.requests.ChatMuteState
import app.factories.CoroutineDispatchers
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.authorized.ChatRequestManager
import com.yandex.messaging.internal.net.Error
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import result.Result2

class ChatRequestFlow @Inject constructor(
    private val chatScopeHolder: ChatRequestManager,
    private val dispatchers: CoroutineDispatchers
) : ListenableFlow<ChatRequest, ChatMuteState?>(dispatchers.io()) {
    override fun createFlow(data: ChatRequest): Flow<ChatMuteState> = createLocalFlow(data)

    protected fun createLocalFlow(chatRequest: ChatRequest): Flow<ChatMuteState> {
        // The wrappers are applied in order: first drop the failed results, then map to mute
        // state, then drop repeats. This way an unchanged mute flag is not emitted again when
        // other chat info fields change.
        return (this.chatScopeHolder.chatInfoFlow(chatRequest))
            .let { ResultValueFlow(it) }
            .let { ChatDataFlow(it) }
            .distinctUntilChanged()
    }

    // Passes on only the results that carry a value.
    private class ResultValueFlow(private val source: Flow<Result2<ChatInfo, Error>>) : Flow<ChatInfo> {
        override suspend fun collect(collector: FlowCollector<ChatInfo>) {
            source.collect(ResultValueCollector(collector))
        }

        private class ResultValueCollector constructor(private val collector: FlowCollector<ChatInfo>) :
            FlowCollector<Result2<ChatInfo, Error>> {
            override suspend fun emit(value: Result2<ChatInfo, Error>) {
                // A result without a value, such as an error, is skipped, so failures emit nothing
                // downstream and do not end the collection.
                val valueOrNull = value.valueOrNull
                if (valueOrNull != null) {
                    collector.emit(valueOrNull)
                }
            }
        }
    }

    /**
     * Maps each chat info one to one, keeping only the mute flag.
     */
    private class ChatDataFlow(private val source: Flow<ChatInfo>) : Flow<ChatMuteState> {
        override suspend fun collect(collector: FlowCollector<ChatMuteState>) {
            source.collect(ChatDataCollector(collector))
        }

        private class ChatDataCollector constructor(private val collector: FlowCollector<ChatMuteState>) :
            FlowCollector<ChatInfo> {
            override suspend fun emit(chat: ChatInfo) {
                collector.emit(ChatMuteState(chat.mute))
            }
        }

    }
}
