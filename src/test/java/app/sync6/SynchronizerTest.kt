/*
 * Exercises Synchronizer's paged migration and meta sync with fakes and no network or database.
 * Api serves JSON pages keyed by the counter asked for and records each counter requested.
 * Counters keeps saved counters in a map. Migration records which items it is told to save or
 * remove and can throw on a chosen page. Each test builds its own fakes and then checks the
 * requested counters, the saved counters and the recorded callbacks.
 */
package app.sync6

import app.migration.LocalModel
import com.lanvivan.core.data.remote.model.SyncableModel
import com.lanvivan.core.data.remote.rest.SyncRestApi
import com.lanvivan.core.data.remote.results.SyncStateResult
import com.lanvivan.core.data.remote.store.RemoteParams
import com.lanvivan.core.data.remote.store.SyncStateStore
import com.lanvivan.core.data.room.repository.SyncType
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response

class SynchronizerTest {

    data class Item(override val uuid: String, override val changesCount: Long, override val isRemoved: Boolean) : SyncableModel
    data class Page(val items: List<Item>)
    data class Local(override var uuid: String, override var localStatus: String, override var changesCount: Long?) : LocalModel

    /** Serves one page of items after each counter (snake_case keys, as the mapper reads them); anything else is an empty page. */
    private class Api(private val pages: Map<Long, String>) : SyncRestApi {
        val asked = mutableListOf<Long>()
        private fun page(since: Long): Response<ResponseBody?> {
            asked += since
            return Response.success((pages[since] ?: """{"items":[]}""").toResponseBody())
        }
        override suspend fun getIncrementalSync(resource: String, changesCount: Long) = page(changesCount)
        override suspend fun getFullSync(resource: String, changesCount: Long) = page(changesCount)
        /**
         * Throws if called, so any test that reaches it fails.
         */
        override suspend fun getSyncState(): SyncStateResult = error("not asked")
    }

    /**
     * Stores counters per resource name and sync version. A pair never set reads as 0, so the
     * first request for a resource starts from counter 0.
     */
    private class Counters : CountersCache {
        val saved = mutableMapOf<Pair<String, Int>, Long>()
        override fun setCounter(resourceName: String, version: Int, count: Long) { saved[resourceName to version] = count }
        override fun getCounter(resourceName: String, version: Int) = saved[resourceName to version] ?: 0L
    }

    /**
     * Sync resource "quotes", where each response is parsed as a Page and its items are taken as
     * the list of remote models.
     */
    private open class Migration(
        callback: ((SyncableModel, LocalModel) -> Unit)? = null,
        val local: List<LocalModel> = emptyList(),
    ) : BaseMigration(RemoteParams("quotes", Page::class.java) { it.items }, callback) {
        // Zero-based index of the migrateRemote call that throws. Because pagesSeen is compared
        // before it is incremented, failOnPage = 1 fails the second page, and -1 never matches.
        var failOnPage = -1
        var pagesSeen = 0
        val removed = mutableListOf<String>()
        val saved = mutableListOf<String>()
        override fun getVersion() = 0L
        // Local migration is needed only when moving to a higher version.
        override fun needsLocalMigration(currentVersion: Int, targetVersion: Int) = currentVersion < targetVersion
        override fun migrateRemote(remote: List<SyncableModel>, currentVersion: Int, targetVersion: Int): Boolean {
            if (pagesSeen++ == failOnPage) error("page failed")
            return true
        }
        override fun isRemoteMigrationNeeded(currentVersion: Int, newVersion: Int) = false
        // Returns the preset local rows whose uuid is among those asked for. A uuid with no local
        // row is simply missing from the result.
        override fun mapEntities(uuids: List<String>) = local.filter { it.uuid in uuids }
        override fun onMigrated(removed: List<SyncableModel>) { this.removed += removed.map { it.uuid } }
        override fun onRemoteSaved(saved: List<SyncableModel>) { this.saved += saved.map { it.uuid } }
        override suspend fun onFinished() = Unit
        override suspend fun prepare() = Unit
    }

    private val twoPages = mapOf(
        0L to """{"items":[{"uuid":"a","changes_count":5,"is_removed":false}]}""",
        5L to """{"items":[{"uuid":"b","changes_count":9,"is_removed":false}]}""",
    )

    @Test
    fun failedPageIsSkippedAndTheCounterStaysBeforeIt() = runBlocking {
        val api = Api(twoPages)
        val counters = Counters()
        val migration = Migration().apply { failOnPage = 1 }

        // Trace: counter 0 gives item a (changes 5), so 5 is asked next and gives b (changes 9).
        // Page 5 throws in migrateRemote, 9 gives an empty page, and the loop stops. The counter
        // under target version 3 stays at 5, and the result is not migrated.
        val result = Synchronizer(SyncStateStore(api), counters).migrateBySyncVersion(migration, 2, 3)

        assertEquals(listOf(0L, 5L, 9L), api.asked)
        assertEquals(5L, counters.saved["quotes" to 3])
        assertFalse(result.wasMigrated)
    }

    @Test
    fun metaSyncSavesNewAndChangedItemsAndHandsPendingConflictsToTheCallback() = runBlocking {
        val page = mapOf(
            0L to """{"items":[{"uuid":"new","changes_count":1,"is_removed":false},""" +
                """{"uuid":"same","changes_count":2,"is_removed":false},""" +
                """{"uuid":"changed","changes_count":3,"is_removed":false},""" +
                """{"uuid":"conflict","changes_count":4,"is_removed":false},""" +
                """{"uuid":"gone","changes_count":5,"is_removed":true}]}""",
        )
        val conflicts = mutableListOf<String>()
        // Local rows: "same" matches the remote count, "changed" is behind it, and "conflict" and
        // "gone" are pending.
        val migration = Migration(
            callback = { remote, _ -> conflicts += remote.uuid },
            local = listOf(
                Local("same", "updated", 2), Local("changed", "updated", 1),
                Local("conflict", "pending", 0), Local("gone", "pending", 0),
            ),
        )

        // Outcome: "new" has no local row and "changed" is behind, so both are saved; "same" is
        // skipped. "gone" is removed remotely and goes to onMigrated even though it is pending
        // locally. Only "conflict" reaches the callback.
        val ok = Synchronizer(SyncStateStore(Api(page)), Counters()).syncMeta(migration, SyncType.FULL)

        assertTrue(ok)
        assertEquals(listOf("new", "changed"), migration.saved)
        assertEquals(listOf("gone"), migration.removed)
        assertEquals(listOf("conflict"), conflicts)
    }
}
