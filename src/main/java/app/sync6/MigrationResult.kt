package app.sync6

/**
 * The outcome of one meta type's migration: whether every remote page was migrated, and whether
 * no local migration is left, so the unsynced local state may be cleared.
 */
data class MigrationResult(
    val wasMigrated: Boolean,
    val clearUnsynced: Boolean,
)
