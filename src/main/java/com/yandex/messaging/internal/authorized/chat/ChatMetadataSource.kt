/*
 * Supplies a chat's metadata from the message cache, either once or as flows that re-emit when
 * storage reports a change. There are two sources: metadata stored for the chat, keyed by its
 * internal id, and metadata stored for the chat's addressee user, when persistentChat has one.
 * resolveMetadata combines the two, and chat values take precedence. Each flow creates a
 * MetadataSubscription that registers with the storage notifier and emits the current value at
 * once; awaitClose closes it when collection stops.
 */
package com.yandex.messaging.internal.authorized.chat

import com.yandex.messaging.core.net.entities.Metadata
import com.yandex.messaging.internal.authorized.ChatInfoRefresher
import com.yandex.messaging.internal.authorized.ComponentLoader as FullUserInfoResolver
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.PersistentChat
import com.yandex.messaging.internal.storage.StorageChangeNotifier
import debug.Assertions
import app.factories.CoroutineDispatchers
import disposables.Subscription
import experiments.ExperimentConfig
import app.imageloader.ExperimentFlags
import javax.inject.Inject
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

class ChatMetadataSource @Inject constructor(
    private val cacheObserver: StorageChangeNotifier,
    private val messengerCacheStorage: MessengerCacheStorage,
    private val timelineContext: ChatInfoSource,
    private val persistentChat: PersistentChat,
    private val chatRefresher: ChatInfoRefresher,
    private val fullUserInfoResolver: FullUserInfoResolver,
    private val dispatchers: CoroutineDispatchers,
    private val experimentConfig: ExperimentConfig
) {

    /**
     * With an addressee, chat and user metadata are merged, and the elvis fallback matters only
     * when both reads return null, because mergeMetadata is non-null otherwise. Without an
     * addressee, only the chat entry is used.
     */
    private fun resolveMetadata(chatTimestamp: Long): Metadata? {
        val addresseeId = persistentChat.addresseeId
        return if (addresseeId != null) {
            val chatMetadata = messengerCacheStorage.getChatMetadata(chatTimestamp)
            val userMetadata = messengerCacheStorage.getUserMetadata(addresseeId)
            mergeMetadata(chatMetadata, userMetadata)
                ?: messengerCacheStorage.getChatMetadata(chatTimestamp)
        } else {
            messengerCacheStorage.getChatMetadata(chatTimestamp)
        }
    }

    /**
     * When one side is null, the other is returned unchanged, so the experiment rule and the AND
     * below apply only when both exist. Otherwise each nullable field takes the chat value and
     * falls back to the user value: a null chat chatbar with a set user chatbar yields the user's
     * chatbar.
     */
    private fun mergeMetadata(chatMetadata: Metadata?, userMetadata: Metadata?): Metadata? {
        if (chatMetadata == null && userMetadata == null) return null
        if (chatMetadata == null) return userMetadata
        if (userMetadata == null) return chatMetadata

        val allowUnsafeMiniapp = chatMetadata.allowUnsafeMiniapp ?: userMetadata.allowUnsafeMiniapp
        val mergedMetadata = Metadata().apply {
            chatbar = chatMetadata.chatbar ?: userMetadata.chatbar
            callsSettings = chatMetadata.callsSettings ?: userMetadata.callsSettings
            complainAction = chatMetadata.complainAction ?: userMetadata.complainAction
            miniappUrl = chatMetadata.miniappUrl ?: userMetadata.miniappUrl
            // The stored value is only honoured when the experiment is on; otherwise unsafe miniapps stay allowed
            this.allowUnsafeMiniapp = allowUnsafeMiniapp?.takeIf {
                // For example, a stored false stays false with the flag on but becomes true with
                // it off; null on both sides also yields true.
                ExperimentFlags.isMiniAppSafeModeEnabled(experimentConfig)
            } ?: true
            // True only when both the chat and the user allow it.
            viewImportantsList = chatMetadata.viewImportantsList && userMetadata.viewImportantsList
        }
        return mergedMetadata
    }

    /**
     * includeGlobal keeps its default true and includeChat is false, so this subscription reads
     * only chat-keyed metadata and reacts only to onChatCleared.
     */
    private fun createTypedSubscription(listener: MetadataListener): MetadataSubscription {
        return MetadataSubscription(listener, timelineContext.chatInternalId, timelineContext.chatId, includeChat = false)
    }

    /**
     * The positional false is includeGlobal, while includeChat keeps its default true, so this one
     * reads only the addressee's user metadata and reacts only to onGuid.
     */
    private fun createUntypedSubscription(listener: MetadataListener): MetadataSubscription {
        return MetadataSubscription(listener, timelineContext.chatInternalId, timelineContext.chatId, false)
    }

    /**
     * Emits chat-only metadata at once and again after each matching change; awaitClose holds the
     * producer open until the collector cancels, then closes the subscription.
     */
    fun metadataFlow(): Flow<Metadata?> = channelFlow {
        val subscription = createTypedSubscription(MetadataChannelListener(this))
        awaitClose(SubscriptionCloser(subscription))
    }

    /**
     * Same lifecycle as metadataFlow, but it emits the merged chat and user metadata and reacts to
     * both notification kinds.
     */
    fun metadataChanges(): Flow<Metadata?> = channelFlow {
        val subscription = subscribe(ChatMetadataChannelListener(this))
        awaitClose(ChatSubscriptionCloser(subscription))
    }

    /**
     * A one-off synchronous read of the merged metadata; absent metadata or calls settings counts
     * as not skipping.
     */
    fun shouldSkipFeedback(): Boolean {
        return resolveMetadata(timelineContext.chatInternalId)?.callsSettings?.skipFeedback ?: false
    }

    /**
     * Both kinds are enabled; the caller owns the returned subscription and must close it to
     * unregister from storage and release the user-info load.
     */
    fun subscribe(listener: MetadataListener): Subscription {
        return MetadataSubscription(
            listener,
            timelineContext.chatInternalId,
            timelineContext.chatId,
            true,
            true
        )
    }

    /**
     * User-only counterpart of metadataFlow.
     */
    fun metadataUpdates(): Flow<Metadata?> = channelFlow {
        val subscription = createUntypedSubscription(MetadataChangeChannelListener(this))
        awaitClose(MetadataChangeSubscriptionCloser(subscription))
    }

    /**
     * Given to awaitClose as its block; a null subscription is ignored.
     */
    private class SubscriptionCloser(private val subscription: Subscription?) : () -> Unit {
        override fun invoke() {
            subscription?.close()
        }
    }

    private class ChatSubscriptionCloser(private val subscription: Subscription?) : () -> Unit {
        override fun invoke() {
            subscription?.close()
        }
    }

    private class MetadataChangeSubscriptionCloser(private val subscription: Subscription?) : () -> Unit {
        override fun invoke() {
            subscription?.close()
        }
    }

    interface MetadataListener {
        fun onMetadata(metadata: Metadata?)
    }

    /**
     * trySend does not suspend, so it can be called from the storage callbacks; its result is not
     * checked.
     */
    private class MetadataChannelListener(private val producerScope: ProducerScope<Metadata?>) : MetadataListener {
        override fun onMetadata(metadata: Metadata?) {
            producerScope.trySend(metadata)
        }
    }

    private class ChatMetadataChannelListener(private val producerScope: ProducerScope<Metadata?>) : MetadataListener {
        override fun onMetadata(metadata: Metadata?) {
            producerScope.trySend(metadata)
        }
    }

    private class MetadataChangeChannelListener(private val producerScope: ProducerScope<Metadata?>) : MetadataListener {
        override fun onMetadata(metadata: Metadata?) {
            producerScope.trySend(metadata)
        }
    }

    private inner class MetadataSubscription(
        private val listener: MetadataListener,
        private val timestamp: Long,
        private val chatId: String,
        private val includeGlobal: Boolean = true,
        private val includeChat: Boolean = true
    ) : StorageChangeNotifier.StorageListener, StorageChangeNotifier.GuidListener, Subscription {

        /**
         * Either the handle of the addressee user-info load or Subscription.EMPTY; close releases
         * it together with the storage listener.
         */
        private val subscriptionHandle: Subscription

        init {
            dispatchers.checkThread()
            // Both flags false would make every callback return early and currentMetadata fall
            // through to the merged read.
            if (!Assertions.isDisabled() && !(includeGlobal || includeChat)) {
                Assertions.fail("Should process at least one type of metadata")
            }
            // The listener is registered before the initial emit, so the subscriber gets the
            // current value immediately rather than waiting for a first change.
            cacheObserver.addMessageListener(this)
            listener.onMetadata(currentMetadata())
            if (includeGlobal) {
                // Only chat-keyed metadata depends on chat info, so only subscriptions that
                // include it trigger the refresh.
                chatRefresher.refreshIfOutdated()
            }
            val addresseeId = persistentChat.addresseeId
            // User info is loaded only when user metadata is wanted and there is an addressee to
            // load.
            subscriptionHandle = if (includeChat && addresseeId != null) {
                fullUserInfoResolver.loadIfNeeded(addresseeId)
            } else {
                Subscription.EMPTY
            }
        }

        private fun currentMetadata(): Metadata? {
            // Reads just the enabled source; with both enabled, it uses the merged result from
            // resolveMetadata.
            return if (includeGlobal && !includeChat) {
                messengerCacheStorage.getChatMetadata(timestamp)
            } else if (includeChat && !includeGlobal) {
                persistentChat.addresseeId?.let { messengerCacheStorage.getUserMetadata(it) }
            } else {
                resolveMetadata(timestamp)
            }
        }

        override fun close() {
            cacheObserver.removeMessageListener(this)
            subscriptionHandle.close()
        }

        override fun onChatCleared(chatId: String) {
            // Ignores other chats and subscriptions without chat-keyed metadata.
            if (chatId != this.chatId || !includeGlobal) return
            listener.onMetadata(currentMetadata())
        }

        override fun onGuid(id: String) {
            // The addressee id is read again on each notification, so it is compared with the
            // chat's current addressee.
            if (id != persistentChat.addresseeId || !includeChat) return
            listener.onMetadata(currentMetadata())
        }
    }
}
