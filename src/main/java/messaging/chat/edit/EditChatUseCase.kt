/*
 * Runs operations on one chat by handing a delegate to the component manager for the injected chat
 * request: saving an edit, checking an alias, or observing chat settings. Each delegate's
 * attachComponent starts the work on the bound chat component and returns that work's Cancellable.
 * Results are posted through a Handler before they reach the caller's callback. Each delegate's
 * cancel clears its stored callback, so a result already queued on the handler finds null and is
 * dropped.
 */
package messaging.chat.edit

import android.os.Handler
import com.yandex.messaging.Cancellable
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.net.entities.CheckAliasError
import com.yandex.messaging.internal.ChatPresenter
import com.yandex.messaging.internal.authorized.chat.ChatComponent2
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager
import javax.inject.Inject

internal class EditChatUseCase @Inject constructor(
    private val chatRequest: ChatRequest,
    private val chatScopeBridge: ChatComponentManager
) {

    /**
     * The caller keeps the returned Cancellable to stop the update; the changes object is passed
     * through unchanged to startChatUpdate.
     */
    fun editChat(changes: EditChatChanges, callback: ChatPresenter): Cancellable {
        return chatScopeBridge.bindComponent(chatRequest, EditChangesCallback(changes, callback))
    }

    fun checkAlias(alias: String, callback: (CheckAliasError) -> Unit): Cancellable {
        return chatScopeBridge.bindComponent(chatRequest, AliasCheckSubscription(alias, callback))
    }

    fun observeChat(callback: ChatPresenter): Cancellable {
        return chatScopeBridge.bindComponent(chatRequest, ChatEventCallback(callback))
    }

    class EditChangesCallback(private val changes: EditChatChanges, private var callback: ChatPresenter?) : ChatComponentManager.ComponentDelegate, ChatPresenter {
        // Results are re-posted to the looper of the thread that created this object
        private val handler = Handler()

        override fun attachComponent(component: ChatComponent2): Cancellable {
            return component.connectionState().startChatUpdate(changes, this)
        }

        /**
         * Component events are relayed one to one on the handler: onLoaded reaches the caller's
         * onLoaded and onCleared reaches onCleared, whatever the helper names say.
         */
        override fun onLoaded() {
            handler.post(::notifyFailure)
        }

        override fun onCleared() {
            handler.post(::notifySuccess)
        }

        private fun notifyFailure() {
            callback?.onLoaded()
        }

        private fun notifySuccess() {
            callback?.onCleared()
        }

        /**
         * Clearing callback after super.cancel turns any relay still queued on the handler into a
         * no-op, since the helpers use a safe call.
         */
        override fun cancel() {
            super.cancel()
            this.callback = null
        }
    }

    class AliasCheckSubscription(private val alias: String, private var callback: ((CheckAliasError) -> Unit)?) : ChatComponentManager.ComponentDelegate {
        private val handler = Handler()

        override fun attachComponent(component: ChatComponent2): Cancellable {
            // The check reports through dispatchResult, which moves to the handler's looper before
            // invoking the callback.
            return component.connectionState().checkAlias(alias, ::dispatchResult)
        }

        private fun dispatchResult(error: CheckAliasError) {
            handler.post {
                invokeCallback(error)
            }
        }

        private fun invokeCallback(error: CheckAliasError) {
            callback?.invoke(error)
        }

        override fun cancel() {
            super.cancel()
            this.callback = null
        }
    }

    class ChatEventCallback(private var callback: ChatPresenter?) : ChatComponentManager.ComponentDelegate, ChatPresenter {
        private val handler = Handler()

        override fun attachComponent(component: ChatComponent2): Cancellable {
            // Subscribes to the chat settings store instead of starting an update, and relays its
            // ChatPresenter events in the same way as EditChangesCallback.
            return component.chatSettingsStore().subscribe(this)
        }

        override fun onLoaded() {
            handler.post(::notifyFailure)
        }

        override fun onCleared() {
            handler.post(::notifySuccess)
        }

        private fun notifyFailure() {
            callback?.onLoaded()
        }

        private fun notifySuccess() {
            callback?.onCleared()
        }

        override fun cancel() {
            super.cancel()
            this.callback = null
        }
    }
}
