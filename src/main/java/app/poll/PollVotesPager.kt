/*
 * Pages through the votes for one poll answer, newest first, keyed by vote timestamp. The first
 * load starts at Long.MAX_VALUE, and each later page starts just below the last key. Each load
 * creates a PollVotesSubscription in the pager's scope. It waits for the first authorized
 * component, then opens a connection with a PollVotesCallback. That callback builds the request
 * from the base request and turns the response into a DataSource2.Result.
 */
package app.poll

import app.factories.ScopeProvider
import app.history.FlowHelpers
import app.imageloader.AsyncHandles
import app.imageloader.asCancellable
import com.yandex.messaging.core.net.entities.proto.PollInfoRequest
import com.yandex.messaging.core.net.entities.proto.PollInfoRequestBuilder
import com.yandex.messaging.core.net.entities.proto.PollInfoResponse
import com.yandex.messaging.internal.authorized.UserComponentScheduler
import com.yandex.messaging.internal.net.PollInfoHandler
import com.yandex.messaging.paging.DataSource2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import subscription.Subscription2

class PollVotesPager(
    coroutineScopes: ScopeProvider,
    private val pollInfoRequest: PollInfoRequest,
    private val answerId: Int,
    private val userScopeBridge: UserComponentScheduler
) : DataSource2 {

    /**
     * Scope shared by every load; cancel() cancels its context, which stops any subscription
     * coroutine still waiting.
     */
    private val scope = coroutineScopes.createAppScope()

    override fun cancel() {
        scope.coroutineContext.cancel()
    }

    /**
     * One request in flight; close() can race the coroutine, so closed and subscription are read
     * and written under the instance lock.
     */
    class PollVotesSubscription(
        scope: CoroutineScope,
        private val pager: PollVotesPager,
        timestamp: Long,
        callback: DataSource2.LoadCallback
    ) : Subscription2 {

        private var closed = false
        private var subscription: Subscription2? = null

        private val job = scope.launch {
            val userScopeBridge1 = pager.userScopeBridge
            // Suspends until the user scheduler's flow emits its first authorized component.
            val authorizedComponent = FlowHelpers.callbackFlow(userScopeBridge1).first()
            val subscription = authorizedComponent.connection.open(PollVotesCallback(pager, timestamp, callback))
            // The call handle only exists once the coroutine gets here; if close() has already
            // run, the call is closed at once.
            val handle = AsyncHandles.wrap(subscription)
            // Stores the handle only if close() hasn't run, and reads closed in the same lock, so
            // exactly one side closes the handle.
            val isClosed = synchronized(this@PollVotesSubscription) {
                if (!closed) this@PollVotesSubscription.subscription = handle
                closed
            }
            if (isClosed) handle.close()
        }

        /**
         * Cancels the launch first; a handle that was already stored is closed outside the lock.
         */
        override fun close() {
            job.cancel()
            synchronized(this) {
                closed = true
                subscription
            }?.close()
        }
    }

    class PollVotesCallback(
        private val pager: PollVotesPager,
        private val timestamp: Long,
        private val callback: DataSource2.LoadCallback
    ) : PollInfoHandler() {

        override fun onError(errorResponse: PollInfoResponse): Boolean {
            callback.onError(errorResponse.status)
            return true
        }

        override fun onSuccess(response: PollInfoResponse) {
            // Takes the first vote group whose answerId matches this pager's; with no match or no
            // votes the page is empty. For example, 100 votes sets the last flag to true, while 37
            // votes or none set it to false.
            val list = response.answerVotes?.firstOrNull { it.answerId == pager.answerId }?.votes?.toList()
            // A full page means more votes may follow
            val result = DataSource2.Result(
                list ?: emptyList(),
                false,
                list?.size == 100
            )
            callback.onResult(result);
        }

        /**
         * Copies the base poll request and sets answer, timestamp cursor, descending order and a
         * limit of 100, matching the full-page check in onSuccess.
         */
        override fun create(offset: Int, count: Int): PollInfoRequest? {
            PollInfoRequestBuilder(pager.pollInfoRequest).run {
                setAnswerId(pager.answerId)
                setTimestamp(timestamp)
                setLimit(100)
                setDescending(true)
                setCount(count)
                setOffset(offset)
                return PollInfoRequest(this)
            }
        }
    }

    /**
     * The key must be a Long timestamp, as returned by getKey; any other type throws
     * ClassCastException.
     */
    override fun loadAfter(o: Any, i: Int, callback: DataSource2.LoadCallback) {
        loadAfterKey(o as Long, i, callback)
    }

    override fun loadBefore(o: Any, i: Int, callback: DataSource2.LoadCallback) {
        completeEmpty((o as Long), i, callback)
    }

    override fun loadInitial(callback: DataSource2.LoadCallback) {
        // Long.MAX_VALUE as the timestamp starts from the newest vote.
        loadPage(Long.MAX_VALUE, callback)
    }

    /**
     * Items must be PollInfoResponse.Vote; the key is the vote's timestamp.
     */
    override fun getKey(o: Any): Long {
        return timestampOf(o as PollInfoResponse.Vote)
    }

    // Votes go from newest to oldest, so the next page starts just below the key
    fun loadAfterKey(timestamp: Long, i: Int, callback: DataSource2.LoadCallback) {
        // For example, key 5000 requests from 4999, so the vote at the key itself is not returned
        // again.
        loadPage(timestamp - 1, callback)
    }

    // Nothing is ever loaded in front of the newest vote
    fun completeEmpty(timestamp: Long, i: Int, callback: DataSource2.LoadCallback) {
        callback.onResult(DataSource2.Result.EMPTY_FACTORY.empty());
    }

    private fun loadPage(timestamp: Long, callback: DataSource2.LoadCallback) {
        // The subscription launches on construction and its cancellable isn't kept, so pending
        // loads stop through cancel() on the pager's scope.
        PollVotesSubscription(scope, this, timestamp, callback).asCancellable()
    }


    companion object

    fun timestampOf(item: PollInfoResponse.Vote): Long {
        return item.timestamp
    }
}
