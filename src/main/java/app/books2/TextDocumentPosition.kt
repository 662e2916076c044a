/*
 * Pairs a reading position's CFI, wrapped with its __typename, with the time it was read.
 */
package app.books2

import lanvivan.reading.ZonedDate

data class TextDocumentPosition(
    val cfi: Cfi,
    val readAt: ZonedDate,
) {
    data class Cfi(
        val __typename: String,
        val cfiFragment: CfiFragment,
    )
}
