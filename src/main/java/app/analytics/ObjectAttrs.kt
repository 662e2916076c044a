package app.analytics

import app.section.ContentFilter
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.feature.section.api.domain.model.ShowcaseContentFilterType

/**
 * A selected content filter as the attributes an event's filters carry: its content type under
 * "content_type"; All, or no filter, adds none.
 */
fun ContentFilter?.objectAttrs(): Map<String, Any> = when (this) {
    is ContentFilter.ByType -> mapOf(
        "content_type" to when (type) {
            ShowcaseContentFilterType.TEXTBOOK -> EvgenAnalytics.lanvivan_content_type.Book
            ShowcaseContentFilterType.AUDIOBOOK -> EvgenAnalytics.lanvivan_content_type.Audiobook
            ShowcaseContentFilterType.COMICBOOK -> EvgenAnalytics.lanvivan_content_type.Comics
        }.eventValue
    )
    is ContentFilter.All, null -> emptyMap()
}
