/*
 * Renders the timer picker sheet: a drag handle, a title that sets the timer type to NONE when
 * tapped, and a horizontal wheel with one item per TimerViewState.Type. Wheel positions are enum
 * ordinals, so item order follows the enum's declaration order, and a chosen index is turned back
 * into a type through entries. Every selection leaves through onTimerTypeChange, and the timer
 * passed in only seeds and labels the view. Accessibility sees the wheel as a stepped progress bar
 * whose value is the current ordinal, spoken through getTimerLabel.
 */
package com.lanvivan.app.audio2.ui.v3.sheets

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.setProgress
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp
import app.ui.components3.DragHandle
import carousel.CarouselWheel
import com.lanvivan.app.R
import com.lanvivan.app.audio2.ui.timer.TimerViewState
import com.lanvivan.core.ui.compose.components.text.LanvivanText
import com.lanvivan.core.ui.compose.utils.clickableNoRipple
import com.lanvivan.core.ui.compose.utils.monospacedDigits
import com.lanvivan.core.ui.utils.TimeFormatter
import testing.TimerTestTags
import testing.timerType
import reader.theme.ReaderTheme
import java.util.Locale
import kotlin.math.roundToInt

/**
 * The caller must pass back an updated timer after onTimerTypeChange for the sheet to show the new
 * choice.
 */
@Composable
fun TimerBottomSheetContent(
    timer: TimerViewState,
    onTimerTypeChange: (TimerViewState.Type) -> Unit,
) {
    Column(
        modifier = Modifier.testTag(TimerTestTags.content),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        DragHandle(
            modifier = Modifier.padding(top = 8.dp),
            color = ReaderTheme.colors.textTertiary,
        )

        // Tapping the title turns the timer off
        Text(
            text = stringResource(R.string.book_read_controls_bottom_sheet_timer_title),
            modifier = Modifier
                .semantics { heading() }
                .padding(top = 56.dp, bottom = 8.dp)
                .clickableNoRipple { onTimerTypeChange(TimerViewState.Type.NONE) },
            color = ReaderTheme.colors.textPrimary,
            style = ReaderTheme.typography.h5Semibold,
        )

        TimerCarousel(timer, onTimerTypeChange)

        Spacer(modifier = Modifier.height(48.dp))
    }
}

/**
 * Changes come from two sources, the wheel settling on an item and an accessibility adjustment,
 * and both go through onTimerTypeChange.
 */
@Composable
private fun TimerCarousel(
    timer: TimerViewState,
    onTimerTypeChange: (TimerViewState.Type) -> Unit,
) {
    Box {
        // The range runs from the first ordinal to the last, so each whole value in it names
        // exactly one type.
        val itemsSize = TimerViewState.Type.entries.size
        val range = 0f..(itemsSize - 1).toFloat()
        val context = LocalContext.current
        CarouselWheel(
            initialItemIndex = timer.type.ordinal,
            onCarouselSettledAt = { index ->
                onTimerTypeChange(TimerViewState.Type.entries[index])
            },
            itemCount = TimerViewState.Type.entries.size,
            itemWidth = 96.dp,
            modifier = Modifier
                .testTag(TimerTestTags.carousel)
                .semantics(mergeDescendants = true) {
                    // Steps counts the positions strictly between the endpoints, so with five
                    // types the range 0..4 gets 3 inner steps and every stop matches an ordinal.
                    progressBarRangeInfo = ProgressBarRangeInfo(timer.type.ordinal.toFloat(), range, itemsSize - 2)
                    // An accessibility adjustment passes a target value within the range. Rounding
                    // it, for example 2.6 to 3, picks the nearest type, and returning true reports
                    // the action as handled.
                    setProgress { percent ->
                        onTimerTypeChange(TimerViewState.Type.entries[percent.roundToInt()])
                        true
                    }
                    // The spoken state uses getTimerLabel's wording rather than the clock text
                    // drawn on screen.
                    stateDescription = getTimerLabel(context, timer.type)
                },
        ) { modifier, itemIndex, hasFocus ->
            val type = TimerViewState.Type.entries[itemIndex]
            // Branch order matters. The selected type with time remaining shows its countdown
            // before any fixed label, even for NONE or CHAPTER_END. Other items show a dash, the
            // chapter-end text, or their preset duration.
            val timerLabelText = when {
                type == timer.type && timer.timeLeftMillis > 0L -> {
                    TimeFormatter.formatClock(timer.timeLeftMillis)
                }

                type == TimerViewState.Type.NONE -> "–"

                type == TimerViewState.Type.CHAPTER_END -> {
                    stringResource(R.string.book_read_audio_timer_chapter_end)
                        .uppercase(Locale.ROOT)
                }

                else -> TimeFormatter.formatClock(type.durationMillis)
            }
            Box(
                modifier = modifier
                    .testTag(TimerTestTags.carouselItem(itemIndex))
                    .semantics { timerType(type) }
                    .height(66.dp)
                    .padding(horizontal = 10.dp),
                contentAlignment = Alignment.Center,
            ) {
                LanvivanText(
                    text = timerLabelText,
                    color = if (hasFocus) {
                        ReaderTheme.colors.textPrimary
                    } else {
                        ReaderTheme.colors.textTertiary
                    },
                    alignment = Alignment.Center,
                    maxLines = 1,
                    style = ReaderTheme.typography.headline.monospacedDigits(),
                )
            }
        }
        // Marker under the selected item
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .size(8.dp)
                .background(ReaderTheme.colors.textPrimary, CircleShape)
        )
    }
}

/**
 * Builds the spoken label for a type. NONE and CHAPTER_END read string resources, and every other
 * type formats its durationMillis as minutes.
 */
internal fun getTimerLabel(
    context: Context,
    type: TimerViewState.Type
): String {
    return when (type) {
        TimerViewState.Type.NONE -> context.getString(R.string.no)
        TimerViewState.Type.CHAPTER_END -> context.getString(R.string.book_read_audio_timer_chapter_end)
        else -> TimeFormatter.formatDurationMinutes(
            context,
            type.durationMillis
        )
    }
}
