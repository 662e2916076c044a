/*
 * Compose content for a bottom sheet that picks playback speed from a 26-step picker carousel;
 * tapping the heading resets the speed to 1x. The sheet keeps no state of its own. The caller
 * passes the current speed in and receives every change through onSpeedChange, and must pass the
 * new speed back for the selection and accessibility values to move. Carousel indices and speeds
 * convert through indexToSpeed and speedToIndex, and formatSpeed gives both the visible labels and
 * the spoken state.
 */
package com.lanvivan.app.audio2.ui.v3.sheets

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
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.setProgress
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import carousel.PickerCarousel
import com.lanvivan.app.R
import com.lanvivan.core.ui.compose.utils.clickableNoRipple
import app.reader.sheet.BottomSheetHandle
import testtags.SpeedSheetTestTags
import reader.theme.ReaderTheme
import java.util.Locale
import kotlin.math.roundToInt

@Composable
internal fun SpeedBottomSheetContent(speed: Float, onSpeedChange: (Float) -> Unit) {
    Column(
        modifier = Modifier.testTag(SpeedSheetTestTags.sheet()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        BottomSheetHandle(
            color = ReaderTheme.colors.secondary,
            modifier = Modifier.padding(top = 8.dp),
        )

        // Tapping the heading calls onSpeedChange(1f) without a ripple. The heading semantics let
        // screen readers jump to it.
        Text(
            modifier = Modifier
                .semantics {
                    heading()
                }
                .padding(top = 56.dp, bottom = 8.dp)
                .clickableNoRipple(onClick = {
                    onSpeedChange(1f)
                }),
            text = stringResource(R.string.playback_speed),
            color = ReaderTheme.colors.primary,
            style = ReaderTheme.typography.body,
        )

        SpeedCarousel(speed, onSpeedChange)
        Spacer(modifier = Modifier.height(48.dp))
    }
}

@Composable
private fun SpeedCarousel(speed: Float, onSpeedChange: (Float) -> Unit) {
    Column {
        // 26 позиций: от 0.5x до 3.0x с шагом 0.1x
        val extra = 26
        val modifier = Modifier
            .testTag(SpeedSheetTestTags.carousel())
            .semantics(mergeDescendants = true) {
                // The step count excludes the two ends. 26 - 2 = 24 inner steps split 0.5..3.0
                // into 25 gaps of 0.1.
                progressBarRangeInfo = ProgressBarRangeInfo(speed, 0.5f..3f, extra - 2)
                // A value set by an accessibility service is passed to onSpeedChange as given.
                // Returning true reports that the action was handled.
                setProgress { value ->
                    onSpeedChange(value)
                    true
                }
                // Screen readers hear the same text as the visible label, for example "1.5x".
                stateDescription = formatSpeed(speed)
            }
        // For example, speed 1.0 gives (1.0 - 0.5) / 0.1 = 5, the sixth row.
        val position = speedToIndex(speed)
        val rowHeight = 88.dp
        // As called here, the arguments are the selected index, an index-change callback, the item
        // count, the row height and the semantics modifier. The content lambda gets a row
        // modifier, an index and a selected flag.
        PickerCarousel(
            position,
            { index ->
                onSpeedChange(indexToSpeed(index))
            },
            extra,
            rowHeight,
            modifier,
        ) { modifier, value, selected ->
            val speed = indexToSpeed(value)
            // The selected row uses the primary color and the others use secondary.
            Text(
                modifier = modifier
                    .padding(top = 8.dp)
                    .testTag(SpeedSheetTestTags.speedItem(value)),
                text = formatSpeed(speed),
                color = if (selected) ReaderTheme.colors.primary else ReaderTheme.colors.secondary,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = ReaderTheme.typography.title,
            )
        }
        // A small primary-colored dot drawn under the carousel.
        Box(
            modifier = Modifier
                .padding(top = 4.dp, bottom = 8.dp)
                .size(8.dp)
                .background(ReaderTheme.colors.primary, CircleShape)
                .align(Alignment.CenterHorizontally)
        )
    }
}

internal fun formatSpeed(speed: Float): String {
    // Locale.ROOT keeps a period as the decimal mark on every device, for example 1.5f gives
    // "1.5x".
    return "%.1fx".format(Locale.ROOT, speed)
}

internal fun indexToSpeed(index: Int): Float {
    // Index 0 gives 0.5 and index 25 gives about 3.0. Float error is hidden by the one-decimal
    // formatting.
    return index * 0.1f + 0.5f
}

internal fun speedToIndex(speed: Float): Int {
    // roundToInt absorbs float error in the division. Speeds outside 0.5..3.0 give indices outside
    // 0..25, for example 0.3 gives -2.
    return ((speed - 0.5f) / 0.1f).roundToInt()
}
