/*
 * One page of section items plus the cursor for paging further.
 */
package app.showcase

import app.section.SimpleSectionItems
import java.io.Serializable
import sync.progress2.Cursor2

data class ShowcaseItems(
    val items: List<SimpleSectionItems>,
    val cursor: Cursor2,
) : Serializable
