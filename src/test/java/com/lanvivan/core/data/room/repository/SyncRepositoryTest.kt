/*
 * Drives SyncRepository with a sync server object, a counters cache that stores nothing, and one
 * "quotes" migration, on Robolectric with a real PrefsRepository. The server returns its sync
 * state, or throws IOException when built without one. It returns pages whose content depends on
 * the endpoint kind and the starting counter. The migration records the uuids it saves and how
 * often it finishes. The tests check when a full or an incremental read happens, that lastSyncTime
 * takes the server's currentTime only after a sync succeeds, and how migrateBySyncVersion treats a
 * first install, success and failure. AppAnalytics is initialized before each test with empty
 * headers and parameters.
 */
package com.lanvivan.core.data.room.repository

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.http.settings.HeaderProvider
import app.migration.LocalModel
import app.sync6.BaseMigration
import app.sync6.CountersCache
import app.sync6.MigrationAnalytics
import app.sync6.Synchronizer
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.analytics.RtmEventFactory
import com.lanvivan.core.data.remote.model.SyncStateModel
import com.lanvivan.core.data.remote.model.SyncableModel
import com.lanvivan.core.data.remote.rest.SyncRestApi
import com.lanvivan.core.data.remote.results.SyncStateResult
import com.lanvivan.core.data.remote.store.RemoteParams
import com.lanvivan.core.data.remote.store.SyncStateStore
import com.lanvivan.core.data.repository.PrefsRepository
import dagger.Lazy
import io.appmetrica.analytics.RtmClientEvent
import io.appmetrica.analytics.RtmConfig
import io.appmetrica.analytics.RtmErrorEvent
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class SyncRepositoryTest {

    /**
     * Item implements SyncableModel so that parsed pages can be handed to the migration.
     */
    data class Item(override val uuid: String, override val changesCount: Long, override val isRemoved: Boolean) : SyncableModel
    /**
     * The page type given to RemoteParams; its items list is what the mapper returns.
     */
    data class Page(val items: List<Item>)

    /** The sync server: its state, and one page of items after counter 0 (full) or after the local version (incremental). */
    private class Api(private val state: SyncStateModel?) : SyncRestApi {
        /**
         * Each page request is recorded as "kind:since", in call order.
         */
        val asked = mutableListOf<String>()
        private fun page(kind: String, since: Long): Response<ResponseBody?> {
            asked += "$kind:$since"
            // Only a read from 0, or an incremental read from 4, returns item "a" with changes
            // count 7; any other start, such as 7, returns an empty page. The expected call lists
            // show a second request from 7, the last item's count, which ends the read.
            val body = if (since == 0L || kind == "incremental" && since == 4L) """{"items":[{"uuid":"a","changes_count":7,"is_removed":false}]}""" else """{"items":[]}"""
            return Response.success(body.toResponseBody())
        }
        override suspend fun getIncrementalSync(resource: String, changesCount: Long) = page("incremental", changesCount)
        override suspend fun getFullSync(resource: String, changesCount: Long) = page("full", changesCount)
        /**
         * A missing state throws IOException, which is the offline case.
         */
        override suspend fun getSyncState(): SyncStateResult = SyncStateResult(state ?: throw IOException("offline"))
    }

    /**
     * Always reports counter 0 and ignores every write.
     */
    private object NoCounters : CountersCache {
        override fun setCounter(resourceName: String, version: Int, count: Long) = Unit
        override fun getCounter(resourceName: String, version: Int) = 0L
    }

    /**
     * The local version defaults to 4. With failMigration set, migrateRemote throws instead of
     * returning true.
     */
    private class Migration(private val localVersion: Long = 4, private val failMigration: Boolean = false) :
        BaseMigration(RemoteParams("quotes", Page::class.java) { it.items }) {
        val saved = mutableListOf<String>()
        var finished = 0
        override fun getVersion() = localVersion
        // A local migration is needed whenever the current version is below the target.
        override fun needsLocalMigration(currentVersion: Int, targetVersion: Int) = currentVersion < targetVersion
        override fun migrateRemote(remote: List<SyncableModel>, currentVersion: Int, targetVersion: Int): Boolean =
            if (failMigration) error("cannot migrate") else true
        override fun isRemoteMigrationNeeded(currentVersion: Int, newVersion: Int) = false
        override fun mapEntities(uuids: List<String>): List<LocalModel> = emptyList()
        override fun onMigrated(removed: List<SyncableModel>) = Unit
        // Records the uuid of every item handed over as saved.
        override fun onRemoteSaved(saved: List<SyncableModel>) { this.saved += saved.map { it.uuid } }
        override suspend fun onFinished() { finished++ }
        override suspend fun prepare() = Unit
    }

    /**
     * Initialized with the application context. It is shared by all repositories built in one
     * test, so each test sets lastSyncTime before syncing.
     */
    private val prefs = PrefsRepository().apply { init(ApplicationProvider.getApplicationContext()) }

    private fun repository(api: Api, migration: Migration): SyncRepository {
        val store = SyncStateStore(api)
        // The same SyncStateStore backs both the repository and the Synchronizer. Lazy wraps a
        // one-element list, so this migration is the only one run.
        return SyncRepository(store, Synchronizer(store, NoCounters), prefs, MigrationAnalytics(), Lazy { listOf(migration) })
    }

    @Before
    fun setUp() {
        AppAnalytics.initialize(
            ApplicationProvider.getApplicationContext(),
            object : HeaderProvider { override fun getHeaders(): Map<*, *> = emptyMap<String, String>() },
            object : RtmEventFactory {
                override fun createClientEventBuilder(str: String, str2: String?) = RtmClientEvent.newBuilder(str)
                override fun createConfigBuilder() = RtmConfig.newBuilder()
                override fun createErrorEventBuilder(str: String) = RtmErrorEvent.newBuilder(str)
                override fun flush() = Unit
                override fun getParameters(): Map<String, Any> = emptyMap()
            },
        )
    }

    @Test
    fun `a first sync or one older than the server's full-sync mark reads everything and stores the server time`() = runBlocking {
        // Both 0 (never synced) and 50 (before fullSyncBefore 100) must take the full-read path.
        listOf(0L, 50L).forEach { lastSync ->
            prefs.lastSyncTime = lastSync
            val api = Api(SyncStateModel(changesCount = 9, fullSyncBefore = 100, currentTime = 500))
            val migration = Migration()
            assertTrue(repository(api, migration).syncAllByMetaType())
            // full:0 returns "a" at 7, then full:7 returns an empty page and the read stops.
            assertEquals(listOf("full:0", "full:7"), api.asked)
            assertEquals(listOf("a"), migration.saved)
            assertEquals(1, migration.finished)
            // The stored time is the server's currentTime, not a local clock.
            assertEquals(500L, prefs.lastSyncTime)
        }
    }

    @Test
    fun `a later sync reads from the local version, and none at all when the counts match`() = runBlocking {
        // 200 is after fullSyncBefore 100, so the read is incremental from the local version 4:
        // incremental:4 returns "a" at 7, and incremental:7 is empty.
        prefs.lastSyncTime = 200
        val api = Api(SyncStateModel(changesCount = 9, fullSyncBefore = 100, currentTime = 500))
        assertTrue(repository(api, Migration(localVersion = 4)).syncAllByMetaType())
        assertEquals(listOf("incremental:4", "incremental:7"), api.asked)

        prefs.lastSyncTime = 200
        // The server's changesCount of 4 equals the local version 4, so no page is requested.
        // onFinished still runs once, and lastSyncTime still moves to 600.
        val quiet = Api(SyncStateModel(changesCount = 4, fullSyncBefore = 100, currentTime = 600))
        val migration = Migration(localVersion = 4)
        assertTrue(repository(quiet, migration).syncAllByMetaType())
        assertEquals(emptyList<String>(), quiet.asked)
        assertEquals(1, migration.finished)
        assertEquals(600L, prefs.lastSyncTime)
    }

    @Test
    fun `without the server state nothing syncs and the last sync time stays`() = runBlocking {
        prefs.lastSyncTime = 200
        val migration = Migration()
        // The IOException makes the sync return false. onFinished is never called and lastSyncTime
        // keeps 200.
        assertFalse(repository(Api(state = null), migration).syncAllByMetaType())
        assertEquals(0, migration.finished)
        assertEquals(200L, prefs.lastSyncTime)
    }

    @Test
    fun `a version migration is skipped on a first install, stores the new version on success and is tried once`() = runBlocking {
        // fullSyncBefore is 0 here, so only lastSyncTime separates a first install from a later
        // run.
        val state = SyncStateModel(changesCount = 9, fullSyncBefore = 0, currentTime = 500)
        prefs.lastSyncTime = 0
        // With lastSyncTime 0 the migration to 3 returns false, and metaSyncVersion reads 1
        // afterwards, not 3.
        assertFalse(repository(Api(state), Migration()).migrateBySyncVersion(3))
        assertEquals(1, prefs.metaSyncVersion)

        prefs.lastSyncTime = 200
        // A target equal to the stored version 1 reports true.
        assertTrue(repository(Api(state), Migration()).migrateBySyncVersion(1))

        // migrateRemote throws in this migration, so migrating to 3 returns false and
        // metaSyncVersion stays 1.
        val failing = repository(Api(state), Migration(failMigration = true))
        assertFalse(failing.migrateBySyncVersion(3))
        assertEquals(1, prefs.metaSyncVersion)
        // A repeated call on the same repository also returns false.
        assertFalse(failing.migrateBySyncVersion(3))

        // A new repository with a working migration succeeds and stores 3.
        assertTrue(repository(Api(state), Migration()).migrateBySyncVersion(3))
        assertEquals(3, prefs.metaSyncVersion)
    }
}
