/*
 * Immutable data holders. The top level pairs a Cfi wrapper and an Int percent with an Episode,
 * whose Document may carry a null CurrentPosition.
 */
package app.books2

data class QuoteTextSerialProgressFragment (val cfi: Cfi, val percent: Int, val episode: Episode){

    data class Cfi(val __typename: String, val cfiFragment: CfiFragment)

    data class Document(val uuid: String, val currentPosition: CurrentPosition?)

    data class CurrentPosition(
        val __typename: String,
        val textDocumentPosition: TextDocumentPosition
    )

    data class Episode(val uuid: String, val position: Int, val document: Document)

}
