/*
 * Loads a single history entry for the current chat over the socket connection and stores the
 * participant count from the server in the cache. Callers take leases through createLease, and
 * each real lease adds to openLeaseCount and starts a new load. The request property is delegated
 * to requestStore and is set to null in three cases: when a response arrives, when the last open
 * lease is cancelled, and when the profile-removed dispatcher fires.
 */
package com.yandex.messaging.internal.authorized.chat

import com.yandex.messaging.CallDelegate
import com.yandex.messaging.internal.entities.transport.CommonRequestFields
import com.yandex.messaging.core.net.entities.proto.HistoryRequest
import com.yandex.messaging.core.net.entities.proto.HistoryResponse
import com.yandex.messaging.internal.authorized.LifecycleDispatcher
import com.yandex.messaging.internal.entities.ChatNamespaces
import com.yandex.messaging.internal.net.HistoryHandler
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.Cancellable
import experiments.ExperimentConfig
import app.imageloader.ExperimentFlags
import javax.inject.Inject
import app.alice.encoding.Connection

internal class ChatHistoryLoader @Inject constructor(
    private val timelineContext: ChatInfoSource,
    private val messengerCacheStorage: MessengerCacheStorage,
    private val socketConnection: Connection,
    private val experimentConfig: ExperimentConfig,
    private val profileRemovedDispatcher: LifecycleDispatcher
) {
    private val requestStore = CallDelegate()
    private var request by requestStore
    private var openLeaseCount = 0

    init {
        // The callback is registered once, at construction, so it applies to every lease this
        // loader hands out.
        profileRemovedDispatcher.register {
            request = null
        }
    }

    fun createLease(): Cancellable {
        // Only group chats, or any chat when the history-loading experiment flag is on, get a real
        // lease that triggers a load; every other chat gets an empty Cancellable and no request.
        return if (ChatNamespaces.isGroupChatId(timelineContext.chatId) || ExperimentFlags.isHistoryLoadingEnabled(experimentConfig)) {
            OpenHistoryLease()
        } else {
            Cancellable.empty()
        }
    }

    fun loadChatHistory() {
        request = socketConnection.open(object : HistoryHandler() {
            override fun onSuccess(response: HistoryResponse) {
                // Cleared before the early returns below, so any response, even an ignored one,
                // ends the in-flight request.
                request = null

                val chats = response.chats
                val chatMessages = chats?.getOrNull(0) ?: return
                // A response is ignored unless it holds exactly one chat and that chat's id
                // matches the current chat.
                if (chats.size != 1 ||
                    timelineContext.chatId != chatMessages.chatId) {
                    return
                }

                // Stores the participants count reported by the server in the cache.
                val messageInfo = chatMessages.chatInfo ?: return
                messengerCacheStorage.beginTransaction().use { transaction ->
                    transaction.updateChatRead(timelineContext.chatInternalId, messageInfo.participantsCount)
                    transaction.syncAll()
                }
            }

            // The request asks only for the newest message, with no upper time bound and a limit
            // of 1, whatever limit is passed in; that argument only decides the flag limit > 0 in
            // the common fields.
            override fun create(requestFlags: Int, limit: Int): HistoryRequest {
                return HistoryRequest().apply {
                    chatId = timelineContext.chatId
                    maxTimestamp = Long.MAX_VALUE
                    this.limit = 1L
                    inviteHash = timelineContext.inviteHash
                    commonFields = CommonRequestFields(limit > 0, requestFlags)
                }
            }
        })
    }

    private inner class OpenHistoryLease : Cancellable {
        private var closed = false

        init {
            // The counter is raised before loading, and each new lease starts its own load that
            // replaces request.
            openLeaseCount++
            loadChatHistory()
        }

        override fun cancel() {
            // The closed guard makes repeated cancel calls decrement only once. For example, with
            // two leases open the count is 2; cancelling one leaves 1 and keeps the request, and
            // cancelling the other reaches 0 and sets request to null.
            if (!closed) {
                closed = true
                openLeaseCount--
                if (openLeaseCount <= 0) {
                    request = null
                }
            }
        }
    }
}
