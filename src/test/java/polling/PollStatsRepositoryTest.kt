/*
 * Checks that a poll counts as pending only when a pending vote exists for both the same chat and
 * the same number. The one stored vote matches chat "chat" and 100, so 101 or another chat give
 * false. The database and DAO are proxies that support one call each.
 */
package polling

import android.os.Looper
import app.factories.CoroutineDispatchers
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.db.poll.PendingPollVoteDao
import com.yandex.messaging.core.db.poll.PendingPollVoteEntity
import com.yandex.messaging.domain.poll.PollStore
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PollStatsRepositoryTest {

    @Test
    fun aPollIsPendingOnlyWhileItsOwnVoteWaits() {
        val vote = PendingPollVoteEntity(100L, "chat", 1, 0, null, null)
        // DAO proxy that answers only getAll, with the single vote, and throws for any other
        // method, so the repository must work from that one query.
        val dao = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PendingPollVoteDao::class.java)) { _, m, _ ->
            if (m.name == "getAll") listOf(vote) else throw UnsupportedOperationException(m.name)
        } as PendingPollVoteDao
        // Database proxy that only hands out the DAO above and throws for every other method.
        val db = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppDatabase::class.java)) { _, m, _ ->
            if (m.name == "getPendingPollVoteDao") dao else throw UnsupportedOperationException(m.name)
        } as AppDatabase
        val looper = Looper.getMainLooper()
        val repository = PollStatsRepository(PollStore(db), CoroutineDispatchers(looper, looper))

        runBlocking {
            // Observing only the first value is enough, since the state is fixed by the single
            // stored vote.
            assertEquals(true, repository.observe(PollStatsRepository.Params("chat", 100L)).first())
            assertEquals(false, repository.observe(PollStatsRepository.Params("chat", 101L)).first())
            assertEquals(false, repository.observe(PollStatsRepository.Params("other", 100L)).first())
        }
    }
}
