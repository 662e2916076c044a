/*
 * Runs a server search for a filter, caches what comes back, and hands grouped results to a
 * listener. createSession builds a SearchSession whose constructor immediately sends the request
 * with itself as the callback, and onSuccess or onFailure later run through that callback. A
 * successful response is filtered and written to the cache inside one transaction. It is split
 * into local users and chats, global users and chats, and messages before the listener receives a
 * SearchResults. Closing the session cancels the request and drops the listener, after which a
 * late response is ignored and not cached.
 */
package com.yandex.messaging.internal.search

import android.content.Context
import analytics.RtmReporter
import chatrights.ChatRights as ChatRights2
import app.chat.search.RequestTimings
import app.imageloader.ExperimentFlags
import app.search.SearchFilter2
import app.search.SearchResults
import app.timeline.di.MessageBuilder
import com.yandex.messaging.AppResources
import com.yandex.messaging.Cancellable
import com.yandex.messaging.MessagingFlags
import com.yandex.messaging.core.net.entities.Ranking
import com.yandex.messaging.core.net.entities.SearchData
import com.yandex.messaging.core.net.entities.SearchParams
import com.yandex.messaging.core.net.entities.proto.message.ForwardedMessageInfo
import com.yandex.messaging.core.net.entities.proto.message.PlainMessage
import com.yandex.messaging.internal.ChatIdUtils
import com.yandex.messaging.internal.UserCredentials2
import com.yandex.messaging.internal.authorized.ChatRequestManager
import com.yandex.messaging.internal.backendconfig.HiddenNamespacesFeature
import com.yandex.messaging.internal.entities.ChatNamespaces
import com.yandex.messaging.internal.entities.VoiceMessageData
import com.yandex.messaging.internal.net.MessagingApi
import com.yandex.messaging.internal.previewText
import com.yandex.messaging.internal.search.SearchTypes.chatItem
import com.yandex.messaging.internal.search.SearchTypes.messageItem
import com.yandex.messaging.internal.search.SearchTypes.userItem
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import subscriptions.Subscription2
import experiments.ExperimentConfig
import javax.inject.Inject

internal class SearchManager @Inject constructor(
    context: Context,
    private val cacheStorage: MessengerCacheStorage,
    private val apiCalls: MessagingApi,
    private val chatScopeHolder: ChatRequestManager,
    private val userCredentials: UserCredentials2,
    private val hiddenNamespacesFeature: HiddenNamespacesFeature,
    private val experimentConfig: ExperimentConfig,
    private val messageBuilder: MessageBuilder,
    private val rtmReporter: RtmReporter
) {
    /**
     * Fallback preview strings are read once here and reused by extractText for messages without
     * their own text or file name.
     */
    private val resources = context.resources
    private val fileText = resources.getString(AppResources.string.messenger_message_with_file)
    private val divCardText = resources.getString(AppResources.string.messenger_message_with_div_card)
    private val imageText = resources.getString(AppResources.string.messenger_message_with_image)
    private val stickerText = resources.getString(AppResources.string.messenger_message_with_sticker)
    private val galleryText = resources.getString(AppResources.string.messenger_message_with_gallery)
    private val forwardedText = resources.getString(AppResources.string.messenger_forwarder_messages_text)

    fun createSession(
        listener: SearchListener?,
        searchFilter: SearchFilter2,
        searchTrace: RequestTimings
    ): Subscription2 {
        return SearchSession(listener, searchFilter, searchTrace)
    }

    /**
     * Session callback: onResult with the grouped items, or onError after a failed request.
     */
    interface SearchListener {
        fun onResult(results: SearchResults)

        fun onError()
    }

    /**
     * Inner class so it can use the manager's storage, API, flags and preview strings directly.
     */
    private inner class SearchSession(
        private var listener: SearchListener?,
        private val searchFilter: SearchFilter2,
        private val searchTrace: RequestTimings
    ) : Subscription2, MessagingApi.ErrorCallback {
        private var searchHandle: Cancellable?
        private val searchParams: SearchParams

        init {
            // Ranking is built from the search ranking flag key and a string flag read from the
            // experiment config.
            val ranking = Ranking.create(
                MessagingFlags.MESSENGER_SEARCH_RANKING.key,
                ExperimentFlags.getStringFlagG(experimentConfig)
            )
            // allowUsers decides whether users are requested at all; the query comes straight from
            // the filter.
            searchParams =
                if (searchFilter.allowUsers) SearchParams.withUsers(searchFilter.query, ranking, false) else
                    SearchParams.withoutUsers(searchFilter.query, ranking, false)
            // Sending from init means the request is already in flight when createSession returns;
            // the handle is kept only so close can cancel it.
            searchHandle = apiCalls.search(this, searchParams, searchTrace)
        }

        override fun onSuccess(response: Any?) {
            handleResponse(response as SearchData)
        }

        fun handleResponse(response: SearchData) {
            // A closed session has no listener, so the response is dropped before anything is
            // written to the cache.
            if (listener == null) {
                return
            }
            val localUsersAndChat = mutableListOf<SearchItem>()
            val globalUsersAndChats = mutableListOf<SearchItem>()
            val messages = mutableListOf<SearchItem>()
            // use closes the transaction even if processing throws; syncAll at the end runs only
            // on the normal path.
            cacheStorage.beginTransaction().use { tx ->
                response.usersAndChats?.items?.filterNotNull()?.forEach { usersAndChat ->
                    if (usersAndChat.chat != null) {
                        val chat = usersAndChat.chat
                        val rights = ChatRights2.fromFlags(chat.rights)
                        val chatInfo = cacheStorage.getChatByChatId(chat.chatId)
                        // A chat is kept when it is not cached yet or matches the filter, when it
                        // is writable or the filter does not allow chats, and when its namespace
                        // is not hidden. For example, with allowChats true a read-only chat is
                        // dropped, while with allowChats false its rights are ignored.
                        if ((chatInfo == null || searchFilter.matchesChat(chatInfo)) &&
                            (rights.canWrite || !searchFilter.allowChats) &&
                            !hiddenNamespacesFeature.isHidden(chat.chatId)
                        ) {
                            tx.insertChat(chat)
                            val item = chatItem(chat.chatId)
                            // Only cached chats where the user is a participant count as local;
                            // uncached chats go to the global list.
                            if (chatInfo != null && chatInfo.participant) {
                                localUsersAndChat.add(item)
                            } else {
                                globalUsersAndChats.add(item)
                            }
                        }
                    }
                    if (usersAndChat.user != null) {
                        val user = usersAndChat.user
                        // The user is cached even when the filter then rejects it.
                        tx.updateUser(user)
                        if (searchFilter.matchesUser(user)) {
                            // The current user appears as their saved-messages chat in the local
                            // list, not as a user entry.
                            if (user.userId == userCredentials.userId) {
                                localUsersAndChat.add(chatItem(ChatIdUtils.savedMessagesChatId(userCredentials.userId)))
                            } else {
                                val item = userItem(user.userId)
                                // USERS_PVP and CONTACTS types go to the local list; any other
                                // type goes to the global one.
                                when (usersAndChat.type) {
                                    SearchData.ItemType.USERS_PVP,
                                    SearchData.ItemType.CONTACTS -> localUsersAndChat.add(item)
                                    else -> globalUsersAndChats.add(
                                        item
                                    )
                                }
                            }
                        }
                    }
                }
                response.messages?.items?.filterNotNull()?.forEach { message ->
                    val plainMessage = message.serverMessage.clientMessage.plain ?: return@forEach
                    val text = extractText(
                        plainMessage,
                        message.serverMessage?.forwardedMessages?.filterNotNull()
                    ) ?: return@forEach

                    val messageChatId = plainMessage.chatId
                    if (!hiddenNamespacesFeature.isHidden(messageChatId)) {
                        val chat =
                            chatScopeHolder.getChatComponentById(messageChatId) ?: return@forEach
                        val channelAuthor = chat.chatStorage.ownerId
                        val authorId = message.serverMessage.serverMessageInfo.from.userId
                        // && binds before ||, so a message is own when the current user wrote it,
                        // or when it is in a channel and its author is the channel owner. For
                        // example, another user's post in their own channel counts as own.
                        val isOwn =
                            ChatNamespaces.isChannelChatId(
                                messageChatId
                            ) && (channelAuthor == authorId)
                                    || userCredentials.userId == authorId
                        messages.add(
                            messageItem(
                                messageChatId,
                                message.serverMessage.serverMessageInfo.timestamp,
                                authorId,
                                text,
                                isOwn
                            )
                        )
                        // The built message is stored through the chat list source in the same
                        // transaction as the chats and users.
                        chat.chatListSource.store(
                            tx,
                            messageBuilder.build(
                                message.serverMessage,
                                plainMessage
                            )
                        )
                    }
                }
                // Runs before the transaction closes and before the listener is called.
                tx.syncAll()
            }

            val result = SearchResults(localUsersAndChat, globalUsersAndChats, messages)
            // The trace travels with the result and is marked handled just before delivery.
            result.trace = searchTrace
            searchTrace.markResponseHandled()
            listener?.onResult(result)
        }

        /**
         * Checks content kinds in a fixed order and returns the first match, so a message with
         * both text and a file previews as its text. Forwarded messages are checked after stickers
         * but before galleries. A null return means nothing is previewable, and the caller then
         * skips the message.
         */
        private fun extractText(
            value: PlainMessage,
            forwardedMessages: List<ForwardedMessageInfo>?
        ): String? {
            val forwardedMessagesCount = forwardedMessages?.size ?: 0

            return when {
                value.text != null -> value.text.text
                value.file != null -> value.file.fileInfo?.name ?: fileText
                value.card != null -> divCardText
                value.image != null -> value.image?.fileInfo?.name ?: imageText
                value.sticker != null -> stickerText
                forwardedMessagesCount > 0 -> forwardedText
                value.gallery != null -> value.gallery.text ?: galleryText
                value.voice != null -> previewText(
                    VoiceMessageData.from(value.voice),
                    resources,
                )
                // The poll preview is a fixed prefix plus the title, or the prefix alone when the
                // title is null.
                value.poll != null -> "\uD83D\uDCCA " + (value.poll.title ?: "")
                else -> null
            }
        }

        /**
         * Reports the status code together with the search params, then notifies the listener only
         * if the session is still open; it always returns true.
         */
        override fun onFailure(statusCode: Int): Boolean {
            rtmReporter.reportSearchError(searchParams, statusCode)
            listener?.onError()
            return true
        }

        /**
         * Clearing the listener turns any response that still arrives into a no-op; a second close
         * cancels nothing because the handle is already null.
         */
        override fun close() {
            searchHandle?.cancel()
            searchHandle = null
            listener = null
        }
    }
}
