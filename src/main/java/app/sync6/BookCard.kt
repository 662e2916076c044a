package app.sync6

/**
 * One of several books that share an init uuid, with its card, for picking the one to keep.
 */
interface BookCard {
    val uuid: String
    val initUuid: String
    val card: CardOfConflict?

    /** Whether the card is in one of the reading states. */
    val isInProgress: Boolean
}
