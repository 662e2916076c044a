/*
 * Exposes a flow of the quoted message for a chat request and server message ref, built by
 * createFlow for ListenableFlow. Each collection opens a reader through ChatComponentManager with
 * a QuoteListener, which subscribes the chat list source to that ref and also looks the message up
 * in the repository once the reader is ready. Messages arrive as Invokers applied to the listener
 * as a DataTransform: removed messages emit null, wrapped messages emit QuoteData, and other kinds
 * emit nothing. Cancelling the flow closes the subscription, and equal consecutive values are
 * dropped.
 */
package app.chat2

import android.os.Handler
import app.chat.admins.ListenableFlow
import app.common.ThreadUtils
import app.di.factory2.UserIdValidator
import app.factories.CoroutineDispatchers
import app.subscription.Subscription2
import app.chat2.QuoteUseCase.QuoteData
import app.chat2.QuoteUseCase.QuoteRequest
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.DataTransform
import com.yandex.messaging.internal.Invoker
import com.yandex.messaging.internal.MessageInfo
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.auth.RegistrationController
import com.yandex.messaging.internal.authorized.chat.ChatComponent
import com.yandex.messaging.internal.authorized.chat.ChatComponent2
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager
import com.yandex.messaging.internal.authorized.chat.ChatMessages
import com.yandex.messaging.internal.entities.MessageData
import com.yandex.messaging.internal.entities.RemovedMessageData
import com.yandex.messaging.internal.entities.TechBaseMessage
import com.yandex.messaging.internal.entities.UnsupportedMessageData
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

class QuoteUseCase @Inject constructor(
    private val chatScopeBridge: ChatComponentManager,
    private val registrationController: RegistrationController,
    private val userIdChecker: UserIdValidator,
    dispatchers: CoroutineDispatchers,
) : ListenableFlow<QuoteRequest, QuoteData?>(dispatchers.dispatcher()) {

    override fun createFlow(request: QuoteRequest): Flow<QuoteData?> {
        return getQuotes(request)
    }

    protected fun getQuotes(request: QuoteRequest): Flow<QuoteData?> {
        return callbackFlow<QuoteData?> {
            // trySend does not suspend, so the listener can emit from plain callbacks.
            val messageSubscribe = subscribeToChat(request.chatRequest, request.itemRef, this::trySend)
            awaitClose {
                // Closing the reader subscription when the collector goes away stops further
                // emissions.
                messageSubscribe?.close()
            }
        }.distinctUntilChanged()
    }

    private fun subscribeToChat(
        request: ChatRequest,
        itemRef: ServerMessageRef,
        function: (QuoteData?) -> Unit,
    ): Subscription2? {
        return chatScopeBridge.observeReader(request, QuoteListener(function, itemRef))
    }

    private inner class QuoteListener(
        private var callback: ((QuoteData?) -> Unit)?,
        private val itemRef: ServerMessageRef,
    ) : ChatComponentManager.ReaderDelegate, ChatMessages.MessageListener, DataTransform {
        /**
         * The no-argument Handler binds to the Looper of the thread creating this listener, so
         * pushed messages are replayed on that thread.
         */
        private val handler = Handler()

        private fun attachListener(invoker: Invoker, listener: QuoteListener) {
            invoker.invokeAndForget(listener)
        }

        override fun openReader(component: ChatComponent2): Subscription2 {
            return component.chatListSource().subscribe(this, itemRef)
        }

        /**
         * Gives an immediate value from the repository rather than waiting for the next push; a
         * missing message emits nothing.
         */
        override fun onReaderReady(reader: ChatComponent) {
            reader.getRepository().findMessage(itemRef)?.apply {
                invokeAndForget(this@QuoteListener)
            }
        }

        override fun onMessage(message: Invoker) {
            handler.post {
                attachListener(message, this)
            }
        }

        /**
         * Unsupported, technical and empty messages produce no emission, so collectors keep the
         * previous quote.
         */
        override fun handleUnsupported(date: Date, destination: String?, data: UnsupportedMessageData): Any? = null

        override fun handleTechBase(date: Date, message: TechBaseMessage, destination: String, silent: Boolean): Any? = null

        override fun handleEmpty(date: Date): Any? = null

        override fun handleRemoved(date: Date, data: RemovedMessageData): Any? {
            // A removed quoted message is emitted as null.
            callback?.invoke(null)
            return null
        }

        override fun handleWrapper(dataWrapper: MessageInfo, z: Boolean): Any? {
            // After close() the callback is null, so messages arriving late are ignored.
            val _callback = callback?: return null

            // When z is true and the chat id fails the beta check, the current user's id becomes
            // the author; a null user id throws IllegalArgumentException.
            val s = if (z && !userIdChecker.isValidBetaUser(dataWrapper.getChatId())) {
                registrationController.userId ?: throw IllegalArgumentException("Required value was null.")
            } else dataWrapper.getChatId()
            val data = dataWrapper.getData()
            val translatedText = dataWrapper.getText()
            // With z true the result is always null, since a null text stays null; otherwise the
            // text passes through unchanged.
            val textTranslatedQm = if (translatedText != null && z) null else translatedText
            _callback.invoke(QuoteData(data, s, textTranslatedQm))
            return null
        }

        override fun close() {
            // Must run on the main thread.
            ThreadUtils.requireMainThread()
            callback = null
        }
    }

    /**
     * Payload emitted for a quote: message data, author id and optional translated text.
     */
    data class QuoteData(
        val data: MessageData,
        val authorGuid: String,
        val translatedText: String?,
    )

    /**
     * Identifies which chat and which server message to quote.
     */
    data class QuoteRequest(
        val chatRequest: ChatRequest,
        val itemRef: ServerMessageRef,
    )
}
