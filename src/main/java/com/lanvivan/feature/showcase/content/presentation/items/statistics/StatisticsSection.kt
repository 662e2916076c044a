/*
 * Builds a reading-statistics section. StatisticsSectionV2 turns a day count and an optional
 * timestamp into localized strings, then passes them to a two-page horizontal pager inside a
 * SectionContainer. Page 0 shows the count beside a pluralized days phrase. Page 1 shows a
 * last-update note. Both text builders read the same Calendar from getCalendar. Page 0 writes its
 * measured height into shared state, and page 1 reads it to size itself.
 */
package com.lanvivan.feature.showcase.content.presentation.items.statistics

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.events.SectionContainer
import app.platform.getLocale
import app.theme.Theme
import com.lanvivan.core.tanker.R
import com.lanvivan.core.ui.compose.utils.isTablet
import com.lanvivan.core.ui.compose.utils.toDp
import com.lanvivan.core.ui.compose.utils.onyx.onyxBorderStroke
import java.util.Calendar
import java.util.Locale

/**
 * Shows the title and value side by side in a bordered card. The 72dp minimum width keeps a short
 * count such as "3" from shrinking the card. The value is cut to two lines with an ellipsis, but
 * its content description carries the full string.
 */
@Composable
private fun DayWidget(title: String, value: String, modifier: Modifier = Modifier) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = Theme.colors.surface),
        elevation = CardDefaults.cardElevation(),
        border = onyxBorderStroke(),
    ) {
        Row(
            modifier = Modifier
                .defaultMinSize(minWidth = 72.dp)
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = title,
                color = Theme.colors.textPrimary,
                textAlign = TextAlign.Center,
                style = Theme.typography.headlineSmall.copy(platformStyle = PlatformTextStyle(includeFontPadding = true)),
            )

            Spacer(modifier = Modifier.width(8.dp))

            Text(
                text = value,
                modifier = Modifier.semantics {
                    contentDescription = value
                },
                color = Theme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = Theme.typography.bodyMedium,
            )
        }
    }
}

/**
 * Shows a single secondary-colored text line across the full card width, aligned to the start
 * edge, with the full text also set as the content description.
 */
@Composable
private fun LastUpdateInfoWidget(text: String, modifier: Modifier = Modifier) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = Theme.colors.surface),
        elevation = CardDefaults.cardElevation(),
        border = onyxBorderStroke(),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            Text(
                text = text,
                modifier = Modifier.semantics {
                    contentDescription = text
                },
                color = Theme.colors.textSecondary,
                style = Theme.typography.bodySmall,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

@Composable
private fun StatisticsSection(title: String, value: String, lastUpdate: String) {
    // The page count is fixed at 2 to match the two branches of the when below; any other page
    // index would render nothing.
    val pagerState = rememberPagerState { 2 }
    // Height of the first page, reused so the second card matches it
    val pageHeight = remember { mutableIntStateOf(0) }
    val contentPadding = PaddingValues(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 8.dp)
    val paddingValues = 8.dp
    val isTablet = isTablet()
    // On tablets each page is a fixed 414dp wide, so both cards can appear at once. On phones each
    // page fills the viewport width minus the 16dp side padding.
    val pageSize = if (isTablet) PageSize.Fixed(ContentWidth) else PageSize.Fill

    // beyondViewportPageCount = 1 keeps the neighbouring page composed, so page 0 still gets
    // measured while page 1 is the one on screen.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.composed {
            // The tablet check runs again inside composed. Tablets wrap and center the pager,
            // while phones let it fill the available height.
            if (isTablet()) {
                wrapContentSize(align = Alignment.Center)
            } else {
                fillMaxHeight()
            }
        },
        contentPadding = contentPadding,
        pageSize = pageSize,
        beyondViewportPageCount = 1,
        pageSpacing = paddingValues,
    ) { page ->
        when (page) {
            0 -> {
                val modifier = Modifier
                    .fillMaxHeight()
                    .onSizeChanged {
                        // The height is stored in pixels. Until page 0 has been measured this
                        // value is still 0, so page 1 gets zero height on that first pass.
                        pageHeight.intValue = it.height
                    }
                    .focusable()

                DayWidget(title = title, value = value, modifier = modifier.semantics {
                    // Traversal indices 1 and 2 make accessibility services read the day card
                    // before the last-update card.
                    traversalIndex = 1f
                })
            }

            1 -> {
                val modifier = Modifier
                    .height(pageHeight.intValue.toDp())
                    .focusable()
                LastUpdateInfoWidget(text = lastUpdate, modifier = modifier.semantics {
                    traversalIndex = 2f
                })
            }
        }
    }
}

private val ContentWidth: Dp = 414.dp

/**
 * Starts from the current time and overwrites it with date, read as epoch milliseconds, only when
 * date is non-null.
 */
@Composable
private fun getCalendar(date: Long?): Calendar {
    val calendar = Calendar.getInstance()
    date?.let {
        calendar.timeInMillis = it
    }

    return calendar
}

@Composable
private fun getLastUpdateText(calendar: Calendar, locale: Locale, date: Long?): String {
    val dayInMonth = calendar.get(Calendar.DAY_OF_MONTH)
    val monthName = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, locale).orEmpty()

    val baseString = stringResource(R.string.statistics_update_per_day)
    val subString = stringResource(R.string.statistics_data_from_date, dayInMonth, monthName)

    return "$baseString${if (date != null) ".\n$subString" else ""}"
}

@Composable
private fun getMonthString(month: Int): String {
    val monthString = when (month) {
        0 -> R.string.in_january
        1 -> R.string.in_february
        2 -> R.string.in_march
        3 -> R.string.in_april
        4 -> R.string.in_may
        5 -> R.string.in_june
        6 -> R.string.in_july
        7 -> R.string.in_august
        8 -> R.string.in_september
        9 -> R.string.in_october
        10 -> R.string.in_november
        11 -> R.string.in_december
        else -> R.string.in_december
    }

    return stringResource(monthString)
}

@Composable
private fun getStraightDayText(calendar: Calendar, count: Int, date: Long?): String {
    val month = calendar.get(Calendar.MONTH)
    // The month phrase is left blank only when count > 0 and there is no date. For example, count
    // 3 with a null date gives the days phrase plus a trailing space. Count 0 with a null date
    // still shows the current month.
    val monthName = if (count > 0 && date == null) "" else getMonthString(month)
    // The plural form is chosen by count, but no format arguments are passed, so the resource text
    // is used as written.
    val days = pluralStringResource(R.plurals.x_reading_days, count)

    return "$days $monthName"
}

@Composable
internal fun StatisticsSectionV2(
    count: Int,
    date: Long?,
    title: String?,
) {
    val locale = LocalContext.current.getLocale()
    val calendar = getCalendar(date)
    val straightDay = getStraightDayText(calendar, count, date)
    val lastUpdate = getLastUpdateText(calendar, locale, date)
    val sectionTitle = title ?: stringResource(R.string.your_reading_progress)

    // The pager title is the raw count as a string. The header falls back to the reading-progress
    // string when title is null.
    SectionContainer(headerText = sectionTitle, onAllClick = null) {
        StatisticsSection(
            title = count.toString(),
            value = straightDay,
            lastUpdate = lastUpdate,
        )
    }
}
