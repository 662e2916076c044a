/*
 * Converts a topic fragment into a TOPIC showcase navigation node, copying its name, uuid, slug
 * and book count.
 */
package app.mapper

import app.book.model.ShowcaseNavigation
import app.book.model.ShowcaseNavigationParams
import app.books2.TopicFragment
import com.lanvivan.core.model.NavigationType

fun TopicFragment.toNavigation(): ShowcaseNavigation {
  return ShowcaseNavigation(
    title = name,
    type = NavigationType.TOPIC,
    params = ShowcaseNavigationParams(uuid = uuid, slug = slug),
    booksCount = totalBook,
    parent = parent?.let {
      // The parent node is built without a parent argument, so at most one ancestor level is
      // carried.
      ShowcaseNavigation(
        title = it.name,
        type = NavigationType.TOPIC,
        params = ShowcaseNavigationParams(uuid = it.uuid, slug = it.slug),
        booksCount = it.totalBook,
      )
    }
  )
}
