/*
 * Turns showcase screen events into EvgenAnalytics events: section swipes, item taps, item and
 * topic impressions, topic list navigation, and banner clicks and closes. Fully visible CRM
 * banners also send a feedback token and CRM reports. Every EvgenAnalytics and banner event
 * carries the objectType held in a mutable field, and most take their page id from two more
 * fields. That makes trackObjectOpened, trackScreenShown and trackScreenHidden order-sensitive
 * relative to the events they should label. Impressions go through ImpressionGate: trackPageOpened
 * hands it bounds, trackPurchaseAction and trackItemReplaced get a percent back from it,
 * trackItemLinked uses runOnce, and trackPageClosed resets it.
 */
package app.analytics2

import app.book.model.Audiobook
import app.book.model.Book
import app.book.model.Book2
import app.book.model.Comicbook
import app.book.model.FeatureItem
import app.book.model.OtherItem
import app.book.model.Presentable
import app.book.model.Series
import app.section.BannerSectionItem
import app.section.FeatureSectionItems
import app.section.SectionItems
import app.section.SimpleSectionItems
import app.showcase.Showcase
import app.util6.unexpectedState
import app.visibility.ImpressionGate
import analytics.crm.CrmButtonTracker
import banner.BackgroundStyled
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.UserProfile
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner.BannerCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner.PromoBannerCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.Params
import communication.actions.CommunicationFeedbackSink
import geometry.Bounds
import javax.inject.Inject

/**
 * Banner analytics methods not overridden here are forwarded to bannerAnalyticsHelper by Kotlin
 * class delegation, which is how the unqualified banner calls further down reach it.
 */
internal class LoadedShowcasePageAnalyticsHelper @Inject constructor(
    private val evgenAnalytics: EvgenAnalytics,
    private val shownPositionsAnalyticsHelper: ImpressionGate,
    private val crmCommunicationFeedbackManager: CommunicationFeedbackSink,
    private val crmMetricaReporter: CrmButtonTracker,
    private val bannerAnalyticsHelper: BannerAnalyticsHelper,
) : ShowcasePageAnalyticsHelper, BannerAnalyticsHelper by bannerAnalyticsHelper {

    /**
     * Last value passed to trackObjectOpened; it starts as NotApplicable and is sent as the object
     * type with each event until replaced.
     */
    private var objectType: EvgenAnalytics.ObjectType = EvgenAnalytics.ObjectType.NotApplicable

    /**
     * Page id for the showcase-level events; it starts as ShowcaseScreen and only
     * trackScreenHidden replaces it.
     */
    private var pageId: EvgenAnalytics.PageId = EvgenAnalytics.PageId.ShowcaseScreen

    /**
     * Page id used by trackItemLinked and trackItemMoved for the topic list; it starts as
     * AllTopicsScreen and only trackScreenShown replaces it.
     */
    private var allTopicsPageId: EvgenAnalytics.PageId = EvgenAnalytics.PageId.AllTopicsScreen

    override fun trackPageOpened(bounds: Bounds) {
        // The priority check comes before the call so the interpolated message is only built when
        // DEBUG passes the logger's minimum priority.
        val priority = Logger.Priority.DEBUG
        if (priority >= Logger.minPriority) {
            Logger.log(priority, TAG, "updateContainerBounds() $bounds", null)
        }
        // Hands the container bounds to the gate that later decides the threshold-tracked
        // impressions.
        shownPositionsAnalyticsHelper.setBounds(bounds)
    }

    override fun trackPageClosed() {
        val priority = Logger.Priority.DEBUG
        if (priority >= Logger.minPriority) {
            Logger.log(priority, TAG, "clearPositions()", null)
        }
        // Reset on close so the gate's record of shown positions is not carried into the next
        // opening of the page.
        shownPositionsAnalyticsHelper.resetShownPositions()
    }

    override fun trackObjectOpened(evgenObject: EvgenAnalytics.ObjectType) {
        objectType = evgenObject
    }

    override fun trackItemSwiped(
        showcase: Showcase,
        simpleSectionItems: SectionItems,
        sectionPosition: Int,
    ) {
        // Section-level navigation sends no item fields, and useCase is fixed to SectionScreen.
        // Positions arrive zero-based and are sent one-based, so sectionPosition 2 becomes
        // entityPolicy 3.
        evgenAnalytics.navigated(
            pageId = pageId,
            objectType = objectType,
            objectId = showcase.uuid,
            filters = ShowcaseAnalyticsMapper.contentTypeFilters(showcase.filters?.selectedFilter),
            entityType = ShowcaseAnalyticsMapper.entityTypeOf(simpleSectionItems),
            entityId = simpleSectionItems.uuid,
            entityState = 1,
            entityPolicy = sectionPosition + 1,
            elements = ShowcaseAnalyticsMapper.itemCount(simpleSectionItems),
            linkPageId = pageId,
            useCase = EvgenAnalytics.PageId.SectionScreen,
        )
    }

    override fun trackPurchaseShown(
        showcase: Showcase,
        simpleSectionItems: SimpleSectionItems,
        simpleSectionItem: Presentable,
        sectionPosition: Int,
        itemPosition: Int,
    ) {
        // Item navigation takes its useCase from pageIdOfSimpleItem and its itemType from
        // objectTypeOf. For example, a Series at itemPosition 0 reports SeriesScreen, Series and
        // itemPolicy 1.
        evgenAnalytics.navigated(
            pageId = pageId,
            objectType = objectType,
            objectId = showcase.uuid,
            filters = ShowcaseAnalyticsMapper.contentTypeFilters(showcase.filters?.selectedFilter),
            entityType = ShowcaseAnalyticsMapper.entityTypeOf(simpleSectionItems),
            entityId = simpleSectionItems.uuid,
            entityState = 1,
            entityPolicy = sectionPosition + 1,
            elements = ShowcaseAnalyticsMapper.itemCount(simpleSectionItems),
            linkPageId = pageId,
            useCase = pageIdOfSimpleItem(simpleSectionItem),
            itemType = objectTypeOf(simpleSectionItem),
            itemId = simpleSectionItem.uuid,
            itemPolicy = itemPosition + 1,
            itemState = 1,
        )
    }

    override fun trackPurchaseAction(
        showcase: Showcase,
        simpleSectionItems: SimpleSectionItems,
        simpleSectionItem: Presentable,
        sectionPosition: Int,
        itemPosition: Int,
        bounds: Bounds,
        key: String
    ) {
        // The gate decides whether the lambda runs and passes the visible percent. That percent
        // goes into objectShown as shown, and it also gates the CRM block below.
        shownPositionsAnalyticsHelper.trackWithThreshold(
            bounds = bounds,
            position = itemPosition,
            key = key
        ) { percent ->
            evgenAnalytics.objectShown(
                pageId = pageId,
                objectType = objectType,
                objectId = showcase.uuid,
                filters = ShowcaseAnalyticsMapper.contentTypeFilters(showcase.filters?.selectedFilter),
                entityType = ShowcaseAnalyticsMapper.entityTypeOf(simpleSectionItems),
                entityId = simpleSectionItems.uuid,
                entityState = 1,
                entityPolicy = sectionPosition + 1,
                elements = ShowcaseAnalyticsMapper.itemCount(simpleSectionItems),
                shown = percent,
                itemType = objectTypeOf(simpleSectionItem),
                itemId = simpleSectionItem.uuid,
                itemPolicy = itemPosition + 1,
                itemState = 1,
            )

            // A fully visible banner counts as an impression for the CRM communication
            if (simpleSectionItems is BannerSectionItem && percent == 100) {
                // The section's own item is the banner communication, while the feedback call is
                // keyed by the uuid of the item that was shown.
                val communication = simpleSectionItems.item
                // A missing feedback token is sent as an empty string rather than skipping the
                // call.
                crmCommunicationFeedbackManager.sendFeedbackToken(
                    itemId = simpleSectionItem.uuid,
                    feedbackToken = communication.feedbackToken.orEmpty(),
                )
                crmMetricaReporter.trackCommunicationOpened(communication)
                // Only promo banners also report a shown button; a null crmActionBanner or id
                // falls back to an empty button id.
                if (communication is PromoBannerCommunication) {
                    crmMetricaReporter.trackButtonShown(
                        communication = communication,
                        buttonId = communication.crmActionBanner?.id.orEmpty(),
                    )
                }
            }
        }
    }

    override fun trackItemLinked(
        showcase: Showcase,
        topic: Showcase,
        sectionPosition: Int,
        key: String
    ) {
        // This path measures no percent, unlike the threshold path: shown is fixed at 100 and the
        // gate is keyed by sectionPosition and key.
        shownPositionsAnalyticsHelper.runOnce(sectionPosition, key) {
            // Topic list impressions use allTopicsPageId with the TopicList entity, and elements
            // counts the showcase's children.
            evgenAnalytics.objectShown(
                pageId = allTopicsPageId,
                objectType = objectType,
                objectId = showcase.uuid,
                filters = ShowcaseAnalyticsMapper.contentTypeFilters(showcase.filters?.selectedFilter),
                entityType = EvgenAnalytics.UIEntityType.TopicList,
                elements = showcase.children.size,
                shown = 100,
                itemType = EvgenAnalytics.ObjectType.Topic,
                itemId = topic.uuid,
                itemPolicy = sectionPosition + 1,
                itemState = 1,
            )
        }
    }

    override fun trackItemRated(
        showcase: Showcase,
        featureSectionItems: FeatureSectionItems,
        featureSectionItem: FeatureItem,
        sectionPosition: Int,
        itemPosition: Int,
    ) {
        // Only Book items are handled. Purchased ones are logged as navigation through
        // trackFeaturePlayerItemTapped, and the rest as an on-demand add. Any other FeatureItem
        // goes to unexpectedState().
        when (featureSectionItem) {
            is Book -> {
                if (featureSectionItem.isPurchased) {
                    trackFeaturePlayerItemTapped(
                        showcase = showcase,
                        featureSectionItems = featureSectionItems,
                        featureItem = featureSectionItem,
                        sectionPosition = sectionPosition,
                        itemPosition = itemPosition,
                    )
                } else {
                    trackFeatureItemTapped(
                        showcase = showcase,
                        featureSectionItems = featureSectionItems,
                        featureItem = featureSectionItem,
                        sectionPosition = sectionPosition,
                        itemPosition = itemPosition,
                    )
                }
            }
            else -> unexpectedState()
        }
    }

    private fun trackFeatureItemTapped(
        showcase: Showcase,
        featureSectionItems: FeatureSectionItems,
        featureItem: FeatureItem,
        sectionPosition: Int,
        itemPosition: Int,
    ) {
        // Logged as objectAdded with the OnDemand adding type, carrying both one-based positions
        // and the item type from objectTypeOf.
        evgenAnalytics.objectAdded(
            pageId = pageId,
            objectType = objectType,
            objectId = showcase.uuid,
            filters = ShowcaseAnalyticsMapper.contentTypeFilters(showcase.filters?.selectedFilter),
            entityType = ShowcaseAnalyticsMapper.entityTypeOf(featureSectionItems),
            entityId = featureSectionItems.uuid,
            entityState = 1,
            entityPolicy = sectionPosition + 1,
            elements = ShowcaseAnalyticsMapper.itemCount(featureSectionItems),
            addingType = EvgenAnalytics.AddingType.OnDemand,
            itemType = objectTypeOf(featureItem),
            itemId = featureItem.uuid,
            itemPolicy = itemPosition + 1,
            itemState = 1,
        )
    }

    private fun trackFeaturePlayerItemTapped(
        showcase: Showcase,
        featureSectionItems: FeatureSectionItems,
        featureItem: FeatureItem,
        sectionPosition: Int,
        itemPosition: Int,
    ) {
        // The useCase comes from pageIdOfFeatureItem, so a purchased Audiobook reports
        // PlayerScreen and a Book2 reports ReaderScreen.
        evgenAnalytics.navigated(
            pageId = pageId,
            objectType = objectType,
            objectId = showcase.uuid,
            filters = ShowcaseAnalyticsMapper.contentTypeFilters(showcase.filters?.selectedFilter),
            entityType = ShowcaseAnalyticsMapper.entityTypeOf(featureSectionItems),
            entityId = featureSectionItems.uuid,
            entityState = 1,
            entityPolicy = sectionPosition + 1,
            elements = ShowcaseAnalyticsMapper.itemCount(featureSectionItems),
            linkPageId = pageId,
            useCase = pageIdOfFeatureItem(featureItem),
            itemType = objectTypeOf(featureItem),
            itemId = featureItem.uuid,
            itemPolicy = itemPosition + 1,
            itemState = 1,
        )
    }

    override fun trackItemShown(
        showcase: Showcase
    ) {
        val priority = Logger.Priority.DEBUG
        if (priority >= Logger.minPriority) {
            Logger.log(priority, TAG, "trackAllTopicDialogOpened()", null)
        }
        // The page id is fixed to AllTopicsScreen here rather than read from allTopicsPageId, so
        // trackScreenShown does not affect this event.
        evgenAnalytics.pageOpened(
            pageId = EvgenAnalytics.PageId.AllTopicsScreen,
            objectType = objectType,
            objectId = showcase.uuid,
            filters = ShowcaseAnalyticsMapper.contentTypeFilters(showcase.filters?.selectedFilter),
        )
    }

    override fun trackItemClicked(
        showcase: Showcase,
        bannerSectionItem: BannerSectionItem,
        sectionPosition: Int,
        itemPosition: Int,
    ) {
        // Forwarded to the delegated banner helper with the page context and the one-based section
        // position.
        trackBannerOfferLoadingErrorRaised(
            pageId = pageId,
            mainObjectType = objectType,
            mainObjectId = showcase.uuid,
            filters = ShowcaseAnalyticsMapper.contentTypeFilters(showcase.filters?.selectedFilter),
            entityType = ShowcaseAnalyticsMapper.entityTypeOf(bannerSectionItem),
            entityId = bannerSectionItem.uuid,
            entityPolicy = sectionPosition + 1,
        )
    }

    override fun trackItemNamed(
        showcase: Showcase,
        url: String,
        bannerSectionItem: BannerSectionItem,
        sectionPosition: Int,
        itemPosition: Int,
    ) {
        // The itemId argument receives itemPosition as given, zero-based, while entityPolicy is
        // shifted to one-based.
        trackOnBannerDescriptionClick(
            pageId = pageId,
            mainObjectType = objectType,
            mainObjectId = showcase.uuid,
            filters = ShowcaseAnalyticsMapper.contentTypeFilters(showcase.filters?.selectedFilter),
            entityType = ShowcaseAnalyticsMapper.entityTypeOf(bannerSectionItem),
            entityId = bannerSectionItem.uuid,
            entityPolicy = sectionPosition + 1,
            itemId = itemPosition,
            url = url,
        )
    }

    override fun trackProfileAction(
        showcase: Showcase,
        simpleSectionItems: SimpleSectionItems,
        userProfile: UserProfile,
        sectionPosition: Int,
        itemPosition: Int,
    ) {
        // Bookshelf slider navigation to a user sends no entityId and a fixed BookshelvesSlider
        // entity type. When the profile has no uuid, the login is used as itemId.
        evgenAnalytics.navigated(
            pageId = pageId,
            objectType = objectType,
            objectId = showcase.uuid,
            filters = ShowcaseAnalyticsMapper.contentTypeFilters(showcase.filters?.selectedFilter),
            entityType = EvgenAnalytics.UIEntityType.BookshelvesSlider,
            entityState = 1,
            entityPolicy = sectionPosition + 1,
            elements = ShowcaseAnalyticsMapper.itemCount(simpleSectionItems),
            linkPageId = pageId,
            useCase = EvgenAnalytics.PageId.UserScreen,
            itemType = EvgenAnalytics.ObjectType.User,
            itemId = userProfile.uuid ?: userProfile.login,
            itemPolicy = itemPosition + 1,
            itemState = 1,
        )
    }

    override fun trackItemDismissed(showcase: Showcase) {
        val priority = Logger.Priority.DEBUG
        if (priority >= Logger.minPriority) {
            Logger.log(priority, TAG, "trackAllTopicDialogClosed()", null)
        }
        // Mirrors the pageOpened in trackItemShown on the same fixed AllTopicsScreen page, so both
        // ends of that page carry the same id.
        evgenAnalytics.pageClosed(
            pageId = EvgenAnalytics.PageId.AllTopicsScreen,
            objectType = objectType,
            objectId = showcase.uuid,
            filters = ShowcaseAnalyticsMapper.contentTypeFilters(showcase.filters?.selectedFilter),
        )
    }

    /**
     * Sets only the topic list page id; the showcase-level pageId is left as it was.
     */
    override fun trackScreenShown(pageId: EvgenAnalytics.PageId) {
        allTopicsPageId = pageId
    }

    override fun trackScreenHidden(pageId: EvgenAnalytics.PageId) {
        // The parameter shadows the field, so this is needed; without it the assignment would
        // target the read-only parameter and fail to compile.
        this.pageId = pageId
    }

    override fun trackItemReplaced(
        showcase: Showcase,
        topic: Showcase,
        sectionPosition: Int,
        itemPosition: Int,
        bounds: Bounds,
        key: String
    ) {
        // Topic slider impressions: the gate supplies the percent, the entity is TopicSlider, and
        // elements is the number of showcase children.
        shownPositionsAnalyticsHelper.trackWithThreshold(
            bounds = bounds,
            position = itemPosition,
            key = key
        ) { percent ->
            evgenAnalytics.objectShown(
                pageId = pageId,
                objectType = objectType,
                objectId = showcase.uuid,
                filters = ShowcaseAnalyticsMapper.contentTypeFilters(showcase.filters?.selectedFilter),
                entityType = EvgenAnalytics.UIEntityType.TopicSlider,
                entityState = 1,
                entityPolicy = sectionPosition + 1,
                elements = showcase.children.size,
                shown = percent,
                itemType = EvgenAnalytics.ObjectType.Topic,
                itemId = topic.uuid,
                itemPolicy = itemPosition + 1,
                itemState = 1,
            )
        }
    }

    override fun trackItemFocused(showcase: Showcase) {
        // Navigation from the topic slider to the all-topics list sends no item id, entity id,
        // positions or states, only the fixed entity, use case and item type.
        evgenAnalytics.navigated(
            pageId = pageId,
            objectType = objectType,
            objectId = showcase.uuid,
            filters = ShowcaseAnalyticsMapper.contentTypeFilters(showcase.filters?.selectedFilter),
            entityType = EvgenAnalytics.UIEntityType.TopicSlider,
            linkPageId = pageId,
            useCase = EvgenAnalytics.PageId.AllTopicsScreen,
            itemType = EvgenAnalytics.ObjectType.Topic,
        )
    }

    override fun trackItemSelected(showcase: Showcase) {
        val priority = Logger.Priority.DEBUG
        if (priority >= Logger.minPriority) {
            Logger.log(priority, TAG, "trackOnErrorRefreshTapped()", null)
        }
        // A refresh tap on the fixed ShowcaseScreen page; objectId is not sent, only the object
        // type and the selected filter.
        evgenAnalytics.actionPerformed(
            pageId = EvgenAnalytics.PageId.ShowcaseScreen,
            objectType = objectType,
            filters = ShowcaseAnalyticsMapper.contentTypeFilters(showcase.filters?.selectedFilter),
            eventType = EvgenAnalytics.ActionType.Refresh,
            interactionType = EvgenAnalytics.UserInteractionType.Tap,
        )
    }

    override fun trackItemMoved(
        showcase: Showcase,
        topic: Showcase,
        sectionPosition: Int,
    ) {
        // Navigation from the topic list to the showcase takes both pageId and linkPageId from
        // allTopicsPageId. The topic's one-based section position is sent as itemPolicy.
        evgenAnalytics.navigated(
            pageId = allTopicsPageId,
            objectType = objectType,
            objectId = showcase.uuid,
            filters = ShowcaseAnalyticsMapper.contentTypeFilters(showcase.filters?.selectedFilter),
            entityType = EvgenAnalytics.UIEntityType.TopicList,
            elements = showcase.children.size,
            linkPageId = allTopicsPageId,
            useCase = EvgenAnalytics.PageId.ShowcaseScreen,
            itemType = EvgenAnalytics.ObjectType.Topic,
            itemId = topic.uuid,
            itemPolicy = sectionPosition + 1,
            itemState = 1,
        )
    }

    override fun trackItemSwapped(
        showcase: Showcase,
        topic: Showcase,
        sectionPosition: Int,
        itemPosition: Int,
    ) {
        // A tap on a topic in the slider is logged as navigation to ShowcaseScreen. The section
        // and item positions both become one-based policies.
        evgenAnalytics.navigated(
            pageId = pageId,
            objectType = objectType,
            objectId = showcase.uuid,
            filters = ShowcaseAnalyticsMapper.contentTypeFilters(showcase.filters?.selectedFilter),
            entityType = EvgenAnalytics.UIEntityType.TopicSlider,
            entityState = 1,
            entityPolicy = sectionPosition + 1,
            elements = showcase.children.size,
            linkPageId = pageId,
            useCase = EvgenAnalytics.PageId.ShowcaseScreen,
            itemType = EvgenAnalytics.ObjectType.Topic,
            itemId = topic.uuid,
            itemPolicy = itemPosition + 1,
            itemState = 1,
        )
    }

    override fun trackItemHidden(
        showcase: Showcase,
        bannerSectionItem: BannerSectionItem,
        sectionPosition: Int,
        itemPosition: Int,
    ) {
        // The close event goes through the delegated banner helper first. The CRM close report
        // below is extra and conditional.
        trackBannerClosed(
            pageId = pageId,
            mainObjectType = objectType,
            mainObjectId = showcase.uuid,
            filters = ShowcaseAnalyticsMapper.contentTypeFilters(showcase.filters?.selectedFilter),
            entityType = ShowcaseAnalyticsMapper.entityTypeOf(bannerSectionItem),
            entityId = bannerSectionItem.uuid,
            entityPolicy = sectionPosition + 1
        )
        (bannerSectionItem.item as? BackgroundStyled)?.crmActionCloseButton?.let {
            // Runs only when the banner item is BackgroundStyled and has a non-null close button,
            // which is passed as the button argument. Otherwise only the analytics close event is
            // sent.
            crmMetricaReporter.trackCloseButtonClick(
                communication = bannerSectionItem.item,
                it
            )
        }

    }

    /**
     * The when checks types in order and the first match wins. A Book2 splits on isSerial, so a
     * serial Book2 reports Serial. Any type not listed maps to NotApplicable.
     */
    private fun objectTypeOf(presentable: Presentable): EvgenAnalytics.ObjectType =
        when (presentable) {
            is Audiobook -> EvgenAnalytics.ObjectType.Audiobook
            is Book2 -> if (presentable.isSerial) {
                EvgenAnalytics.ObjectType.Serial
            } else {
                EvgenAnalytics.ObjectType.Book
            }
            is Comicbook -> EvgenAnalytics.ObjectType.Comicbook
            is Series -> EvgenAnalytics.ObjectType.Series
            is BannerCommunication -> EvgenAnalytics.ObjectType.Communication
            is OtherItem -> EvgenAnalytics.ObjectType.Other
            is Bookshelf -> EvgenAnalytics.ObjectType.Bookshelf
            else -> EvgenAnalytics.ObjectType.NotApplicable
        }

    /**
     * Content items open TitleScreen and series SeriesScreen, while banners derive the page from
     * their action params. A FullBanner with no crmActionBanner yields null Params and so
     * NotApplicable.
     */
    private fun pageIdOfSimpleItem(presentable: Presentable): EvgenAnalytics.PageId =
        when (presentable) {
            is Audiobook, is Book2, is Comicbook -> EvgenAnalytics.PageId.TitleScreen
            is Series -> EvgenAnalytics.PageId.SeriesScreen
            is BannerCommunication.FullBanner -> presentable.crmActionBanner?.params.pageId()
            is BannerCommunication.BannerButton -> presentable.params.pageId()
            is Bookshelf -> EvgenAnalytics.PageId.BookshelfScreen
            else -> EvgenAnalytics.PageId.NotApplicable
        }

    private fun Params?.pageId(): EvgenAnalytics.PageId = when {
        // A non-null target takes precedence over url. Params with both set map to BelveRenScreen,
        // and a null Params falls through to NotApplicable.
        this?.target != null -> EvgenAnalytics.PageId.BelveRenScreen
        // Reached only when target is null and url is set. The external flag then chooses between
        // WebPage and Deeplink.
        this?.url != null -> if (external) {
            EvgenAnalytics.PageId.WebPage
        } else {
            EvgenAnalytics.PageId.Deeplink
        }
        else -> EvgenAnalytics.PageId.NotApplicable
    }

    /**
     * Picks the screen that a purchased feature item opens; anything other than the three listed
     * content types reports OtherScreen.
     */
    private fun pageIdOfFeatureItem(featureItem: FeatureItem): EvgenAnalytics.PageId =
        when (featureItem) {
            is Audiobook -> EvgenAnalytics.PageId.PlayerScreen
            is Book2 -> EvgenAnalytics.PageId.ReaderScreen
            is Comicbook -> EvgenAnalytics.PageId.ComicbookReaderScreen
            else -> EvgenAnalytics.PageId.OtherScreen
        }

    companion object {
        /**
         * Tag passed to Logger by the DEBUG lines in this class.
         */
        private const val TAG = "LoadedShowcasePageAnalyticsHelper"
    }
}
