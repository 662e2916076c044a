/*
 * Builds the MigrationPolicy for the init uuid migration from four feature flags.
 */
package app.sync6

import com.lanvivan.feature.flags.api.domain.FlagsManager
import javax.inject.Inject

class InitUuidMigrationConfigFactory @Inject constructor(
    private val flagsManager: FlagsManager,
) {
    /**
     * Flags are read on each call. A policy therefore keeps the flag values from when it was
     * created and does not follow later flag changes.
     */
    fun createConfig(): MigrationPolicy = MigrationPolicy(
        isEnabled = flagsManager.isEnabled(FlagsManager.Flag.INIT_UUID_MIGRATION_ENABLED),
        force = flagsManager.isEnabled(FlagsManager.Flag.INIT_UUID_FORCE_MIGRATION_ENABLED),
        maxAttempts = flagsManager.getInt(FlagsManager.Flag.INIT_UUID_MIGRATION_ATTEMPTS_COUNT),
        loaderMinLimit = flagsManager.getInt(FlagsManager.Flag.INIT_UUID_MIGRATION_LOADER_MIN_LIMIT),
    )
}
