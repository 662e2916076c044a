package app.sync6

/**
 * One resource type's part of the init-uuid migration: its database rows, then its files.
 */
interface ResourceMigration2 {
    /** Moves the database rows; runs inside the migration's transaction. */
    fun migrate(): Boolean

    /** Moves the local files and download tasks the journal names. */
    suspend fun applyAllChanges(): Boolean
}
