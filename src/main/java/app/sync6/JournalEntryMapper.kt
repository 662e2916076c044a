package app.sync6

import app.migration.InitUuidMigrationJournalEntity
import com.lanvivan.core.data.local.entity.table.ResourceLink

/**
 * Turns a performed init uuid change into its journal record and into the uuid link that lets
 * local files stored under the old uuid be found under the new one.
 */
object JournalEntryMapper {
    fun toResourceLink(migration: Migration): ResourceLink =
        ResourceLink(migration.uuid, migration.initUuid, migration.resource)

    fun toJournalEntity(migration: Migration): InitUuidMigrationJournalEntity =
        InitUuidMigrationJournalEntity(
            uuid = migration.uuid,
            initUuid = migration.initUuid,
            operation = migration.operation,
            resource = migration.resource,
        )
}
