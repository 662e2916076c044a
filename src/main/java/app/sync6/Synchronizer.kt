/*
 * Pulls syncable items from the remote state store page by page and routes each page through a
 * BaseMigration. migrateBySyncVersion replays remote pages through migrateRemote when a version
 * step needs it, and it keeps its resume point in CountersCache per remote id and version.
 * syncMeta pulls pages either from zero or from the migration's own version and looks up the
 * matching local models. saveResults then splits each page into new, stale and conflicting items
 * before handing them back to the migration. Both loops advance by the highest changesCount seen
 * and stop at the first empty page.
 */
package app.sync6

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.remote.store.SyncStateStore
import com.lanvivan.core.data.room.repository.SyncType
import kotlinx.coroutines.coroutineScope
import app.migration.LocalModel
import com.lanvivan.core.data.remote.model.SyncableModel
import javax.inject.Inject

class Synchronizer @Inject constructor(
    private val remoteStore: SyncStateStore,
    private val countersCache: CountersCache
) {

    companion object {
        private const val MODULE = "SynchronizerSync"
    }

    /**
     * Проверка необходимости миграции по версиям и инкрементальная миграция
     */
    suspend fun migrateBySyncVersion(
        migration: BaseMigration,
        oldVersion: Int,
        version: Int
    ): MigrationResult = coroutineScope {
        // When no migration is due, nothing is fetched and the result reports success with
        // unsynced data clearable.
        if (!migration.needsLocalMigration(oldVersion, version)) {
            return@coroutineScope MigrationResult(wasMigrated = true, clearUnsynced = true)
        }

        // Resume point saved by an earlier run for this remote id and target version, and the
        // first page is fetched from here.
        var changesCount = countersCache.getCounter(migration.remoteParams.id, version)
        if (Logger.Priority.DEBUG >= Logger.minPriority) {
            Logger.log(Logger.Priority.DEBUG, MODULE, "Changes count ${migration.remoteParams.id} $changesCount", null)
        }

        var isMigrateSuccessful = true

        var remoteResults = remoteStore.fetchItems(changesCount, migration.remoteParams)

        while (remoteResults.isNotEmpty()) {
            // A thrown error marks only this page as failed. The loop keeps fetching pages.
            val isMigrated: Boolean = try {
                migration.migrateRemote(remoteResults, oldVersion, version)
                true
            } catch (e: Throwable) {
                Logger.log(Logger.Priority.ERROR, "error/sync/adapter/migrateBySyncVersion", null, e)
                false
            }
            // The page is non-empty inside the loop, so maxOf always has an element. The next
            // fetch starts at this page's highest changesCount.
            changesCount = remoteResults.maxOf { it.changesCount }
            // Возможно стоит добавить вариант, когда есть не прошедшие и прошедшие миграцию объекты
            // тогда часть можно пометить как прошедшие
            isMigrateSuccessful = isMigrateSuccessful && isMigrated
            // The stored counter moves only while every page so far has succeeded, so after a
            // failure it stays at the last good point. Example: with counter 10, page one (max 25)
            // succeeds and stores 25. Page two (max 40) then throws, so 25 stays stored while
            // fetching goes on from 40.
            if (isMigrateSuccessful) {
                countersCache.setCounter(migration.remoteParams.id, version, changesCount)
            }

            remoteResults = remoteStore.fetchItems(changesCount, migration.remoteParams)
        }

        // clearUnsynced is checked again after the loop, so it is true only if nothing is left
        // that needs a local migration.
        return@coroutineScope MigrationResult(
            wasMigrated = isMigrateSuccessful,
            clearUnsynced = !migration.needsLocalMigration(oldVersion, version)
        )
    }

    /**
     * Подтягиваем метаданные
     *
     * @param migration postavschik dannyh i realiziatcia sinhronizatsii
     * @param syncType klient vybiraet kakoj tip synhronizatsii nuzhen
     */
    suspend fun syncMeta(migration: BaseMigration, syncType: SyncType): Boolean = coroutineScope {
        var isAllSuccessful = true

        // FULL reads everything from zero with fetchItems. INCREMENTAL starts at the migration's
        // own version and uses fetchItemsFrom.
        var start = when (syncType) {
            SyncType.FULL -> 0L
            SyncType.INCREMENTAL -> migration.getVersion()
        }

        var remoteResults = when (syncType) {
            SyncType.FULL -> remoteStore.fetchItems(start, migration.remoteParams)
            SyncType.INCREMENTAL -> remoteStore.fetchItemsFrom(start, migration.remoteParams)
        }

        while (remoteResults.isNotEmpty()) {
            // The local lookup and the save run together. A throw from either is logged and counts
            // as a failed page, and the loop still moves on to the next page.
            val isSuccessful = runCatching {
                val localResults = migration.mapEntities(remoteResults.map { it.uuid })
                saveResults(migration, remoteResults, localResults)
                true
            }
                .onFailure {
                    if (Logger.Priority.ERROR >= Logger.minPriority) {
                        Logger.log(
                            Logger.Priority.ERROR,
                            MODULE,
                            "Meta sync completed with failure for ${migration.remoteParams.id}",
                            it
                        )
                    }
                }
                .getOrDefault(false)

            isAllSuccessful = isAllSuccessful && isSuccessful

            // Moves past this page by its highest changesCount. The loop guard keeps the page
            // non-empty here.
            start = remoteResults.maxOf { it.changesCount }

            remoteResults = when (syncType) {
                SyncType.FULL -> remoteStore.fetchItems(start, migration.remoteParams)
                SyncType.INCREMENTAL -> remoteStore.fetchItemsFrom(start, migration.remoteParams)
            }
        }

        // True only if every page was looked up and saved without a throw.
        return@coroutineScope isAllSuccessful
    }

    /**
     * New remote items are kept. An item whose local copy is updated is kept only if changesCount
     * differs. A pending item either takes the remote state or goes to the migration's callback.
     * Kept removed items go to onMigrated, and the rest go to onRemoteSaved.
     */
    private fun saveResults(
        migration: BaseMigration,
        remoteResults: List<SyncableModel>,
        localResults: List<LocalModel>
    ) {
        if (Logger.Priority.DEBUG >= Logger.minPriority) {
            Logger.log(
                Logger.Priority.DEBUG,
                MODULE, "saveResults()\n" +
                        "remoteResults = ${remoteResults.map { "${it.uuid} ${it.isRemoved}" }}\n" +
                        "localResults = ${localResults.map { "${it.uuid} ${it.localStatus}" }}",
                null
            )
        }

        val remoteForSave = buildList {
            // элементы, которых нет локально - просто добавляем
            val localUuids = localResults.map(LocalModel::uuid)
            // Items with no local match come first in the save list, before any kept conflicting
            // ones.
            addAll(remoteResults.filter { it.uuid !in localUuids })

            // конфликтующие, лок. статус pending - конфликтуем, потом просто добавляем
            for (remoteResult in remoteResults) {
                // Matching is by uuid. If uuids repeat, only the first local match is used.
                val localResult = localResults.find { it.uuid == remoteResult.uuid }
                    // конфликтов нет, уже добавили выше
                    ?: continue

                when (localResult.localStatus) {
                    "updated" -> {
                        // сохраняем, если локальный changesCount отличается от удалённого
                        if (localResult.changesCount != remoteResult.changesCount) {
                            // Example: local changesCount 5 and remote 7 keeps the remote item.
                            // Both at 7 skips it.
                            add(remoteResult)
                        }
                    }

                    "pending" -> {
                        // конфликт версий
                        if (migration.callback == null) {
                            // With no callback, the remote state wins the conflict.
                            if (Logger.Priority.DEBUG >= Logger.minPriority) {
                                Logger.log(Logger.Priority.DEBUG, MODULE, "saveResults(): apply remote state: $remoteResult", null)
                            }
                            add(remoteResult)
                        } else if (remoteResult.isRemoved) {
                            // A remote removal wins even when a callback exists.
                            if (Logger.Priority.DEBUG >= Logger.minPriority) {
                                Logger.log(
                                    Logger.Priority.DEBUG,
                                    MODULE,
                                    "saveResults(): remote model is removed, apply remote state: $remoteResult",
                                    null
                                )
                            }
                            add(remoteResult)
                        } else {
                            if (Logger.Priority.DEBUG >= Logger.minPriority) {
                                Logger.log(
                                    Logger.Priority.DEBUG,
                                    MODULE,
                                    "saveResults(): resolve conflict between $remoteResult and $localResult",
                                    null
                                )
                            }
                            // The callback settles the conflict, and the remote item is not added
                            // to the save list.
                            migration.callback.invoke(remoteResult, localResult)
                        }
                    }

                    else -> {
                        // An unknown status is logged and not thrown. Only that item is skipped,
                        // and the rest of the page is still processed.
                        val error = IllegalArgumentException("Unknown local status ${localResult.localStatus}: $localResult")
                        if (Logger.Priority.ERROR >= Logger.minPriority) {
                            Logger.log(Logger.Priority.ERROR, MODULE, "saveResults()", error)
                        }
                    }
                }
            }
        }

        // Returns before either migration hook is called when nothing was kept.
        if (remoteForSave.isEmpty()) {
            if (Logger.Priority.DEBUG >= Logger.minPriority) {
                Logger.log(Logger.Priority.DEBUG, MODULE, "saveResults(): nothing to save", null)
            }
            return@saveResults
        }

        // Removed items go to onMigrated before the others reach onRemoteSaved. Each hook is
        // skipped when its list is empty.
        remoteForSave.filter { it.isRemoved }
            .takeIf { it.isNotEmpty() }
            ?.let { migration.onMigrated(it) }

        remoteForSave.filter { !it.isRemoved }
            .takeIf { it.isNotEmpty() }
            ?.let {
                if (Logger.Priority.DEBUG >= Logger.minPriority) {
                    Logger.log(Logger.Priority.DEBUG, MODULE, "saveResults(): save ${it.size} objects", null)
                }
                migration.onRemoteSaved(it)
            }
    }
}
