package app.books2

/**
 * The book's tags, each a name and a value.
 */
data class BookTagsFragment(
    val tags: List<KeyValuePair>,
)
