package app.sync6

/**
 * The init-uuid migration's settings, as [InitUuidMigrationConfigFactory] reads them from flags.
 */
data class MigrationPolicy(
    val isEnabled: Boolean,
    val force: Boolean,
    val maxAttempts: Int,
    val loaderMinLimit: Int,
)
