/*
 * Groups optional lists of books, audiobooks and series, each null by default.
 */
package app.book.model

data class Variants(
    val books: List<*>? = null,
    val audiobooks: List<*>? = null,
    val series: List<*>? = null,
)
