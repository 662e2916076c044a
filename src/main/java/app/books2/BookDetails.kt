package app.books2

/**
 * The object that TranslatorsAdapter reads and writes.
 */
data class BookDetails(
    val translators: List<BookDetails.BookDetailItem>,
) {
    /**
     * The object that TranslatorAdapter reads and writes.
     */
    data class BookDetailItem(
        val typename: String,
        val author: PersonFragment,
    )
}
