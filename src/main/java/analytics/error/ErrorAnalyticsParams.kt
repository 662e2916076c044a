/*
 * Carries the analytics context of an error event: a required page id, with tab, object type,
 * object id and filters defaulting to not-applicable values or empty.
 */
package analytics.error

import com.lanvivan.analytics.evgen.EvgenAnalytics

data class ErrorAnalyticsParams(
    val pageId: EvgenAnalytics.PageId,
    val tabId: EvgenAnalytics.TabId = EvgenAnalytics.TabId.NotApplicable,
    val mainObjectType: EvgenAnalytics.ObjectType = EvgenAnalytics.ObjectType.NotApplicable,
    val mainObjectId: String = "not_applicable",
    val filters: Map<String, Any> = emptyMap()
)
