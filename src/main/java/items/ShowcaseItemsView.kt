package items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.book.model.Book
import app.book.model.Presentable
import app.book.model.Series
import app.section.SectionItems
import app.showcase.Showcase
import com.lanvivan.core.model.Bookshelf
import kotlinx.coroutines.flow.SharedFlow
import theme.AppTheme

/**
 * One showcase page, written from its two callers (the root showcase's pager, where it is also
 * named ShowcaseContent, and the sub-showcase screen): the showcase's child showcases, each opened
 * with [onShowcaseClick], then its sections, each opened in full with [onAllItemsClick], each with a
 * row of its items (books, series, shelves) that [onItemClick] opens. A
 * scroll-to-top request reaches only the selected page. The page loads nothing more itself, so
 * [onShowcaseUpdated] (a newer copy of the showcase) and [onHiddenChanged] (the page covered by a
 * dialog of its own) are not called.
 */
@Composable
fun ShowcaseItemsView(
    showcase: Showcase,
    isRootShowcase: Boolean,
    isSelected: Boolean,
    isBannerExpanded: Boolean,
    scrollToTopEvent: SharedFlow<Unit>,
    listState: LazyListState,
    onItemClick: (Presentable) -> Unit,
    onShowcaseClick: (Showcase) -> Unit,
    onAllItemsClick: (Showcase, SectionItems) -> Unit,
    modifier: Modifier = Modifier,
    onShowcaseUpdated: (Showcase) -> Unit = {},
    onHiddenChanged: (isHidden: Boolean) -> Unit,
) {
    LaunchedEffect(isSelected) {
        if (isSelected) {
            scrollToTopEvent.collect { listState.animateScrollToItem(0) }
        }
    }
    LazyColumn(state = listState, modifier = modifier.fillMaxSize().testTag("ShowcaseItemsView")) {
        items(showcase.children, key = { "showcase:" + it.uuid }) { child ->
            Text(
                text = child.name,
                style = AppTheme.typography.titleSmall,
                color = AppTheme.colors.textPrimary,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onShowcaseClick(child) }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
            )
        }
        items(showcase.showcaseItems.items, key = { "section:" + it.uuid }) { section ->
            Text(
                text = section.name,
                style = AppTheme.typography.title,
                color = AppTheme.colors.textPrimary,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onAllItemsClick(showcase, section) }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
            )
            val cells = section.items.filterIsInstance<Presentable>()
            LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                items(cells, key = { it.uuid }) { cell ->
                    Text(
                        text = when (cell) {
                            is Book -> cell.title
                            is Series -> cell.title
                            is Bookshelf -> cell.title
                            else -> ""
                        },
                        style = AppTheme.typography.titleSmall,
                        color = AppTheme.colors.textPrimary,
                        modifier = Modifier
                            .width(120.dp)
                            .clickable { onItemClick(cell) }
                            .padding(vertical = 8.dp),
                    )
                }
            }
        }
    }
}
