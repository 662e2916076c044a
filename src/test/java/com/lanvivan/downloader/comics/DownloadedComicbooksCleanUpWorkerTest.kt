package com.lanvivan.downloader.comics

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.cleanup.CleanUpWorkerManager
import com.lanvivan.app.Lanvivan
import com.lanvivan.core.data.local.store.FilesStore
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The app's start schedules the downloaded comic books' clean-up; run through the app's worker factory, it deletes an
 * unfinished download older than two days and keeps a recent one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Lanvivan::class)
class DownloadedComicbooksCleanUpWorkerTest {

    @After
    fun stop() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun theStartSchedulesTheCleanUpWhichDropsOnlyStaleUnfinishedDownloads() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        // The start asks for it on the io scheduler.
        var scheduled = emptyList<WorkInfo>()
        repeat(100) {
            if (scheduled.isEmpty()) {
                Thread.sleep(50)
                scheduled = WorkManager.getInstance(app).getWorkInfosForUniqueWork("DownloadedComicbooksCleanUpWorker").get()
            }
        }
        assertEquals(1, scheduled.size)
        assertTrue(DownloadedComicbooksCleanUpWorker::class.java.name in scheduled.single().tags)

        // Two comic books' folders with no metadata (unfinished), one last touched three days ago, one now.
        val comics = FilesStore.resolveLibraryDir(app).resolve("comics2")
        val stale = comics.resolve("c-stale").apply { mkdirs() }
        stale.setLastModified(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3))
        val fresh = comics.resolve("c-fresh").apply { mkdirs() }
        // WorkManager in this process (the host's process is not named as the package), with the app's worker factory.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().setWorkerFactory(app.workerFactory)
            .setDefaultProcessName(Application.getProcessName()).build()))
        CleanUpWorkerManager.scheduleCleanUp()

        repeat(100) {
            if (stale.exists()) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        assertFalse(stale.exists())
        assertTrue(fresh.exists())
    }
}
