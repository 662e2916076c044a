/*
 * Forwards every TimeSpentManager call to the injected instance, after tagging that same instance
 * with the "reader" section when it is built.
 */
package app.reader.sync

import timespentapi.TimeSpentManager
import javax.inject.Inject

class TimeSpentManagerWrapper @Inject constructor(
    timeSpentManager: TimeSpentManager
) : TimeSpentManager by timeSpentManager {
    init {
        timeSpentManager.tag = SECTION
    }

    companion object {
        const val SECTION = "reader"
    }
}
