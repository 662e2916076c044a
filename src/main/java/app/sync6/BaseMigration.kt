package app.sync6

import app.migration.LocalModel
import com.lanvivan.core.data.remote.model.SyncableModel
import com.lanvivan.core.data.remote.store.RemoteParams

/**
 * One meta type of the sync. Pages of remote items read with [remoteParams] are merged into the
 * local store; a remote item that conflicts with a pending local one goes to [callback] when there
 * is one, and is otherwise applied as it stands.
 */
abstract class BaseMigration(
    val remoteParams: RemoteParams<*, out SyncableModel>,
    val callback: ((remote: SyncableModel, local: LocalModel) -> Unit)? = null,
) {

    /**
     * The highest change counter stored locally for this meta type; an incremental sync reads
     * from it.
     */
    abstract fun getVersion(): Long

    abstract fun needsLocalMigration(currentVersion: Int, targetVersion: Int): Boolean

    abstract fun migrateRemote(
        remote: List<SyncableModel>,
        currentVersion: Int,
        targetVersion: Int,
    ): Boolean

    abstract fun isRemoteMigrationNeeded(currentVersion: Int, newVersion: Int): Boolean

    /**
     * The local rows with the given uuids.
     */
    abstract fun mapEntities(uuids: List<String>): List<LocalModel>

    /**
     * Applies remote items that were removed on the server.
     */
    abstract fun onMigrated(removed: List<SyncableModel>)

    /**
     * Stores remote items that are new or changed.
     */
    abstract fun onRemoteSaved(saved: List<SyncableModel>)

    /**
     * Runs after every sync of this meta type, whether it succeeded or not.
     */
    abstract suspend fun onFinished()

    abstract suspend fun prepare()
}
