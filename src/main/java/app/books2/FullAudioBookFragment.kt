/*
 * Data holder for an audiobook's full state, grouping nested book, progress, document,
 * availability and linked textbook records. Progress and the document's current position are
 * nullable, so either can be missing. Several wrappers pair a `__typename` with a fragment, and
 * the document position wraps an audio position in the same way.
 */
package app.books2

data class FullAudioBookFragment(
    val book: Book,
    val progress: Progress?,
    val document: Document,
    val availability: Availability,
    val isCanRecap: Boolean,
    val linkedTextbooks: List<LinkedTextbook>,
) {
    /**
     * The book keeps both `uuid` and `initUuid` side by side, with its tags carried as a fragment.
     */
    data class Book(
        val __typename: String,
        val uuid: String,
        val initUuid: String,
        val cover: Cover,
        val bookTagsFragment: BookTagsFragment,
    )

    data class Cover(
        val fromShedevrum: Boolean,
    )

    data class Progress(
        val __typename: String,
        val progressFragment: ProgressFragment,
    )

    data class Document(
        val uuid: String,
        val currentPosition: CurrentPosition?,
    )

    data class Availability(
        val __typename: String,
        val availabilityFragment: AvailabilityFragment,
        val subscriptionsFragment: SubscriptionsFragment,
    )

    data class LinkedTextbook(
        val __typename: String,
        val textBookUuidFragment: SyncUuidPair,
    )

    data class CurrentPosition(
        val __typename: String,
        val audioDocumentPosition: AudioDocumentPosition,
    )


}
