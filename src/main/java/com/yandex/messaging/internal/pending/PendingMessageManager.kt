/*
 * Keeps outgoing messages in a database table until delivery and sends them through per-chat
 * senders that arrive asynchronously. A message is saved first, then sent by a MessageSendTask
 * once the ChatResolver for its chat has received a PendingSender. Tasks not finished right after
 * send are kept in ProcessingMessageRegistry by message id. Nothing is sent before setDelegate
 * supplies a ChatRequestStarter, because until then no resolver exists; setDelegate then resends
 * everything stored. Every public method expects the thread checked by coroutineDispatchers.
 */
package com.yandex.messaging.internal.pending

import app.factories.CoroutineDispatchers
import app.message.MessageDraft
import app.message.MessageFactory
import app.message.PendingListener
import app.message.PendingSender
import app.outgoing.OutgoingMessageParams
import com.yandex.messaging.Cancellable
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.authorized.LifecycleDispatcher
import subscription.Subscription
import debug.Assertions
import javax.inject.Inject

class PendingMessageManager @Inject constructor(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val processingMessages: ProcessingMessageRegistry,
    private val profileRemovedDispatcher: LifecycleDispatcher,
    private val outgoingMessageFactory: MessageFactory,
    appDatabase: AppDatabase,
) {

    private val messageDao = appDatabase.pendingMessageDaoBase
    /**
     * One resolver per chat request, created lazily and not removed here, so each chat subscribes
     * to the starter only once.
     */
    private val resolvers = HashMap<ChatRequest, ChatResolver>()

    /**
     * Stays null until setDelegate; while null, sendMessage only stores messages.
     */
    private var delegate: ChatRequestStarter? = null

    init {
        coroutineDispatchers.checkThread()
    }

    fun onMessageSent(chatRequest: ChatRequest, ref: LocalMessageRef) {
        coroutineDispatchers.checkThread()
        // Throws if the ref carries no message id.
        val messageId = requireNotNull(ref.messageId)
        // A registered task for this message is cancelled and dropped; dropping it through the
        // registry also cancels the chat's upload for the message.
        processingMessages.getTask(messageId)?.let {
            it.cancel()
            processingMessages.removeTask(chatRequest, messageId)
        }

        // If the delegate is set, this may create a resolver and subscribe to the starter as a
        // side effect.
        val chatDelegate = getOrCreateResolver(chatRequest)?.chatDelegate

        if (chatDelegate != null) {
            chatDelegate.remove(ref)
        }
        // The stored row is released whether or not a sender was available.
        messageDao.releaseRequest(chatRequest, messageId)
    }

    fun resendPendingMessages(
        resolver: ChatResolver,
        chatDelegate: PendingSender,
    ) {
        coroutineDispatchers.checkThread()
        // The resolver must be the one registered for its chat.
        Assertions.assertSame(resolver, resolvers[resolver.chatRequest])
        val chatRequest = resolver.chatRequest

        // Each stored message of this chat is rebuilt from its row and sent; a task that is
        // finished right away (completed, or send returned no job) releases its row at once,
        // otherwise it waits in the registry for its callback.
        messageDao.findByChatId(chatRequest.requestId).forEach { params ->
            val message = outgoingMessageFactory.fromEntity(params)
            val task = MessageSendTask(chatRequest, chatDelegate, message)
            task.send()
            if (task.isFinished()) {
                messageDao.releaseRequest(chatRequest, params.messageId)
            } else {
                processingMessages.putTask(params.messageId, task)
            }
        }
    }

    fun onMessageRemoved(
        chatRequest: ChatRequest,
        messageId: String,
    ) {
        coroutineDispatchers.checkThread()
        messageDao.releaseRequest(chatRequest, messageId)
        processingMessages.removeTask(chatRequest, messageId)
    }

    fun verifyMessageUpdated(messageId: String) {
        coroutineDispatchers.checkThread()
        val messagesUpdated = messageDao.countEntities(messageId)
        // Expects exactly one stored row for the id; zero or duplicates trip the assertion.
        Assertions.assertTrue(messagesUpdated == 1)
    }

    fun sendMessage(
        chatRequest: ChatRequest,
        message: MessageDraft,
    ) {
        coroutineDispatchers.checkThread()
        // Once the profile lifecycle is destroyed, the message is neither stored nor sent.
        if (profileRemovedDispatcher.isDestroyed()) {
            return
        }
        val chatDelegate = getOrCreateResolver(chatRequest)?.chatDelegate
        val messageEntity = createDbMessage(message, chatRequest)

        // Saving before sending means a chat without a sender yet keeps the message, which
        // resendPendingMessages sends later when the resolver gets its response.
        messageDao.save(chatRequest, messageEntity)

        if (chatDelegate != null) {
            val task = MessageSendTask(chatRequest, chatDelegate, message)
            task.send()
            if (!task.isFinished()) {
                processingMessages.putTask(message.messageId, task)
            }
        }
    }

    private fun createDbMessage(
        message: MessageDraft,
        chatRequest: ChatRequest
    ): OutgoingMessageParams {
        // Only new attachments provide URIs; existing attachments are stored separately below.
        val attachments = message.attachments?.filterIsInstance(OutgoingAttachment.NewAttachment::class.java).orEmpty()
        // An empty URI list is stored as null rather than as an empty array.
        val uris = attachments.map { it.uri }.toTypedArray().takeIf { uris -> uris.isNotEmpty() }

        // Timestamp is always stored as zero, and encrypted follows the first new attachment only,
        // false when there is none.
        return OutgoingMessageParams(
            chatRequestId = chatRequest.requestId,
            messageId = message.messageId,
            timestamp = 0L,
            priority = message.defaultTimeout,
            messageData = message.messageData,
            attachmentIds = uris,
            encrypted = attachments.firstOrNull()?.forceAsFile ?: false,
            existingAttachments = message.attachments?.filterIsInstance(OutgoingAttachment.ExistingAttachment::class.java)?.toTypedArray(),
            sourceTag = message.replyToId,
            customPayload = message.payload,
            mentionedUserIds = message.mentionIds,
            silent = false,
            chatSource = message.source.toSourceKey(),
            forwardedMessages = message.forwardRefs,
            ephemeral = message.isDeferred,
            replyToMessageId = message.callbackData,
            autoTranslate = message.isSensitive
        )
    }

    fun resendMessage(
        chatRequest: ChatRequest,
        ref: LocalMessageRef,
    ) {
        coroutineDispatchers.checkThread()
        val messageId = requireNotNull(ref.messageId)
        if (profileRemovedDispatcher.isDestroyed()) {
            return
        }
        getOrCreateResolver(chatRequest)?.chatDelegate?.let {
            // Throws if the message has no stored row.
            val messageParams = requireNotNull(messageDao.findEntity(messageId))
            val message = outgoingMessageFactory.fromEntity(messageParams)
            // An already registered task is sent again instead of creating a second task for the
            // same message.
            val task = processingMessages.getTask(messageId) ?: MessageSendTask(chatRequest, it, message)
            task.send()
            // A finished task returns here, before the stored rows are deleted.
            if (task.isFinished()) {
                return
            }
            processingMessages.putTask(message.messageId, task)
        }
        // Reached when no sender is ready or the task is still running.
        messageDao.deleteEntities(messageId)
    }

    fun setDelegate(delegate: ChatRequestStarter) {
        coroutineDispatchers.checkThread()
        // Passing the same delegate again does nothing; a different one is expected only while
        // none is set.
        if (this.delegate !== delegate) {
            Assertions.assertNull(this.delegate)
            this.delegate = delegate
            // Each chat with stored messages gets a resolver; chats whose sender is already known
            // resend here, the rest resend when their response arrives.
            messageDao.getChatRequests().forEach { chatRequest ->
                val resolver = getOrCreateResolver(chatRequest)
                val chatDelegate = resolver?.chatDelegate
                if (resolver != null && chatDelegate != null) {
                    resendPendingMessages(resolver, chatDelegate)
                }
            }
        }
    }

    /**
     * Returns null while no delegate is set, otherwise the cached resolver or a new one, whose
     * constructor immediately calls start on the delegate.
     */
    private fun getOrCreateResolver(chatRequest: ChatRequest): ChatResolver? {
        delegate?.let { delegate ->
            var resolver = resolvers[chatRequest]
            if (resolver == null) {
                resolver = ChatResolver(delegate, chatRequest)
                resolvers[chatRequest] = resolver
            }
            return resolver
        }
        return null
    }

    /**
     * One send attempt of one message; the sender reports back through start or stop, and the task
     * counts as finished once completed or when send returned no job.
     */
    inner class MessageSendTask(private val chatRequest: ChatRequest, private val chatDelegate: PendingSender, private val message: MessageDraft) : PendingListener {

        private var job: Cancellable? = null
        private val removeOnComplete = true
        private var completed = false
        private var cancelled = false

        fun send() {
            job = chatDelegate.send(message, chatRequest, this)
        }

        override fun start() {
            coroutineDispatchers.checkThread()
            Assertions.assertFalse(cancelled)
            Assertions.assertFalse(completed)
            // Set before releasing, so a later callback on this task trips the assertions.
            completed = true
            if (removeOnComplete) {
                // Releases the stored row and the registry entry, which also cancels the message's
                // upload.
                onMessageRemoved(chatRequest, message.messageId)
            }
        }

        override fun stop() {
            coroutineDispatchers.checkThread()
            Assertions.assertFalse(cancelled)
            Assertions.assertFalse(completed)

            // On stop only the stored row is checked; the task stays registered and unfinished.
            verifyMessageUpdated(message.messageId)
        }

        fun cancel() {
            coroutineDispatchers.checkThread()
            cancelled = true
            // Clearing the job makes isFinished return true afterwards.
            job?.cancel()
            job = null
        }

        fun isFinished(): Boolean {
            return completed || job == null
        }
    }

    /**
     * Subscribes to the starter for one chat at construction and keeps the latest PendingSender it
     * is given.
     */
    inner class ChatResolver(delegate: ChatRequestStarter, val chatRequest: ChatRequest) : Subscription, ChatRequestStarter.ResponseCallback {

        private var subscription: Subscription? = null
        var chatDelegate: PendingSender? = null
            private set

        init {
            subscription = delegate.start(chatRequest, this)
        }

        // Becomes true only after subscribing, so a response delivered while subscribing does not resend
        private val active = true

        /**
         * Every response replaces the sender and resends all stored messages of the chat.
         */
        override fun onResponse(chatDelegate: PendingSender) {
            coroutineDispatchers.checkThread()
            this.chatDelegate = chatDelegate
            if (active) {
                resendPendingMessages(this, chatDelegate)
            }
        }

        override fun close() {
            // Ends the subscription; the last sender stays set.
            subscription?.close()
            subscription = null
        }
    }
}
