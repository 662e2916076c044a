/*
 * Runs one NTP sync when the NTP_SYNC flag is on: loads server time, logs the measurement, hands
 * the offset to SyncedTimeOffsetHolder and records the offset the holder then reports. The Result
 * is success(false) when the flag is off and success(true) after a sync. Any error along the way
 * becomes a failure Result and is reported.
 */
package app.sync

import com.lanvivan.core.data.sync.SyncedTimeOffsetSnapshot
import com.lanvivan.core.data.sync.SyncedTimeOffsetSource
import com.lanvivan.feature.flags.api.domain.FlagsManager
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope

internal class SyncedTimeUpdater @Inject constructor(
    private val ntpClient: TimeOffsetLoader,
    private val syncedTimeOffsetHolder: SyncedTimeOffsetHolder,
    private val flagsManager: FlagsManager,
    private val reporter: SyncedTimeLogger,
) {
    suspend fun syncTime(): Result<Boolean> {
        return coroutineScope {
            // With the flag off no request is made.
            if (!flagsManager.isEnabled(FlagsManager.Flag.NTP_SYNC)) {
                return@coroutineScope Result.success(false)
            }
            runCatching {
                val requestTime = System.currentTimeMillis()

                val result = ntpClient.load()
                val responseTime = System.currentTimeMillis()
                // Positive when the device is behind: ntpTime 10_000 at responseTime 9_000 gives
                // 1_000.
                val ntpDifference = result.ntpTime - responseTime

                reporter.logNtpTimeDifference(
                    TimeMeasurement(
                        serverTimeMillis = result.ntpTime,
                        deviceTimeBeforeRequestMillis = requestTime,
                        deviceTimeAfterResponseMillis = responseTime,
                        offsetMillis = ntpDifference,
                    )
                )

                reporter.recordNtpToSystemTimeDifference(ntpDifference)

                // Under the holder's policy an NTP snapshot always replaces the stored one.
                syncedTimeOffsetHolder.update(
                    SyncedTimeOffsetSnapshot(
                        offsetMillis = ntpDifference,
                        lastSyncSystemTimeMillis = responseTime,
                        source = SyncedTimeOffsetSource.NTP
                    )
                )

                // The value is read back from the holder after update rather than taken from
                // ntpDifference.
                reporter.recordNtpToSyncedTimeDifference(syncedTimeOffsetHolder.getOffset())
                true
            }.onFailure { error ->
                reporter.reportNtpSyncError(error)
            }
        }
    }
}
