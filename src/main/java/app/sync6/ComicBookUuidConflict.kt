/*
 * Comic conflict record whose optional card decides in-progress status.
 */
package app.sync6

/**
 * Конфликт пары *uuid-initUuid* для комикса.
 */
data class ComicBookUuidConflict(
    override val uuid: String,
    override val initUuid: String,
    override val card: CardOfConflict?
) : BookCard {
    /**
     * Null card gives false; otherwise only pending, reading or finished count.
     */
    override val isInProgress: Boolean
        get() = card?.let { listOf("pending", "reading", "finished").contains(it.state) } ?: false
}
