/*
 * Runs the storage migration view model against an in-memory Room database and checks the first
 * event it emits. It expects Finish when migration is off and nothing is due, and Restart when
 * migration is on and the init-uuid toggle starts off. firstEvent shares one set of flags between
 * StorageMigrator and initUuidMigration, and their callback blocks on a latch until the collector
 * is listening.
 */
package com.lanvivan.app.storagemigration

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.nullsafety.EncryptedFileManager
import app.storage.StorageMigrator
import app.sync6.fakeFlags
import app.sync6.initAnalytics
import app.sync6.initUuidMigration
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.app.storagemigration.StorageMigrationViewModel.ViewEvent
import com.lanvivan.database.LanvivanRoomDatabase
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uuid.InitUuidToggle

@RunWith(RobolectricTestRunner::class)
class StorageMigrationViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * In memory, so each test instance starts with an empty database. It is closed after each
     * test.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, LanvivanRoomDatabase::class.java).build()

    @After
    fun close() = db.close()

    /** Builds the screen's view model; its first event is awaited, the flags holding the work until the wait starts. */
    private fun firstEvent(migrationEnabled: Boolean, toggle: InitUuidToggle = InitUuidToggle()): ViewEvent = runBlocking {
        initAnalytics(context)
        val waiting = CountDownLatch(1)
        // If countDown never ran, the lambda's caller would still be released after 10 seconds;
        // the result of await is ignored.
        val flags = fakeFlags(migrationEnabled, maxAttempts = 3) { waiting.await(10, TimeUnit.SECONDS) }
        val viewModel = StorageMigrationViewModel(
            StorageMigrator(context, EncryptedFileManager(context, flags), AppAnalytics),
            initUuidMigration(context, db, flags, toggle),
        )
        // UNDISPATCHED runs the coroutine at once up to its first suspension, so first() is
        // already collecting before the latch opens. With the default start inside runBlocking, it
        // would only begin once this coroutine suspends.
        val event = async(start = CoroutineStart.UNDISPATCHED) { viewModel.eventFlow.first() }
        waiting.countDown()
        // Fails with a TimeoutCancellationException if no event arrives within 10 seconds.
        withTimeout(10_000) { event.await() }
    }

    @Test
    fun withNoLegacyFilesAndNothingToMigrateTheScreenFinishes() {
        assertEquals(ViewEvent.Finish, firstEvent(migrationEnabled = false))
    }

    @Test
    fun aDueInitUuidMigrationRunsAndRestartsTheApp() {
        // With the toggle off the init-uuid migration is due. The last assertion shows that
        // running it switched the toggle on.
        val toggle = InitUuidToggle().apply { setEnabled(false) }
        assertEquals(ViewEvent.Restart, firstEvent(migrationEnabled = true, toggle = toggle))
        assertEquals(true, toggle.getEnabled())
    }
}
