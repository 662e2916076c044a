/*
 * Provides helpers shared by the sync6 tests and checks the guarded init-uuid migration. fakeFlags
 * answers the two flag lookups the migration makes, and initAnalytics sets analytics up.
 * initUuidMigration builds InitUuidMigration2 from stores over one in-memory database. The tests
 * check how the stored attempt count limits runs within and across instances, and that with the
 * toggle off both migration steps succeed and leave it on.
 */
package app.sync6

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.database.factory.DatabaseModule
import app.http.settings.HeaderProvider
import app.http.settings.HistogramManager
import app.nullsafety.EncryptedFileManager
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.analytics.RtmEventFactory
import com.lanvivan.core.data.local.store.AudiobookStore
import com.lanvivan.core.data.local.store.BookStoreLocal
import com.lanvivan.core.data.local.store.BookmarkStoreLocal
import com.lanvivan.core.data.local.store.ComicbookStoreLocal
import com.lanvivan.core.data.repository.PrefsRepository
import com.lanvivan.database.LanvivanRoomDatabase
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.feature.flags.api.domain.FlagsManager.Flag
import io.appmetrica.analytics.RtmClientEvent
import io.appmetrica.analytics.RtmConfig
import io.appmetrica.analytics.RtmErrorEvent
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uuid.InitUuidToggle

/** Flags service stand-in: the migration flag and the attempt budget; [gate] runs before each answer. */
fun fakeFlags(migrationEnabled: Boolean, maxAttempts: Int, gate: () -> Unit = {}): FlagsManager =
    Proxy.newProxyInstance(FlagsManager::class.java.classLoader, arrayOf(FlagsManager::class.java)) { _, m, args ->
        gate()
        // isEnabled and getBoolean are true only for the migration flag, and then only when
        // migrationEnabled is set. getInt gives maxAttempts for the attempts flag and 0 for any
        // other key, and any other method throws.
        when (m.name) {
            "isEnabled", "getBoolean" -> args[0] == Flag.INIT_UUID_MIGRATION_ENABLED && migrationEnabled
            "getInt" -> if (args[0] == Flag.INIT_UUID_MIGRATION_ATTEMPTS_COUNT) maxAttempts else 0
            else -> throw UnsupportedOperationException(m.name)
        }
    } as FlagsManager

/** Analytics as the application sets it up at start, posting nowhere. */
fun initAnalytics(context: Context) = AppAnalytics.initialize(
    context,
    object : HeaderProvider { override fun getHeaders(): Map<*, *> = emptyMap<String, String>() },
    object : RtmEventFactory {
        // Each builder comes from the analytics library itself; flush does nothing and
        // getParameters is empty.
        override fun createClientEventBuilder(str: String, str2: String?) = RtmClientEvent.newBuilder(str)
        override fun createConfigBuilder() = RtmConfig.newBuilder()
        override fun createErrorEventBuilder(str: String) = RtmErrorEvent.newBuilder(str)
        override fun flush() = Unit
        override fun getParameters(): Map<String, Any> = emptyMap()
    },
)

/** The migration as the app's DI joins it, over an in-memory database and no resource migrations. */
fun initUuidMigration(
    context: Context, db: LanvivanRoomDatabase, flags: FlagsManager, toggle: InitUuidToggle = InitUuidToggle(),
): InitUuidMigration2 {
    // A new DatabaseModule supplies DAOs from db, so every store below reads and writes the same
    // in-memory database.
    val module = DatabaseModule()
    val files = EncryptedFileManager(context, flags)
    val collector = PendingInitUuidCollector(
        BookStoreLocal(module.listeningDao(db), module.bookDao(db), module.itemSource(db), files, db),
        AudiobookStore(db.chapterDao(), db, db.bookmarkDao()),
        ComicbookStoreLocal(module.migrationDao(db), module.comicCardQueries(db), db),
        BookmarkStoreLocal(db.noteDao()),
    )
    // AttemptCache and PrefsRepository are built from the application context, so state they keep
    // is shared with other objects built on that context in the same test.
    return InitUuidMigration2(
        db, toggle, emptyMap(), db.cacheDao(), InitUuidMigrationConfigFactory(flags),
        AttemptCache(context), collector, InitUuidMigrationAnalytics(HistogramManager()),
        PrefsRepository().apply { init(context) },
    )
}

@RunWith(RobolectricTestRunner::class)
class InitUuidMigration2Test {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = Room.inMemoryDatabaseBuilder(context, LanvivanRoomDatabase::class.java).allowMainThreadQueries().build()

    @Before
    fun analytics() = initAnalytics(context)

    @After
    fun close() = db.close()

    @Test
    fun eachInstanceClaimsOneAttemptAndTheStoredCountCapsThem() = runBlocking {
        // A budget of two attempts.
        val flags = fakeFlags(migrationEnabled = true, maxAttempts = 2)
        // A separate AttemptCache object, yet it later reads counts written by the migration's own
        // cache, so the count lives in storage tied to the context.
        val cache = AttemptCache(context).apply { setAttemptCount(1) }

        val first = initUuidMigration(context, db, flags)
        // 1 already stored plus this run makes 2, within the budget of 2, so it runs and returns
        // true.
        assertTrue(first.runMigrationGuarded())
        assertEquals(2, cache.attemptCount())
        // The second call on the same instance returns false and does not raise the count past 2.
        assertFalse(first.runMigrationGuarded())

        // A new instance finds 2 of 2 attempts used, does not run and leaves the count at 2.
        assertFalse(initUuidMigration(context, db, flags).runMigrationGuarded())
        assertEquals(2, cache.attemptCount())
    }

    @Test
    fun withTheToggleOffTheDatabaseStepRunsFirstAndThenSwitchesItOn() = runBlocking {
        val toggle = InitUuidToggle().apply { setEnabled(false) }
        val migration = initUuidMigration(context, db, fakeFlags(migrationEnabled = true, maxAttempts = 3), toggle)

        // Both steps return true; afterwards the toggle is on and exactly one attempt is recorded.
        assertTrue(migration.runSyncedMigration())
        assertTrue(migration.runMigrationGuarded())
        assertTrue(toggle.getEnabled())
        assertEquals(1, AttemptCache(context).attemptCount())
    }
}
