package polling

import app.factories.CoroutineDispatchers
import com.yandex.messaging.domain.poll.PollStore
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * Whether a poll has a vote on its way: the poll holder shows its options as voting and its
 * vote button's spinner while this is true. The timeline's PollingController.
 */
class PollStatsRepository @Inject constructor(
    private val store: PollStore,
    private val dispatchers: CoroutineDispatchers,
) {

    class Params(
        val pollId: String,
        val timestamp: Long,
    )

    fun observe(params: Params): Flow<Boolean> =
        store.observeVotePending(params.pollId, params.timestamp).flowOn(dispatchers.io)
}
