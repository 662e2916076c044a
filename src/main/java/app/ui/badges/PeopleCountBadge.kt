/*
 * Shows a person-icon count badge for an audiobook, book, comic, series, bookshelf or user
 * profile, choosing both the counter and the plural phrase used as the content description from
 * the item's type. Nothing is drawn when the counter is zero or the type is not matched.
 */
package app.ui.badges

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import app.book.model.Audiobook
import app.book.model.Book2
import app.book.model.Comicbook
import app.book.model.Identifiable
import app.book.model.Series
import com.lanvivan.core.icons.R as IconResources
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.tanker.R
import com.lanvivan.core.ui.compose.components.badges.CountBadgeTextSize
import com.lanvivan.core.ui.utils.TimeFormatter

@Composable
fun PeopleCountBadge(
    item: Identifiable,
    modifier: Modifier = Modifier,
    size: CountBadgeTextSize = CountBadgeTextSize.MEDIUM,
) {
    // Unmatched types fall to 0, so the early return below hides the badge for them.
    val count = when (item) {
        is Audiobook -> item.listenersCount
        is Book2 -> item.readersCount
        is Comicbook -> item.readersCount
        is Bookshelf -> item.followersCount
        is UserProfile -> item.counters.followersCount
        is Series -> item.partsCount
        else -> 0
    }

    if (count == 0) return

    // The badge shows the result of TimeFormatter.limitCount, not the raw counter, and the plural
    // lookup uses that same value.
    val readers = TimeFormatter.limitCount(count)

    val text = when {
        // The empty spread passes no format arguments, so the count only picks the plural form; a
        // Series or any other type gets an empty description.
        item is Audiobook -> pluralStringResource(R.plurals.x_listeners, readers, *arrayOf())
        item is Book2 || item is Comicbook -> pluralStringResource(R.plurals.x_readers, readers, *arrayOf())
        item is Bookshelf || item is UserProfile -> pluralStringResource(R.plurals.x_followers, readers, *arrayOf())
        else -> ""
    }

    CountBadge(
        modifier = modifier,
        count = readers,
        iconRes = IconResources.drawable.ic_person_12,
        contentDescription = text,
        size = size,
    )
}
