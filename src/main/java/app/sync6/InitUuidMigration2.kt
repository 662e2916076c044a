/*
 * Migrates every resource type off init-UUIDs in two phases. First, a database pass runs each
 * ResourceMigration2.migrate in turn inside one transaction. Then an offline-content pass calls
 * applyAllChanges on every migration at the same time. A mutex keeps whole runs and state checks
 * from interleaving, while an in-memory flag and a persisted attempt counter limit how often a run
 * may start. The toggle is switched on only after the database pass succeeds, so later runs take
 * the branch that resumes draining the migrations journal, and observeFailureCount turns pending
 * counts into capped progress.
 */
package app.sync6

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.repository.PrefsRepository
import com.lanvivan.core.data.sync.InitUuidResourceType
import quote.dao.InitUuidMigrationDao
import transaction.TransactionRunner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import uuid.InitUuidToggle
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlin.time.measureTimedValue

/**
 * High-level coordinator that orchestrates migration of all resource types off init-UUIDs.
 */
class InitUuidMigration2 @Inject constructor(
    private val transactionRunner: TransactionRunner,
    private val initUuidToggle: InitUuidToggle,
    private val migrations: Map<InitUuidResourceType, ResourceMigration2>,
    private val migrationsJournal: InitUuidMigrationDao,
    private val initUuidMigrationExperimentProvider: InitUuidMigrationConfigFactory,
    private val initUuidMigrationAttemptCache: AttemptCache,
    private val initUuidMigrationDataProvider: PendingInitUuidCollector,
    private val reporter: InitUuidMigrationAnalytics,
    private val prefsRepository: PrefsRepository,
) {
    /**
     * Shared by runMigrationGuarded and runSyncedMigration, so a state check never interleaves
     * with a running migration.
     */
    private val mutex = Mutex()
    /**
     * Starts true and is cleared by the first tryClaimAttempt, so each instance grants at most one
     * attempt, whatever the persisted counter says.
     */
    private val attemptAvailable = AtomicBoolean(true)

    /**
     * Any exception thrown by runMigration is logged and turned into false instead of reaching the
     * caller.
     */
    suspend fun runMigrationGuarded(): Boolean = coroutineScope {
        runCatching {
            mutex.withLock {
                runMigration()
            }
        }.getOrElse {
            Logger.e("InitUuidMigration", it) { "sync/initUuidMigration/runMigrationFailed" }
            false
        }
    }

    /**
     * Reports whether migration work is still needed, with analytics on, while holding the same
     * lock as a run.
     */
    suspend fun runSyncedMigration(): Boolean = mutex.withLock {
        shouldMigrate(report = true)
    }

    /**
     * True when the pending init-UUID count is above the policy's loaderMinLimit; with limit 10,
     * 11 pending gives true and 10 pending gives false.
     */
    fun isFailureLimitReached(): Boolean {
        return initUuidMigrationDataProvider.countPendingInitUuids() > getPolicy().loaderMinLimit
    }

    /**
     * Returns true when nothing is needed or all work finished, and false when no attempt could be
     * claimed or a phase failed.
     */
    private suspend fun runMigration(): Boolean = coroutineScope {
        Logger.d("InitUuidMigration") { "runMigration enabled ${initUuidToggle.enabled}" }

        val enabled = initUuidToggle.enabled
        if (!enabled) {
            // With the toggle off, the order is: check need, claim an attempt, migrate the
            // database, switch the toggle on, then migrate offline content.
            if (!shouldMigrate(report = false)) {
                Logger.d("InitUuidMigration") { "Migration not required" }
                return@coroutineScope true
            }

            if (!tryClaimAttempt()) {
                Logger.d("InitUuidMigration") { "Migration attempt not allowed" }
                return@coroutineScope false
            }

            Logger.d("InitUuidMigration") { "Migration started" }
            val createdIds = initUuidMigrationDataProvider.getCreatedIds()
            val initUuidIds = initUuidMigrationDataProvider.getInitUuidLists()
            reporter.trackDatabaseStarted(
                resources = createdIds,
                conflicts = initUuidIds,
            )
            val (databaseResult, databaseDuration) = measureTimedValue {
                runMigrationsInTransaction()
            }
            reporter.trackDatabaseMigrationCompleted(databaseDuration.inWholeMilliseconds, databaseResult)
            // The toggle stays off on database failure, so the next run repeats the whole database
            // pass as a new attempt.
            if (!databaseResult) {
                Logger.d("InitUuidMigration") { "sync/initUuidMigration/dbMigrationFailed" }
                return@coroutineScope false
            }

            Logger.d("InitUuidMigration") { "sync/initUuidMigration/initUuidEnabled" }
            // Set before the offline pass, so if that pass fails a later run takes the enabled
            // branch and resumes from the journal instead of redoing the database pass.
            initUuidToggle.enabled = true

            reporter.trackOfflineContentStarted(migrationsJournal.getAll())
            val (filesResult, contentDuration) = measureTimedValue {
                migrateAllResources()
            }
            Logger.d("InitUuidMigration") { "sync/initUuidMigration/filesMigrationCompleted $filesResult" }
            reporter.trackOfflineContentCompleted(
                contentDuration.inWholeMilliseconds,
                databaseDuration.inWholeMilliseconds,
                filesResult,
            )
            filesResult
        } else {
            // This branch also uses up an attempt, even when the journal turns out to be empty.
            if (!tryClaimAttempt()) {
                return@coroutineScope false
            }
            // Resume migration if some of the offline data are left
            val offlineContent = migrationsJournal.getAll()
            if (offlineContent.isNotEmpty()) {
                reporter.trackOfflineContentStartedWhenEnabled(offlineContent)
                val filesResult = migrateAllResources()
                reporter.trackOfflineCompletedWhenEnabled(migrationsJournal.getAll(), filesResult)
                if (!filesResult) {
                    return@coroutineScope false
                }
            }
            // Health check: report resources whose update ids are still missing
            val missingUpdateIds = initUuidMigrationDataProvider
                .getUpdatedIds()
                .filterValues { it.isNotEmpty() }
            // Missing update ids are only reported, and the run still returns true.
            if (missingUpdateIds.isNotEmpty()) {
                reporter.trackResourcesCheckFailed(missingUpdateIds)
            }
            true
        }
    }

    /**
     * With maxAttempts 3, a stored count of 2 becomes 3 and the call returns true, while a count
     * of 3 returns false. The flag is cleared before the count is checked, so a refused claim also
     * blocks later claims on this instance.
     */
    @Synchronized
    private fun tryClaimAttempt(): Boolean {
        val canProceed = attemptAvailable.getAndSet(false)
        if (!canProceed) return false

        val currentCount = initUuidMigrationAttemptCache.attemptCount()
        if (currentCount >= getPolicy().maxAttempts) {
            return false
        }

        initUuidMigrationAttemptCache.setAttemptCount(currentCount + 1)
        return true
    }

    /**
     * Same test as tryClaimAttempt, but it reads the flag without clearing it and leaves the
     * counter unchanged.
     */
    @Synchronized
    private fun hasAttemptsLeft(): Boolean {
        return attemptAvailable.get() && initUuidMigrationAttemptCache.attemptCount() < getPolicy().maxAttempts
    }

    /**
     * Returns false whenever the policy is disabled, before anything is reported.
     */
    private fun shouldMigrate(report: Boolean): Boolean {
        if (!getPolicy().isEnabled) {
            return false
        }

        val isReplicIHMeta = prefsRepository.metaSyncVersion
        if (report) {
            reporter.trackState(
                isInitUuidEnabled = initUuidToggle.enabled,
                attemptNumber = initUuidMigrationAttemptCache.attemptCount(),
                attemptsOverLimit = initUuidMigrationAttemptCache.attemptCount() >= getPolicy().maxAttempts,
                syncVersion = isReplicIHMeta,
            )
        }

        // With the toggle on, migration is needed only while the journal still holds entries.
        if (initUuidToggle.enabled) {
            val entries = migrationsJournal.getAll()
            if (report && entries.isNotEmpty()) {
                reporter.trackOfflineContentNotMigratedWhenEnabled(entries)
            }
            return entries.isNotEmpty()
        } else {

            val createdIds = initUuidMigrationDataProvider.getDeletedIds()
            // Any type with a nonzero count blocks the start unless isMetaSyncReady holds.
            val hasNewDeletedIds = createdIds.any { it.value != 0 }

            if (report && hasNewDeletedIds) {
                reporter.trackStateWhenDisabled(createdIds, isReplicIHMeta)
            }

            // Migration should start when attempts are left and either
            // no deleted ids are pending or the meta sync version is ready
            return (!hasNewDeletedIds || isMetaSyncReady()) && hasAttemptsLeft()
        }
    }

    private fun isMetaSyncReady(): Boolean {
        // Needs both the policy's force flag and a metaSyncVersion of at least 3; version 2 with
        // force still gives false.
        return getPolicy().force && prefsRepository.metaSyncVersion >= 3
    }

    private fun launchResourceMigration(
        scope: CoroutineScope,
        type: InitUuidResourceType,
        migration: ResourceMigration2,
    ): Deferred<Pair<InitUuidResourceType, Boolean>> {
        // Failures are caught inside the async block and mapped to false, so the Deferred
        // completes normally and one resource's failure does not make awaitAll throw.
        return scope.async {
            runCatching {
                reporter.trackOfflineResourceStarted(type)
                val result = migration.applyAllChanges()
                reporter.trackOfflineResourceCompleted(type, result)
                result
            }.onFailure { exception ->
                reporter.trackOfflineResourceFailed(type, exception)
            }.let { result -> type to result.getOrDefault(false) }
        }
    }

    /**
     * Success needs every result to be true and the journal to be empty afterwards, so with no
     * migrations the result depends on the journal alone.
     */
    private suspend fun migrateAllResources(): Boolean = supervisorScope {
        val deferred = migrations.map { (type, migration) ->
            launchResourceMigration(this, type, migration)
        }
        val resourceResults = deferred.awaitAll()
            .toMap()
        val allSucceeded = resourceResults
            .values
            .all { it }
        val remainingInitUuids = migrationsJournal.getAll()
        val hasPendingInitUuids = remainingInitUuids.isNotEmpty()

        (allSucceeded && !hasPendingInitUuids).also {
            if (!it) {
                reporter.trackOfflineContentFailed(
                    migrationGroups = remainingInitUuids,
                    migrationResults = resourceResults,
                )
            }
        }
    }

    private suspend fun migrateResource(
        resourceType: InitUuidResourceType,
        migration: ResourceMigration2,
    ): Boolean {
        // Exceptions become false so the remaining resources in the transaction still run; the
        // failure then shows through the success check in runMigrationsInTransaction.
        return try {
            reporter.trackDatabaseResourceStarted(resourceType)
            migration.migrate().also { success ->
                reporter.trackDatabaseResourceCompleted(resourceType, success)
            }
        } catch (throwable: Throwable) {
            reporter.trackDatabaseResourceTransactionFailed(resourceType, throwable)
            false
        }
    }

    private suspend fun runMigrationsInTransaction(): Boolean = supervisorScope {
        try {
            transactionRunner.runSuspendTransaction {
                // mapValues calls migrateResource for one type at a time, in map order, within the
                // same transaction.
                val resourceResults = migrations.mapValues { (type, migration) ->
                    migrateResource(type, migration)
                }

                val pendingInitUuids = initUuidMigrationDataProvider.getInitUuidLists()
                val taskUpdateIdsCount = initUuidMigrationDataProvider
                    .getUpdatedIds()
                    .filterValues { it.isNotEmpty() }

                reporter.trackDatabaseCompletedInTransaction(
                    resources = taskUpdateIdsCount,
                    conflicts = pendingInitUuids,
                    results = resourceResults,
                )

                // If every resource returns true but one type still lists update ids, the result
                // is false and the whole database pass is rolled back.
                val success = resourceResults.values.all { it } && taskUpdateIdsCount.isEmpty() && pendingInitUuids.isEmpty()
                if (!success) {
                    reporter.trackDatabaseFailedInTransaction(taskUpdateIdsCount, pendingInitUuids, resourceResults)
                    // Roll the transaction back; this signal is not reported as a failure
                    throw RollbackSignal()
                }
                true
            }
        } catch (throwable: Throwable) {
            // RollbackSignal is thrown above on purpose, so only other exceptions count as
            // database failures; both cases return false.
            if (throwable !is RollbackSignal) {
                reporter.trackDatabaseFailed(throwable)
            }
            false
        }
    }

    /**
     * With 5 pending at start, max is 10 and the first count is 5+5=10. With 3 pending left and
     * the journal emptied, the count becomes 3+0=3. A count of 0 is never emitted.
     */
    fun observeFailureCount(): Flow<ProgressCount> {
        return flow { emit(initUuidMigrationDataProvider.countPendingInitUuids()) }
            .flatMapLatest { pendingInitUuidsCountBefore ->
                // Observe changes of the pending init-uuids
                val observeInitUuids = initUuidMigrationDataProvider.observeInitUuids()
                    .onStart { emit(pendingInitUuidsCountBefore) }

                // Observe the migration journal until it is empty
                val observeUnsyncedResources = migrationsJournal.observeCount()
                    .filter { it == 0 }
                    .onStart { emit(pendingInitUuidsCountBefore) }

                // The journal flow passes only zero counts, so after its start value it adds
                // either the initial figure or 0.
                combine(
                    flow = observeInitUuids,
                    flow2 = observeUnsyncedResources,
                ) { initUuids, unsyncedResList ->
                    ProgressCount(
                        count = (initUuids + unsyncedResList)
                            // cut `initUuids + unsyncedResList` if it is greater than 2 * pendingInitUuidsCountBefore
                            .coerceAtMost(pendingInitUuidsCountBefore * 2),
                        max = pendingInitUuidsCountBefore * 2,
                    )
                }.filter { it.count > 0 }
            }
    }

    /**
     * A new policy is created on every call, so values such as maxAttempts are read fresh each
     * time they are used.
     */
    private fun getPolicy(): MigrationPolicy = initUuidMigrationExperimentProvider.createConfig()

    companion object
}
