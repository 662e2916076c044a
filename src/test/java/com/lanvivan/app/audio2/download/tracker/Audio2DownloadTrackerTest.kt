package com.lanvivan.app.audio2.download.tracker

import androidx.test.core.app.ApplicationProvider
import app.playback2.DownloadIds
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.lanvivan.app.audio2.download.DownloadData
import java.io.File
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class Audio2DownloadTrackerTest {

    @Test
    fun aPendingChapterIsDownloadingUntilItsDownloadCompletes() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val databaseProvider = StandaloneDatabaseProvider(context)
        val cache = SimpleCache(File(context.cacheDir, "audio"), NoOpCacheEvictor(), databaseProvider)
        val manager = DownloadManager(context, databaseProvider, cache, DefaultHttpDataSource.Factory(), Executors.newSingleThreadExecutor())
        val statusCache = DownloadStatusCache(DownloadSession())
        val tracker = Audio2DownloadTracker(manager, null, statusCache, DownloadSession())

        tracker.markChapterPending("book-1", 0)
        assertTrue(tracker.isDownloading("book-1"))
        assertFalse(tracker.isDownloaded("book-1", 0))

        statusCache.updateDownload(
            ImmutableDownload(
                bookUuid = "book-1",
                idWithIndex = DownloadIds.parse(DownloadIds.createId("book-1", 0)),
                requestData = DownloadData(1000L, "Book", false).toBytes(),
                uri = "https://example.org/0.mp3",
                state = Download.STATE_COMPLETED,
                bytesDownloaded = 1000L,
                contentLength = 1000L,
                percentDownloaded = 100,
            )
        )

        assertTrue(tracker.isDownloaded("book-1", 0))
        assertEquals(setOf(0), tracker.getDownloadedChapters("book-1"))
    }
}
