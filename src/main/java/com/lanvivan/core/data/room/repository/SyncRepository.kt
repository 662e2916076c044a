/*
 * Runs per-meta-type data synchronization and sync-version migrations against the server. A sync
 * fetches the remote state, chooses full, incremental or no sync, runs every synchronizer in
 * parallel through the Synchronizer, then calls onFinished and prepare on each one. Migration runs
 * each BaseMigration through the same adapter and, if needed, asks each whether a remote migration
 * is required. The metaSyncVersion and lastSyncTime values in PrefsRepository are the shared state
 * that both paths read and advance.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.mapper.toSyncState
import com.lanvivan.core.data.remote.model.SyncStateModel
import com.lanvivan.core.data.remote.store.SyncStateStore
import com.lanvivan.core.data.repository.PrefsRepository
import dagger.Lazy
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.supervisorScope
import platform.launchCatching
import app.sync6.BaseMigration
import app.sync6.MigrationAnalytics
import app.sync6.MigrationResult
import app.sync6.Synchronizer
import app.book.model.SyncResult2

/**
 * Class for syncing data with the server
 */
class SyncRepository @Inject constructor(
    private val remoteStore: SyncStateStore,
    private val syncAdapter: Synchronizer,
    private val prefsRepository: PrefsRepository,
    private val migrationReporter: MigrationAnalytics,
    private val synchronizers: Lazy<List<@JvmSuppressWildcards BaseMigration>>,
) {
    // ensures the migration is attempted only once
    private val migrationPending = AtomicBoolean(true)

    /**
     * Exceptions from the remote fetch are not caught here and reach the caller.
     */
    suspend fun fetchRemoteSyncState(): SyncResult2? {
        return remoteStore.fetchSyncState().toSyncState()
    }

    /**
     * Returns false on first install, true when the stored version is already at or above
     * newVersion, and otherwise migrates. For example, with stored 3, new 5 migrates, while new 3
     * returns true at once.
     */
    suspend fun migrateBySyncVersion(newVersion: Int): Boolean = supervisorScope {
        val currentVersion = prefsRepository.metaSyncVersion

        // First installation. Do not need to migrate - full sync will load the latest data.
        if (prefsRepository.lastSyncTime == 0L) return@supervisorScope false

        when {
            newVersion <= currentVersion -> true
            // getAndSet lets only the first caller through for this instance. Any later call with
            // a newer version falls to the else branch and returns false, even if the first
            // attempt failed.
            migrationPending.getAndSet(false) -> {
                migrationReporter.trackStarted(currentVersion, newVersion)
                val syncJobs = synchronizers.get().map {
                    async {
                        val metaType = it.remoteParams.metaType
                        migrationReporter.trackMetaTypeStarted(metaType)
                        // Each meta type's failure is turned into a not-migrated result here, so
                        // one failing type does not cancel the others under supervisorScope.
                        runCatching {
                            syncAdapter.migrateBySyncVersion(it, currentVersion, newVersion).also { result ->
                                migrationReporter.trackMetaTypeCompleted(metaType, result)
                            }
                        }.onFailure { error ->
                            Logger.e("error/sync/migration/byMetaType/$metaType", null, error)
                        }.getOrElse {
                            // The fallback marks the type as not migrated, which makes the
                            // all-check below report failure.
                            MigrationResult(
                                wasMigrated = false,
                                clearUnsynced = false,
                            )
                        }
                    }
                }
                val migrationResults = runCatching { awaitAll(*syncJobs.toTypedArray()) }.onFailure {
                    Logger.e("error/sync/migration/migrateBySyncVersion", null, it)
                }.getOrNull()

                // A null list (awaitAll itself failed) or any unmigrated type leaves
                // metaSyncVersion unchanged, so migration is retried only by a new repository
                // instance.
                if (migrationResults?.all { it.wasMigrated } != true) {
                    migrationReporter.trackFailed(currentVersion, newVersion)
                    return@supervisorScope false
                }

                // Every meta type has no local migration left: complete without the remote migration check
                if (migrationResults?.all { it.clearUnsynced } == true) {
                    prefsRepository.metaSyncVersion = newVersion
                    migrationReporter.trackCompleted(prefsRepository.metaSyncVersion)
                    return@supervisorScope true
                }
                // Reached only when every meta type succeeded but at least one still needs a local migration;
                // each synchronizer is asked whether a remote migration is needed.
                val isFinalizeSuccessful = migrateSynchronizers(currentVersion, newVersion)
                migrationReporter.trackFinalized(isFinalizeSuccessful)

                // The new version is stored even when finalizing returned false; that outcome is
                // only reported to analytics.
                prefsRepository.metaSyncVersion = newVersion
                migrationReporter.trackCompleted(prefsRepository.metaSyncVersion)
                return@supervisorScope true
            }

            else -> return@supervisorScope false
        }
    }

    suspend fun syncAllByMetaType(): Boolean {
        val metaSyncs = synchronizers.get()
        return syncByMetaType(metaSyncs)
    }

    /**
     * If the remote state cannot be fetched, this returns false without running any synchronizer
     * or touching lastSyncTime.
     */
    private suspend fun syncByMetaType(
        metaSyncs: List<BaseMigration>,
    ): Boolean = supervisorScope {
        val remoteState = runCatching {
            remoteStore.fetchSyncState()
        }.getOrNull() ?: return@supervisorScope false

        // maxOf throws on an empty list, so at least one synchronizer is expected.
        val localMaxChanges = metaSyncs.maxOf { it.getVersion() }
        // if local data is empty or missed changes - sync it fully
        // else sync incrementally

        val syncType = resolveSyncType(remoteState, localMaxChanges, prefsRepository.lastSyncTime)
        // A null sync type starts no jobs, so syncResult is empty, all returns true, and
        // lastSyncTime still advances.
        val syncJobs = syncType?.let {
            metaSyncs.map { method -> async { syncAdapter.syncMeta(method, syncType) } }
        } ?: emptyList()
        val syncResult = runCatching {
            awaitAll(*syncJobs.toTypedArray())
        }.onFailure {
            Logger.e("error/sync/syncByMetaType/syncJobs", null, it)
        }.getOrElse { listOf(false) }

        // onFinished then prepare run for every synchronizer whatever the sync outcome. joinAll
        // makes sure they finish before the result is returned.
        val jobs = metaSyncs.map {
            launchCatching(
                {
                    it.onFinished()
                    it.prepare()
                },
                { exception ->
                    Logger.e("error/sync/syncByMetaType/sendAndCleanJobs", null, exception)
                },
            )
        }
        joinAll(*jobs.toTypedArray())

        val result = syncResult.all { it }

        // The server's currentTime is stored only on success, so a failed sync keeps the older
        // time for the next comparison against fullSyncBefore.
        if (result) prefsRepository.lastSyncTime = remoteState.currentTime

        result
    }

    /**
     * Unlike the supervisor scopes above, one throwing check cancels the rest. runCatching then
     * turns that into false.
     */
    private suspend fun migrateSynchronizers(
        currentVersion: Int,
        newVersion: Int,
    ): Boolean = coroutineScope {
        val jobs = synchronizers.get().map {
            async {
                it.isRemoteMigrationNeeded(
                    currentVersion = currentVersion,
                    newVersion = newVersion,
                )
            }
        }
        runCatching {
            awaitAll(*jobs.toTypedArray())
        }.onFailure {
            Logger.e("error/sync/migration/finalize", null, it)
        }.getOrNull()?.all { it } ?: false
    }

    /**
     * Example: lastSyncTime 100 with fullSyncBefore 200 gives FULL. With lastSyncTime 300 and
     * fullSyncBefore 200, local 7 against remote 7 gives null, and 8 gives INCREMENTAL.
     */
    private fun resolveSyncType(
        remoteState: SyncStateModel,
        localMaxChanges: Long,
        lastSyncTime: Long,
    ): SyncType? {
        val syncType = when {
            // empty local state OR remote migrations
            lastSyncTime == 0L || lastSyncTime < remoteState.fullSyncBefore -> SyncType.FULL
            // no changes remotely
            (localMaxChanges == remoteState.changesCount) -> null
            else -> SyncType.INCREMENTAL
        }
        Logger.d(
            tag = "SyncRepository",
            message = "resolveSyncType(): $syncType, remoteState = $remoteState, " +
                "localMaxChangesCount = $localMaxChanges, localLastSyncTime = $lastSyncTime",
        )
        return syncType
    }

    companion object
}
