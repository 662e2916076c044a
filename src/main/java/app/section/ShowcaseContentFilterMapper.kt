/*
 * Converts between GraphQL showcase content filters and domain filter types, mapping each known
 * constant one-to-one in both directions.
 */
package app.section

import com.lanvivan.feature.section.api.domain.model.ShowcaseContentFilterType
import com.lanvivan.graphql.schema.type.ShowcaseContentFilter

fun List<ShowcaseContentFilter>.toContentFilterTypes(): List<ShowcaseContentFilterType> {
    // An empty input means no restriction, so every domain type is returned. Otherwise UNKNOWN__
    // values are dropped, duplicates are kept, and results are sorted by domain enum order. An
    // input of only UNKNOWN__ gives an empty list, not every type.
    return if (isEmpty()) {
        ShowcaseContentFilterType.entries
    } else {
        mapNotNull {
            when (it) {
                ShowcaseContentFilter.TEXTBOOK -> ShowcaseContentFilterType.TEXTBOOK
                ShowcaseContentFilter.AUDIOBOOK -> ShowcaseContentFilterType.AUDIOBOOK
                ShowcaseContentFilter.COMICBOOK -> ShowcaseContentFilterType.COMICBOOK
                ShowcaseContentFilter.UNKNOWN__ -> null
            }
        }.sortedBy { it.ordinal }
    }
}

/**
 * The exhaustive when means a new domain type fails to compile until it is mapped here.
 */
fun ShowcaseContentFilterType.toContentFilter(): ShowcaseContentFilter = when (this) {
    ShowcaseContentFilterType.TEXTBOOK -> ShowcaseContentFilter.TEXTBOOK
    ShowcaseContentFilterType.AUDIOBOOK -> ShowcaseContentFilter.AUDIOBOOK
    ShowcaseContentFilterType.COMICBOOK -> ShowcaseContentFilter.COMICBOOK
}
