/*
 * Picks the web host for the assistant's host configuration: the trunk host when the ALICE_TRUNK
 * flag is enabled, otherwise the default host. The flag is read again on every call, so the result
 * follows flag changes.
 */
package quark

import app.marker2.QuarkHostConfig
import com.lanvivan.feature.flags.api.domain.FlagsManager
import javax.inject.Inject

class AliceHostProvider @Inject constructor(
    private val flagsManager: FlagsManager,
) {
    fun getHost(): QuarkHostConfig.CustomWebHost {
        return if (flagsManager.isEnabled(FlagsManager.Flag.ALICE_TRUNK)) {
            QuarkHostConfig.CustomWebHost("trunk.assistant.example")
        } else {
            QuarkHostConfig.CustomWebHost("assistant.example")
        }
    }

    companion object
}
