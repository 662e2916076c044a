/*
 * Holds an impression fragment: its type name, the book it refers to and the nested fields without
 * the book.
 */
package app.books2

data class Impression(
    val __typename: String,
    val book: ImpressionBook,
    val impressionWithoutBookFragment: ImpressionWithoutBookFragment,
) {
    /**
     * Prints as ImpressionFragment rather than by its class name.
     */
    override fun toString(): String =
        "ImpressionFragment(__typename=$__typename, book=$book, impressionWithoutBookFragment=$impressionWithoutBookFragment)"

    data class ImpressionBook(
        val __typename: String,
        val bookItemFragment: BookItemFragment,
    ) {
        /**
         * Prints as Book, not ImpressionBook.
         */
        override fun toString(): String = "Book(__typename=$__typename, bookItemFragment=$bookItemFragment)"
    }
}
