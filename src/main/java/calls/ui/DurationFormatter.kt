/*
 * Formats a millisecond duration as MM:SS, or as H:MM:SS once it reaches an hour, using the
 * default locale.
 */
package calls.ui

import java.util.Locale
import java.util.concurrent.TimeUnit

internal class DurationFormatter {
    companion object {
        fun formatDuration(millis: Long): String {
            val totalSecs = TimeUnit.MILLISECONDS.toSeconds(millis)

            val secs = totalSecs % 60

            val totalMinutes = totalSecs / 60
            val minutes = totalMinutes % 60

            val hours = totalMinutes / 60

            // For example, 65,000 ms gives 01:05, and 3,725,000 ms gives 3725 s and 62 min, so
            // 1:02:05.
            return if (hours == 0L) {
                String.format(Locale.getDefault(), "%02d:%02d", minutes, secs)
            } else {
                String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, secs)
            }
        }
    }
}
