/*
 * Turns three banner events (description click, banner close, offer loading error) into calls on
 * the injected EvgenAnalytics, one call per event. Each method passes the caller's page, main
 * object, filters, entity type, entity id and index straight through, and pins ui_entity_version
 * and ui_entity_page to 1. The class keeps no state beyond the injected analytics object, so calls
 * can come in any order.
 */
package app.analytics2

import com.lanvivan.analytics.evgen.EvgenAnalytics
import javax.inject.Inject

internal class EvgenAnalyticsTracker @Inject constructor(
    private val analytics: EvgenAnalytics
) : BannerTracker {

    /**
     * The same pageId fills both page_id and content_page_id, and the url goes out as a LegalUrl
     * object id under a WebPage content type. For example, index 2 and count 5 send
     * ui_entity_position 2, lanvivan_items_count 5 and lanvivan_position 1, because the last value
     * is fixed.
     */
    override fun trackOnBannerDescriptionClick(
        pageId: EvgenAnalytics.PageId,
        mainObjectType: EvgenAnalytics.ObjectType,
        mainObjectId: String,
        filters: Map<String, EvgenAnalytics.lanvivan_content_type>,
        entityType: EvgenAnalytics.UIEntityType,
        entityId: String,
        index: Int,
        count: Int,
        url: String
    ) {
        analytics.T1(
            page_id = pageId,
            main_object_type = mainObjectType,
            main_object_id = mainObjectId,
            object_filters = filters,
            ui_entity_type = entityType,
            ui_entity_id = entityId,
            ui_entity_version = 1,
            ui_entity_position = index,
            ui_entity_page = 1,
            content_page_id = pageId,
            content_type = EvgenAnalytics.PageId.WebPage,
            contentobject_type = EvgenAnalytics.ObjectType.LegalUrl,
            contentobject_id = url,
            lanvivan_items_count = count,
            lanvivan_position = 1
        )
    }

    /**
     * Sends the same page, object and entity fields as the description click, but with no content
     * or count fields.
     */
    override fun trackBannerClosed(
        pageId: EvgenAnalytics.PageId,
        mainObjectType: EvgenAnalytics.ObjectType,
        mainObjectId: String,
        filters: Map<String, EvgenAnalytics.lanvivan_content_type>,
        entityType: EvgenAnalytics.UIEntityType,
        entityId: String,
        index: Int
    ) {
        analytics.P1(
            page_id = pageId,
            main_object_type = mainObjectType,
            main_object_id = mainObjectId,
            object_filters = filters,
            ui_entity_type = entityType,
            ui_entity_id = entityId,
            ui_entity_version = 1,
            ui_entity_position = index,
            ui_entity_page = 1
        )
    }

    /**
     * error_type is always PlusOfferLoadingError, because the method takes no error argument to
     * choose another value.
     */
    override fun trackBannerOfferLoadingErrorRaised(
        pageId: EvgenAnalytics.PageId,
        mainObjectType: EvgenAnalytics.ObjectType,
        mainObjectId: String,
        filters: Map<String, EvgenAnalytics.lanvivan_content_type>,
        entityType: EvgenAnalytics.UIEntityType,
        entityId: String,
        index: Int
    ) {
        analytics.R1(
            page_id = pageId,
            main_object_type = mainObjectType,
            main_object_id = mainObjectId,
            object_filters = filters,
            ui_entity_type = entityType,
            ui_entity_id = entityId,
            ui_entity_version = 1,
            ui_entity_position = index,
            ui_entity_page = 1,
            error_type = EvgenAnalytics.ErrorType.PlusOfferLoadingError
        )
    }

    companion object
}
