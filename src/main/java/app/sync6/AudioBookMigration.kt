/*
 * Holds a book's current uuid together with its optional initial uuid.
 */
package app.sync6

data class AudioBookMigration(
    override val uuid: String,
    override val initUuid: String?,
) : InitUuidItem
