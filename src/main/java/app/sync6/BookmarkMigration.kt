/*
 * Pairs a bookmark uuid with an item uuid and an optional initUuid.
 */
package app.sync6

data class BookmarkMigration(val bookmarkUuid: String, override val uuid: String, override val initUuid: String?) : InitUuidItem
