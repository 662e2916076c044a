package app.sync6

/**
 * A data migration of one meta type, run while the sync moves from one meta version to the next:
 * whether local rows need it, what it does to each page of remote items, and the step that closes
 * it once every page is through.
 */
interface CardSynchronizer<M> {

    fun needsLocalMigration(currentVersion: Int, targetVersion: Int): Boolean

    fun migrateRemote(remote: List<M>, currentVersion: Int, targetVersion: Int): Boolean

    /**
     * The closing step; true when it succeeded or there is nothing to close.
     */
    fun isRemoteMigrationNeeded(currentVersion: Int, targetVersion: Int): Boolean = true
}
