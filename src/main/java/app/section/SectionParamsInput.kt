/*
 * Holds a section's paging state and converts it into the GraphQL input, which is imported under
 * an alias because both types share one name.
 */
package app.section

import app.graphql.input.SectionParamsInput as SectionItemsInput
import sync.progress2.Cursor2

// Класс, описывающий пагинацию секции
internal data class SectionParamsInput(
    private val contentFilters: ContentFilters?,
    val sectionItemsCursor: Cursor2,
    val uuid: String,
    private val name: String?,
) {
    /**
     * Only uuid and the selected filter's query types are sent. Without filters or a selection,
     * the filter list is empty.
     */
    fun toSectionData() = SectionItemsInput(
        contentFilter = contentFilters?.selectedFilter?.queryTypes ?: emptyList(),
        uuid = uuid,
    )
}
