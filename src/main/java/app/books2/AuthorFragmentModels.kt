package app.books2

/**
 * The object that NarratorsAdapter reads and writes.
 */
data class AuthorFragmentModels(
    val narrators: List<Author>,
) {
    /**
     * The object that AuthorFragmentAdapter reads and writes.
     */
    data class Author(
        val __typename: String,
        val author: PersonFragment,
    )
}
