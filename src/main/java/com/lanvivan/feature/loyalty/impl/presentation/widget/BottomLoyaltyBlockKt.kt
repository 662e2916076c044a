/*
 * Draws a loyalty statistics block with three counters across the top, an optional chevron at the
 * top-right, an achievements row under the first two counters, a goals block in the third column
 * or at full width, and an info icon in the bottom-right corner. BottomLoyaltyBlock composes each
 * piece into its own SubcomposeLayout slot and measures it. It then works out the column gap and
 * total height from those sizes before placing the pieces. The private composables render each
 * piece from the state objects. A piece that emits nothing measures to a null placeable and counts
 * as zero size.
 */
package com.lanvivan.feature.loyalty.impl.presentation.widget

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import coil3.compose.AsyncImage
import com.lanvivan.core.icons.R as IconsR
import com.lanvivan.core.tanker.R as TankerR
import com.lanvivan.core.ui.R as UiR
import com.lanvivan.core.ui.compose.utils.appClickable
import com.lanvivan.core.ui.compose.utils.onyx.onyxBorder
import com.lanvivan.core.ui.compose.utils.formatDays
import com.lanvivan.core.ui.compose.utils.formatMinutes
import com.lanvivan.core.ui.compose.utils.formatMonth
import com.lanvivan.core.ui.compose.utils.onyx.isOnyxTheme
import com.lanvivan.core.ui.compose.utils.onSmallWidth
import com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.hexagonPainter
import app.ui.components.OneLineText
import com.lanvivan.feature.loyalty.api.domain.model.achievements.WidgetAchievement
import kotlin.math.max
import app.theme.Theme
import tooltip.TooltipBox
import app.loyalty.AchievementsBlockState
import app.loyalty.GoalBlockState
import app.loyalty.LoyaltyWidgetState
import app.loyalty.StatisticsBlockState

/**
 * Sets the node's accessibility content description to the given label.
 */
private fun SemanticsPropertyReceiver.semanticsLabel(label: String) {
    contentDescription = label
}

@Composable
fun BottomLoyaltyBlock(
    state: LoyaltyWidgetState,
    callbacks: BlockActions
) {
    // When there are no statistics the function returns before the layout, so the whole block
    // emits nothing, even if goal or achievement state is present.
    val statisticsItem = state.statisticsState ?: return
    // The whole surface calls onStatisticsClick, while the achievements row and goals block carry
    // their own click handlers.
    SubcomposeLayout(
        modifier = Modifier
            .background(Theme.colors.backgroundPrimary)
            .appClickable(onClick = callbacks::onStatisticsClick)
    ) { constraints ->
        val itemConstraints = constraints.copy(minWidth = 0, minHeight = 0)
        // Minimum sizes are zeroed so each child measures at its natural size. The fixed slot keys
        // 0 to 6 keep each child's composition across remeasures. The counters always emit one
        // Column, so first() is used for them.
        val todayCounterPlaceable = subcompose(0) {
            Counter1(statisticsItem)
        }.first().measure(itemConstraints)
        val monthCounterPlaceable = subcompose(1) {
            Counter2(statisticsItem)
        }.first().measure(itemConstraints)
        val streakCounterPlaceable = subcompose(2) {
            Counter3(statisticsItem)
        }.first().measure(itemConstraints)
        // Arrow, achievements, goals and disclaimer may emit nothing, so firstOrNull gives a null
        // placeable, which the OrZero helpers treat as zero width and height.
        val arrowPlaceable = subcompose(3) {
            Arrow(statisticsItem)
        }.firstOrNull()?.measure(itemConstraints)
        val achievementsBlockPlaceable = subcompose(4) {
            AchievementsBlock(state.achievementsState, callbacks)
        }.firstOrNull()?.measure(itemConstraints)
        // Goals span the full width only when there is no achievements row to share the bottom
        // area with.
        val isGoalsFullWidth = state.achievementsState == null
        val goalsBlockPlaceable = subcompose(5) {
            GoalsBlock(state.goalState, callbacks, isGoalsFullWidth)
        }.firstOrNull()?.measure(itemConstraints)
        val disclaimerPlaceable = subcompose(6) {
            Disclaimer(state, statisticsItem)
        }.firstOrNull()?.measure(itemConstraints)

        // The third column holds either the streak counter with the arrow or the goals block with the disclaimer
        val goalsWidth = (if (!isGoalsFullWidth) goalsBlockPlaceable else null).getWidthOrZero()
        // The third column takes the wider of its two stacks, for example counters 80 and 70 plus
        // max(60 + 36, 100 + 26) gives 276 px.
        val contentWidth = todayCounterPlaceable.width + monthCounterPlaceable.width +
                max(
                    streakCounterPlaceable.width + arrowPlaceable.getWidthOrZero(),
                    goalsWidth + disclaimerPlaceable.getWidthOrZero()
                )
        // The spare width is split into three gaps and clamped to 0..30dp. For example, with a
        // maxWidth of 360 and content of 276, that gives (360 - 276) / 3 = 28 px.
        var columnGap = ((constraints.maxWidth - contentWidth) / 3).coerceIn(0, 30.dp.roundToPx())
        // Widen the gaps so the achievements row fits under the first two counters
        val achievementsMinGap = 8.dp.roundToPx()
        // For example, with an achievements width of 250, an 8 px minimum, counters of 80 and 70
        // and a gap of 28: 258 > 206, so the gap becomes (258 - 150) / 2 = 54. This can exceed the
        // 30dp cap.
        if (achievementsBlockPlaceable.getWidthOrZero() + achievementsMinGap >
            todayCounterPlaceable.width + monthCounterPlaceable.width + columnGap * 2
        ) {
            columnGap = (achievementsBlockPlaceable.getWidthOrZero() + achievementsMinGap -
                    todayCounterPlaceable.width - monthCounterPlaceable.width) / 2
        }
        // The gap between rows exists only if something is drawn in the bottom row.
        val verticalGap = if (goalsBlockPlaceable != null || achievementsBlockPlaceable != null) {
            12.dp.roundToPx()
        } else {
            0
        }
        val bottomGap = 16.dp.roundToPx()

        // The height is the tallest top-row item, plus the row gap, plus the taller of
        // achievements and goals, plus a fixed 16dp at the bottom. The disclaimer is not counted
        // because it is pinned to that bottom edge.
        val layoutHeight = maxOf(
            todayCounterPlaceable.height,
            monthCounterPlaceable.height,
            streakCounterPlaceable.height,
            arrowPlaceable.getHeightOrZero()
        ) + verticalGap + max(
            achievementsBlockPlaceable.getHeightOrZero(),
            goalsBlockPlaceable.getHeightOrZero()
        ) + bottomGap

        layout(
            width = constraints.maxWidth,
            height = layoutHeight
        ) {
            // The first counter sits at the origin. Its own 16dp start padding provides the left
            // inset.
            todayCounterPlaceable.placeRelative(x = 0, y = 0)

            val monthCounterX = todayCounterPlaceable.width + columnGap
            monthCounterPlaceable.placeRelative(x = monthCounterX, y = 0)

            // Achievements start at x = 0 under the first two counters only, so the widened gap
            // above guarantees the row does not run past the month counter.
            achievementsBlockPlaceable?.run {
                placeRelative(
                    x = 0,
                    y = max(todayCounterPlaceable.height, monthCounterPlaceable.height) + verticalGap
                )
            }

            val streakCounterX = monthCounterX + monthCounterPlaceable.width + columnGap
            streakCounterPlaceable.placeRelative(x = streakCounterX, y = 0)

            // The chevron is pinned to the right edge regardless of where the streak counter ends.
            arrowPlaceable?.run {
                placeRelative(
                    x = constraints.maxWidth - width,
                    y = 0
                )
            }

            // The goals row uses the streak and arrow heights, so its top can differ from the
            // achievements row when the counters have different heights.
            val bottomRowY = max(streakCounterPlaceable.height, arrowPlaceable.getHeightOrZero()) + verticalGap
            // A full-width goals block starts at the left edge. Otherwise it is aligned under the
            // streak counter.
            if (isGoalsFullWidth) {
                goalsBlockPlaceable?.run {
                    placeRelative(x = 0, y = bottomRowY)
                }
            } else {
                goalsBlockPlaceable?.run {
                    placeRelative(x = streakCounterX, y = bottomRowY)
                }
            }

            // The info icon is anchored to the bottom-right corner. Its 10dp end and bottom
            // padding holds it away from the edges.
            disclaimerPlaceable?.run {
                placeRelative(
                    x = constraints.maxWidth - width,
                    y = layoutHeight - height
                )
            }
        }
    }
}

@Composable
private fun Counter1(state: StatisticsBlockState) {
    // Only this counter has start padding, and the later counters are spaced by columnGap alone.
    StatisticsItem(
        title = stringResource(TankerR.string.today),
        value = state.counters.todayMinutes.formatMinutes(),
        modifier = Modifier.padding(start = 16.dp, top = 16.dp)
    )
}

@Composable
private fun Counter2(state: StatisticsBlockState) {
    StatisticsItem(
        title = formatMonth(state.currentMonth),
        value = state.counters.monthDays.formatDays(),
        modifier = Modifier.padding(top = 16.dp)
    )
}

@Composable
private fun Counter3(state: StatisticsBlockState) {
    StatisticsItem(
        title = stringResource(TankerR.string.in_a_row),
        value = state.counters.streakDays.formatDays(),
        modifier = Modifier.padding(top = 16.dp)
    )
}

@Composable
private fun Disclaimer(state: LoyaltyWidgetState, statistics: StatisticsBlockState) {
    // The icon is hidden only when the chevron is shown and there are neither goals nor
    // achievements. In every other case the info icon appears.
    if (statistics.showArrow && state.goalState == null && state.achievementsState == null) return
    // Tooltip visibility is local UI state. Tapping the icon sets it to true, and the tooltip's
    // dismiss sets it back to false.
    var isShowDisclaimer by remember { mutableStateOf(false) }
    val onDisclaimer = stringResource(TankerR.string.loyalty_widget_disclaimer)
    TooltipBox(
        visible = isShowDisclaimer,
        onDismiss = { isShowDisclaimer = false },
        text = onDisclaimer,
        isMultiline = true,
    ) {
        Icon(
            painter = painterResource(IconsR.drawable.ic_info_16),
            contentDescription = stringResource(TankerR.string.content_description_details),
            modifier = Modifier
                .appClickable { isShowDisclaimer = true }
                .padding(end = 10.dp, bottom = 10.dp),
            tint = Theme.colors.iconSecondary,
        )
    }
}

@Composable
private fun Arrow(state: StatisticsBlockState) {
    // When showArrow is false nothing is emitted, and the layout gets a null placeable for slot 3.
    if (state.showArrow) {
        Icon(
            painter = painterResource(IconsR.drawable.ic_chevron_right_20),
            contentDescription = null,
            modifier = Modifier.padding(
                start = 0.dp,
                top = 23.5.dp,
                end = 16.dp,
                bottom = 0.dp
            ),
            tint = Theme.colors.accent,
        )
    }
}

@Composable
private fun AchievementsBlock(
    achievements: AchievementsBlockState?,
    callbacks: BlockActions
) {
    // A null state emits nothing, which leaves slot 4 empty and lets the goals block go full
    // width.
    if (achievements == null) return
    // The whole row is announced with the achievements tab title as one accessible element.
    val column3 = stringResource(TankerR.string.tab_achievements)
    Row(
        modifier = Modifier
            .padding(start = 14.dp)
            .semantics {
                semanticsLabel(column3)
            }
            .appClickable(onClick = callbacks::onAchievementsClick),
        // Negative spacing makes the hexagons overlap
        horizontalArrangement = Arrangement.spacedBy(-(14.dp))
    ) {
        // Row is inline, so this return leaves AchievementsBlock entirely. The first-reward view
        // replaces both the hexagon list and the "+N" badge.
        achievements.firstRewardIconUrl?.let {
            FirstRewardBlock(it)
            return
        }
        // Each later item gets a lower zIndex, so in the overlapping row earlier hexagons draw on
        // top of the ones to their right.
        for ((index, achievement) in achievements.achievements.filterIsInstance<WidgetAchievement>().withIndex()) {
            WidgetAchievementItem(
                achievement.imageUrl,
                modifier = Modifier.zIndex(-index.toFloat())
            )
        }
        // The "+N" badge takes a zIndex below every listed item, using the unfiltered list size,
        // so it tucks under the last hexagon.
        achievements.plusNumber?.also { extraCount ->
            Box(
                Modifier
                    .onyxBorder()
                    .size(38.dp)
                    .zIndex(-achievements.achievements.size.toFloat()),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(UiR.drawable.ic_hexagon),
                    contentDescription = null,
                    modifier = Modifier.size(38.dp),
                    tint = Theme.colors.fillSecondary,
                )
                // In the onyx theme, a smaller light-gray hexagon is drawn inside the 38dp one.
                if (isOnyxTheme()) {
                    Icon(
                        painter = painterResource(UiR.drawable.ic_hexagon),
                        contentDescription = null,
                        modifier = Modifier.size(36.dp),
                        tint = Color.LightGray
                    )
                }

                // The text is shifted 3dp right, likely so it sits clear of the overlapping
                // hexagon on its left.
                Text(
                    text = "+$extraCount",
                    modifier = Modifier.offset(x = 3.dp),
                    color = Theme.colors.textSecondary,
                    style = Theme.typography.caption
                )
            }
        }
    }
}

@Composable
private fun WidgetAchievementItem(
    url: String,
    modifier: Modifier = Modifier
) {
    // The same hexagon painter stands in while loading and when loading fails, so the slot always
    // shows a 38dp hexagon.
    AsyncImage(
        model = url,
        contentDescription = null,
        modifier = modifier.size(38.dp),
        placeholder = hexagonPainter(),
        error = hexagonPainter()
    )
}

@Composable
private fun FirstRewardBlock(title: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The string passed in is used as the image model for the reward icon.
        WidgetAchievementItem(title)
        Column(modifier = Modifier.padding(start = 4.dp)) {
            OneLineText(
                text = stringResource(TankerR.string.first_reward),
                color = Theme.colors.textPrimary,
                style = Theme.typography.title
            )
            OneLineText(
                text = stringResource(TankerR.string.read_10_minutes),
                color = Theme.colors.textSecondary,
                style = Theme.typography.caption
            )
        }
    }
}

@Composable
private fun GoalsBlock(
    goals: GoalBlockState?,
    callbacks: BlockActions,
    isFull: Boolean
) {
    if (goals == null) return
    val counters = goals.counters
    // The books-read noun is pluralised by readCount, while booksStr always uses the quantity-0
    // plural form.
    val booksReadStr = pluralStringResource(TankerR.plurals.x_book_read, counters.readCount)
    val booksStr = pluralStringResource(TankerR.plurals.books_counter, 0)
    // For example, a readCount of 3 with a goal of 12 gives "3/12 " followed by booksStr. With a
    // goal of 0 it gives "3 " followed by the readCount plural. Empty counters show the year text
    // instead.
    val progressStop = if (counters.isEmpty()) {
        stringResource(TankerR.string.read_in_x_year, counters.year)
    } else {
        if (counters.goal == 0) {
            "${counters.readCount} $booksReadStr"
        } else {
            "${counters.readCount}/${counters.goal} $booksStr"
        }
    }
    // When the visible label holds a slash, as the ratio form does, screen readers get the
    // reader_progress_pages phrase built from readCount and goal instead.
    val descriptionText =
        if (!progressStop.contains("/")) progressStop else
            "${
                stringResource(
                    TankerR.string.reader_progress_pages,
                    counters.readCount,
                    counters.goal
                )
            } $booksStr"

    // At full width the block supplies its own side insets. In the third column it relies on its
    // placement.
    val modifier = if (isFull) {
        Modifier.padding(end = 36.dp, start = 16.dp)
    } else {
        Modifier
    }
    // Because the click handler is applied before the top padding, the 6dp padding is part of the
    // tappable area.
    Column(
        modifier = modifier
            .appClickable(onClick = callbacks::onGoalClick)
            .padding(top = 6.dp)
    ) {
        val labelModifier = Modifier.semantics { semanticsLabel(descriptionText) }
        // The label keeps at least 62dp of width, and it fills the block when the block spans the
        // full width.
        OneLineText(
            text = progressStop,
            modifier = (if (isFull) labelModifier.fillMaxWidth() else labelModifier)
                .padding(bottom = 4.dp)
                .widthIn(min = 62.dp),
            color = Theme.colors.textSecondary,
            style = onSmallWidth(Theme.typography.caption, Theme.typography.captionSmall)
        )
        GoalProgressBar(state = goals)
    }
}

@Composable
private fun GoalProgressBar(state: GoalBlockState) {
    val goal = state.counters.goal
    // The striped bar covers the same cases in which the label shows no ratio, avoiding division
    // by a zero goal.
    if (goal == 0 || state.counters.isEmpty()) {
        StripedProgress()
    } else {
        // For example, 3 of 12 gives 0.25. A value of 0 is raised to 0.001, so the bar is never
        // fully empty, and 15 of 12 is capped at 1.
        val progress = state.counters.readCount.toFloat() / goal
        LinearProgressIndicator(
            progress = progress.coerceIn(0.001f, 1f),
            modifier = Modifier.fillMaxWidth(),
            color = Theme.colors.accent,
            backgroundColor = Theme.colors.backgroundSecondary,
            strokeCap = StrokeCap.Round
        )
    }
}

@Composable
private fun StatisticsItem(title: String, value: String, modifier: Modifier = Modifier) {
    // Each label passes a regular and a small style to onSmallWidth, so it can switch typography
    // on narrow screens.
    Column(modifier = modifier) {
        OneLineText(
            text = title,
            color = Theme.colors.textSecondary,
            style = onSmallWidth(Theme.typography.caption, Theme.typography.captionSmall)
        )
        OneLineText(
            text = value,
            color = Theme.colors.textPrimary,
            style = onSmallWidth(Theme.typography.title, Theme.typography.titleSmall)
        )
    }
}

/**
 * A null placeable, from a slot that emitted nothing or one left out deliberately, counts as zero
 * in the width and height sums.
 */
private fun Placeable?.getWidthOrZero(): Int = this?.width ?: 0

private fun Placeable?.getHeightOrZero(): Int = this?.height ?: 0

@Composable
private fun StripedProgress() {
    // Diagonal stripes drawn over a translucent rounded track
    val stripeWidthDp = 4.dp
    val color = Theme.colors.fillSecondary
    val alphaColor = Theme.colors.fillSecondary.copy(alpha = 0.4f)
    // The clip comes before the drawing, so stripes crossing the rounded ends or the right edge
    // are cut off.
    Canvas(
        modifier = Modifier
            .clip(CircleShape)
            .background(alphaColor)
            .fillMaxWidth()
            .height(stripeWidthDp)
    ) {
        val stripeWidth = stripeWidthDp.toPx()
        val path = Path()
        // Each pass draws a parallelogram from (x, w) to (x + w, 0) to (x + 2w, 0) to (x + w, w)
        // and then steps by 2w. With w = 4 px, the first stripe spans bottom −2..2 and top 2..6,
        // and the next one starts at x = 6.
        var x = -stripeWidth / 2
        while (x < size.width) {
            path.moveTo(x, stripeWidth)
            val stripeTopX = x + stripeWidth
            path.lineTo(stripeTopX, 0f)
            x += 2 * stripeWidth
            path.lineTo(x, 0f)
            path.lineTo(stripeTopX, stripeWidth)
            path.close()
        }
        drawPath(path, color)
    }
}
