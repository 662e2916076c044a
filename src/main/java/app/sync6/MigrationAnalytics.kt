/*
 * Sends the analytics events of the sync migration, one method per event, each with a fixed event
 * name and a small property map. The per-meta-type events put the meta type inside the event name
 * itself. trackMigrationSize condenses the inputs of the init-uuid migration into sizes, uuid
 * lists, a conflict string and emptiness flags before sending.
 */
package app.sync6

import app.book.model.Book
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.core.data.sync.InitUuidResourceType
import javax.inject.Inject

class MigrationAnalytics @Inject constructor() {

    fun trackStarted(currentVersion: Int, targetVersion: Int) {
        AppAnalytics.trackEventWithMap(
            eventName = "sync/migration/started",
            props = mapOf(
                "currentVersion" to currentVersion,
                "targetVersion" to targetVersion,
            ),
        )
    }

    /**
     * Only the current version is reported here, while the started and failed events also carry
     * the target version.
     */
    fun trackCompleted(currentVersion: Int) {
        AppAnalytics.trackEventWithMap(
            eventName = "sync/migration/completed",
            props = mapOf(
                "currentVersion" to currentVersion,
            ),
        )
    }

    fun trackFailed(currentVersion: Int, targetVersion: Int) {
        AppAnalytics.trackEventWithMap(
            eventName = "sync/migration/failed",
            props = mapOf(
                "currentVersion" to currentVersion,
                "targetVersion" to targetVersion,
            ),
        )
    }

    fun trackFinalized(success: Boolean) {
        AppAnalytics.trackEventWithMap(
            eventName = "sync/migration/finalized",
            props = mapOf(
                "success" to success,
            ),
        )
    }

    fun trackMigrationSize(
        resourcesForMigration: Map<InitUuidResourceType, List<Any>>,
        resourcesWithoutInitUuid: Map<InitUuidResourceType, List<String>>,
        conflicts: Map<Pair<InitUuidResourceType, String>, Book>,
    ) {
        // Each entry is keyed by the type's value and holds only the list size, so two pending
        // resources of one type give that value mapped to 2.
        val metaToSizeResourcesForMigration = resourcesForMigration.map { (type, book) -> type.value to book.size }.toMap()
        // The uuids are kept here as well: a type with uuids a and b becomes its value mapped to a
        // map holding uuids [a, b] and size 2.
        val metaToSizeResourcesWithoutInitUuid = resourcesWithoutInitUuid.map { (type, book) -> type.value to book }.toMap().mapValues { (_, value) ->
            mapOf(
                "uuids" to value,
                "size" to value.size
            )
        }
        // The Empty flags test the input maps rather than the derived ones, and asDebugString
        // flattens the conflicts into a single string.
        val params: Map<String, Any> = mapOf(
            "resourcesForMigration" to metaToSizeResourcesForMigration,
            "resourcesForMigrationEmpty" to resourcesForMigration.isEmpty(),
            "conflicts" to conflicts.asDebugString(),
            "conflictsEmpty" to conflicts.isEmpty(),
            "resourcesWithoutInitUuid" to metaToSizeResourcesWithoutInitUuid,
            "resourcesWithoutInitUuidEmpty" to resourcesWithoutInitUuid.isEmpty(),
        )

        AppAnalytics.trackEventWithMap(
            eventName = "sync/migration/initUuidMigration/migrationSize",
            props = params,
        )
    }

    /**
     * The meta type becomes part of the event name, so each meta type has its own started event,
     * and no properties are sent with it.
     */
    fun trackMetaTypeStarted(metaType: String) {
        AppAnalytics.trackEventWithMap(
            eventName = "sync/migration/byMetaType/$metaType/started",
            props = emptyMap(),
        )
    }

    /**
     * wasMigrated is sent as remoteEntitiesMigrated, and clearUnsynced is sent as
     * isMigrationCompleted.
     */
    fun trackMetaTypeCompleted(metaType: String, result: MigrationResult) {
        AppAnalytics.trackEventWithMap(
            eventName = "sync/migration/byMetaType/$metaType/completed",
            props = mapOf(
                "remoteEntitiesMigrated" to result.wasMigrated,
                "isMigrationCompleted" to result.clearUnsynced,
            ),
        )
    }
}

/**
 * One "type/uuid=bookUuid" entry per conflict, comma-separated.
 */
private fun Map<Pair<InitUuidResourceType, String>, Book>.asDebugString(): String =
    entries.joinToString { (key, book) -> "${key.first.value}/${key.second}=${book.uuid}" }
