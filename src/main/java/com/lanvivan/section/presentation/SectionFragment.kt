/*
 * Hosts the Compose section screen inside a fragment. newInstance stores the section uuid,
 * optional name and optional filters in the arguments bundle. ComposeContent wraps the screen in
 * the app theme and passes it a callback that forwards navigation events to the fragment.
 */
package com.lanvivan.section.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.section.ContentFilters
import app.ui.fragment.BaseComposeFragment
import app.navigation5.NavigationEvent
import platform.bundleOfPairs
import theme.ProvideAppTheme

internal class SectionFragment : BaseComposeFragment() {
    @Composable
    override fun ComposeContent() {
        ProvideAppTheme {
            // Keyed on the fragment, so recomposition reuses the same callback lambda instead of
            // creating a new one.
            val navigationCallback = remember(this) {
                { event: NavigationEvent -> handleNavigationEvent(event) }
            }
            SectionScreen(navigationCallback)
        }
    }

    companion object {
        fun newInstance(uuid: String, name: String?, filters: ContentFilters?) =
            SectionFragment().apply {
                arguments = bundleOfPairs(
                    "section_uuid_extra" to uuid,
                    "section_name_extra" to name,
                    "filters_extra" to filters,
                )
            }
    }
}
