/*
 * Immutable data holding a book's identifiers, its document with an optional current position, and
 * optional progress, with each nested wrapper keeping its __typename.
 */
package app.books2

data class ComicBookSyncItem(
  val book: Book,
  val document: Document,
  val progress: Progress?,
) {
  data class Book(
    val uuid: String,
    val initUuid: String,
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
}
