package sections

import app.fragment.FragmentScreen2
import app.section.ContentFilters

/**
 * Builds the section screen from the section's uuid, its title and the content filters.
 */
interface SectionGraph {

    fun createScreen(uuid: String, name: String?, filters: ContentFilters?): FragmentScreen2

    // The names the callers use for the same screen.

    fun sectionScreen(uuid: String, name: String?, filters: ContentFilters?): FragmentScreen2 = createScreen(uuid, name, filters)

    fun screen(uuid: String, name: String?, filters: ContentFilters?): FragmentScreen2 = createScreen(uuid, name, filters)
}
