package app.sync6

/**
 * Сущность, описывающая пару *uuid-initUuid*.
 */
data class ComicBookMigration(
    override val uuid: String,
    override val initUuid: String?
) : InitUuidItem
