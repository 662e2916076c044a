/*
 * Immutable model of a text book's full-text data: the book, its document, optional reading
 * progress, availability and linked audiobooks, with flags for synthesis and recap. Nested types
 * wrap shared fragment types together with their GraphQL __typename.
 */
package app.books2

data class FullTextBookFragment(
    val book: Book,
    val isCanSynthesis: Boolean,
    val document: Document2,
    val progress: Progress?,
    val isCanRecap: Boolean,
    val availability: Availability,
    val linkedAudiobooks: List<LinkedAudiobook>
) {

    data class Availability(
        val __typename: String,
        val availabilityFragment: AvailabilityFragment,
        val subscriptionsFragment: SubscriptionsFragment
    )

    data class Book(
        val __typename: String,
        val uuid: String,
        val initUuid: String,
        val cover: Cover2,
        val bookTagsFragment: BookTagsFragment
    )

    data class Cover(
        val fromShedevrum: Boolean
    )

    data class CurrentPosition(
        val __typename: String,
        val textDocumentPosition: TextDocumentPosition
    )

    /**
     * currentPosition is nullable, so readers of this document must handle one with no saved text
     * position.
     */
    data class Document(
        val uuid: String,
        val currentPosition: CurrentPosition?
    )

    data class LinkedAudiobook(
        val __typename: String,
        val audioBookUuidFragment: AudioBookUuidFragment
    )

    data class Progress(
        val __typename: String,
        val progressFragment: ProgressFragment
    )
}
