package analytics

import app.section.ContentFilter
import app.showcase.Showcase
import com.lanvivan.analytics.evgen.EvgenAnalytics
import javax.inject.Inject

/**
 * Reports a single showcase screen (opened from the root showcase) to EvgenAnalytics: the screen
 * shown and hidden, and its filter button, filter dialog and the filter picked there. Every event
 * names the showcase by its uuid.
 */
class AdminsSearchManager @Inject constructor(
    private val analytics: EvgenAnalytics,
) {

    fun onScreenShown(showcase: Showcase) =
        analytics.sendPageView(EvgenAnalytics.PageId.ShowcaseScreen, EvgenAnalytics.ObjectType.Showcase, showcase.uuid)

    fun onScreenHidden(showcase: Showcase) =
        analytics.sendPageClose(EvgenAnalytics.PageId.ShowcaseScreen, EvgenAnalytics.ObjectType.Showcase, showcase.uuid)

    fun onFilterButtonClicked(showcase: Showcase) =
        analytics.trackLinkClick(EvgenAnalytics.PageId.ShowcaseScreen, EvgenAnalytics.ObjectType.Button, showcase.uuid)

    fun onFilterDialogShown(showcase: Showcase) =
        analytics.sendSecondaryView(EvgenAnalytics.PageId.ShowcaseScreen, EvgenAnalytics.ObjectType.Showcase, showcase.uuid)

    fun onFilterDialogDismissed(showcase: Showcase) =
        analytics.trackLinkView(EvgenAnalytics.PageId.ShowcaseScreen, EvgenAnalytics.ObjectType.Showcase, showcase.uuid)

    fun onFilterSelected(showcase: Showcase, filter: ContentFilter) =
        analytics.trackLinkOpened(EvgenAnalytics.PageId.ShowcaseScreen, EvgenAnalytics.ObjectType.Showcase, showcase.uuid)
}
