package app.section

import sync.progress2.Cursor2
import java.io.Serializable

/**
 * A named showcase section: its items, the cursor where the next page begins and the content
 * filters that apply (null when the section has none).
 */
interface SectionItems : Serializable {
    val name: String
    val uuid: String
    val items: List<Any>
    val cursor: Cursor2
    val filters: ContentFilters?
}
