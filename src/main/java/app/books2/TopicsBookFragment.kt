package app.books2

/**
 * The object that TopicsAdapter reads and writes.
 */
data class TopicsBookFragment(
    val topics: List<Topic>,
) {
    /**
     * The object that CollectionAdapter2 reads and writes.
     */
    data class Topic(
        val name: String,
        val totalBook: Int,
        val uuid: String,
    )
}
