/*
 * Serializable navigation entry that can chain to a parent entry and derives its lookup keys from
 * its params.
 */
package app.book.model

import com.lanvivan.core.model.NavigationType
import java.io.Serializable

data class ShowcaseNavigation(
    val title: String,
    val type: NavigationType,
    val params: ShowcaseNavigationParams,
    val booksCount: Int = 0,
    val parent: ShowcaseNavigation? = null
) : Identifiable, Serializable {

    /**
     * Uses params.uuid when it is non-null and otherwise falls back to slug, which is never null.
     */
    val contentKey: String
        get() = params.uuid ?: params.slug

    val paramsSlug: String
        get() = params.slug

}
