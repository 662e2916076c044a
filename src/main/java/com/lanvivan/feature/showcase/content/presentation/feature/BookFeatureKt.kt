/*
 * Renders two horizontally scrolling carousels over the same repeated index space, one of book
 * covers and one of description texts, plus an action button driven by the caller's current item.
 * The cover list's scroll state decides the selected book. That book is reported to the listener
 * and tints the band behind the covers. While one list is being scrolled, a snapshot flow turns
 * its position into a fractional page index and jumps the other list to the matching spot, so both
 * lists must keep the same item count. The helper extensions turn list layout data into viewport
 * centers, item offsets and scroll targets, and supply the button's labels by book and item type.
 */
package com.lanvivan.feature.showcase.content.presentation.feature

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import buttons.ActionButton
import buttons.actionButtonColors
import colors.coverBackgroundColor
import com.lanvivan.core.icons.R as IconsR
import com.lanvivan.core.tanker.R as TankerR
import com.lanvivan.core.ui.R as UiR
import com.lanvivan.core.ui.compose.utils.simpleClickable
import com.lanvivan.core.ui.compose.utils.toPixels
import com.lanvivan.core.ui.utils.itemIndexSemantics
import config.isCoverGradientDisabled
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.yield
import app.book.model.Audiobook
import model.Book
import app.book.model.Comicbook
import model.TextBook
import modifiers.clickableLazyItems
import app.showcase.BookItem
import app.theme.Theme
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * Synchronized carousels of book covers and their texts, with an optional action button for the
 * currently selected book.
 */
@Composable
internal fun BookFeature(
    books: List<Book>,
    currentItem: BookItem?,
    callbacks: ShowcaseListener,
    modifier: Modifier = Modifier,
) {
    // With no books there is nothing to show, and every later index taken modulo books.size would
    // divide by zero.
    if (books.isEmpty()) return

    val coverHeight = dimensionResource(UiR.dimen.feature_post_cover_height)
    val spaceBetweenItems = dimensionResource(UiR.dimen.feature_post_spacing_between_items)
    // Both lists repeat the books VIRTUAL_PAGES_PER_BOOK (10) times and start in the middle, so
    // the user can scroll about five rounds either way; with 3 books that gives 30 items, starting
    // at 15.
    val totalItemsCount = books.size * VIRTUAL_PAGES_PER_BOOK
    val startIndex = totalItemsCount / 2

    BoxWithConstraints {
        val textScrollState = rememberLazyListState(initialFirstVisibleItemIndex = startIndex)
        // startIndex is books.size * 5, so startIndex % books.size is 0 and this is the first
        // book, e.g. 15 % 3 = 0.
        val centerBook = books[startIndex % books.size]
        // Shifts the first cover so that it starts centered in the viewport
        val coverBaseOffset =
            -(maxWidth - centerBook.cover.aspectRatio.toFloat() * coverHeight).toPixels().toInt() / 2
        // Worked example of the offset above: a 360dp viewport and a cover 200dp high with aspect
        // ratio 0.7, so 140dp wide, give -(360 - 140) / 2 = -110dp, in pixels.
        val coverAlignedState = rememberLazyListState(
            initialFirstVisibleItemIndex = startIndex,
            initialFirstVisibleItemScrollOffset = coverBaseOffset,
        )
        // The selected cover is the visible item whose center is nearest the viewport center, with
        // 0 as the fallback when nothing is visible. derivedStateOf lets readers recompose only
        // when that index changes, not on every scrolled pixel.
        val selectedIndex by remember {
            derivedStateOf {
                val visibleItems = coverAlignedState.layoutInfo.visibleItemsInfo
                val viewportCenter = coverAlignedState.getViewportCenter()
                visibleItems.minByOrNull { abs(it.offset + it.size / 2 - viewportCenter) }?.index ?: 0
            }
        }
        // Maps the virtual index to a book, e.g. index 17 with 3 books is book 2; keyed on
        // books.size so the modulus follows a list of another length.
        val selectedBookIndex by remember(books.size) {
            derivedStateOf { selectedIndex % books.size }
        }
        val selectedBook = books[selectedBookIndex]

        // Runs on first composition and again whenever the selected book changes, so the listener
        // also hears about the initial book.
        LaunchedEffect(selectedBook) {
            callbacks.onCurrentBookChanged(selectedBook)
        }

        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
        ) {
            // With no cover color, or with the gradient disabled by config, the band animates to
            // transparent rather than vanishing at once.
            val coverColor = coverBackgroundColor(selectedBook.cover)?.let { Color(it) }
            val gradientColor by animateColorAsState(
                if (!isCoverGradientDisabled() && coverColor != null) coverColor else Color.Transparent
            )

            // Keeps the cover and text carousels in sync with the one being scrolled
            val itemSpacingPx = spaceBetweenItems.toPixels().toInt()
            // snapshotFlow re-evaluates whenever either list's scroll state changes. The cover
            // list is checked first, so while both report scrolling the texts follow the covers.
            // The text list passes 0 because it has no item spacing.
            LaunchedEffect(itemSpacingPx) {
                snapshotFlow {
                    when {
                        coverAlignedState.isScrollInProgress ->
                            coverAlignedState.computeFractionalPageIndex(itemSpacingPx) to true
                        textScrollState.isScrollInProgress ->
                            textScrollState.computeFractionalPageIndex(0) to false
                        else -> null
                    }
                }.collectLatest { target ->
                    if (target == null) return@collectLatest
                    // fromCover names the source list; collectLatest cancels a sync still waiting
                    // for its frame once a newer position arrives.
                    val (fraction, fromCover) = target
                    if (fromCover) {
                        // Each text page is one viewport wide, so the fractional cover index maps
                        // straight onto text pages.
                        textScrollState.animateScrollToPage(fraction)
                    } else {
                        // Covers differ in width and have spacing, so the target offset is worked
                        // out from the target cover's own size.
                        coverAlignedState.animateScrollToOffset(fraction, itemSpacingPx)
                    }
                }
            }

            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(coverHeight)
                    .clickableLazyItems(coverAlignedState) { index, rect ->
                        val bookIndex = index % books.size
                        // Clicks arrive with the virtual index; the listener gets the real
                        // position in books plus the clicked item's bounds.
                        callbacks.onCoverClick(books[bookIndex], bookIndex, rect)
                    }
                    .background(
                        Brush.verticalGradient(
                            listOf(Color.Transparent, gradientColor, Color.Transparent),
                            startY = coverHeight.toPixels() * 0.35f,
                            endY = coverHeight.toPixels() * 0.65f,
                        )
                    )
                    .testTag("Showcase_FeatureSection_CoverSlider"),
                state = coverAlignedState,
                flingBehavior = rememberSnapFlingBehavior(coverAlignedState),
                horizontalArrangement = Arrangement.spacedBy(spaceBetweenItems),
            ) {
                items(totalItemsCount) { index ->
                    val book = books[index % books.size]
                    BookCover(
                        book = book,
                        modifier = Modifier
                            .graphicsLayer {
                                // Read inside graphicsLayer so scrolling updates only the layer,
                                // not composition. An item not laid out counts as 2 viewport
                                // widths away, which hides it.
                                val offset = coverAlignedState.getItemOffset(index) ?: 2f

                                // Opacity falls linearly with distance: offset 0 is opaque, 0.25
                                // gives 0.75, and one viewport width or more gives 0.
                                alpha = 1f - abs(offset).coerceIn(0f, 1f)
                                // Shrinking starts only beyond half a viewport width: offset 0.75
                                // gives 0.25 and scale 0.95, while the fallback 2 gives 1.5 and
                                // scale 0.7.
                                val fractionFromTarget = (abs(offset) - 0.5f).coerceAtLeast(0f)
                                scaleX = 1f - (0.2f * fractionFromTarget)
                                scaleY = 1f - (0.2f * fractionFromTarget)
                            },
                    )
                }
            }

            val textStyle = Theme.typography.body
            val density = LocalDensity.current
            // Room for three lines of text plus the item paddings
            val textSliderHeight = remember(density, textStyle) {
                // 32dp matches the 16dp padding on each side; e.g. a 20sp line height at font
                // scale 1 gives 60 + 32 + 8 = 100dp.
                with(density) { textStyle.lineHeight.toDp() } * 3 + 32.dp + 8.dp
            }
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(textSliderHeight)
                    .testTag("Showcase_FeatureSection_TextSlider"),
                state = textScrollState,
                flingBehavior = rememberSnapFlingBehavior(textScrollState),
            ) {
                items(totalItemsCount) { index ->
                    val book = books[index % books.size]
                    // Books without a description still get a page, so text indexes stay aligned
                    // with the covers.
                    val description = book.description ?: ""
                    // fillParentMaxWidth makes every text page exactly one viewport wide, which
                    // animateScrollToPage relies on when it uses the viewport width as page width.
                    Box(
                        modifier = Modifier
                            .itemIndexSemantics(index)
                            .fillParentMaxWidth()
                            .simpleClickable {
                                callbacks.onTitleClick(book, index % books.size)
                            }
                            .padding(16.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = description.trim(),
                            color = Theme.colors.textPrimary,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 3,
                            style = textStyle,
                        )
                    }
                }
            }

            if (currentItem != null) {
                val buttonText = currentItem.text
                val buttonDescription = currentItem.contentDescription
                val buttonModifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .clearAndSetSemantics {
                        // clearAndSetSemantics drops the button's inner semantics and exposes only
                        // these values to accessibility services and tests.
                        role = Role.Button
                        text = AnnotatedString(buttonText)
                        contentDescription = buttonDescription
                        testTag = "Showcase_FeatureSection_Button"
                    }
                // A loading item shows progress, gets empty text from the text getter and cannot
                // be clicked.
                val isLoading = currentItem is BookItem.Loading
                val iconRes = if (currentItem.isAdd) IconsR.drawable.ic_plus_16 else null
                val colors = actionButtonColors()
                ActionButton(
                    text = buttonText,
                    onClick = {
                        val index = if (currentItem.book == selectedBook) {
                            // When the item's book is the selected one, its exact position is
                            // reused, which matters if a book appears twice. Otherwise indexOf
                            // gives the first match, or -1 when the book is not in books.
                            selectedBookIndex
                        } else {
                            books.indexOf(currentItem.book)
                        }
                        callbacks.onBookClick(currentItem.book, index)
                    },
                    modifier = buttonModifier,
                    iconRes = iconRes,
                    colors = colors,
                    isLoading = isLoading,
                    enabled = !isLoading,
                )
            }
        }
    }
}

/** Waits for pending coroutines and the next frame. */
private suspend fun awaitFirstFrame() {
    // yield lets pending coroutines run first, then the caller resumes on the next frame.
    yield()
    withFrameNanos { }
}

/**
 * Widens both ends by the same amount, e.g. (10..50).expand(4) is 6..54.
 */
fun IntRange.expand(by: Int): IntRange = IntRange(first - by, last + by)

/**
 * The add label depends on the runtime type of the item's book.
 */
private val BookItem.addText: String
    @Composable get() = stringResource(
        when (book) {
            is Audiobook -> TankerR.string.feature_button_add_audiobook
            is TextBook -> TankerR.string.feature_button_add_book
            is Comicbook -> TankerR.string.feature_button_add_comicbook
        }
    )

/** Position of the viewport center in items, e.g. 3.5 is halfway between items 3 and 4. */
private fun LazyListState.computeFractionalPageIndex(itemSpacingPx: Int): Float {
    val info = layoutInfo
    val viewportCenter = getViewportCenter()
    // Each item's range grows by half the spacing on each side, so a center falling in a gap
    // belongs to an adjoining item. If none matches, the item with the closest center is used, and
    // with no visible items the result is 0.
    val centeredItem = info.visibleItemsInfo.firstOrNull {
        viewportCenter in IntRange(it.offset, it.offset + it.size).expand(itemSpacingPx / 2)
    } ?: info.visibleItemsInfo.minByOrNull { abs(it.offset + it.size / 2 - viewportCenter) }
    ?: return 0f
    // The fraction is measured from half a gap before the item, over the item plus one spacing.
    // Offset 100, size 200, spacing 16 and center 180 give (180 - 92) / 216 ≈ 0.41, so item 12
    // yields about 12.41.
    val fraction = (viewportCenter - (centeredItem.offset - itemSpacingPx / 2f)) / (centeredItem.size + itemSpacingPx)
    return centeredItem.index + fraction.coerceIn(0f, 1f)
}

private val BookItem.contentDescription: String
    @Composable get() = stringResource(
        TankerR.string.accessibility_action_feature_button,
        if (isAdd) addText else readText,
        book.title,
    )

/** Offset of the item's center from the viewport center, in viewport widths; null if not visible. */
fun LazyListState.getItemOffset(index: Int): Float? {
    val item = layoutInfo.visibleItemsInfo.firstOrNull { it.index == index } ?: return null
    // Relative to viewport width: with width 400 and center 200, an item at offset 250 sized 100
    // has its center at 300 and yields 0.25; items left of center give negative values.
    return (item.offset + item.size / 2f - getViewportCenter()) / layoutInfo.viewportSize.width
}

private val BookItem.readText: String
    @Composable get() = stringResource(
        when (book) {
            is Audiobook -> TankerR.string.feature_button_listen_audiobook
            is TextBook -> TankerR.string.feature_button_read_book
            is Comicbook -> TankerR.string.feature_button_read_comicbook
        }
    )

private val BookItem.isAdd: Boolean
    get() = this is BookItem.Add

private val BookItem.text: String
    @Composable get() = when (this) {
        is BookItem.Add -> addText
        is BookItem.Read -> readText
        is BookItem.Loading -> ""
    }

/**
 * Integer midpoint of the viewport's start and end offsets, in the same pixel coordinates as item
 * offsets.
 */
fun LazyListState.getViewportCenter(): Int =
    (layoutInfo.viewportStartOffset + layoutInfo.viewportEndOffset) / 2

/** Scrolls so that the given fractional page position lands at the viewport center. */
private suspend fun LazyListState.animateScrollToPage(fraction: Float) {
    val columns = layoutInfo.totalItemsCount
    val columnWidth = layoutInfo.viewportSize.width
    // A list with no width yet cannot be positioned.
    if (columnWidth <= 0) return
    val columnWidthPx = columnWidth.toFloat()

    // This is the viewport's left edge when the fractional position sits at its center, e.g. width
    // 400 and fraction 12.4 give 4960 - 200 = 4760.
    val offset = fraction * columnWidthPx - columnWidth / 2
    // 4760 splits into item 11 with offset 360, so the viewport spans 4760 to 5160 and its center
    // lies 12.4 pages in.
    val columnIndex = floor(offset / columnWidthPx).toInt().coerceIn(0, columns - 1)
    val columnOffset = (offset - columnIndex * columnWidth)
        .toInt().coerceIn(0, columnWidth)

    // The move itself is an immediate scrollToItem, made after pending work and one frame.
    awaitFirstFrame()
    scrollToItem(columnIndex, columnOffset)
}

/** Scrolls to the page [fraction] points at, placing it by the fractional part between its neighbours. */
private suspend fun LazyListState.animateScrollToOffset(fraction: Float, itemSpacingPx: Int) {
    // Only the integer part picks the item, and that item must already be visible, otherwise
    // nothing scrolls.
    val pageOffset = fraction.toInt()
    val scrollToItemOffsetFraction = abs(fraction % 1)
    val viewportCenterOffset = getViewportCenter()

    val itemInfo = layoutInfo
        .visibleItemsInfo
        .firstOrNull { it.index == pageOffset }
        ?: return

    // The bounds match fraction 1 and fraction 0: center 180, size 200 and spacing 16 give min -28
    // and max -188, so offsets run from -188 to 28.
    val pageSpacingPx = itemSpacingPx / 2.0
    val minScrolOffsetPx = viewportCenterOffset - itemInfo.size - pageSpacingPx
    val maxScrollOffsetPx = -(viewportCenterOffset + pageSpacingPx)
    val allowedScrollRange = maxScrollOffsetPx..-minScrolOffsetPx

    val itemRelativeScrollOffset = maxScrollOffsetPx + minScrolOffsetPx
    // Interpolates between the bounds: itemRelativeScrollOffset is -(size + spacing), here -216,
    // and fraction 0.4 gives 0.6 * -216 + 28 = -101.6, rounded to -102.
    val columnScrollOffset = (1f - scrollToItemOffsetFraction) * itemRelativeScrollOffset - minScrolOffsetPx

    awaitFirstFrame()
    scrollToItem(pageOffset, columnScrollOffset.coerceIn(allowedScrollRange).roundToInt())
}

/** Number of times the book list is repeated in each carousel. */
private const val VIRTUAL_PAGES_PER_BOOK = 10
