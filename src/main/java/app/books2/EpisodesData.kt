package app.books2

/**
 * A text serial's episodes count, as EpisodesDataAdapter reads it.
 */
data class EpisodesData(
    val episodes: Episodes,
) {
    /**
     * The object that TotalCountAdapter reads and writes.
     */
    data class Episodes(
        val total: Int,
    )
}
