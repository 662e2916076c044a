/*
 * When a chat opens, waits for that chat's component and, only if it is a chat with the support
 * bot, sends a chat_open custom payload with the optional support context and client details. The
 * send callback is bridged into a suspending call: the coroutine resumes when the callback fires,
 * and cancelling the coroutine closes the request handle.
 */
package app.bot

import com.squareup.moshi.Moshi
import com.yandex.messaging.core.net.entities.MessengerSupportContext
import com.yandex.messaging.core.net.entities.proto.message.CustomPayload
import com.yandex.messaging.domain.BaseUseCase
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager
import com.yandex.messaging.ui.timeline.ChatOpenArguments
import dispatch.CoroutineDispatchers
import app.imageloader.AsyncHandles
import javax.inject.Inject
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import app.alice.sdk.ClientInfoProvider

class ChatOpenEventReporter @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val chatOpenArguments: ChatOpenArguments,
    private val chatScopeBridge: ChatComponentManager,
    private val supportInfo: ClientInfoProvider,
    private val moshi: Moshi
) : BaseUseCase<Unit, Unit>(dispatchers.background()) {

    /**
     * The support context JSON is optional, and when it is absent the payload context is null. A
     * malformed string makes fromJson throw here.
     */
    private fun buildPayload(): CustomPayload {
        val jsonAdapter = moshi.adapter(MessengerSupportContext::class.java)
        val rawContext = chatOpenArguments.supportContextJson
        val context = rawContext?.let { jsonAdapter.fromJson(it) }
        return CustomPayload().apply {
            event = "chat_open"
            this.context = context
            client = CustomPayload.Client(
                supportInfo.serviceName,
                supportInfo.userAgent,
                supportInfo.languageTag,
                supportInfo.deviceId
            )
        }
    }

    override suspend fun execute(params: Unit) {
        val chatComponent = chatScopeBridge.awaitChatComponent(chatOpenArguments.chatRequest)
        if (!chatComponent.persistentChat().isChatWithSupportBot) return
        // withContext provides a CoroutineScope, so launch can be called from inside the
        // cancellation handler.
        withContext(coroutineContext) {
            suspendCancellableCoroutine<Unit> { continuation ->
                val subscription = chatComponent.pushNotifications().send(buildPayload()) {
                    continuation.resume(Unit)
                }?.let { cancellable ->
                    AsyncHandles.fromCancelable(cancellable)
                }
                // The scope is already cancelled here, so the request is released in a non-cancellable job.
                continuation.invokeOnCancellation {
                    launch(NonCancellable) {
                        subscription?.close()
                    }
                }
            }
        }
    }
}
