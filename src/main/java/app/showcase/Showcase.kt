/*
 * Serializable model of a showcase with its filters, loaded items, and neighbouring children and
 * parents.
 */
package app.showcase

import app.section.ContentFilters
import java.io.Serializable
import sync.progress2.Cursor2

data class Showcase(
    val filters: ContentFilters?,
    val name: String,
    val uuid: String,
    val showcaseItems: ShowcaseItems,
    val children: List<Showcase>,
    val parents: List<Showcase>,

    val legacyUuid: String? = null
) : Serializable {

    /**
     * Builds a placeholder with no items, filters or relatives. The id fills uuid or legacyUuid
     * depending on isLegacy, and a null name becomes empty.
     */
    constructor(
        showcaseUuid: String,
        isLegacy: Boolean,
        showcaseName: String?
    ) : this(
        uuid = if (!isLegacy) showcaseUuid else "",
        legacyUuid = if (isLegacy) showcaseUuid else null,
        name = showcaseName ?: "",
        showcaseItems = ShowcaseItems(emptyList(), Cursor2.Start),
        children = emptyList(),
        parents = emptyList(),
        filters = null
    )
}
