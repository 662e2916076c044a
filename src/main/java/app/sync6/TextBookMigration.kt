/*
 * Holds a uuid and an optional initUuid as an InitUuidItem.
 */
package app.sync6

data class TextBookMigration(
    override val uuid: String,
    override val initUuid: String?
) : InitUuidItem
