/*
 * Builds section navigation screens for SectionGraph. createScreen records the same three argument
 * keys that SectionFragment.newInstance writes and tags the screen as "SectionFragment". The
 * fragment itself comes from the factory lambda, which calls newInstance with the same uuid, name
 * and filters.
 */
package com.lanvivan.section.presentation

import androidx.fragment.app.Fragment
import app.section.ContentFilters
import javax.inject.Inject
import sections.SectionGraph
import screens.FragmentScreen
import screens.screenWithArguments

class SectionFragmentProvider
@Inject
constructor() : SectionGraph {
    private fun createFragment(uuid: String, name: String?, filters: ContentFilters?): Fragment =
        SectionFragment.newInstance(uuid, name, filters)

    override fun createScreen(
        uuid: String,
        name: String?,
        filters: ContentFilters?,
    ): FragmentScreen =
        screenWithArguments(
            mapOf(
                "section_uuid_extra" to uuid,
                "section_name_extra" to name,
                "filters_extra" to filters,
            ),
            "SectionFragment",
        ) {
            createFragment(uuid, name, filters)
        }
}
