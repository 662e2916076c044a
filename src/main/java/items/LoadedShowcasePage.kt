package items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.dp
import app.analytics2.ReaderAnalytics
import app.book.model.Presentable
import app.section.SectionItems
import app.showcase.Showcase
import com.lanvivan.feature.showcase.content.navigation.CrmBannerNavigator
import featurebutton.FeatureActions
import theme.AppTheme

/**
 * The key a shown row of a showcase page reports under: a section's or a child showcase's, as
 * [loadedShowcasePage] keys its rows; any other item (a popular query) by its text.
 */
internal fun getKey(item: Any, index: Int): String? = when (item) {
    is SectionItems -> "section:" + item.uuid
    is Showcase -> "showcase:" + item.uuid
    else -> item.toString()
}

/** The key of the [index]th of [items], or null past their end. */
internal fun getKey(items: List<Any>, index: Int): String? = items.getOrNull(index)?.let { getKey(it, index) }

/**
 * A loaded showcase page as rows of a lazy list, written from its caller (the search screen's
 * jaltaLio content), as [ShowcaseItemsView] draws one page: the showcase's child showcases, each
 * opened with [onCtaButtonClick], then its sections, each opened in full with [onScrollSection].
 * Banners, features and the page's analytics are not drawn, so the parameters for them are not read.
 */
@Suppress("UNUSED_PARAMETER")
internal fun LazyListScope.loadedShowcasePage(
    listState: LazyListState,
    showcase: Showcase,
    featureViewController: FeatureActions,
    showcaseContentNavigationManager: CrmBannerNavigator,
    closedBannerIds: Set<String>,
    onBannerClosed: () -> Unit,
    isRootShowcase: Boolean,
    isSelected: Boolean,
    isBannerExpanded: Boolean,
    isPopup: Boolean,
    onOverlayContent: (@Composable () -> Unit) -> Unit,
    analytics: ReaderAnalytics,
    shimmerBounds: Rect?,
    isVisible: Boolean,
    selectedKey: String?,
    selectedIndex: Int,
    visibleItemsInfo: VisibleVerticalItemsInfo,
    keepDataEmptyInAnalytics: Boolean,
    immersState: Any?,
    onContentClick: (Presentable) -> Unit,
    onCtaButtonClick: (Showcase) -> Unit,
    onScrollSection: (Showcase, SectionItems) -> Unit,
) {
    items(showcase.children, key = { getKey(it, 0)!! }) { child ->
        Text(
            text = child.name,
            style = AppTheme.typography.titleSmall,
            color = AppTheme.colors.textPrimary,
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onCtaButtonClick(child) }
                .padding(horizontal = 16.dp, vertical = 12.dp),
        )
    }
    items(showcase.showcaseItems.items, key = { getKey(it, 0)!! }) { section ->
        Text(
            text = section.name,
            style = AppTheme.typography.title,
            color = AppTheme.colors.textPrimary,
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onScrollSection(showcase, section) }
                .padding(horizontal = 16.dp, vertical = 12.dp),
        )
    }
}
