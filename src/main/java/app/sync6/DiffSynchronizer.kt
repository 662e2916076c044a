package app.sync6

import transaction.TransactionRunner
import app.migration.SyncEntity
import app.util6.ClassDiff
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.local.store.KeyedStore
import com.lanvivan.core.data.remote.store.RemoteParams

abstract class DiffSynchronizer(
    private val transactionRunner: TransactionRunner,
    private val localStore: KeyedStore,
    remoteParams: RemoteParams,
    localStore2: ((Any?, Any?) -> Any?)? = null
) : BaseSynchronizer(remoteParams, localStore2) {
    companion object;

    /**
     * All reads, deletes and writes run in one transaction.
     */
    fun saveRemoteEntityWithConflicts(
        oldLocalEntity: SyncEntity,
        remoteEntity: SyncEntity,
        deleteOldLocal: Boolean = false
    ): SyncEntity = transactionRunner.runInTransaction {

        // The stored copy is read before any delete, so a local edit is still detected when
        // deleteOldLocal is set.
        val localEntity = localStore.findByUuid(oldLocalEntity.uuid)

        if (deleteOldLocal) {
            Logger.d("DiffSynchronizer", "saveRemoteEntityWithConflicts(): deleteOldLocal")
            localStore.deleteValue(oldLocalEntity)
        }

        // Null when nothing is stored under this uuid; that case takes the remote entity as is.
        val selfDiffLocal = localEntity?.let { oldLocalEntity.diffWith(it) }
        val remoteDiffSelf = oldLocalEntity.diffWith(remoteEntity)

        if (selfDiffLocal == null || selfDiffLocal.hasNoChanges()) {
            Logger.d("DiffSynchronizer", "save remote entity, diff with remote: $remoteDiffSelf")
            localStore.removeOne(remoteEntity)
            remoteEntity
        } else {
            Logger.d(
                "DiffSynchronizer",
                "save remote entity partially, diff between local: $selfDiffLocal, diff with remote: $remoteDiffSelf"
            )
            // Local copy has its own changes: apply the remote diff first, then re-apply the local one on top
            val mergedEntity = oldLocalEntity.cloneEntity()
            ClassDiff.applyDiff(mergedEntity, remoteDiffSelf)
            // Local diff goes second, so a field changed on both sides keeps the local value.
            ClassDiff.applyDiff(mergedEntity, selfDiffLocal)
            // Marked pending because the merged result still holds local changes.
            mergedEntity.markAs("pending")
            localStore.removeOne(mergedEntity)
            mergedEntity
        }
    }
}
