/*
 * Sends time-synchronization measurements to analytics in two forms: histograms that receive the
 * absolute offset in milliseconds, and named events that carry the raw timestamps, a derived
 * round-trip time and the signed offset. Each histogram is requested from histogramManager only on
 * first use and then reused. The class keeps no other state, so callers decide how often each
 * method runs.
 */
package app.sync

import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.core.data.sync.SyncedTimeOffsetSnapshot
import com.lanvivan.core.data.sync.SyncedTimeOffsetSource
import app.http.settings.HistogramManager
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs

class SyncedTimeLogger @Inject constructor(
    private val histogramManager: HistogramManager,
) {

    /**
     * Lazy delegates leave histogramManager untouched at construction time, and the default
     * synchronized lazy mode creates each histogram only once, even when two threads record at the
     * same moment.
     */
    private val ntpToSyncedTimeHistogram = lazy { createNtpToSyncedTimeHistogram() }
    private val ntpToSystemTimeHistogram = lazy { createNtpToSystemTimeHistogram() }
    private val serverToSyncedTimeHistogram = lazy { createServerToSyncedTimeHistogram() }
    private val serverTimeHistogram = lazy { createServerTimeHistogram() }

    private fun createNtpToSyncedTimeHistogram() =
        histogramManager.getLongTimesHistogram2("Sync.NtpToSyncedTime.TimeDifference")

    private fun createNtpToSystemTimeHistogram() =
        histogramManager.getLongTimesHistogram2("Sync.NtpToSystemTime.TimeDifference")

    private fun createServerToSyncedTimeHistogram() =
        histogramManager.getLongTimesHistogram2("Sync.ServerToSyncedTime.TimeDifference")

    private fun createServerTimeHistogram() =
        histogramManager.getLongTimesHistogram2("Sync.ServerTime.TimeDifference")

    fun reportNtpSyncError(throwable: Throwable) {
        AppAnalytics.reportThrowable(
            EVENT_NTP_SYNC_ERROR,
            throwable,
        )
    }

    /**
     * Only the magnitude reaches the histogram, so offsets of -250 and +250 are both recorded as
     * 250 ms; the sign survives only in the timeDifference event property.
     */
    fun recordNtpToSyncedTimeDifference(offsetMillis: Long) {
        ntpToSyncedTimeHistogram.value.setTimeout(abs(offsetMillis), TimeUnit.MILLISECONDS)
    }

    fun recordNtpToSystemTimeDifference(offsetMillis: Long) {
        ntpToSystemTimeHistogram.value.setTimeout(abs(offsetMillis), TimeUnit.MILLISECONDS)
    }

    /**
     * Round-trip time is after minus before, so before 1000 and after 1300 give 300;
     * timeDifference is the signed offset passed in, not recomputed here.
     */
    fun logNtpTimeDifference(measurement: TimeMeasurement) {
        AppAnalytics.trackEventWithMap(
            eventName = EVENT_NTP_TIME_DIFF,
            props = mapOf(
                "serverTime" to measurement.serverTimeMillis,
                "localTimeBeforeRequest" to measurement.deviceTimeBeforeRequestMillis,
                "localTimeAfterResponse" to measurement.deviceTimeAfterResponseMillis,
                "roundTripTime" to measurement.deviceTimeAfterResponseMillis - measurement.deviceTimeBeforeRequestMillis,
                "timeDifference" to measurement.offsetMillis,
            ),
        )
    }

    fun recordServerToSyncedTimeDifference(offsetMillis: Long) {
        serverToSyncedTimeHistogram.value.setTimeout(abs(offsetMillis), TimeUnit.MILLISECONDS)
    }

    fun recordServerTimeDifference(offsetMillis: Long) {
        serverTimeHistogram.value.setTimeout(abs(offsetMillis), TimeUnit.MILLISECONDS)
    }

    /**
     * This builds the same property map as logNtpTimeDifference under another event name, so both
     * maps must keep the same keys for the two sources to stay comparable.
     */
    fun logServerTimeDifference(measurement: TimeMeasurement) {
        AppAnalytics.trackEventWithMap(
            eventName = EVENT_SERVER_TIME_DIFF,
            props = mapOf(
                "serverTime" to measurement.serverTimeMillis,
                "localTimeBeforeRequest" to measurement.deviceTimeBeforeRequestMillis,
                "localTimeAfterResponse" to measurement.deviceTimeAfterResponseMillis,
                "roundTripTime" to measurement.deviceTimeAfterResponseMillis - measurement.deviceTimeBeforeRequestMillis,
                "timeDifference" to measurement.offsetMillis,
            ),
        )
    }

    fun logTimeOffsetCleared() {
        AppAnalytics.trackEventWithMap(
            eventName = EVENT_TIME_OFFSET_CLEARED,
            props = emptyMap(),
        )
    }

    /**
     * Every value is sent as a string; a null source makes the safe call yield null, and toString
     * turns that into the text "null" instead of dropping the key.
     */
    fun logTimeOffsetUpdate(offset: SyncedTimeOffsetSnapshot) {
        AppAnalytics.trackEventWithMap(
            eventName = EVENT_TIME_OFFSET_UPDATED,
            props = mapOf(
                "offsetMillis" to offset.offsetMillis.toString(),
                "lastSyncSystemTimeMillis" to offset.lastSyncSystemTimeMillis.toString(),
                "source" to offset.source?.let { toSourceName(it) }.toString(),
            ),
        )
    }

    /**
     * The when has no else branch, so adding a constant to SyncedTimeOffsetSource stops this from
     * compiling until a name is given for it.
     */
    private fun toSourceName(source: SyncedTimeOffsetSource) = when (source) {
        SyncedTimeOffsetSource.NTP -> "ntp"
        SyncedTimeOffsetSource.SERVER -> "server"
    }

    private companion object {
        private const val EVENT_NTP_SYNC_ERROR = "error/sync/syncedTime/ntpSyncError"
        private const val EVENT_NTP_TIME_DIFF = "sync/syncedTime/ntp/timeDifference"
        private const val EVENT_SERVER_TIME_DIFF = "sync/syncedTime/server/timeDifference"
        private const val EVENT_TIME_OFFSET_CLEARED = "sync/syncedTime/timeOffsetCleared"
        private const val EVENT_TIME_OFFSET_UPDATED = "sync/syncedTime/timeOffsetUpdate"
    }
}
