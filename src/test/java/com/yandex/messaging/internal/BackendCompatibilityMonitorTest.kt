/*
 * Checks that BackendCompatibilityMonitor's status only moves forward and that subscribers hear
 * each change once.
 */
package com.yandex.messaging.internal

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackendCompatibilityMonitorTest {

    @Test
    fun statusOnlyMovesForwardAndEachChangeIsHeardOnce() {
        val monitor = BackendCompatibilityMonitor(Looper.getMainLooper())
        val heard = mutableListOf<BackendCompatibilityStatus>()
        monitor.subscribe { heard += it }

        monitor.onSourceAReady()
        monitor.onSourceAReady()
        monitor.onSourceBReady()
        monitor.markFullyOutdated()
        monitor.markFullyOutdated()
        monitor.onSourceBReady()

        // Traced: the first onSourceAReady gives OK and the second is silent. onSourceBReady gives
        // PARTIALLY_OUTDATED, the first markFullyOutdated gives FULL_OUTDATED, and the repeated
        // mark and the late onSourceBReady give nothing.
        assertEquals(
            listOf(
                BackendCompatibilityStatus.OK,
                BackendCompatibilityStatus.PARTIALLY_OUTDATED,
                BackendCompatibilityStatus.FULL_OUTDATED,
            ),
            heard,
        )
    }
}
