package app.section

import com.lanvivan.feature.section.api.domain.model.ShowcaseContentFilterType
import java.io.Serializable

sealed class ContentFilter() : Serializable {

    /**
     * types records every type offered, for display only; queryTypes ignores it.
     */
    data class All(val types: List<ShowcaseContentFilterType>) : ContentFilter()

    data class ByType(val type: ShowcaseContentFilterType) : ContentFilter()

    // "All" applies no type restriction, so it yields an empty list
    val queryTypes
        get() = when (this) {
            is All -> emptyList()
            is ByType -> listOf(type.toContentFilter())
        }
}
