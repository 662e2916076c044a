/*
 * Holds a conflicting uuid pair and derives whether its card counts as in progress.
 */
package app.sync6

data class BookUuidConflict(
    override val uuid: String,
    override val initUuid: String,
    override val card: CardOfConflict?,
) : BookCard {
    /**
     * A null card yields a null state, which is not in the list, so the result is false.
     */
    override val isInProgress: Boolean
        get() = card?.state in listOf("pending", "reading", "finished")
}
