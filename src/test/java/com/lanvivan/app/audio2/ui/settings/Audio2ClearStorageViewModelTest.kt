/*
 * Checks that Audio2ClearStorageViewModel converts downloaded byte counts into megabyte sizes, and
 * that clearAllDownloads calls removeAll on the local store. Both dependencies are dynamic proxies
 * that answer by method name alone. A latch lets the test wait for removeAll to be called.
 */
package com.lanvivan.app.audio2.ui.settings

import app.audio.progress.DownloadProgressSource
import com.lanvivan.app.audio2.download.tracker.DownloadTracker
import com.lanvivan.core.domain.usecase.audiobook.AudiobookLocalStore
import java.lang.reflect.Proxy
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class Audio2ClearStorageViewModelTest {

    /**
     * Builds a java.lang.reflect.Proxy for interface T; every call goes to answer with only the
     * method name, ignoring the arguments, and returns whatever answer gives.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    @Test
    fun sizeIsShownInMegabytesAndClearingRemovesEveryDownload() {
        // Emits three byte totals: 0, 1, and 3 × 1024 × 1024 = 3,145,728, which become 0, 0.01 and
        // 3 MB.
        val tracker = fake<DownloadTracker> { if (it == "observeDownloadedBytes") flowOf(0L, 1L, 3L * 1024 * 1024) else null }
        // A count of 1 is released by the first removeAll call, which may run off the test thread.
        val removed = CountDownLatch(1)
        // Every method of the store returns null; only removeAll also releases the latch.
        val store = fake<AudiobookLocalStore> { if (it == "removeAll") removed.countDown(); null }
        val viewModel = Audio2ClearStorageViewModel(store, DownloadProgressSource(tracker))

        // Nothing downloaded is exactly zero; a single byte shows the 0.01 MB floor.
        assertEquals(listOf(0f, 0.01f, 3f), runBlocking { viewModel.sizeFlow.toList() })

        viewModel.clearAllDownloads()
        // Runs work queued on the main looper, then waits up to five seconds in case removeAll
        // runs on another thread.
        ShadowLooper.idleMainLooper()
        assertTrue(removed.await(5, TimeUnit.SECONDS))
    }
}
