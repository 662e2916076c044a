/*
 * Maps the dialog tracker's start and stop onto resuming and pausing reading-time tracking in
 * TimeSpentManagerWrapper.
 */
package app.reader.sync

import app.reader.progress2.DialogStateTracker
import javax.inject.Inject

class ReadingTimeTrackerImpl @Inject constructor(
    private val timeSpentManager: TimeSpentManagerWrapper,
) : DialogStateTracker{

    override fun start() {
        timeSpentManager.resumeTracking()
    }

    override fun stop() {
        timeSpentManager.pauseTracking()
    }
}
