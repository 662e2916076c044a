/*
 * Immutable data holder for one audiobook sync entry: a book identified by two UUIDs, its document
 * with an optional current position, and optional progress.
 */
package app.books2

data class AudioBookSyncItem(
    val book: Book,
    val document: Document,
    val progress: Progress?,
) {
    data class Book(
        val uuid: String,
        val initUuid: String,
    )

    data class Progress(
        val __typename: String,
        val progressFragment: ProgressFragment,
    )

    data class Document(
        val uuid: String,
        val currentPosition: CurrentPosition?,
    )

    data class CurrentPosition(
        val __typename: String,
        val audioDocumentPosition: AudioDocumentPosition,
    )
}
