/*
 * Keeps at most one OverlapCheckTask per tracked view and gives each task the shared delay,
 * threshold and clock. startTracking cancels any earlier task for the view and starts the new one
 * in Waiting. stopTracking cancels and drops the task.
 */
package com.yandex.plus.home.feature.webviews.internal.overlap

import android.os.SystemClock
import android.view.View
import java.util.WeakHashMap
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * Default implementation that watches if tracked views are covered by other views
 */
public class ViewOverlapDetectorImpl(
    private val timeoutMillis: Duration = 5.seconds,
    private val thresholdRatio: Float = 0.2f,
    private val timeSinceBootProvider: () -> Long = { SystemClock.elapsedRealtime() }
) : ViewOverlappingDetector {
    // Keyed by view identity. Replacing or removing an entry always goes through cancel first.
    private val pendingChecks = WeakHashMap<View, OverlapCheckTask>()

    override fun startTracking(
        view: View,
        onStateChangeListener: ViewOverlappingDetector.OnStateChangeListener
    ) {
        // Tracking the same view again cancels its previous task before replacing it.
        pendingChecks.remove(view)?.cancel()
        // The Duration is truncated to whole milliseconds, for example 5.seconds becomes 5000.
        pendingChecks[view] = OverlapCheckTask(
            delayMillis = timeoutMillis.inWholeMilliseconds,
            thresholdRatio = thresholdRatio,
            timeSinceBootProvider = timeSinceBootProvider,
            view = view,
            onStateChangeListener = onStateChangeListener
        ).also {
            // Starting in Waiting means the first check happens only after the view next lays out.
            it.transition(OverlapCheckTask.Step.Waiting)
        }
    }

    override fun stopTracking(view: View) {
        // Stopping a view that is not tracked does nothing, because remove returns null.
        pendingChecks.remove(view)?.cancel()
    }
}
