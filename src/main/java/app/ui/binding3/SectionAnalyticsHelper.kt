/*
 * Sends analytics events for a section screen through EvgenAnalytics, behind the ItemBinder
 * interface. Screen-level hooks each take the section uuid and an optional content filter, turn
 * the filter into a content_type map with getStates, and send one event per call with fixed page
 * and tab ids. Item-level hooks describe one item of a SectionItems list: bindItem logs that the
 * item was added, unbindItem logs a navigation to the page picked by sourcePage, and block passes
 * the item's bounds to the ImpressionGate, which decides whether and when to call back into
 * trackShownItem. The gate is shared by setAdapter, clear and block. Separately, release bumps a
 * counter that observeState exposes as a StateFlow.
 */
package app.ui.binding3

import app.book.model.Audiobook
import app.book.model.Book2
import app.book.model.Comicbook
import com.lanvivan.core.model.Identifiable as Presentable
import com.lanvivan.core.model.uuid
import app.book.model.Series
import app.book.model.Statistics
import app.section.ContentFilter
import app.section.SectionItems
import app.visibility.ImpressionGate
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.feature.section.api.domain.model.ShowcaseContentFilterType
import geometry.Bounds
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class SectionAnalyticsHelper @Inject constructor(
    private val evgenAnalytics: EvgenAnalytics,
    private val shownPositionsAnalyticsHelper: ImpressionGate
) : ItemBinder {
    /**
     * Sends no event; it only hands the container rectangle to the same gate that block later
     * passes item bounds to.
     */
    override fun setAdapter(rect: Bounds) {
        logDebug("updateContainerBounds() $rect")
        shownPositionsAnalyticsHelper.setBounds(rect)
    }

    /**
     * Starts at 0 and changes only in release, so after three release calls its value is 3.
     */
    private val positionCounter = MutableStateFlow(0)
    /**
     * Read-only view, so release is the only way the value changes.
     */
    override fun observeState() = positionCounter.asStateFlow()

    /**
     * Sends no event; it only calls the gate's resetShownPositions.
     */
    override fun clear() {
        logDebug("clearPositions()")
        shownPositionsAnalyticsHelper.resetShownPositions()
    }

    override fun release() {
        // update retries the increment atomically, so concurrent release calls are each counted
        // once.
        positionCounter.update { it + 1 }
    }

    override fun subscribeTo(sectionUuid: String, filter: ContentFilter?) {
        logDebug("trackSectionOnFiltersItemClick()")
        // Reports a move from the section screen to the filters screen, keyed by the section uuid.
        evgenAnalytics.trackPageNavigated(
            impressedPageId = EvgenAnalytics.PageId.SectionScreen,
            objectType = EvgenAnalytics.ObjectType.Section,
            objectId = sectionUuid,
            fromPageId = EvgenAnalytics.PageId.SectionScreen,
            toPageId = EvgenAnalytics.PageId.FiltersScreen
        )
    }

    override fun unsubscribeFrom(sectionUuid: String, filter: ContentFilter?) {
        logDebug("trackSectionFiltersScreenClosed()")
        // Close event for the filters screen; mainObjectName is sent empty, and a null filter
        // yields an empty filters map.
        evgenAnalytics.sendScreenClosed(
            pageId = EvgenAnalytics.PageId.FiltersScreen, tabId = EvgenAnalytics.TabId.NotApplicable,
            mainObjectType = EvgenAnalytics.ObjectType.Section,
            mainObjectId = sectionUuid, mainObjectName = "",
            filters = getStates(filter)
        )
    }

    override fun replaceSubscriber(sectionUuid: String, filter: ContentFilter?, newFilter: ContentFilter) {
        logDebug("trackSectionScreenFilterChanged()")
        // params come from the old filter only. With filter All and newFilter ByType(COMICBOOK),
        // the old value is "all" and the new one is Comics.eventValue; a null old filter sends an
        // empty string.
        evgenAnalytics.trackAttributeChange(
            pageId = EvgenAnalytics.PageId.SectionScreen,
            params = getStates(filter),
            attributeKey = EvgenAnalytics.AttributeKey.ContentTypeFilter,
            oldAttributeValue = filter.contentTypeValue(),
            newAttributeValue = newFilter.contentTypeValue()
        )
    }

    override fun attachSubscriber(sectionUuid: String, filter: ContentFilter?) {
        logDebug("trackErrorRaised()")
        // Error event on the section screen with NotApplicable error type and empty error text.
        evgenAnalytics.sendScreenErrorRaised(
            pageId = EvgenAnalytics.PageId.SectionScreen, tabId = EvgenAnalytics.TabId.NotApplicable,
            mainObjectType = EvgenAnalytics.ObjectType.Section,
            mainObjectId = sectionUuid, mainObjectName = "",
            filters = getStates(filter), errorType = EvgenAnalytics.ErrorType.NotApplicable, errorText = ""
        )
    }

    override fun resumeSubscriber(sectionUuid: String, filter: ContentFilter?) {
        logDebug("trackScreenOpened()")
        // Same payload shape as cancelSubscriber and removeSubscriber; only the page id and the
        // analytics call differ.
        evgenAnalytics.trackScreenOpened(
            pageId = EvgenAnalytics.PageId.SectionScreen, tabId = EvgenAnalytics.TabId.NotApplicable,
            mainObjectType = EvgenAnalytics.ObjectType.Section,
            mainObjectId = sectionUuid, mainObjectName = "",
            filters = getStates(filter)
        )
    }

    override fun cancelSubscriber(sectionUuid: String, filter: ContentFilter?) {
        logDebug("trackSectionFiltersScreenOpened()")
        evgenAnalytics.trackScreenOpened(
            pageId = EvgenAnalytics.PageId.FiltersScreen, tabId = EvgenAnalytics.TabId.NotApplicable,
            mainObjectType = EvgenAnalytics.ObjectType.Section,
            mainObjectId = sectionUuid, mainObjectName = "",
            filters = getStates(filter)
        )
    }

    override fun pauseSubscriber(sectionUuid: String, filter: ContentFilter?) {
        logDebug("trackOnErrorRefreshTapped()")
        // Refresh action by tap on the section screen, tagged with the current filter.
        evgenAnalytics.trackUserAction(
            pageId = EvgenAnalytics.PageId.SectionScreen,
            params = getStates(filter),
            actionType = EvgenAnalytics.ActionType.Refresh,
            userInteractionType = EvgenAnalytics.UserInteractionType.Tap
        )
    }

    override fun removeSubscriber(sectionUuid: String, filter: ContentFilter?) {
        logDebug("trackScreenClosed()")
        evgenAnalytics.sendScreenClosed(
            pageId = EvgenAnalytics.PageId.SectionScreen, tabId = EvgenAnalytics.TabId.NotApplicable,
            mainObjectType = EvgenAnalytics.ObjectType.Section,
            mainObjectId = sectionUuid, mainObjectName = "",
            filters = getStates(filter)
        )
    }

    /**
     * ByType(AUDIOBOOK) gives {"content_type" to Audiobook}; All and null both give an empty map,
     * so callers never receive null.
     */
    override fun getStates(filter: ContentFilter?): Map<String, EvgenAnalytics.lanvivan_content_type> {
        return when (filter) {
            is ContentFilter.All -> emptyMap()
            is ContentFilter.ByType -> mapOf(
                "content_type" to when (filter.type) {
                    // The inner when is an expression over the enum, so a new
                    // ShowcaseContentFilterType value stops compilation until it is mapped here
                    // and in contentTypeValue.
                    ShowcaseContentFilterType.TEXTBOOK -> EvgenAnalytics.lanvivan_content_type.Book
                    ShowcaseContentFilterType.AUDIOBOOK -> EvgenAnalytics.lanvivan_content_type.Audiobook
                    ShowcaseContentFilterType.COMICBOOK -> EvgenAnalytics.lanvivan_content_type.Comics
                }
            )
            null -> emptyMap()
        }
    }

    /**
     * Book2 splits on isSerial into Serial or Book; Statistics reports as Other, and any other
     * Presentable as NotApplicable.
     */
    private fun objectType(book: Presentable) = when (book) {
        is Book2 -> if (book.isSerial) EvgenAnalytics.ObjectType.Serial else EvgenAnalytics.ObjectType.Book
        is Audiobook -> EvgenAnalytics.ObjectType.Audiobook
        is Comicbook -> EvgenAnalytics.ObjectType.Comicbook
        is Series -> EvgenAnalytics.ObjectType.Series
        is Bookshelf -> EvgenAnalytics.ObjectType.Bookshelf
        is Statistics -> EvgenAnalytics.ObjectType.Other
        else -> EvgenAnalytics.ObjectType.NotApplicable
    }

    /**
     * Target page for unbindItem's navigation event: the three title kinds share TitleScreen,
     * while Statistics and unlisted types fall to NotApplicable.
     */
    private fun sourcePage(book: Presentable) = when (book) {
        is Book2 -> EvgenAnalytics.PageId.TitleScreen
        is Audiobook -> EvgenAnalytics.PageId.TitleScreen
        is Comicbook -> EvgenAnalytics.PageId.TitleScreen
        is Series -> EvgenAnalytics.PageId.SeriesScreen
        is Bookshelf -> EvgenAnalytics.PageId.BookshelfScreen
        else -> EvgenAnalytics.PageId.NotApplicable
    }

    /**
     * String form of a filter for attribute-change events: "all" for All, the enum's eventValue
     * for ByType, empty for null.
     */
    private fun ContentFilter?.contentTypeValue(): String {
        return when (this) {
            is ContentFilter.All -> "all"
            is ContentFilter.ByType -> when (type) {
                ShowcaseContentFilterType.TEXTBOOK -> EvgenAnalytics.lanvivan_content_type.Book.eventValue
                ShowcaseContentFilterType.AUDIOBOOK -> EvgenAnalytics.lanvivan_content_type.Audiobook.eventValue
                ShowcaseContentFilterType.COMICBOOK -> EvgenAnalytics.lanvivan_content_type.Comics.eventValue
            }
            null -> ""
        }
    }

    private fun trackShownItem(
        section: SectionItems,
        book: Presentable,
        position: Int,
        threshold: Int
    ) {
        // Converts the filter map to eventValue strings and reports the threshold the gate
        // supplied as showedPercent. objectPosX adds one, so position 0 is sent as 1; entity and
        // row coordinates are fixed at 1.
        evgenAnalytics.trackUIBlockShowed(
            pageId = EvgenAnalytics.PageId.SectionScreen, pageStyle = EvgenAnalytics.PageStyles.Fullscreen,
            pagePlacement = EvgenAnalytics.PagePlacements.Fullscreen, tabId = EvgenAnalytics.TabId.NotApplicable,
            mainObjectType = EvgenAnalytics.ObjectType.Section,
            mainObjectId = section.uuid,
            filters = getStates(section.filters?.selectedFilter).mapValues { it.value.eventValue },
            entityType = EvgenAnalytics.UIEntityType.ObjectList,
            entityId = section.uuid, entityPosX = 1, entityPosY = 1,
            objectsCount = section.items.size,
            showedPercent = threshold,
            objectPosX = position + 1,
            objectType = objectType(book),
            objectId = book.uuid,
            objectPosY = 1
        )
    }

    override fun block(sectionItems: SectionItems, sectionItem: Presentable, position: Int, bounds: Bounds, key: String) {
        logDebug("trackOnSimpleSectionItemShown()")
        // No event is sent here directly; trackShownItem runs only if the gate invokes the lambda,
        // with position and key identifying the item to it.
        shownPositionsAnalyticsHelper.trackWithThreshold(bounds, position, key) { threshold ->
            trackShownItem(sectionItems, sectionItem, position, threshold)
        }
    }

    override fun bindItem(sectionItems: SectionItems, sectionItem: Presentable, position: Int) {
        // Sent on every call without passing through the gate, with adding type OnDemand and the
        // same one-based position as trackShownItem.
        evgenAnalytics.logUIBlockAdded(
            pageId = EvgenAnalytics.PageId.SectionScreen, pageStyle = EvgenAnalytics.PageStyles.Fullscreen,
            pagePlacement = EvgenAnalytics.PagePlacements.Fullscreen, tabId = EvgenAnalytics.TabId.NotApplicable,
            mainObjectType = EvgenAnalytics.ObjectType.Section,
            mainObjectId = sectionItems.uuid,
            filters = getStates(sectionItems.filters?.selectedFilter),
            entityType = EvgenAnalytics.UIEntityType.ObjectList,
            entityId = sectionItems.uuid, entityPosX = 1, entityPosY = 1,
            objectsCount = sectionItems.items.size,
            addingType = EvgenAnalytics.AddingType.OnDemand,
            objectType = objectType(sectionItem),
            objectId = sectionItem.uuid,
            objectPosX = position + 1,
            objectPosY = 1
        )
    }

    override fun unbindItem(sectionItems: SectionItems, sectionItem: Presentable, position: Int) {
        // Navigation from the section screen to the page sourcePage picks for this item, e.g. a
        // Series item leads to SeriesScreen.
        evgenAnalytics.trackUIBlockNavigated(
            pageId = EvgenAnalytics.PageId.SectionScreen, pageStyle = EvgenAnalytics.PageStyles.Fullscreen,
            pagePlacement = EvgenAnalytics.PagePlacements.Fullscreen, tabId = EvgenAnalytics.TabId.NotApplicable,
            mainObjectType = EvgenAnalytics.ObjectType.Section,
            mainObjectId = sectionItems.uuid,
            filters = getStates(sectionItems.filters?.selectedFilter).mapValues { it.value.eventValue },
            entityType = EvgenAnalytics.UIEntityType.ObjectList,
            entityId = sectionItems.uuid, entityPosX = 1, entityPosY = 1,
            objectsCount = sectionItems.items.size,
            from = EvgenAnalytics.PageId.SectionScreen,
            to = sourcePage(sectionItem),
            objectType = objectType(sectionItem),
            objectId = sectionItem.uuid,
            objectPosX = position + 1,
            objectPosY = 1
        )
    }

    // Writes a debug entry under this helper's tag when the logger's threshold allows it.
    private fun logDebug(message: String) {
        val priority = Logger.Priority.DEBUG
        if (priority >= Logger.minPriority) {
            Logger.log(priority, "SectionAnalyticsHelper", message, null)
        }
    }

    companion object
}
