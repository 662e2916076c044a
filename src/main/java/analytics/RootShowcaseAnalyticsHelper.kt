package analytics

import com.lanvivan.analytics.evgen.EvgenAnalytics
import javax.inject.Inject

/**
 * Reports the root showcase (the first tab) to EvgenAnalytics: entering and leaving it, a tab
 * picked, and the top banner shown, tapped and dismissed. The screen and its banner take it as
 * their analytics helper.
 */
class RootShowcaseAnalyticsHelper @Inject constructor(
    private val analytics: EvgenAnalytics,
) {

    fun onEnterShowcase() = analytics.pageOpened(EvgenAnalytics.PageId.ShowcaseScreen)

    fun onExitShowcase() = analytics.closePage(
        EvgenAnalytics.PageId.ShowcaseScreen,
        mapOf("UIScreen.LightProperties" to mapOf("version" to 1)),
    )

    fun onTabSelected(showcaseUuid: String) =
        analytics.trackLinkClick(EvgenAnalytics.PageId.ShowcaseScreen, EvgenAnalytics.ObjectType.Tab, showcaseUuid)

    fun onBannerShown(bannerId: String) =
        analytics.trackLinkView(EvgenAnalytics.PageId.ShowcaseScreen, EvgenAnalytics.ObjectType.Communication, bannerId)

    fun onBannerClick(bannerId: String) =
        analytics.trackLinkClick(EvgenAnalytics.PageId.ShowcaseScreen, EvgenAnalytics.ObjectType.Communication, bannerId)

    fun onBannerDismissed(bannerUuid: String) =
        analytics.sendPageClose(EvgenAnalytics.PageId.ShowcaseScreen, EvgenAnalytics.ObjectType.Communication, bannerUuid)
}
