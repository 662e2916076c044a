/*
 * Groups a book's two uuids, its document with an optional current position, and an optional
 * progress; typed parts pair a __typename with their fragment.
 */
package app.books2

data class TextBookSyncItem(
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

  data class Progress(
    val __typename: String,
    val progressFragment: ProgressFragment,
  )

  data class CurrentPosition(
    val __typename: String,
    val textDocumentPosition: TextDocumentPosition,
  )
}
