/*
 * Implements ReaderAnalytics with overrides whose only statement is a call to onStubCalled. No
 * argument is read, nothing is stored and each method returns Unit. With no state, the result is
 * the same whatever the order or number of calls. The three banner methods share names and
 * parameter lists with EvgenAnalyticsTracker's, except that filters is typed Map<*, *> here.
 */
package app.analytics2

import app.book.model.FeatureItem
import app.book.model.Presentable
import app.section.BannerSectionItem
import app.section.FeatureSectionItems
import app.section.SectionItems
import app.section.SimpleSectionItems
import app.showcase.Showcase
import app.util.onStubCalled
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.core.model.UserProfile
import geometry.Bounds

/**
 * There are no constructor parameters and no injection, so an instance is built directly as
 * StubShowcaseTracker().
 */
internal class StubShowcaseTracker : ReaderAnalytics {
    /**
     * The bounds are ignored, so an empty or zero-sized rect behaves the same as any other.
     */
    override fun trackPageOpened(rect: Bounds) {
        onStubCalled()
    }

    override fun trackObjectOpened(evgenObject: EvgenAnalytics.ObjectType) {
        onStubCalled()
    }

    override fun trackPageClosed() {
        onStubCalled()
    }

    override fun trackScreenHidden(pageId: EvgenAnalytics.PageId) {
        onStubCalled()
    }

    override fun trackScreenShown(pageId: EvgenAnalytics.PageId) {
        onStubCalled()
    }

    override fun trackItemShown(showcase: Showcase) {
        onStubCalled()
    }

    /**
     * Neither the banner item, the index nor the count is checked, so negative or out-of-range
     * positions pass without effect.
     */
    override fun trackItemHidden(
        showcase: Showcase,
        bannerSectionItem: BannerSectionItem,
        index: Int,
        count: Int
    ) {
        onStubCalled()
    }

    override fun trackItemFocused(showcase: Showcase) {
        onStubCalled()
    }

    override fun trackItemClicked(
        showcase: Showcase,
        bannerSectionItem: BannerSectionItem,
        index: Int,
        count: Int
    ) {
        onStubCalled()
    }

    override fun trackItemDismissed(showcase: Showcase) {
        onStubCalled()
    }

    override fun trackItemSelected(showcase: Showcase) {
        onStubCalled()
    }

    override fun trackItemNamed(
        showcase: Showcase,
        url: String,
        bannerSectionItem: BannerSectionItem,
        index: Int,
        count: Int
    ) {
        onStubCalled()
    }

    /**
     * EvgenAnalyticsTracker turns url, count and filters into event fields, whereas this version
     * drops all three. Because filters accepts any Map<*, *>, a map with keys of any type is
     * accepted too.
     */
    override fun trackOnBannerDescriptionClick(
        pageId: EvgenAnalytics.PageId,
        mainObjectType: EvgenAnalytics.ObjectType,
        mainObjectId: String,
        filters: Map<*, *>,
        entityType: EvgenAnalytics.UIEntityType,
        entityId: String,
        index: Int,
        count: Int,
        url: String
    ) {
        onStubCalled()
    }

    /**
     * Nothing is sent for the close, whatever index or entity the caller gives.
     */
    override fun trackBannerClosed(
        pageId: EvgenAnalytics.PageId,
        mainObjectType: EvgenAnalytics.ObjectType,
        mainObjectId: String,
        filters: Map<*, *>,
        entityType: EvgenAnalytics.UIEntityType,
        entityId: String,
        index: Int
    ) {
        onStubCalled()
    }

    /**
     * The Presentable item and the count are ignored. ShowcaseAnalyticsMapper.itemCount is not
     * called here, even though a SimpleSectionItems is passed in.
     */
    override fun trackPurchaseShown(
        showcase: Showcase,
        simpleSectionItems: SimpleSectionItems,
        simpleSectionItem: Presentable,
        index: Int,
        count: Int
    ) {
        onStubCalled()

    }

    /**
     * key is accepted without any check, so an empty key behaves the same as any other. The same
     * holds for trackItemReplaced and trackItemLinked.
     */
    override fun trackPurchaseAction(
        showcase: Showcase,
        simpleSectionItems: SimpleSectionItems,
        simpleSectionItem: Presentable,
        index: Int,
        count: Int,
        bounds: Bounds,
        key: String
    ) {
        onStubCalled()
    }

    override fun trackProfileAction(
        showcase: Showcase,
        simpleSectionItems: SimpleSectionItems,
        userProfile: UserProfile,
        index: Int,
        count: Int
    ) {
        onStubCalled()
    }

    /**
     * No error type is produced here, unlike the PlusOfferLoadingError that EvgenAnalyticsTracker
     * always sends.
     */
    override fun trackBannerOfferLoadingErrorRaised(
        pageId: EvgenAnalytics.PageId,
        mainObjectType: EvgenAnalytics.ObjectType,
        mainObjectId: String,
        filters: Map<*, *>,
        entityType: EvgenAnalytics.UIEntityType,
        entityId: String,
        index: Int
    ) {
        onStubCalled()
    }

    override fun trackItemReplaced(
        showcase: Showcase,
        topic: Showcase,
        index: Int,
        count: Int,
        bounds: Bounds,
        key: String
    ) {
        onStubCalled()
    }

    /**
     * The feature section and the FeatureItem are received but not inspected.
     */
    override fun trackItemRated(
        showcase: Showcase,
        featureSectionItems: FeatureSectionItems,
        featureSectionItem: FeatureItem,
        index: Int,
        count: Int
    ) {
        onStubCalled()
    }

    override fun trackItemMoved(showcase: Showcase, topic: Showcase, index: Int) {
        onStubCalled()
    }

    /**
     * This override takes SectionItems rather than the SimpleSectionItems used by the purchase and
     * profile methods, and ignores it as well.
     */
    override fun trackItemSwiped(showcase: Showcase, simpleSectionItems: SectionItems, index: Int) {
        onStubCalled()
    }

    override fun trackItemLinked(showcase: Showcase, topic: Showcase, index: Int, key: String) {
        onStubCalled()
    }

    /**
     * The last override behaves like the rest: index and count are ignored, and so is the topic.
     */
    override fun trackItemSwapped(showcase: Showcase, topic: Showcase, index: Int, count: Int) {
        onStubCalled()
    }
}
