/*
 * Merges a remote copy of a sync entity into local storage inside one transaction. The caller's
 * earlier local snapshot is compared with the currently stored entity and with the remote entity.
 * If the stored copy is absent or unchanged since the snapshot, the remote entity is used as is.
 * Otherwise both diffs are replayed onto a clone of the snapshot.
 */
package app.sync6

import transaction.TransactionRunner
import app.migration.SyncEntity
import app.util6.ClassDiff.Companion.applyDiff
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.local.store.KeyedStore
import com.lanvivan.core.data.remote.model.SyncableModel
import com.lanvivan.core.data.remote.store.RemoteParams

/**
 * The typed callback is wrapped in an untyped lambda for the base class, which casts each argument
 * back to M and E unchecked.
 */
abstract class DiffSynchronizer<E : SyncEntity, M : SyncableModel>(
    private val transactionRunner: TransactionRunner,
    private val localStore: KeyedStore<E>,
    remoteParams: RemoteParams<*, M>,
    callback: ((remote: M, local: E) -> Unit)? = null,
) : BaseMigration(
    remoteParams,
    @Suppress("UNCHECKED_CAST")
    callback?.let { { remote, local -> it(remote as M, local as E) } },
) {
    companion object;

    fun saveRemoteEntityWithConflicts(
        oldLocalEntity: E,
        remoteEntity: E,
        deleteOldLocal: Boolean = false
    ): E = transactionRunner.runInTransaction {

        // This lookup runs before the optional delete below, so the comparison uses what was
        // stored on entry.
        val localEntity = localStore.findByUuid(oldLocalEntity.uuid)

        if (deleteOldLocal) {
            Logger.d("DiffSynchronizer", "saveRemoteEntityWithConflicts(): deleteOldLocal")
            localStore.deleteValue(oldLocalEntity)
        }

        // This is null when nothing is stored under that uuid, which sends control to the
        // remote-only branch.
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
            @Suppress("UNCHECKED_CAST")
            val mergedEntity = oldLocalEntity.cloneEntity() as E
            // The remote diff is applied first and the local diff last, so a field changed on both
            // sides keeps the local edit: with old A, remote B and local C, the result is C.
            mergedEntity.applyDiff(remoteDiffSelf)
            mergedEntity.applyDiff(selfDiffLocal)
            // Only the merged copy is tagged "pending"; the remote-only branch returns the remote
            // entity untagged.
            mergedEntity.markAs("pending")
            localStore.removeOne(mergedEntity)
            mergedEntity
        }
    }
}
