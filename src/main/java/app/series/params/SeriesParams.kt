/*
 * A Serializable set of inputs for a series list. Only kind is required; every other filter
 * defaults to null.
 */
package app.series.params

import com.lanvivan.core.model.AuthorWorks
import com.lanvivan.core.model.series.SeriesListKind
import java.io.Serializable

data class SeriesParams(
    val kind: SeriesListKind,
    val login: String? = null,
    val searchQuery: String? = null,
    val authorUuid: String? = null,
    val role: AuthorWorks.Role? = null,
    val url: String? = null,
) : Serializable
