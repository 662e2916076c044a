/*
 * Model of a bookshelf section page, shaped like SeriesSectionItems.
 */
package app.section

import sync.progress2.Cursor2

internal data class ShelvesSectionItems(
    override val name: String,
    override val uuid: String,
    override val items: List<@JvmSuppressWildcards Any>,
    override val cursor: Cursor2,
    override val filters: ContentFilters?,
) : SectionItems
