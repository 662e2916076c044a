/*
 * Stores the time since startTime as a millisecond duration; startTime must come from
 * SystemClock.uptimeMillis, since both ends must use the same clock.
 */
package prefs

import android.os.SystemClock
import java.util.concurrent.TimeUnit

fun PreferenceWriter.recordElapsed(name: String, startTime: Long) {
    val endTime = SystemClock.uptimeMillis()
    setDuration(name, endTime - startTime, TimeUnit.MILLISECONDS)
}
