/*
 * Converts showcase navigation models into domain navigation objects, including their params and
 * any chain of parents. The list helper maps each element in order.
 */
package app.mapper2

import com.lanvivan.core.data.remote.model.ShowcaseNavigationModel
import com.lanvivan.core.data.remote.model.ShowcaseNavigationModelParams
import com.lanvivan.core.model.NavigationType
import app.book.model.ShowcaseNavigation
import app.book.model.ShowcaseNavigationParams

/**
 * An unmatched type string falls back to NavigationType.OTHER instead of failing. The parent is
 * mapped recursively, so a three-level chain gives three nested ShowcaseNavigation objects.
 */
fun ShowcaseNavigationModel.toShowcaseNavigation(): ShowcaseNavigation = ShowcaseNavigation(
    title = title,
    type = NavigationType.values().find { it.value == type } ?: NavigationType.OTHER,
    params = params.toShowcaseNavigationParams(),
    booksCount = booksCount,
    parent = parent?.toShowcaseNavigation()
)

private fun ShowcaseNavigationModelParams.toShowcaseNavigationParams() = ShowcaseNavigationParams(
    uuid = uuid,
    contentType = contentType,
    language = language,
    slug = slug
)

fun List<ShowcaseNavigationModel>.toShowcaseNavigations() = map(ShowcaseNavigationModel::toShowcaseNavigation)
