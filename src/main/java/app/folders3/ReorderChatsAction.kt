/*
 * Applies a new order of pinned chats. The pin order calculator merges the current pinned ids from
 * the cache with the requested order, and the merged list is sent to the chat UI controller's
 * loadChats. The coroutine suspends until the controller's callback reports success or an error
 * code. If the coroutine is cancelled, the handle that loadChats returned, if any, is closed.
 */
package app.folders3

import app.imageloader.AsyncHandles
import chat.pins.PinOrderCalculator
import com.yandex.messaging.internal.authorized.AuthorizedComponent
import com.yandex.messaging.internal.authorized.UserComponentManager
import com.yandex.messaging.internal.authorized.chat.ChatUiController
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import result.ChatLoadException

class ReorderChatsAction(
    private val reorderedChats: List<String>,
    private val messengerCacheStorage: MessengerCacheStorage,
    private val pinOrderCalculator: PinOrderCalculator,
    userComponentHolder: UserComponentManager
) :
    FolderAction(userComponentHolder) {
    /**
     * Matches an earlier running reorder to the same order, since each call sends the full
     * order.
     */
    override fun replacesAll(prevAction: Action2): Boolean {
        return prevAction is ReorderChatsAction && reorderedChats == prevAction.reorderedChats
    }

    override suspend fun applyAction(component: AuthorizedComponent): Any? {
        return reorder(component)
    }

    suspend fun reorder(component: AuthorizedComponent): Any? {
        val chats = messengerCacheStorage.getPinnedChatIds()
        // The local reorderedChats shadows the property, which is read here only through this.
        val reorderedChats = pinOrderCalculator.reorderPinnedChats(chats.toList(), this.reorderedChats)
        // withContext(coroutineContext) provides a CoroutineScope receiver, which the launch in
        // the cancellation handler below needs.
        return withContext(coroutineContext) {
            // Errors are delivered as a failed Result value instead of being thrown.
            suspendCancellableCoroutine<Result<Unit>> { continuation ->
                val chatCancelShower = component.chatUiController
                val onChatsLoadedCallback = object : ChatUiController.Callback {
                    // The integer code is wrapped in ChatLoadException inside Result.failure.
                    override fun onError(error: Int) {
                        continuation.resume(Result.failure(ChatLoadException(error)))
                    }

                    override fun onSuccess() {
                        continuation.resume(Result.success(Unit))
                    }
                }


                // loadChats may return null, in which case there is nothing to close on
                // cancellation.
                val chatCancelShowerHandleAsync = chatCancelShower.loadChats(
                    reorderedChats.toTypedArray<String>(),
                    onChatsLoadedCallback
                )
                val cancelShower = chatCancelShowerHandleAsync?.let { asyncHandle ->
                    AsyncHandles.toCloseable(asyncHandle)
                }
                // This is registered after loadChats returns, so cancelShower is already set when
                // the handler runs.
                continuation.invokeOnCancellation {
                    // NonCancellable lets the cleanup run although this scope is being cancelled.
                    launch(NonCancellable) {
                        cancelShower?.close()
                    }
                }
            }
        }
    }
}
