/*
 * Builds the status_valid_at text, filled with a formatted expiration date, or returns null. The
 * expiration is computed in local wall-clock milliseconds. When a period start is given, it is
 * shifted by the gap between that start and the current server time.
 */
package app.chat.admins

import android.content.res.Resources
import com.yandex.messaging.AppResources
import app.common.TimeFormatter
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import app.common.TimeProvider

class ValidityTextFormatter @Inject constructor(
    private val getCurrentServerTimeUseCase: GetCurrentServerTimeUseCase,
    private val resources: Resources
) {
    fun formatValidity(params: Params): String? {
        // A zero duration returns null before any clock is read.
        if (params.duration == Duration.ZERO) return null

        val currentTime: Long
        val expirationTime: Long

        // Without a period start, expiration is simply now plus the duration.
        if (params.periodStart == 0L) {
            currentTime = TimeProvider.getInstance().wallTimeMillis()
            expirationTime = currentTime + params.duration.inWholeMilliseconds
        } else {
            // The period start is in server time; shift it onto the local clock
            currentTime = TimeProvider.getInstance().wallTimeMillis()
            // periodStart is read as microseconds. For example, with a 1 h duration (3,600,000
            // ms), a periodStart of 1,000,000,000 µs (1,000,000 ms) and a server time of 1,000,500
            // ms, the result is now + 3,599,500 ms.
            expirationTime = currentTime + params.duration.inWholeMilliseconds +
                params.periodStart.toDuration(DurationUnit.MICROSECONDS).inWholeMilliseconds -
                getCurrentServerTimeUseCase.getServerTime()
        }

        // A zero or negative result gives null instead of formatting.
        return if (expirationTime > 0) {
            resources.getString(
                /* resId = */  AppResources.string.status_valid_at,
                /* ...formatArgs = */ TimeFormatter.formatDate(expirationTime)
            )
        } else {
            null
        }
    }

    /**
     * The default periodStart of 0 selects the local-only branch.
     */
    data class Params(
        val duration: Duration,
        val periodStart: Long = 0
    )
}
