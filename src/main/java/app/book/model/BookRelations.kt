package app.book.model

/**
 * A book's related books: its variants, the books of its series and the recommendations.
 */
data class BookRelations(
    val variants: List<Book>,
    val inSeries: List<Book>,
    val recommendations: List<Book>
)
