/*
 * Checks that DownloadProgressSource converts downloaded byte counts from a tracker into
 * megabytes, that any nonzero amount below the floor shows as 0.01, and that equal consecutive
 * values are dropped. The tracker is a proxy that answers only observeDownloadedBytes and fails on
 * any other method.
 */
package app.audio.progress

import com.lanvivan.app.audio2.download.tracker.DownloadTracker
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class DownloadProgressSourceTest {

    private fun trackerReporting(vararg bytes: Long) =
        Proxy.newProxyInstance(DownloadTracker::class.java.classLoader, arrayOf(DownloadTracker::class.java)) { _, m, _ ->
            if (m.name == "observeDownloadedBytes") flowOf(*bytes.toTypedArray()) else error("not wanted: ${m.name}")
        } as DownloadTracker

    @Test
    fun reportsMegabytesWithAFloorForStartedDownloadsAndDropsRepeats() = runBlocking {
        // 3 × 1024 × 1024 / 2 bytes is 1.5 MB. The final 0 is kept because it differs from the 1.5
        // before it.
        val source = DownloadProgressSource(trackerReporting(0L, 1024L, 2048L, 3L * 1024 * 1024 / 2, 0L))

        // 1 KB and 2 KB both show as the 0.01 MB floor, so the second is not repeated.
        assertEquals(listOf(0f, 0.01f, 1.5f, 0f), source.observeProgress().toList())
    }
}
