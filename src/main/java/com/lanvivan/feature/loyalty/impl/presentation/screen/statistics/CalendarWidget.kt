/*
 * Shows reading days from the statistics screen in two forms: a one-row card for a week, and a
 * dialog that lists months in a lazy column. Both forms draw each day through DayDot, whose fill
 * and number colour depend only on hasStreak. The dialog gets its pages and loading state from
 * CalendarState and sends everything else through StatisticsActions. It reports its own opening
 * and asks for more months each time the last listed month is composed, unless the loading state
 * is REACHED_LIMIT.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.statistics

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.loyalty.calendar.CalendarMonthPage
import app.loyalty.calendar.CalendarState
import app.theme.Theme
import com.lanvivan.core.ui.compose.components.card.cardStyle
import com.lanvivan.core.ui.compose.utils.clickableNoRipple
import com.lanvivan.core.ui.compose.utils.dayOfWeekShortName
import com.lanvivan.core.ui.compose.utils.monthName
import com.lanvivan.core.ui.dialogs.base.ComposeDialog
import com.lanvivan.feature.loyalty.impl.presentation.screen.statistics.model.CalendarWidgetState
import com.lanvivan.feature.loyalty.impl.presentation.screen.statistics.model.StatisticsActions
import com.lanvivan.feature.loyalty.impl.presentation.screen.statistics.model.calendar.CalendarLoadingState
import java.time.LocalDate
import statistics.StatisticsDay

/**
 * The week of reading days under the "by days" heading: a day read long enough for the streak is
 * a filled dot, today's name is in the primary colour. A tap opens the calendar of all months.
 */
@Composable
internal fun CalendarWidgetBlock(
    data: CalendarWidgetState,
    currentDate: LocalDate,
    showCalendarDialog: () -> Unit,
) {
    // The first padding sits outside the styled, clickable area and the last padding sits inside
    // it. So the outer margin does not react to taps, while the inner spacing around the days
    // does.
    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 16.dp)
            .cardStyle()
            .clickableNoRipple(onClick = showCalendarDialog)
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // Only the entries that are StatisticsDay are drawn, so any other kind of entry in week
        // leaves no column.
        data.week.filterIsInstance<StatisticsDay>().forEach { day ->
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // The weekday name uses the primary colour only when the day's date equals
                // currentDate. Every other day uses the secondary colour.
                Text(
                    text = dayOfWeekShortName(day.date.dayOfWeek),
                    color = if (day.date == currentDate) Theme.colors.textPrimary else Theme.colors.textSecondary,
                    style = Theme.typography.caption,
                )
                DayDot(day, Modifier.padding(top = 8.dp))
            }
        }
    }
}

/**
 * The calendar of reading days, a month a block, newest first ([currentDate]'s month among them). Opening it is reported once per
 * showing; reaching the oldest month asks for older ones until the calendar's limit is reached.
 */
@Composable
internal fun statisticsCalendarDialog(
    visible: Boolean,
    onDismiss: () -> Unit,
    calendarActions: CalendarState,
    currentDate: LocalDate,
    statisticsActions: StatisticsActions,
) {
    // Because the effect is keyed on visible, it runs again only when visibility changes. So
    // onCalendarScreenOpened fires once for each switch to true, not on every recomposition. A
    // switch to false restarts the effect but does nothing.
    LaunchedEffect(visible) {
        if (visible) {
            statisticsActions.onCalendarScreenOpened()
        }
    }
    ComposeDialog(isVisible = visible, onDismiss = onDismiss, dismissOnBack = false) {
        // Months with no days are dropped and the rest are reversed, so the last page comes first.
        // For example, the pages [Jan, Feb with no days, Mar] are listed as [Mar, Jan].
        val months = calendarActions.pages.filter { it.days.isNotEmpty() }.reversed()
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            items(months) { month ->
                CalendarMonth(month, statisticsActions)
                // The identity check puts the load trigger only in the row of the final month.
                // That row is composed once the user scrolls it into view. An empty list composes
                // no rows, so no load is requested.
                if (month === months.last() && calendarActions.loadingState != CalendarLoadingState.REACHED_LIMIT) {
                    // Keyed on the list size, the request is sent once for each length of the
                    // list, so recomposing the same row does not repeat it. For example, with 3
                    // months, reaching the third sends one request. After two older months arrive,
                    // the size is 5 and the fifth row can send the next one.
                    LaunchedEffect(months.size) {
                        statisticsActions.onLoadMoreCalendar()
                    }
                }
            }
        }
    }
}

@Composable
private fun CalendarMonth(month: CalendarMonthPage, statisticsActions: StatisticsActions) {
    Column(modifier = Modifier.padding(16.dp)) {
        // The header is the month's name and year, both taken from the page's startDate.
        Text(
            text = "${monthName(month.startDate.month)} ${month.startDate.year}",
            color = Theme.colors.textPrimary,
            style = Theme.typography.titleSmall,
        )
        // totalDays is shown as a bare number, with no label.
        Text(
            text = "${month.totalDays}",
            color = Theme.colors.textSecondary,
            style = Theme.typography.caption,
        )
        // The days are cut into rows of seven in list order, and each row starts at the next
        // listed day rather than at a fixed weekday. For example, 31 days give four full rows and
        // a last row of 3.
        month.days.chunked(7).forEach { week ->
            Row(
                modifier = Modifier.padding(top = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Each dot reports a tap without passing the day, so the handler cannot tell which
                // day was tapped.
                week.forEach { day ->
                    DayDot(day, Modifier.clickableNoRipple { statisticsActions.onCalendarDayTapped() })
                }
            }
        }
    }
}

@Composable
private fun DayDot(day: StatisticsDay, modifier: Modifier = Modifier) {
    // The dot is a 24 dp circle filled with the accent colour for a streak day, and with the
    // secondary background otherwise.
    Box(
        modifier = modifier
            .size(24.dp)
            .background(
                if (day.hasStreak) Theme.colors.accent else Theme.colors.backgroundSecondary,
                CircleShape,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The number's colour is paired with the fill: onAccent on an accent dot, secondary text
        // on a plain one.
        Text(
            text = day.date.dayOfMonth.toString(),
            color = if (day.hasStreak) Theme.colors.onAccent else Theme.colors.textSecondary,
            style = Theme.typography.captionSmall,
        )
    }
}
