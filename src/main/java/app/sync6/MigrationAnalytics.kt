package app.sync6

import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.core.data.sync.InitUuidResourceType
import javax.inject.Inject

/**
 * Sends the sync migration lifecycle events. Each method posts exactly one event and returns
 * nothing.
 */
class MigrationAnalytics @Inject constructor() {

    fun trackStarted(currentVersion: Int, targetVersion: Int) {
        AppAnalytics.trackEventWithMap(
            name = "sync/migration/started",
            params = mapOf(
                "currentVersion" to currentVersion,
                "targetVersion" to targetVersion,
            ),
        )
    }

    fun trackCompleted(currentVersion: Int) {
        AppAnalytics.trackEventWithMap(
            name = "sync/migration/completed",
            params = mapOf(
                "currentVersion" to currentVersion,
            ),
        )
    }

    fun trackFailed(currentVersion: Int, targetVersion: Int) {
        AppAnalytics.trackEventWithMap(
            name = "sync/migration/failed",
            params = mapOf(
                "currentVersion" to currentVersion,
                "targetVersion" to targetVersion,
            ),
        )
    }

    fun trackFinalized(success: Boolean) {
        AppAnalytics.trackEventWithMap(
            name = "sync/migration/finalized",
            params = mapOf(
                "success" to success,
            ),
        )
    }

    fun trackMigrationSize(
        resourcesForMigration: Map<InitUuidResourceType, List<Any>>,
        resourcesWithoutInitUuid: Map<InitUuidResourceType, List<String>>,
        conflicts: Map<Pair<InitUuidResourceType, String>, Book>,
    ) {
        // Keys become the type's value string. Two types sharing a value collapse into one entry,
        // and the last one wins.
        val metaToSizeResourcesForMigration = resourcesForMigration.map { (type, book) -> type.value to book }.toMap()
        // Each entry carries both the uuid list and its count. For example, three uuids give
        // "size" 3.
        val metaToSizeResourcesWithoutInitUuid = resourcesWithoutInitUuid.map { (type, book) -> type.value to book }.toMap().mapValues { (_, value) ->
            mapOf(
                "uuids" to value,
                "size" to value.size
            )
        }
        // The Empty flags are read from the original maps, so they do not change if keys collapse
        // above.
        val params: Map<String, Any> = mapOf(
            "resourcesForMigration" to metaToSizeResourcesForMigration,
            "resourcesForMigrationEmpty" to resourcesForMigration.isEmpty(),
            "conflicts" to conflicts.asDebugString(),
            "conflictsEmpty" to conflicts.isEmpty(),
            "resourcesWithoutInitUuid" to metaToSizeResourcesWithoutInitUuid,
            "resourcesWithoutInitUuidEmpty" to resourcesWithoutInitUuid.isEmpty(),
        )

        AppAnalytics.trackEventWithMap(
            name = "sync/migration/initUuidMigration/migrationSize",
            params = params,
        )
    }

    /**
     * The meta type is spliced into the event name, so each type produces a distinct event name
     * rather than a parameter.
     */
    fun trackMetaTypeStarted(metaType: String) {
        AppAnalytics.trackEventWithMap(
            name = "sync/migration/byMetaType/$metaType/started",
            params = emptyMap(),
        )
    }

    fun trackMetaTypeCompleted(metaType: String, result: MigrationResult) {
        AppAnalytics.trackEventWithMap(
            name = "sync/migration/byMetaType/$metaType/completed",
            params = mapOf(
                "remoteEntitiesMigrated" to result.remoteEntitiesMigrated,
                "isMigrationCompleted" to result.isMigrationCompleted,
            ),
        )
    }
}
