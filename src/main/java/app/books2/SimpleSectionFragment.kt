package app.books2

/**
 * Data holder for a section: filters, a paged item list, its name and uuid.
 */
data class SimpleSectionFragment(
    val availableFilters: List<Any>,
    val items: Items,
    val name: String,
    val uuid: String,
) {
    data class Items(
        val cursor: String,
        val page: List<Any>,
    )

    /**
     * Only the fragments matching __typename are expected to be non-null.
     */
    data class Page(
        val __typename: String,
        val audioBookFragment: AudioBookFragment?,
        val comicBookFragment: ComicBookFragment?,
        val textBookFragment: TextBook?,
        val textSerialFragment: TextSerialFragment?,
        val seriesFragment: SeriesFragment?,
    )
}
