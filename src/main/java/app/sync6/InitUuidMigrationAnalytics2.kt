/*
 * Sends analytics for the initUuid migration of one resource type, putting
 * InitUuidResourceType.value into every event name or error key. Progress steps go through
 * trackEventWithMap as started and completed events for conflict resolution, book deletion, book
 * updates, resource migration and offline content. Failures go through reportError or
 * reportThrowable, with a map rendered as the message text. Property maps come from the pair-array
 * extension functions, so their keys match across event types.
 */
package app.sync6

import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.core.data.sync.InitUuidResourceType
import app.migration.InitUuidMigrationJournalEntity

class InitUuidMigrationAnalytics2(
    private val resourceType: InitUuidResourceType,
) {
    /**
     * conflicts becomes a map from initUuid to count; if two entries share an initUuid, only the
     * last count is kept, while conflictsSize still counts all entries.
     */
    fun logAllConflictsResolved(success: Boolean, conflicts: List<ConflictUuid>) {
        AppAnalytics.instance.trackEventWithMap(
            eventName = "initUuidMigration/db/${resourceType.value}/conflictsResolve/allCompleted",
            props = buildMap {
                put("success", success)
                put("conflicts", conflicts.associate { it.initUuid to it.count })
                put("conflictsSize", conflicts.size)
            }
        )
    }

    /**
     * Only the second element must be a BookCard; the first, which names how the conflict was
     * settled, may be any type and is stored as given.
     */
    fun logConflictResolved(resolvedMethodAndActual: Pair<*, BookCard>) {
        AppAnalytics.instance.trackEventWithMap(
            eventName = "initUuidMigration/db/${resourceType.value}/conflictResolve/completed",
            props = buildMap {
                put("resolvedBy", resolvedMethodAndActual.first)
                putAll(resolvedMethodAndActual.second.asCardMapPair())
            }
        )
    }

    fun logConflictResolveStarted(uuid: String?, conflicts: List<BookCard>) {
        AppAnalytics.instance.trackEventWithMap(
            eventName = "initUuidMigration/db/${resourceType.value}/conflictResolve/started",
            props = buildMap {
                // A null uuid is logged as the text "null" so the map holds a non-null value.
                put("uuid", uuid.toString())
                // Each conflicting card contributes its own pair array, so the property is a list
                // with one array per card.
                put("conflicts", conflicts.map { it.asCardMapPair() })
                put("conflictsSize", conflicts.size)
            }
        )
    }

    fun logAllConflictsResolveStarted(conflicts: Map<String, List<BookCard>>) {
        AppAnalytics.instance.trackEventWithMap(
            eventName = "initUuidMigration/db/${resourceType.value}/conflictsResolve/allStarted",
            props = buildMap {
                // Only the size of each group is sent, not the cards, keyed by the same string key
                // as the input.
                put("conflicts", conflicts.mapValues { it.value.size })
                put("conflictsSize", conflicts.size)
            }
        )
    }

    fun logDeleteBookFileFailed(error: Throwable) {
        // Unlike the other failures, no uuid or message goes with this report, only the throwable
        // under the key.
        AppAnalytics.instance.reportThrowable(
            key = "error/initUuidMigration/${resourceType.value}/deleteBookFile/failed",
            throwable = error
        )
    }

    fun logDeleteBooksStarted(book: Migration) {
        AppAnalytics.instance.trackEventWithMap(
            eventName = "initUuidMigration/db/${resourceType.value}/deleteBooks/started",
            props = buildMap {
                // The whole pair array is stored under a single key instead of being spread into
                // the map.
                put("book", book.asMigrationMapPair())
            }
        )
    }

    fun logDeleteBooksCompleted() {
        AppAnalytics.instance.trackEventWithMap(
            eventName = "initUuidMigration/db/${resourceType.value}/deleteBooks/completed",
            emptyMap()
        )
    }

    fun logDeleteDownloadTaskFailed(uuid: String, error: Throwable) {
        AppAnalytics.instance.reportError(
            groupId = "error/initUuidMigration/${resourceType.value}/deleteDownloadTask/failed",
            message = buildMap { put("uuid", uuid) }.toString(),
            throwable = error
        )
    }

    fun logMigrateDownloadTaskFailed(uuid: String, initUuid: String, error: Throwable) {
        AppAnalytics.instance.reportError(
            groupId = "error/initUuidMigration/${resourceType.value}/migrateDownloadTask/failed",
            message = buildMap {
                put("uuid", uuid)
                put("initUuid", initUuid)
            }.toString(),
            throwable = error
        )
    }

    fun logMigrateResourceCompleted(migration: InitUuidItem) {
        AppAnalytics.instance.trackEventWithMap(
            eventName = "initUuidMigration/db/${resourceType.value}/migrateResource/completed",
            props = buildMap { putAll(migration.asItemMapPair()) }
        )
    }

    fun logMigrateResourceFailed(migration: InitUuidItem) {
        AppAnalytics.instance.trackEventWithMap(
            eventName = "initUuidMigration/db/${resourceType.value}/migrateResource/failed",
            props = buildMap { putAll(migration.asItemMapPair()) }
        )
    }

    fun logMigrateResourceStarted(migration: InitUuidItem) {
        AppAnalytics.instance.trackEventWithMap(
            eventName = "initUuidMigration/db/${resourceType.value}/migrateResource/started",
            props = buildMap { putAll(migration.asItemMapPair()) }
        )
    }

    fun logOfflineContentCompleted(migration: InitUuidMigrationJournalEntity, success: Boolean) {
        AppAnalytics.instance.trackEventWithMap(
            eventName = "initUuidMigration/offlineContent/${resourceType.value}/completed",
            props = buildMap {
                putAll(migration.asJournalMapPair())
                put("success", success)
            }
        )
    }

    fun logOfflineContentFailed(migration: InitUuidMigrationJournalEntity, error: Throwable) {
        AppAnalytics.instance.reportError(
            groupId = "initUuidMigration/offlineContent/${resourceType.value}/failed",
            message = mapOf(*migration.asJournalMapPair()).toString(),
            throwable = error
        )
    }

    fun logOfflineContentStarted(migration: InitUuidMigrationJournalEntity) {
        AppAnalytics.instance.trackEventWithMap(
            eventName = "initUuidMigration/offlineContent/${resourceType.value}/started",
            props = buildMap { putAll(migration.asJournalMapPair()) }
        )
    }

    fun logRemoveMigrationFailed(migration: InitUuidMigrationJournalEntity, error: Throwable) {
        AppAnalytics.instance.reportError(
            groupId = "error/initUuidMigration/${resourceType.value}/removeMigration/failed",
            message = buildMap {
                // Only uuid and initUuid are sent here, unlike the offline-content started and
                // completed events, which send the full journal pair array.
                put("uuid", migration.uuid)
                put("initUuid", migration.initUuid)
            }.toString(),
            throwable = error
        )
    }

    fun logUpdateBookCompleted(migration: Migration) {
        AppAnalytics.instance.trackEventWithMap(
            eventName = "initUuidMigration/db/${resourceType.value}/updateBook/completed",
            props = buildMap {
                // Completion sends just the uuid, while the started event sends all migration
                // fields.
                put("uuid", migration.uuid)
            }
        )
    }

    fun logUpdateBookStarted(migration: Migration) {
        AppAnalytics.instance.trackEventWithMap(
            eventName = "initUuidMigration/db/${resourceType.value}/updateBook/started",
            props = buildMap { putAll(migration.asMigrationMapPair()) }
        )
    }

    /**
     * Supplies an instance bound to one resource type, so callers choose the type once instead of
     * passing it to every log call.
     */
    interface Factory {
        fun create(resourceType: InitUuidResourceType): InitUuidMigrationAnalytics2
    }
}
