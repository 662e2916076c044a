/*
 * Sends a JSON payload through the push notifications of the chat component that matches a chat
 * request, and suspends until the send reports back. The success callback turns into
 * Result2.Success and the fail callback into Result2.Failure. The io dispatcher is handed to
 * BaseUseCase.
 */
package app.bot

import app.factories.CoroutineDispatchers
import app.imageloader.asCloseable
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.BaseUseCase
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager
import javax.inject.Inject
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import org.json.JSONObject
import result.Result2

internal class BotChatRequestUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val chatScopeBridge: ChatComponentManager
) : BaseUseCase<BotChatRequestUseCase.Params, Result2<Unit, Unit>>(dispatchers.io) {

    override suspend fun execute(parameters: Params): Result2<Unit, Unit> {
        // The component returned here supplies the pushNotifications() used for the send below.
        val context = chatScopeBridge.awaitChatComponent(parameters.chatRequest)
        return withContext(coroutineContext) {
            // Suspends until one of the Runnables resumes the continuation or the caller is
            // cancelled.
            suspendCancellableCoroutine { continuation ->
                val handle = context.pushNotifications().sendJson(
                    /* payload = */ parameters.payload,
                    /* onFail = */ Runnable {
                        // The isActive check stops a resume after cancellation or after the other
                        // callback has already resumed, since a second resume would throw.
                        if (continuation.isActive) {
                            continuation.resume(Result2.Failure(Unit))
                        }
                    },
                    /* onSuccess = */ Runnable {
                        if (continuation.isActive) {
                            continuation.resume(Result2.Success(Unit))
                        }
                    }
                )?.asCloseable()

                // sendJson can return null, so there may be no handle to close.
                continuation.invokeOnCancellation {
                    // Passing NonCancellable as the Job lets this close run even though the
                    // surrounding scope is being cancelled.
                    launch(NonCancellable) {
                        handle?.close()
                    }
                }
            }
        }
    }

    /**
     * chatRequest selects the chat component, and payload is the JSON that gets sent.
     */
    data class Params(val chatRequest: ChatRequest, val payload: JSONObject)
}
