/*
 * Loads pages of individual users' reactions to one message for a paging list, keyed by each
 * reaction's timestamp. The first page is requested from Long.MAX_VALUE and each older page from
 * one below the given key. Loading after a key always yields an empty result, so paging moves in
 * one direction only. Each request waits on UserComponentScheduler for an authorized user
 * component, then sends a list request over that component's connection. The returned Cancellable
 * is kept so that cancel stops every request.
 */
package app.factory.chat

import com.yandex.messaging.Cancellable
import com.yandex.messaging.core.net.entities.proto.message.ListReactionsRequest
import com.yandex.messaging.core.net.entities.proto.message.ListReactionsResponse
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.authorized.AuthorizedComponent
import com.yandex.messaging.internal.authorized.UserComponentScheduler
import com.yandex.messaging.internal.net.ListReactionsHandler
import com.yandex.messaging.paging.DataSource2
import javax.inject.Inject

class UserReactionsDataSource @Inject constructor(
    private val serverMessageRef: ServerMessageRef,
    private val userScopeBridge: UserComponentScheduler
) : DataSource2 {
    private val subscriptions = ArrayList<Cancellable>()
    override fun cancel() {
        for (s in subscriptions) {
            s.cancel()
        }
    }

    override fun getKey(item: Any): Any {
        // The key is the reaction timestamp as a Long. loadAfter and loadBefore read it back
        // through Number.
        return extractKey(item as PublicReactionInfo)
    }

    override fun loadAfter(key: Any, desiredLoadSize: Int, callback: DataSource2.LoadCallback) {
        loadEmpty((key as Number).toLong(), desiredLoadSize, callback)
    }

    override fun loadInitial(callback: DataSource2.LoadCallback) {
        loadReactions(Long.MAX_VALUE, callback)
    }

    override fun loadBefore(key: Any, desiredLoadSize: Int, callback: DataSource2.LoadCallback) {
        loadBefore((key as Number).toLong(), desiredLoadSize, callback)
    }


    fun extractKey(item: PublicReactionInfo): Long {
        return item.timestamp
    }

    fun loadBefore(key: Long, desiredLoadSize: Int, callback: DataSource2.LoadCallback) {
        // Example: if the oldest loaded reaction has timestamp 1000, the next request starts from
        // 999.
        loadReactions(key - 1, callback)
    }

    fun loadEmpty(key: Long, desiredLoadSize: Int, callback: DataSource2.LoadCallback) {
        callback.onResult(DataSource2.Result.EMPTY_FACTORY.empty())
    }

    private fun loadReactions(
        timestamp: Long,
        callback: DataSource2.LoadCallback
    ) {
        val s = userScopeBridge.createSubscription(object : UserComponentScheduler.SubscriptionDelegate { override fun createSubscription(user: AuthorizedComponent): Cancellable {
            val chatRepository = user.chatRequestManager
            // A message ref without a chat id throws here. A chat unknown to the request manager
            // fails checkNotNull with IllegalStateException.
            val chatId = serverMessageRef.chatId ?: throw NullPointerException("chatId must be initialized")
            val chatComponent = chatRepository.getChatComponentById(chatId)
            checkNotNull(chatComponent) { "chat component must be initialized" }
            return user.connection.open(object : ListReactionsHandler() {
                override fun onSuccess(response: ListReactionsResponse) {
                    val userReactions = response.userReactions?.toList()
                    val reactionInfos =
                        userReactions?.map { r ->
                            PublicReactionInfo(
                                r.type,
                                r.timestamp,
                                r.userInfo
                            )
                        } ?: emptyList()
                    // A full page means more reactions may follow
                    val hasMore: Boolean = if (userReactions != null) userReactions.size == pageSize else false
                    val result = DataSource2.Result(
                        reactionInfos, false, hasMore
                    )
                    callback.onResult(result)
                }

                override fun onError(errorResponse: ListReactionsResponse): Boolean {
                    // Errors are forwarded to the paging callback with the response status.
                    callback.onError(errorResponse.status)
                    return true
                }

                override fun create(messageId: Int, size: Int): ListReactionsRequest {
                    // The request names the message by chat id, invite hash and the message's own
                    // timestamp. It also carries the paging timestamp and the fixed page size.
                    return ListReactionsRequest(
                        chatId,
                        chatComponent.chatInfoSource().inviteHash,
                        serverMessageRef.timestamp,
                        timestamp,
                        pageSize
                    )
                }
            })
        } })
        subscriptions.add(s)
    }

    companion object {
        const val pageSize = 50
    }

}
