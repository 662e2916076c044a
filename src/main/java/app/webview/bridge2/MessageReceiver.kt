/*
 * Hands posted messages to collectors: postMessage emits on the given dispatcher into a shared
 * flow that getMessages exposes read-only.
 */
package app.webview.bridge2

import com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.OutMessage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext

/**
 * Receiver of messages; posted messages are emitted on [dispatcher]
 * to the collectors of [getMessages].
 * */
class MessageReceiver(
    private val dispatcher: CoroutineDispatcher,
) {
    /**
     * Without replay or buffer, a message posted while no collector is subscribed is lost, and
     * emit suspends until each collector takes it.
     */
    private val channel = MutableSharedFlow<OutMessage.s_2>()

    suspend fun postMessage(message: OutMessage.s_2) {
        withContext(dispatcher) {
            channel.emit(message)
        }
    }

    fun getMessages(): SharedFlow<OutMessage.s_2> = channel.asSharedFlow()
}
