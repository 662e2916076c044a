/*
 * Reads the timeouts config from the flags manager once, at construction, and returns that same
 * object on every call.
 */
package app.config

import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.feature.flags.api.domain.configs.TimeoutConfig
import javax.inject.Inject

class TimeoutConfigProvider @Inject constructor(
    flagsManager: FlagsManager,
) {

    private val flags = flagsManager
    /**
     * The cast fails during construction if the flag gives anything other than a TimeoutConfig.
     */
    private val timeoutConfig = flags.getConfig(FlagsManager.Flag.TIMEOUTS) as TimeoutConfig

    fun getTimeoutConfig(): TimeoutConfig {
        return timeoutConfig
    }
}
