/*
 * Flattens migration records, journal entries, cards and items into key-value pair arrays used as
 * analytics properties.
 */
package app.sync6

import app.migration.InitUuidMigrationJournalEntity

fun Migration.asMigrationMapPair(): Array<Pair<String, Any>> = arrayOf(
    "uuid" to uuid,
    "initUuid" to initUuid,
    "resource" to MigrationKeys.resourceName(resource),
    "operation" to MigrationKeys.operationName(operation)
)

fun InitUuidMigrationJournalEntity.asJournalMapPair(): Array<Pair<String, Any>> = arrayOf(
    "uuid" to uuid,
    "initUuid" to initUuid,
    "resource" to MigrationKeys.resourceName(resource),
    "operation" to MigrationKeys.operationName(operation)
)

fun BookCard.asCardMapPair(): Array<Pair<String, Any>> = arrayOf(
    "uuid" to uuid,
    "initUuid" to initUuid.toString(),
    "cardNotNull" to (card != null),
    "cardState" to card?.state.toString(),
    "cardAccessedAt" to card?.accessedAt.toString()
)

fun InitUuidItem.asItemMapPair(): Array<Pair<String, Any>> = arrayOf(
    "uuid" to uuid,
    "initUuid" to initUuid.toString()
)
