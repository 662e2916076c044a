package app.ui.badges

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.book.model.Identifiable
import com.lanvivan.core.ui.compose.components.badges.CountBadgeTextSize

/**
 * Бейдж для отображения количества книг и читателей.
 *
 * Функциональность:
 * - Показывает бейдж с книгами: BooksCountBadge
 * - Показывает бейдж с читателями: PeopleCountBadge
 * - Располагает их горизонтально с интервалом 8dp
 */
@Composable
fun BooksAndReadersCountersBadge(
    snippetItem: Identifiable,
    modifier: Modifier = Modifier,
    size: CountBadgeTextSize = CountBadgeTextSize.LARGE
) {
    // Each child badge draws nothing when its count is zero, so this row may show one badge or
    // none.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both badges take the same size so their text styles match side by side.
        BooksCountBadge(item = snippetItem, size = size)
        PeopleCountBadge(item = snippetItem, size = size)
    }
}
