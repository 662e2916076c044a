/*
 * Turns the receiver's shared message stream into per-screen flows. Each observe method wraps it
 * in a cold flow whose collector emits one value per upstream message: a result for messages whose
 * b() equals the screen id, and null otherwise. That flow is then passed through k_2.D. Each
 * collection subscribes anew, so it sees only messages posted after it starts.
 */
package app.webview.bridge2

import app.webview.bridge.BridgeMessageHandler
import com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.InMessage
import com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.OutMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.k_2

/**
 * Bridge that handles screen-bound messages
 */
class ScreenMessageBridge(
    private val messageReceiver: MessageReceiver,
    private val messagesAdapter: BridgeMessageHandler,
) {
    /**
     * Yields the handler's string result for matching messages, so a null can mean either another
     * screen's message or a failed handler result.
     */
    fun observeScreen(screenId: String): Flow<String?> {
        return k_2.D(
            filterByScreen(
                upstream = messageReceiver.getMessages(),
                screenId = screenId,
            )
        )
    }

    fun observeScreenMapped(screenId: String): Flow<InMessage.c_2?> {
        return k_2.D(
            mapByScreen(
                upstream = messageReceiver.getMessages(),
                screenId = screenId,
            )
        )
    }

    private fun filterByScreen(
        upstream: Flow<OutMessage.s_2>,
        screenId: String
    ): Flow<String?> = flow {
        // Collecting a shared flow never completes on its own, so this flow runs until its
        // collector is cancelled.
        upstream.collect(
            ScreenFilterCollector(
                screenId = screenId,
                messagesAdapter = messagesAdapter,
                collector = this
            )
        )
    }

    private fun mapByScreen(
        upstream: Flow<OutMessage.s_2>,
        screenId: String
    ): Flow<InMessage.c_2?> = flow {
        upstream.collect(
            ScreenMapCollector(
                screenId = screenId,
                collector = this
            )
        )
    }

    private class ScreenFilterCollector(
        private val screenId: String,
        private val messagesAdapter: BridgeMessageHandler,
        private val collector: FlowCollector<String?>
    ) : FlowCollector<OutMessage.s_2> {
        override suspend fun emit(value: OutMessage.s_2) {
            // A matching message is rebuilt as InMessage.c_2 from d(), a() and c(), in that order,
            // before it is handled.
            if (screenId == value.b()) {
                val inMsg = InMessage.c_2(
                    value.d(),
                    value.a(),
                    value.c(),
                )
                // A failed result is emitted as null
                val msg = when (inMsg) {
                    else -> messagesAdapter.handleMessage(inMsg).getOrNull()
                }
                collector.emit(msg)
            } else {
                collector.emit(null)
            }
        }
    }

    private class ScreenMapCollector(
        private val screenId: String,
        private val collector: FlowCollector<InMessage.c_2?>
    ) : FlowCollector<OutMessage.s_2> {
        override suspend fun emit(value: OutMessage.s_2) {
            // Uses the same screen check as the filter collector, but the rebuilt message is
            // emitted without being handled.
            if (screenId == value.b()) {
                collector.emit(
                    InMessage.c_2(
                        value.d(),
                        value.a(),
                        value.c(),
                    )
                )
            } else {
                // Null placeholders keep one output per upstream message, whatever its screen.
                collector.emit(null)
            }
        }
    }
}
