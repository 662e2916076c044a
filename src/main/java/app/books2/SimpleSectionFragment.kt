/*
 * Models a named section with a uuid, its available content filters and a cursor-marked page of
 * items.
 */
package app.books2

import com.lanvivan.graphql.schema.type.ShowcaseContentFilter

data class SimpleSectionFragment(
    val availableFilters: List<ShowcaseContentFilter>,
    val items: SectionItems,
    val name: String,
    val uuid: String,
) {
    data class SectionItems(
        val cursor: String,
        val page: List<SectionPage>,
    )

    /**
     * Each item keeps its type name beside five nullable fragment fields.
     */
    data class SectionPage(
        val typename: String,
        val audioBookFragment: AudioBookFragment?,
        val comicBookFragment: ComicBookFragment?,
        val textBookFragment: TextBook?,
        val textSerialFragment: TextSerialFragment?,
        val seriesFragment: SeriesFragment?,
    )
}
