package app.books2

import com.lanvivan.graphql.schema.type.ShowcaseContentFilter

/**
 * The object that FilterSetAdapter reads and writes.
 */
data class ComicPositionFragment(
    val name: String,
    val uuid: String,
    val availableFilters: List<ShowcaseContentFilter>,
)
