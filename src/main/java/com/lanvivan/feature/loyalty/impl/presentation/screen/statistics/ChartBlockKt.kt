/*
 * Renders a statistics card in which tabs pick a week, month or year scale, and the matching
 * ScaledChartState is shown as a reversed horizontal pager of bar-chart pages. Each page draws
 * stacked bars of text, audio and comics minutes, sized by one animated dp-per-minute value shared
 * by all pages, with date labels underneath. The page at the pager's current position drives the
 * header totals, the dotted max and average lines, and the side labels. Reaching the oldest loaded
 * pages calls onLoadMoreChart, and every page change after the first is passed to a
 * SelectedIndexCollector. ChartMaxBarHeight and ChartLabelSpacing are shared by bars, lines and
 * labels so that their vertical positions line up.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.statistics

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanvivan.core.tanker.R
import com.lanvivan.core.ui.compose.components.card.cardStyle
import com.lanvivan.core.ui.compose.utils.adaptiveValue
import com.lanvivan.core.ui.compose.utils.dayOfWeekFullName
import com.lanvivan.core.ui.compose.utils.dayOfWeekShortName
import com.lanvivan.core.ui.compose.utils.formatCount
import com.lanvivan.core.ui.compose.utils.formatDuration
import com.lanvivan.core.ui.compose.utils.genitiveMonthName
import com.lanvivan.core.ui.compose.utils.monthName
import com.lanvivan.core.ui.compose.utils.noRippleClickable
import com.lanvivan.core.ui.compose.utils.pxToDp
import com.lanvivan.core.ui.compose.utils.shortMonthName
import com.lanvivan.core.ui.compose.utils.spToDp
import com.lanvivan.core.ui.compose.utils.tabs.fixed.FixedTabs
import com.lanvivan.core.ui.compose.utils.widthClassValue
import com.lanvivan.feature.loyalty.impl.presentation.screen.statistics.model.StatisticsActions as ChartActions
import com.lanvivan.feature.loyalty.impl.presentation.screen.statistics.model.chart.ChartScale

import app.statistics.chart.ChartBarInfo
import app.statistics.chart.ChartPageInfo
import app.statistics.chart.ChartState
import app.statistics.chart.ScaledChartState

import app.theme.Theme as AppTheme
import tooltip.TooltipBox
import androidx.compose.material3.Text as AppText

import java.time.LocalDate

import kotlin.math.abs
import kotlin.math.roundToInt

import kotlinx.coroutines.flow.drop

/**
 * Card holding the scale tabs and the chart for the selected scale; state supplies one
 * ScaledChartState per scale.
 */
@Composable
fun ChartBlock(state: ChartState, today: LocalDate, actions: ChartActions = ChartActions.empty()) {
    Column(
        modifier = Modifier
            .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 16.dp)
            .cardStyle(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val options = listOf(
            stringResource(R.string.tab_week),
            stringResource(R.string.tab_month),
            stringResource(R.string.tab_year),
        )

        // The tab index maps to ChartScale.entries by position, so the order of options must match
        // the enum's declaration order.
        var selectedIndex by remember { mutableIntStateOf(0) }

        FixedTabs(
            selectedIndex,
            { index ->
                selectedIndex = index
                // Reads selectedIndex after the assignment above, so the newly tapped scale is
                // reported.
                actions.onDateScaleTapped(ChartScale.entries[selectedIndex])
            },
            options,
            Modifier
                .padding(start = 12.dp, top = 16.dp, end = 12.dp)
                .widthIn(max = 440.dp),
        )
        // Each scale is a separate branch, so switching tabs removes the previous branch's
        // remembered pager state, and the new scale's pager starts again at its latest page.
        when (ChartScale.entries[selectedIndex]) {
            ChartScale.WEEK -> ScaledChartBlock(state.weekState, today = today, actions = actions)
            ChartScale.MONTH -> ScaledChartBlock(state.monthState, today = today, actions = actions)
            ChartScale.YEAR -> ScaledChartBlock(state.yearState, today = today, actions = actions)
        }
    }
}

@Composable
private fun ScaledChartBlock(
    state: ScaledChartState,
    today: LocalDate,
    actions: ChartActions = ChartActions.empty(),
) {
    // The page count is a lambda, so pages added to state later are picked up by the pager without
    // recreating it.
    val pagerState = rememberPagerState { state.pages.size }
    // The pager is reversed: its first page shows the last (latest) period
    val selectedPage = state.pages.lastIndex - pagerState.currentPage
    // Example: with 5 pages and pager page 0, selectedPage is 4, the last entry in state.pages.
    val pageInfo = state.pages[selectedPage]
    // Runs again whenever the shown page changes. Year pages load more only at index 0; week and
    // month pages load more at index 1 or 0.
    LaunchedEffect(selectedPage) {
        // Ask for earlier periods once the oldest loaded page comes close
        val threshold = if (state.scale == ChartScale.YEAR) 0 else 1
        if (selectedPage <= threshold) {
            actions.onLoadMoreChart(state.scale)
        }
    }
    // snapshotFlow emits the current page at once; drop(1) skips that value so only real page
    // changes are reported. The collector restarts when the scale changes.
    LaunchedEffect(state.scale) {
        snapshotFlow { pagerState.currentPage }
            .drop(1)
            .collect(SelectedIndexCollector(actions, state))
    }

    // One value for all pages, so pages seen mid-swipe use the current page's scale. Example: a
    // page maximum of 186 minutes gives 93dp / 186 = 0.5dp per minute, and the tween animates the
    // change between pages.
    val dpPerMinute by animateDpAsState(
        targetValue = ChartMaxBarHeight / minutesForFullHeight(state, selectedPage),
        animationSpec = tween(
            durationMillis = 500,
            easing = FastOutSlowInEasing,
        )
    )

    val averageOffset by animateDpAsState(
        targetValue = averageLineOffset(pageInfo),
        animationSpec = tween(
            durationMillis = 500,
            easing = FastOutSlowInEasing,
        )
    )
    Column {
        ChartInfo(state.scale, pageInfo, today)
        Row {
            // The dotted lines are composed after the pager in the same Box, so they are drawn
            // over the bars.
            Box(Modifier.weight(1f)) {
                // With reverseLayout, pager page 0 sits at the end edge. Mapping pos to lastIndex
                // − pos puts the latest period there and older periods toward the start.
                HorizontalPager(
                    state = pagerState,
                    contentPadding = chartPagePadding(),
                    reverseLayout = true,
                ) { pos ->
                    ChartPage(
                        state.pages[state.pages.lastIndex - pos],
                        scale = state.scale,
                        today = today,
                        dpPerMinute = dpPerMinute,
                    )
                }
                ChartDots(pageInfo, averageOffset)
            }
            // Sits outside the weighted Box, so the labels take a fixed 50dp column beside the
            // chart.
            ChartSideLabels(pageInfo, averageOffset)
        }
    }
}

@Composable
private fun chartPagePadding(): PaddingValues {
    // Used by both the pager and DottedLine, so the lines cover the same horizontal span as the
    // bars.
    return PaddingValues(start = adaptiveValue(12, 24).dp, end = 4.dp)
}

@Composable
private fun ChartSideLabels(info: ChartPageInfo, averageOffset: Dp) {
    // Top padding and height match ChartBar, so y offsets here line up with the bars and the
    // dotted lines.
    Box(
        modifier = Modifier
            .padding(start = 2.dp, top = ChartLabelSpacing)
            .size(50.dp, ChartMaxBarHeight)
    ) {
        // Neither label is drawn when the page has no maximum or no average.
        if (info.maxMinutes != 0 && info.averageMinutes != 0) {
            val style = AppTheme.typography.caption
            val textMeasurer = rememberTextMeasurer()
            val maxTime = formatDuration(info.maxMinutes, true)
            val averageTime = formatDuration(info.averageMinutes, true)
            val maxLayout = textMeasurer.measure(maxTime, style, maxLines = 2)
            val averageLayout = textMeasurer.measure(averageTime, style, maxLines = 2)
            // Half heights let each label be centred on its line; the max label is shifted up so
            // its centre sits on the top line at y = 0.
            val maxHalfHeight = pxToDp(maxLayout.size.height) / 2
            val averageHalfHeight = pxToDp(averageLayout.size.height) / 2
            // The average label follows its line but never overlaps the max label
            val averageLabelOffset = maxOf(maxHalfHeight, averageOffset - averageHalfHeight)
            Text(
                text = maxTime,
                modifier = Modifier.offset(y = -maxHalfHeight),
                color = AppTheme.colors.textTertiary,
                style = style,
            )
            // When max equals average the two lines coincide, so the average label is skipped.
            if (!hasSameMaxAndAverage(info)) {
                // Tapping the average time opens the disclaimer tooltip; dismissing it resets this
                // flag.
                var showDisclaimer by remember { mutableStateOf(false) }
                TooltipBox(
                    showDisclaimer,
                    { showDisclaimer = false },
                    stringResource(R.string.chart_disclaimer),
                    Modifier.offset(y = averageLabelOffset),
                ) {
                    Text(
                        text = averageTime,
                        modifier = Modifier.noRippleClickable { showDisclaimer = true },
                        color = AppTheme.colors.textSecondary,
                        style = style,
                    )
                }
            }
        }
    }
}

@Composable
private fun ChartDots(info: ChartPageInfo, averageOffset: Dp) {
    // Same top padding as the bars, so y = 0 is the bar top line.
    Box(modifier = Modifier.padding(top = ChartLabelSpacing)) {
        // The thin line at the top always marks the page maximum.
        ThinDottedLine()
        // A page with no data gets a thin middle line instead of the bold average line; returning
        // here skips that line.
        if (info.maxMinutes == 0 || info.averageMinutes == 0) {
            ThinDottedLine(
                modifier = Modifier.offset(y = ChartMaxBarHeight * 0.5f)
            )
            return
        }
        // Equal max and average would draw the bold line over the top line, so it is omitted.
        if (!hasSameMaxAndAverage(info)) {
            BoldDottedLine(
                modifier = Modifier.offset(y = averageOffset)
            )
        }
    }
}

@Composable
private fun ThinDottedLine(modifier: Modifier = Modifier) {
    DottedLine(AppTheme.colors.separator, 1.dp, modifier)
}

@Composable
private fun BoldDottedLine(modifier: Modifier = Modifier) {
    DottedLine(AppTheme.colors.textTertiary, 2.dp, modifier)
}

@Composable
private fun DottedLine(color: Color, strokeWidth: Dp, modifier: Modifier = Modifier) {
    // Inset by both the pager padding and the bar padding, so the line starts and ends at the
    // outer bars' edges.
    Canvas(
        modifier = modifier
            .padding(chartPagePadding())
            .padding(paddingBetweenBars())
            .fillMaxWidth()
    ) {
        val stroke = strokeWidth.toPx()
        val gap = 2.dp.toPx()
        drawLine(
            color = color,
            start = Offset(0f, 0f),
            end = Offset(size.width, 0f),
            strokeWidth = stroke,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(stroke, gap), 0f),
        )
    }
}

@Composable
private fun ChartInfo(
    chartScale: ChartScale,
    pageInfo: ChartPageInfo,
    today: LocalDate
) {
    // The period is taken from the first and last bars, so the page needs at least one bar.
    val start = pageInfo.bars.first().date
    val end = pageInfo.bars.last().date
    val sameMonth = start.month == end.month

    // Example: a week from 4 to 10 of one month uses for_x_y_month with 4, 10 and the genitive
    // month name. A week that crosses into the next month names both months.
    var title = when (chartScale) {
        ChartScale.WEEK -> {
            if (sameMonth) {
                stringResource(
                    R.string.for_x_y_month,
                    start.dayOfMonth,
                    end.dayOfMonth,
                    genitiveMonthName(end.month),
                )
            } else {
                stringResource(
                    R.string.for_x_month_y_month,
                    start.dayOfMonth,
                    genitiveMonthName(start.month),
                    end.dayOfMonth,
                    genitiveMonthName(end.month),
                )
            }
        }

        ChartScale.MONTH -> stringResource(
            R.string.for_month_x,
            monthName(start.month)
        )

        ChartScale.YEAR -> {
            stringResource(R.string.for_month_x, start.year.toString())
        }
    }
    // Week and month titles get the year appended when the period ends in a year other than
    // today's; the year title already shows its year.
    if (end.year != today.year && chartScale != ChartScale.YEAR) {
        title = "$title ${end.year}"
    }

    Column(
        modifier = Modifier
            .padding(start = 12.dp, top = 16.dp, end = 12.dp, bottom = 12.dp)
            .fillMaxWidth()
    ) {
        AppText(
            text = title,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.body,
        )
        // Merged semantics make the day count and the total time one accessibility node.
        Row(
            modifier = Modifier
                .semantics(mergeDescendants = true) {}
                .padding(top = 1.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AppText(
                text = formatCount(pageInfo.totalDays),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.label,
            )
            Box(
                modifier = Modifier
                    .padding(horizontal = 10.dp)
                    .background(AppTheme.colors.separator, CircleShape)
                    .size(spToDp(3.sp))
            )
            AppText(
                text = formatDuration(pageInfo.totalMinutes),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.label,
            )
        }
        Row(
            modifier = Modifier.padding(top = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Text and audio totals are always shown; comics appear only when the page has comics
            // minutes. The colours match the bar segments.
            ColorfulInfo(
                color = Color(ChartColors.INSTANCE.primaryColor.toULong()),
                title = stringResource(R.string.chart_text),
                value = formatDuration(pageInfo.totalText),
            )
            ColorfulInfo(
                color = Color(ChartColors.INSTANCE.secondaryColor.toULong()),
                title = stringResource(R.string.chart_audio),
                value = formatDuration(pageInfo.totalAudio),
            )
            if (pageInfo.totalComics > 0) {
                ColorfulInfo(
                    color = Color(ChartColors.INSTANCE.tertiaryColor.toULong()),
                    title = stringResource(R.string.chart_comics),
                    value = formatDuration(pageInfo.totalComics),
                )
            }
        }
    }
}

@Composable
private fun ColorfulInfo(
    color: Color,
    title: String,
    value: String,
) {
    // Title and value are merged into one accessibility node; a minimum width keeps short values
    // from making the column narrow.
    Column(
        modifier = Modifier
            .semantics(mergeDescendants = true) {}
            .widthIn(min = 50.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        AppText(
            text = title,
            color = color,
            style = AppTheme.typography.caption,
        )
        AppText(
            text = value,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.body,
        )
    }
}

/**
 * One pager page: the bars above their date labels.
 */
@Composable
private fun ChartPage(
    pageInfo: ChartPageInfo,
    scale: ChartScale,
    today: LocalDate,
    dpPerMinute: Dp,
) {
    Column {
        ChartBars(pageInfo, dpPerMinute)
        ChartBottomLabels(pageInfo, scale, today)
    }
}

@Composable
private fun ChartBars(pageInfo: ChartPageInfo, dpPerMinute: Dp) {
    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        // Bars are placed by x offset rather than in a Row. Example: 7 bars in 280dp are 40dp wide
        // each, and bar 3 starts at 120dp.
        val barWidth = maxWidth / pageInfo.bars.size
        pageInfo.bars.forEachIndexed { index, bar ->
            ChartBar(
                bar,
                dpPerMinute,
                Modifier
                    .offset(x = barWidth * index)
                    .width(barWidth)
            )
        }
    }
}

@Composable
private fun ChartBar(bar: ChartBarInfo, dpPerMinute: Dp, modifier: Modifier = Modifier) {
    // SubcomposeLayout lets the bar content be measured under custom constraints before it is
    // placed.
    SubcomposeLayout(
        modifier = modifier
            .padding(top = ChartLabelSpacing)
            .padding(paddingBetweenBars())
            .height(ChartMaxBarHeight)
    ) { constraints ->
        // The bar is measured without a height limit and pinned to the bottom of the chart
        val placeable = subcompose(0) {
            // The column height is the minutes multiplied by dpPerMinute, and the weights split it
            // by category. Example: at 0.5dp/min, 40 text and 20 audio minutes give a 30dp bar,
            // with 20dp of text at the bottom and 10dp of audio above it.
            if (bar.totalMinutes > 0) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(dpPerMinute * bar.totalMinutes)
                ) {
                    BarSegment(Color(ChartColors.INSTANCE.tertiaryColor.toULong()), bar.comicsMinutes.toFloat())
                    BarSegment(Color(ChartColors.INSTANCE.secondaryColor.toULong()), bar.audioMinutes.toFloat())
                    BarSegment(Color(ChartColors.INSTANCE.primaryColor.toULong()), bar.textMinutes.toFloat())
                }
            } else {
                // A day with no minutes shows a 1dp line at the chart bottom.
                EmptyBarLine()
            }
        }.first().measure(constraints.copy(minHeight = 0, maxHeight = Constraints.Infinity))
        layout(constraints.maxWidth, constraints.maxHeight) {
            // y is the space left below the bar, so the bar always ends at the chart bottom; a
            // negative y pushes a tall bar above the box.
            placeable.place(0, constraints.maxHeight - placeable.height)
        }
    }
}

/**
 * Horizontal gap inside each bar slot; the dotted lines and the today indicator reuse it to stay
 * aligned with the bars.
 */
@Composable
private fun paddingBetweenBars(): PaddingValues {
    return PaddingValues(horizontal = adaptiveValue(1, 4).dp)
}

@Composable
private fun EmptyBarLine() {
    Box(
        modifier = Modifier
            .background(AppTheme.colors.separator, CircleShape)
            .height(1.dp)
            .fillMaxWidth()
    )
}

@Composable
private fun ColumnScope.BarSegment(color: Color, weight: Float) {
    // Compose rejects non-positive weights, so categories with zero minutes are left out.
    if (weight > 0f) {
        Box(
            modifier = Modifier
                .background(color)
                .weight(weight)
                .fillMaxWidth()
        )
    }
}

@Composable
private fun ChartBottomLabels(state: ChartPageInfo, scale: ChartScale, today: LocalDate) {
    BoxWithConstraints(modifier = Modifier.padding(top = 4.dp, bottom = 7.dp)) {
        // Uses the screen width, not this box's width, to decide how many labels fit.
        val size = LocalConfiguration.current.screenWidthDp
        // On the month scale, screens narrower than 600dp label every third day and narrower than
        // 800dp every second day; other scales label every bar.
        val step = if (scale.isMonth && size < 600) {
            3
        } else if (scale.isMonth && size < 800) {
            2
        } else {
            1
        }
        val barWidth = maxWidth / state.bars.size

        // The today pill is drawn only when labels are thinned, because the thinned labels may not
        // include today's label.
        if (step > 1) {
            val pos = state.bars.indexOfFirst { it.date == today }
            if (pos != -1) {
                TodayIndicator(
                    modifier = Modifier
                        .offset(x = barWidth * pos)
                        .width(barWidth)
                )
            }
        }

        // Example: 31 bars with step 3 give 10 labels at indexes 0, 3, …, 27, so the last bars
        // have no label.
        repeat(state.bars.size / step) { i ->
            val index = i * step
            val bar = state.bars[index]
            // offsetX is the centre of the bar's slot; CenteredHorizontal centres the label on it.
            Label(
                offsetX = barWidth * index + barWidth * 0.5f,
                date = bar.date,
                scale = scale,
                today = today,
                isFirst = i == 0,
                step = step,
            )
        }
    }
}

@Composable
private fun TodayIndicator(modifier: Modifier = Modifier) {
    // The empty text gives the pill the label style's line height, and its 2dp vertical padding
    // matches LabelNumber, so the pill is as tall as a label.
    Text(
        text = "",
        modifier = modifier
            .padding(paddingBetweenBars())
            .background(AppTheme.colors.accent, CircleShape)
            .padding(vertical = 2.dp),
        style = AppTheme.typography.label,
    )
}

@Composable
private fun Label(
    offsetX: Dp,
    date: LocalDate,
    scale: ChartScale,
    today: LocalDate,
    isFirst: Boolean,
    step: Int,
) {
    // With thinning, labels within step / 2 days of today are hidden so they do not collide with
    // the pill. Example: with step 3, labels one day before or after today are skipped.
    val daysToToday = today.toEpochDay() - date.toEpochDay()
    if (step > 1 && abs(daysToToday) <= step / 2) {
        // The today indicator takes this place; the first label still keeps its height
        if (isFirst) {
            Column {
                LabelNumber("", "", false)
                MicroLabel("")
            }
        }
        return
    }

    // Week labels show the short uppercase weekday, month labels show the day number, and year
    // labels show the month number.
    val number = when (scale) {
        ChartScale.WEEK -> dayOfWeekShortName(date.dayOfWeek).uppercase()
        ChartScale.MONTH -> date.dayOfMonth.toString()
        ChartScale.YEAR -> date.month.value.toString()
    }
    // Week labels are read out as the full weekday name; other scales read the visible number.
    val description = if (scale == ChartScale.WEEK) {
        dayOfWeekFullName(date.dayOfWeek)
    } else {
        number
    }

    CenteredHorizontal(modifier = Modifier.offset(x = offsetX)) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // A year bar stands for a whole month, so it counts as current when its month and year
            // match today.
            val isCurrent = if (scale == ChartScale.YEAR) {
                date.month == today.month && date.year == today.year
            } else {
                date == today
            }
            LabelNumber(number, description, isCurrent)
            // Only the first label carries a caption: a short month name for months, the year for
            // years, and nothing for weeks.
            if (isFirst) {
                val caption = when (scale) {
                    ChartScale.WEEK -> ""
                    ChartScale.MONTH -> shortMonthName(date.month)
                    ChartScale.YEAR -> date.year.toString()
                }
                MicroLabel(caption)
            }
        }
    }
}

@Composable
private fun LabelNumber(number: String, description: String, isCurrent: Boolean) {
    val semanticsModifier = Modifier.semantics { contentDescription = description }
    // The current label gets an accent circle behind it and onAccent text.
    val backgroundModifier = if (isCurrent) {
        semanticsModifier.background(AppTheme.colors.accent, CircleShape)
    } else {
        semanticsModifier
    }
    AppText(
        text = number,
        modifier = backgroundModifier.padding(horizontal = widthClassValue(8, 4).dp, vertical = 2.dp),
        color = if (isCurrent) AppTheme.colors.onAccent else AppTheme.colors.textPrimary,
        style = AppTheme.typography.label,
    )
}

/** Places [content] so that its horizontal center is at the start of the layout. */
@Composable
private fun CenteredHorizontal(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    SubcomposeLayout(modifier = modifier) { constraints ->
        val placeable = subcompose(0, content).first().measure(constraints)
        // Example: content 20px wide is placed at x = −10, so its centre falls on the layout's
        // start. placeRelative mirrors this in right-to-left layouts.
        val x = (-placeable.width / 2f).roundToInt()
        layout(placeable.width, placeable.height) {
            placeable.placeRelative(x, 0)
        }
    }
}

@Composable
private fun MicroLabel(text: String) {
    AppText(
        text = text,
        color = AppTheme.colors.textPrimary,
        style = AppTheme.typography.caption,
    )
}

/**
 * Full bar area height; the dot and label offsets are measured within it.
 */
private val ChartMaxBarHeight = 93.dp
private val ChartLabelSpacing = 4.dp

// Minutes that fill the whole chart height: the page's own maximum, else the nearest page with data,
// else a day (week and month scales) or a month (year scale)
private fun minutesForFullHeight(state: ScaledChartState, index: Int): Int {
    // The page's own maximum is used when it is positive.
    val base = state.pages[index].maxMinutes
    if (base > 0) return base

    // The largest distance to either end, so the search reaches every page. Example: 6 pages and
    // index 1 give radius 4.
    val radius = maxOf(state.pages.lastIndex - index, index)

    for (delta in 1..radius) {
        val left = state.pages.getOrNull(index - delta)?.maxMinutes ?: 0
        val right = state.pages.getOrNull(index + delta)?.maxMinutes ?: 0

        // At equal distance the lower index, meaning the older page, wins over the newer one.
        if (left > 0) return left
        if (right > 0) return right
    }
    // Fallbacks are 1440 minutes for week and month, and 43200 minutes for year.
    return when (state.scale) {
        ChartScale.WEEK, ChartScale.MONTH -> 24 * 60
        ChartScale.YEAR -> 30 * 24 * 60
    }
}

private fun averageLineOffset(info: ChartPageInfo): Dp {
    if (info.averageMinutes != 0 && info.maxMinutes != 0) {
        // The offset is measured from the top, so a larger average gives a smaller offset. An
        // average equal to the max gives 0, the top line.
        return ChartMaxBarHeight * (1 - info.averageMinutes.toFloat() / info.maxMinutes)
    }
    // Without data the offset is half the height, the same place where ChartDots draws its middle
    // line.
    return ChartMaxBarHeight / 2
}

private fun hasSameMaxAndAverage(info: ChartPageInfo): Boolean {
    // Both values are compared exactly, so a single-bar page or equal days give true and suppress
    // the average line and label.
    return info.maxMinutes == info.averageMinutes
}
