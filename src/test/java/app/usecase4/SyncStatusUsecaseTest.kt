/*
 * Builds SyncStatusUsecase on a real SyncRepository and SyncStateStore whose only remote source is
 * a fake SyncRestApi reporting a chosen change count. The test then checks isSynced for a zero and
 * a nonzero count. The counters cache always reads 0 and ignores writes, so the two cases differ
 * only in the server's count.
 */
package app.usecase4

import app.sync6.CountersCache
import app.sync6.MigrationAnalytics
import app.sync6.Synchronizer
import com.lanvivan.core.data.remote.model.SyncStateModel
import com.lanvivan.core.data.remote.rest.SyncRestApi
import com.lanvivan.core.data.remote.results.SyncStateResult
import com.lanvivan.core.data.remote.store.SyncStateStore
import com.lanvivan.core.data.repository.PrefsRepository
import com.lanvivan.core.data.room.repository.SyncRepository
import dagger.Lazy
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response

class SyncStatusUsecaseTest {

    /**
     * Only getSyncState is expected; the sync download calls throw if reached, so isSynced must
     * answer from the sync state alone.
     */
    private class Api(private val changesCount: Long) : SyncRestApi {
        override suspend fun getSyncState() = SyncStateResult(SyncStateModel(changesCount, 0L, 0L))
        override suspend fun getIncrementalSync(resource: String, changesCount: Long): Response<ResponseBody?> = error("not asked")
        override suspend fun getFullSync(resource: String, changesCount: Long): Response<ResponseBody?> = error("not asked")
    }

    private object NoCounters : CountersCache {
        override fun setCounter(resourceName: String, version: Int, count: Long) = Unit
        override fun getCounter(resourceName: String, version: Int) = 0L
    }

    /**
     * A fresh use case per count keeps the two checks independent; the Lazy supplies an empty
     * list.
     */
    private fun usecase(remoteChanges: Long): SyncStatusUsecase {
        val store = SyncStateStore(Api(remoteChanges))
        val repository = SyncRepository(
            store, Synchronizer(store, NoCounters), PrefsRepository(), MigrationAnalytics(), Lazy { emptyList() },
        )
        return SyncStatusUsecase(repository)
    }

    @Test
    fun userIsNewOnlyWhenTheServerHasNoChangesForThem() = runBlocking {
        // Zero remote changes counts as synced, and three changes does not.
        assertTrue(usecase(remoteChanges = 0).isSynced())
        assertFalse(usecase(remoteChanges = 3).isSynced())
    }
}
