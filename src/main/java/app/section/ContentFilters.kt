/*
 * Holds a section's available content filters and the selected one, built from filter types by
 * create, which defaults the selection to the first available filter.
 */
package app.section

import com.lanvivan.feature.section.api.domain.model.ShowcaseContentFilterType
import java.io.Serializable

data class ContentFilters(
    val availableFilters: List<ContentFilter>,
    val selectedFilter: ContentFilter?,
) : Serializable {
    companion object {
        private fun buildFilters(filtersType: List<ShowcaseContentFilterType>) =
            filtersType.map { ContentFilter.ByType(it) }
                .let { typedFilters ->
                    if (typedFilters.size > 1) {
                        // Two or more types get a leading All filter over every type. For example,
                        // [A, B] gives [All(A, B), ByType(A), ByType(B)], while one type gives
                        // just [ByType(A)].
                        listOf(ContentFilter.All(typedFilters.map { it.type })) + typedFilters
                    } else {
                        typedFilters
                    }
                }

        fun create(
            filtersType: List<ShowcaseContentFilterType>,
            selectedFilter: ContentFilter? = null,
        ): ContentFilters {
            val filters = buildFilters(filtersType = filtersType)
            return ContentFilters(
                availableFilters = filters,
                selectedFilter = selectedFilter ?: filters.firstOrNull(),
            )
        }
    }
}
