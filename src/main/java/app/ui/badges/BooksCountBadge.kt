package app.ui.badges

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import app.book.model.Identifiable
import app.book.model.Series
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.tanker.R
import com.lanvivan.core.ui.compose.components.badges.CountBadgeTextSize
import com.lanvivan.core.ui.utils.TimeFormatter

/**
 * Бейдж для отображения количества книг.
 * Показывается только если количество больше нуля.
 *
 * @param item Identifiable с данными о количестве книг.
 * @param size Размер текста бейджа.
 */
@Composable
fun BooksCountBadge(
    item: Identifiable,
    size: CountBadgeTextSize = CountBadgeTextSize.MEDIUM
) {
    // Bookshelf counts postsCount and Series counts followersCount; any other Identifiable yields
    // 0, which hides the badge.
    val summariesCount = when (item) {
        is Bookshelf -> item.postsCount
        is Series -> item.followersCount
        else -> 0
    }
    if (summariesCount > 0) {
        // The same converted count picks the plural form and is passed to CountBadge, so the
        // spoken description matches the shown number.
        val count = TimeFormatter.limitCount(summariesCount)
        val description = pluralStringResource(R.plurals.x_books, count, count)
        CountBadge(
            count = count,
            iconRes = com.lanvivan.core.icons.R.drawable.ic_book_12,
            contentDescription = description,
            size = size
        )
    }
}
