/*
 * Runs a message call for a server message reference on the background dispatcher and reports the
 * outcome as a Boolean. The chat component for the injected chat request is awaited first, and its
 * chatDraftPersister acts as the message sender. The callback-based deleteMessage call is then
 * bridged into a suspending result through a cancellable continuation.
 */
package app.chat.requests

import app.factories.CoroutineDispatchers
import app.imageloader.asCloseable
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.BaseUseCase
import com.yandex.messaging.internal.ChatPresenter
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager
import com.yandex.messaging.internal.authorized.chat.ChatMessageSender
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import javax.inject.Inject
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume

class ChatEditCallUseCase @Inject constructor(
    private val chatScopeBridge: ChatComponentManager,
    private val chatRequest: ChatRequest,
    dispatchers: CoroutineDispatchers,
) : BaseUseCase<ServerMessageRef, Boolean>(dispatchers.background()) {

    override suspend fun execute(params: ServerMessageRef): Boolean = editMessage(params)

    protected suspend fun editMessage(ref: ServerMessageRef) =
        chatScopeBridge.awaitChatComponent(
            chatRequest
        ).chatDraftPersister().let {
            runEditCall(it, ref)
        }


    private suspend fun runEditCall(sender: ChatMessageSender, ref: ServerMessageRef) =
        withContext(coroutineContext) {
            suspendCancellableCoroutine<Boolean> { cancellableContinuation ->
                val handle = sender.deleteMessage(
                    ref,
                    object : ChatPresenter {
                        // onLoaded resumes with true and onCleared with false; the presenter may
                        // invoke at most one of them, because resuming the same continuation twice
                        // throws.
                        override fun onLoaded() {
                            cancellableContinuation.resume(true)
                        }

                        override fun onCleared() {
                            cancellableContinuation.resume(false)
                        }
                    }
                )
                // When deleteMessage returns no handle, the coroutine resumes with true at once
                // and nothing is left to close on cancellation.
                if (handle == null) {
                    cancellableContinuation.resume(true)
                }
                val closeable = handle?.asCloseable()
                cancellableContinuation.invokeOnCancellation {
                    // Release the pending call even though this scope is being cancelled.
                    launch(NonCancellable) {
                        closeable?.close()
                    }
                }
            }
        }
}
