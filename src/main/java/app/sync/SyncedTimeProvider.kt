/*
 * Implements Clock by checking the NTP_SYNC flag on every call: when it is enabled, the holder's
 * offset is added to System.currentTimeMillis; otherwise system time is returned unchanged.
 */
package app.sync

import com.lanvivan.feature.flags.api.domain.FlagsManager
import javax.inject.Inject

class SyncedTimeProvider @Inject constructor(
    private val offsetHolder: SyncedTimeOffsetHolder,
    private val flags: FlagsManager,
) : Clock {
    override fun currentTimeMillis(): Long {
        val isFeatureEnabled = flags.isEnabled(FlagsManager.Flag.NTP_SYNC)

        return when (isFeatureEnabled) {
            true -> System.currentTimeMillis() + offsetHolder.getOffset()
            false -> System.currentTimeMillis()
        }
    }
}
