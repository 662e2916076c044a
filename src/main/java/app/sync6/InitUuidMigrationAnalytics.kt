package app.sync6

import app.http.settings.HistogramManager
import app.migration.MigrationRecord
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.core.data.sync.InitUuidResourceType
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class InitUuidMigrationAnalytics @Inject constructor(
    private val histogramManager: HistogramManager
) {

    /**
     * Each histogram is fetched from HistogramManager only on first use, so a run that never
     * reaches a timing event creates none.
     */
    private val databaseTimer by lazy {
        createDatabaseTimer()
    }
    private val filesTimer by lazy {
        createFilesTimer()
    }
    private val wholeTimer by lazy {
        createWholeTimer()
    }

    private fun createWholeTimer() =
        histogramManager.getLongTimesHistogram2("InitUuidMigration.Time.Whole")

    private fun createDatabaseTimer() =
        histogramManager.getLongTimesHistogram2("InitUuidMigration.Time.Database")

    private fun createFilesTimer() =
        histogramManager.getLongTimesHistogram2("InitUuidMigration.Time.Files")

    private fun serializeResources(resources: Map<InitUuidResourceType, List<InitUuidItem>>) =
        resources.mapValues {
            // Each item becomes "uuid_initUuid". A null initUuid is rendered by the string
            // template as the text "null", so uuid "a" with no initUuid gives "a_null".
            it.value.map { uuidPair -> "${uuidPair.uuid}_${uuidPair.initUuid}" }
        }.mapKeys { it.key.value }

    /**
     * This returns a Pair rather than a map, so callers can put it straight into mapOf next to
     * other entries under the key "migrations".
     */
    private fun migrationGroupsToParams(migrationGroups: List<MigrationRecord>) =
        "migrations" to migrationGroups.associate {
            "${MigrationKeys.resourceName(it.resource)}_${MigrationKeys.operationName(it.operation)}" to it.count
        }

    /**
     * **event:** initUuidMigration/state
     *
     * **isInitUuidEnabled** - нужно ли прогонять миграцию в этот раз
     * **attemptNumber** - номер попытки
     * **attemptsOverLimit** - превышен ли лимит попыток
     * **syncVersion** - версия синка
     */
    fun trackState(isInitUuidEnabled: Boolean, attemptNumber: Int, attemptsOverLimit: Boolean, syncVersion: Int) {
        AppAnalytics.trackEventWithMap(
            "initUuidMigration/state",
            mapOf(
                "isInitUuidEnabled" to isInitUuidEnabled,
                "attemptNumber" to attemptNumber,
                "attemptsOverLimit" to attemptsOverLimit,
                "syncVersion" to syncVersion
            )
        )
    }

    /**
     * **event:** stateWhenInitUuidDisabled
     *
     * В случае, если миграция сейчас отключена (не нужно прогонять)
     *
     * **resources** - количество элементов без initUuid в каждом из ресурсов (только ненулевые)
     * **syncVersion** - версия синка
     */
    fun trackStateWhenDisabled(resourcesWithoutInitUuid: Map<InitUuidResourceType, Int>, syncVersion: Int) {
        // Unlike trackDatabaseStarted, keys are converted before filtering. Types that share a key
        // value collapse before the zero counts are removed.
        val resources = resourcesWithoutInitUuid
            .mapKeys { it.key.value }.filterValues { it > 0 }

        AppAnalytics.trackEventWithMap(
            "initUuidMigration/stateWhenInitUuidDisabled",
            mapOf(
                "resources" to resources,
                "resourcesEmpty" to resources.isEmpty(),
                "syncVersion" to syncVersion
            )
        )
    }

    //database

    /**
     * **event:** initUuidMigration/db/started
     *
     * **resources** - исходные данные для миграции. Данные с нулями сюда не попадут.
     * **resourcesEmpty** - флаг для записей resources
     * **conflicts** - исходные uuid, по которым есть конфликт
     * **conflictsEmpty** - флаг для записей conflicts
     */
    fun trackDatabaseStarted(resources: Map<InitUuidResourceType, Int>,
                             conflicts: Map<InitUuidResourceType, List<ConflictUuid>>) {
        // Zero and negative counts are dropped before the keys are turned into strings. As a
        // result, "resourcesEmpty" is true whenever every count is zero.
        val resourcesFiltered = resources
            .filterValues { it > 0 }
            .mapKeys { it.key.value }

        AppAnalytics.trackEventWithMap(
            "initUuidMigration/db/started",
            mapOf(
                "resources" to resourcesFiltered,
                "resourcesEmpty" to resourcesFiltered.isEmpty(),
                "conflicts" to conflicts.mapKeys { it.key.value },
                "conflictsEmpty" to conflicts.isEmpty()
            )
        )
    }

    /**
     * **event:** db/{resource}/started
     */
    fun trackDatabaseResourceStarted(resourceType: InitUuidResourceType) {
        // The resource type appears only in the event path, so every type gets its own event name
        // and no parameters are sent.
        AppAnalytics.trackEventWithMap("initUuidMigration/db/${resourceType.value}/started", emptyMap())
    }

    /**
     * **event:** db/completed
     *
     * Время выполнения database дополнительно записывается в гистограмму.
     *
     * **result** - результат миграции базы
     * **databaseMigrationTime** - время миграции базы
     */
    fun trackDatabaseMigrationCompleted(databaseMigrationTime: Long, result: Boolean) {
        AppAnalytics.trackEventWithMap(
            "initUuidMigration/db/completed",
            mapOf(
                "databaseMigrationTime" to databaseMigrationTime,
                "result" to result
            )
        )
        // The duration is recorded in the histogram after the event is posted. The same
        // milliseconds value goes to both.
        databaseTimer.setTimeout(databaseMigrationTime, TimeUnit.MILLISECONDS)
    }

    /**
     * **event:** db/{resource}/completed
     *
     * **result** - результат обработки ресурса
     */
    fun trackDatabaseResourceCompleted(resourceType: InitUuidResourceType, result: Boolean) {
        AppAnalytics.trackEventWithMap(
            "initUuidMigration/db/${resourceType.value}/completed",
            mapOf("result" to result)
        )
    }

    /**
     * **event:** error/initUuidMigration/db/{resource}/failedInTransaction
     *
     * **type** - тип ресурса, для которого вызвалась ошибка
     * **error** - возникшая ошибка
     */
    fun trackDatabaseResourceTransactionFailed(type: InitUuidResourceType, error: Throwable) {
        // The failure is reported through reportThrowable with the resource value in the event
        // path. No separate parameter map is sent.
        AppAnalytics.reportThrowable("error/initUuidMigration/db/${type.value}/failedInTransaction", error)
    }

    /**
     * **event:** error/initUuidMigration/db/failed
     */
    fun trackDatabaseFailed(error: Throwable) {
        AppAnalytics.reportThrowable("error/initUuidMigration/db/failed", error)
    }

    /**
     * **event:** db/completedInTransaction
     *
     * **results** - результат для каждого ресурса
     * **success** - итоговый результат работы по всем ресурсам
     */
    fun trackDatabaseCompletedInTransaction(
        resources: Map<InitUuidResourceType, List<InitUuidItem>>,
        conflicts: Map<InitUuidResourceType, List<ConflictUuid>>,
        results: Map<InitUuidResourceType, Boolean>
    ) {
        AppAnalytics.trackEventWithMap(
            "initUuidMigration/db/completedInTransaction",
            mapOf(
                "resources" to serializeResources(resources),
                "resourcesEmpty" to resources.isEmpty(),
                "conflicts" to MigrationKeys.conflictsToMap(conflicts),
                "conflictsEmpty" to conflicts.isEmpty(),
                "results" to results.mapKeys { it.key.value },
                "success" to results.all { it.value }
            )
        )
    }

    /**
     * **event:** db/failedInTransaction
     *
     * **resources** - пары *uuid-initUuid* по каждому ресурсу
     * **results** - результат для каждого ресурса
     * **success** - итоговый результат работы по всем ресурсам
     */
    fun trackDatabaseFailedInTransaction(
        resources: Map<InitUuidResourceType, List<InitUuidItem>>,
        conflicts: Map<InitUuidResourceType, List<ConflictUuid>>,
        results: Map<InitUuidResourceType, Boolean>
    ) {
        AppAnalytics.trackEventWithMap(
            "initUuidMigration/db/failedInTransaction",
            mapOf(
                "resources" to serializeResources(resources),
                "resourcesEmpty" to resources.isEmpty(),
                "conflicts" to MigrationKeys.conflictsToMap(conflicts),
                "conflictsEmpty" to conflicts.isEmpty(),
                "results" to results.mapKeys { it.key.value },
                "success" to results.all { it.value }
            )
        )
    }

    /**
     * **event:** error/initUuidMigration/offlineContent/{type}/failed
     *
     * **type** - тип ресурса, для которого вызвалась ошибка
     * **error** - возникшая ошибка
     */
    fun trackOfflineResourceFailed(type: InitUuidResourceType, error: Throwable) {
        AppAnalytics.reportThrowable("error/initUuidMigration/offlineContent/${type.value}/failed", error)
    }

    /**
     * **event:** initUuidMigration/offlineContent/started
     *
     * **migrations** - количество записей по каждой паре ресурс-операция
     */
    fun trackOfflineContentStarted(migrationGroups: List<MigrationRecord>) {
        AppAnalytics.trackEventWithMap(
            "initUuidMigration/offlineContent/started",
            mapOf(
                migrationGroupsToParams(migrationGroups),
                "migrationsEmpty" to migrationGroups.isEmpty()
            )
        )
    }

    /**
     * **event:** offlineContent/{resource}/started
     *
     * **resourceType** - ресурс для которого стартуют обработка
     */
    fun trackOfflineResourceStarted(resourceType: InitUuidResourceType) {
        AppAnalytics.trackEventWithMap(
            "initUuidMigration/offlineContent/${resourceType.value}/started",
            emptyMap()
        )
    }

    /**
     * **event:** offlineContent/{resource}/completed
     *
     * **result** - результат обработки ресурса
     */
    fun trackOfflineResourceCompleted(resourceType: InitUuidResourceType, result: Boolean) {
        AppAnalytics.trackEventWithMap(
            "initUuidMigration/offlineContent/${resourceType.value}/completed",
            mapOf("result" to result)
        )
    }

    /**
     * **event:** offlineContent/completed
     *
     * Время работы по файлам и общее время дополнительно записываются в гистограммы.
     *
     * **migrationTime** - сумма времени обработки файлов и базы
     * **offlineContentMigrationTime** - время обработки файлов
     * **databaseMigrationTime** - время миграции базы
     * **result** - итоговый результат
     */
    fun trackOfflineContentCompleted(offlineContentMigrationTime: Long,
                                     databaseMigrationTime: Long,
                                     result: Boolean) {
        // This sum also goes out as "migrationTime". It assumes both durations are in
        // milliseconds, because the histograms below record them as MILLISECONDS.
        val migrationTime = offlineContentMigrationTime + databaseMigrationTime

        AppAnalytics.trackEventWithMap(
            "initUuidMigration/offlineContent/completed",
            mapOf(
                "offlineContentMigrationTime" to offlineContentMigrationTime,
                "databaseMigrationTime" to databaseMigrationTime,
                "migrationTime" to migrationTime,
                "result" to result
            )
        )
        // The files time is recorded separately from the summed whole time below.
        filesTimer.setTimeout(offlineContentMigrationTime, TimeUnit.MILLISECONDS)
        // The whole-migration histogram gets the summed time, e.g. 1200 ms for files plus 800 ms
        // for the database records 2000 ms. The files histogram gets only its own share.
        wholeTimer.setTimeout(migrationTime, TimeUnit.MILLISECONDS)
    }

    /**
     * **event:** offlineContent/failed
     *
     * **success** - итоговый результат работы по всем ресурсам
     * **results** - результат для каждого ресурса
     */
    fun trackOfflineContentFailed(migrationGroups: List<MigrationRecord>, migrationResults: Map<InitUuidResourceType, Boolean>) {
        AppAnalytics.trackEventWithMap(
            "initUuidMigration/offlineContent/failed",
            mapOf(
                migrationGroupsToParams(migrationGroups),
                "migrationsEmpty" to migrationGroups.isEmpty(),
                "results" to migrationResults.mapKeys { it.key.value },
                "success" to migrationResults.all { it.value }
            )
        )
    }

    /**
     * **event:** offlineContent/startedWhenInitUuidEnabled
     *
     * **migrations** - количество записей по каждой паре ресурс-операция
     */
    fun trackOfflineContentStartedWhenEnabled(migrationGroups: List<MigrationRecord>) {
        AppAnalytics.trackEventWithMap(
            "initUuidMigration/offlineContent/startedWhenInitUuidEnabled",
            mapOf(
                migrationGroupsToParams(migrationGroups),
                "migrationsEmpty" to migrationGroups.isEmpty()
            )
        )
    }

    /**
     * **event:**  offlineContent/completedWhenInitUuidEnabled
     */
    fun trackOfflineCompletedWhenEnabled(migrationGroups: List<MigrationRecord>, contentFilesMigrated: Boolean) {
        AppAnalytics.trackEventWithMap(
            "initUuidMigration/offlineContent/completedWhenInitUuidEnabled",
            mapOf(
                "contentFilesMigrated" to contentFilesMigrated,
                migrationGroupsToParams(migrationGroups),
                "migrationsEmpty" to migrationGroups.isEmpty()
            )
        )
    }

    /**
     * **event:**  offlineContent/notMigratedWhenInitUuidEnabled
     */
    fun trackOfflineContentNotMigratedWhenEnabled(migrationGroups: List<MigrationRecord>) {
        AppAnalytics.trackEventWithMap(
            "initUuidMigration/offlineContent/notMigratedWhenInitUuidEnabled",
            mapOf(
                migrationGroupsToParams(migrationGroups),
                "migrationsEmpty" to migrationGroups.isEmpty()
            )
        )
    }

    /**
     * **event:** resourcesInitUuidCheckFailed
     *
     * Не во всех записях пришли initUuid
     */
    fun trackResourcesCheckFailed(failed: Map<InitUuidResourceType, List<InitUuidItem>>) {
        AppAnalytics.trackEventWithMap(
            "initUuidMigration/resourcesInitUuidCheckFailed",
            mapOf(
                "resources" to serializeResources(failed)
            )
        )
    }
}
