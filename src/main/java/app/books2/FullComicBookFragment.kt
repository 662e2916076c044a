/*
 * Holds the parsed comic book fragment as immutable data classes. These are the book with its
 * cover flag and tags, the document with an optional current position, optional progress, and
 * availability built from two fragments.
 */
package app.books2

/**
 * Only progress and document.currentPosition may be null; every other field must be given when an
 * instance is built.
 */
data class FullComicBookFragment(
    val book: Book,
    val document: Document,
    val progress: Progress?,
    val availability: Availability,
) {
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

    data class Document(
        val uuid: String,
        val currentPosition: CurrentPosition?,
    )

    data class CurrentPosition(
        val __typename: String,
        val comicDocumentPosition: ComicDocumentPosition,
    )

    data class Progress(
        val __typename: String,
        val progressFragment: ProgressFragment,
    )

    data class Availability(
        val __typename: String,
        val availabilityFragment: AvailabilityFragment,
        val subscriptionsFragment: SubscriptionsFragment,
    )
}
