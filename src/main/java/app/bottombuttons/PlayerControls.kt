/*
 * Draws the audio player's control panel as a column of four stacked blocks: playback buttons, a
 * contents line, a seek slider with two time labels, and a bottom row of extra actions.
 * PlayerControls receives all state and callbacks and hands each block only the slice it needs.
 * None of the private composables keep state of their own, so every recomposition redraws purely
 * from the arguments. User actions travel back up only through the passed lambdas or the
 * BottomButtonsCallbacks object. The chapter-navigation flag decides whether the two skip slots
 * jump by seconds or by chapter.
 */
package app.bottombuttons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import brandtheme.BrandGradients
import brandtheme.BrandTheme
import app.rounded.buttons.RoundedButton
import app.rounded.buttons.RoundedButtonColors
import button.roundedButtonDimensions
import com.lanvivan.core.ui.compose.utils.clickableWithRipple
import com.lanvivan.core.ui.compose.utils.clickableWithoutRipple
import com.lanvivan.core.ui.compose.utils.noFontScaling
import com.lanvivan.core.ui.compose.utils.toControlTextStyle
import com.lanvivan.core.ui.utils.TimeFormatter
import playerstate.MetadataViewState
import app.player.recap.PlayState
import app.player.recap.PlaybackProgress
import progress.LoadingIndicator
import slider.PlayerSlider
import reader.theme.ReaderTheme
import theme.tooltipStyle
import tooltip.Tooltip

/**
 * Blocks appear top to bottom in the order they are called below. Every click lambda defaults to a
 * no-op, so callers can leave out actions they do not handle; the two state objects and
 * BottomButtonsCallbacks have no defaults.
 */
@Composable
fun PlayerControls(
    isChapterNavigation: Boolean,
    fastForwardSeconds: Int,
    metadataViewState: MetadataViewState,
    playbackViewState: PlayState,
    positionViewState: PlaybackProgress,
    rewindSeconds: Int,
    speed: Float,
    timerMillis: Long?,
    bottomButtonsState: BottomButtonsState,
    bottomButtonsCallbacks: BottomButtonsCallbacks,
    modifier: Modifier = Modifier,
    onContentsClick: () -> Unit = {},
    onFastForwardClick: () -> Unit = {},
    onNextChapterClick: () -> Unit = {},
    onPlayClick: () -> Unit = {},
    onPreviousChapterClick: () -> Unit = {},
    onSeekChange: (value: Double, stillSeeking: Boolean) -> Unit = { _, _ -> },
    onRewindClick: () -> Unit = {},
    onSpeedClick: () -> Unit = {},
    onTimerClick: () -> Unit = {},
) {
    // The caller's modifier applies only to this outer column; each block builds its own modifiers
    // from scratch.
    Column(modifier = modifier) {
        PlaybackButtonsBlock(
            metadataViewState,
            playbackViewState,
            onPlayClick,
            rewindSeconds,
            onRewindClick,
            fastForwardSeconds,
            onFastForwardClick,
            isChapterNavigation,
            onPreviousChapterClick,
            onNextChapterClick,
            speed,
            onSpeedClick,
            timerMillis,
            onTimerClick,
        )
        ContentsBlock(metadataViewState, onContentsClick)
        ProgressBlock(positionViewState, onSeekChange)
        BottomButtonsBlock(bottomButtonsState, bottomButtonsCallbacks)
    }
}

/**
 * Lays out up to three items in a 72dp row with SpaceBetween. The middle button exists only when
 * text sync is available; without it, the two tooltip-wrapped icons sit at the far edges.
 */
@Composable
private fun BottomButtonsBlock(bottomButtonsState: BottomButtonsState, callbacks: BottomButtonsCallbacks) {
    Row(
        modifier = Modifier
            .height(72.dp)
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Visibility comes from the state flag. Dismissal is forwarded to the callbacks object, so
        // the flag must change in state for the change to show on the next recomposition.
        Tooltip(
            isVisible = bottomButtonsState.isAliceTooltipVisible,
            text = stringResource(2132017702),
            style = tooltipStyle(),
            onDismiss = callbacks::onDismissAliceTooltip,
            spacing = 0.dp,
        ) {
            // Clipping to a circle before the click modifier makes the ripple round. The 12dp
            // padding comes after the click modifier, so it sits inside the touch area and
            // enlarges the target around the icon.
            Icon(
                painter = painterResource(2131233192),
                contentDescription = stringResource(2132019605),
                modifier = Modifier
                    .testTag("AliceButton")
                    .semantics { role = Role.Button }
                    .clip(CircleShape)
                    .clickableWithRipple(onClick = callbacks::onDeviceButtonClick)
                    .padding(12.dp),
                tint = ReaderTheme.colors.primary,
            )
        }

        // Availability controls whether the button is composed at all, while isTextSyncActive only
        // changes how the composed button looks.
        if (bottomButtonsState.isTextSyncAvailable) {
            RoundedButton(
                modifier = Modifier.testTag("ReadButton"),
                text = stringResource(2132021559),
                colors = RoundedButtonColors(SolidColor(ReaderTheme.colors.primary), ReaderTheme.colors.onPrimary),
                dimensions = roundedButtonDimensions(),
                onClick = callbacks::onTextSyncClick,
                isActive = bottomButtonsState.isTextSyncActive,
            )
        }

        Tooltip(
            isVisible = bottomButtonsState.isRecapTooltipVisible,
            onDismiss = callbacks::onRecapTooltipDismiss,
            text = stringResource(2132021617),
            style = tooltipStyle(),
            spacing = 12.dp,
            alignToEnd = true,
        ) {
            // The brush is picked again on every recomposition from the current state. The icon
            // has a null contentDescription, so screen readers get only the Button role set below.
            val brush = getRecapButtonBrush(bottomButtonsState)
            Icon(
                painter = painterResource(2131234172),
                contentDescription = null,
                modifier = Modifier
                    .testTag("Reader2Screen_MainMenu_Controls_RecapButton")
                    .semantics { role = Role.Button }
                    .size(48.dp)
                    .clickableWithoutRipple(onClick = callbacks::onRecapClick)
                    .padding(12.dp)
                    // Offscreen layer so the brush below only colors the icon's pixels
                    .graphicsLayer(alpha = 0.99f)
                    .drawWithCache {
                        // Draws the icon first, then fills the whole bounds with the brush in
                        // SrcIn mode. That keeps the brush only where icon pixels already exist,
                        // so a gradient takes the icon's shape instead of painting a rectangle.
                        onDrawWithContent {
                            drawContent()
                            drawRect(brush = brush, blendMode = BlendMode.SrcIn)
                        }
                    },
            )
        }
    }
}

/**
 * The highlight check wins over the enabled check. With isRecapHighlighted true, the accent
 * gradient is returned even when isRecapEnabled is false. Otherwise the result is a solid primary
 * color when enabled and a solid secondary color when disabled.
 */
@Composable
private fun getRecapButtonBrush(bottomButtonsState: BottomButtonsState): Brush {
    val color = if (bottomButtonsState.isRecapEnabled) {
        ReaderTheme.colors.primary
    } else {
        ReaderTheme.colors.secondary
    }
    val gradient = BrandGradients.accent
    return if (bottomButtonsState.isRecapHighlighted) gradient else SolidColor(color)
}

@Composable
private fun ProgressBlock(
    progress: PlaybackProgress,
    onSeekChange: (value: Double, stillSeeking: Boolean) -> Unit,
) {
    Column(modifier = Modifier.height(60.dp)) {
        // The arguments are positional. The fourth one is true only when the progress equals the
        // EMPTY constant, and the buffered fraction follows it.
        PlayerSlider(
            progress.fraction,
            onSeekChange,
            Modifier
                .testTag("ReaderPlayerSlider")
                .padding(horizontal = 24.dp, vertical = 10.dp),
            progress == PlaybackProgress.EMPTY,
            progress.bufferedFraction,
        )
        Row(modifier = Modifier.padding(horizontal = 28.dp)) {
            val context = LocalContext.current
            // Screen readers get an hours-minutes-seconds phrase, while the visible label uses the
            // clock format. clearAndSetSemantics on each Text replaces the spoken clock digits
            // with this phrase.
            val positionDescription = TimeFormatter.formatHoursMinutesSeconds(context, progress.position)
            // Remaining time is negated before it is formatted for the spoken phrase and then
            // passed into a format string. The visible label below formats the value without
            // negation.
            val remainingDescription = stringResource(
                2132018550,
                TimeFormatter.formatHoursMinutesSeconds(context, -progress.remaining),
            )
            Text(
                text = TimeFormatter.formatClock(progress.position),
                modifier = Modifier.clearAndSetSemantics { contentDescription = positionDescription },
                color = ReaderTheme.colors.secondary,
                style = ReaderTheme.typography.label.toControlTextStyle(),
            )
            // The weighted spacer takes all free width, which pins the position label to the left
            // and the remaining label to the right.
            Spacer(Modifier.weight(1f))
            Text(
                text = TimeFormatter.formatClock(progress.remaining),
                modifier = Modifier.clearAndSetSemantics { contentDescription = remainingDescription },
                color = ReaderTheme.colors.secondary,
                style = ReaderTheme.typography.label.toControlTextStyle(),
            )
        }
    }
}

/**
 * The first matching branch wins. While loading, the text is null, so the row draws nothing but
 * still takes 48dp and stays clickable. When finished, a fixed string is shown. Otherwise the
 * position is shown one-based, so position 4 is passed as 5.
 */
@Composable
private fun ContentsBlock(metadataViewState: MetadataViewState, onContentsClick: () -> Unit) {
    val contentsText: String? = when {
        metadataViewState.isLoading -> null
        metadataViewState.isFinished -> stringResource(2132018136)
        else -> stringResource(2132018135, metadataViewState.position + 1L)
    }
    // The height is set before the padding, so the 48dp includes 16dp on top and 8dp below,
    // leaving 24dp for the content. The padding comes before the click modifier, so only that
    // inner area responds to taps.
    Row(
        modifier = Modifier
            .semantics { role = Role.Button }
            .height(48.dp)
            .padding(start = 28.dp, top = 16.dp, end = 28.dp, bottom = 8.dp)
            .clickableWithoutRipple(onClick = onContentsClick)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (contentsText != null) {
            Icon(
                painter = painterResource(2131233567),
                contentDescription = stringResource(2132018523),
                tint = ReaderTheme.colors.primary,
            )
            Text(
                text = contentsText,
                modifier = Modifier.padding(start = 8.dp),
                color = ReaderTheme.colors.primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = ReaderTheme.typography.label.toControlTextStyle(),
            )
        }
    }
}

/**
 * Fills five slots evenly: speed, back skip, play, forward skip and timer. Both skip slots switch
 * together on isChapterNavigation.
 */
@Composable
private fun PlaybackButtonsBlock(
    metadataViewState: MetadataViewState,
    playbackViewState: PlayState,
    onPlayClick: () -> Unit,
    rewindSeconds: Int,
    onRewindClick: () -> Unit,
    fastForwardSeconds: Int,
    onFastForwardClick: () -> Unit,
    isChapterNavigation: Boolean,
    onPreviousChapterClick: () -> Unit,
    onNextChapterClick: () -> Unit,
    speed: Float,
    onSpeedClick: () -> Unit,
    timerMillis: Long?,
    onTimerClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SpeedButton(speed, onSpeedClick)
        // The previous-chapter button is disabled on the first chapter and the next-chapter button
        // on the last. A book with one chapter, where both flags are true, gets both disabled.
        if (isChapterNavigation) {
            PreviousChapterButton(onPreviousChapterClick, !metadataViewState.isFirstChapter)
        } else {
            RewindButton(rewindSeconds, onRewindClick)
        }
        PlayButton(playbackViewState, onPlayClick)
        if (isChapterNavigation) {
            NextChapterButton(onNextChapterClick, !metadataViewState.isLastChapter)
        } else {
            FastForwardButton(fastForwardSeconds, onFastForwardClick)
        }
        TimerButton(timerMillis, onTimerClick)
    }
}

/**
 * The interval number is drawn over the icon in the same centered Box. Its top 18dp and end 14dp
 * padding are uneven, so once the padded Text is centered, the digits sit about 9dp lower and 7dp
 * further left than the icon's center.
 */
@Composable
private fun RewindButton(intervalSeconds: Int, onRewindClick: () -> Unit) {
    Box(
        modifier = Modifier
            .size(48.dp)
            .clip(CircleShape)
            .clickableWithRipple(onClick = onRewindClick)
            .semantics { role = Role.Button },
        contentAlignment = Alignment.Center,
    ) {
        // The spoken description takes the interval as a format argument, so screen readers hear
        // the same number that is drawn.
        Icon(
            painter = painterResource(2131234209),
            contentDescription = stringResource(2132018533, intervalSeconds),
            tint = ReaderTheme.colors.primary,
        )
        Text(
            text = intervalSeconds.toString(),
            modifier = Modifier
                .padding(top = 18.dp, end = 14.dp)
                .noFontScaling(),
            color = ReaderTheme.colors.primary,
            style = BrandTheme.typography.label,
        )
    }
}

@Composable
private fun PlayButton(playbackViewState: PlayState, onPlayClick: () -> Unit) {
    // The vertical padding comes before the size, so it lies outside the 58dp circle, making the
    // slot 82dp tall. The circle alone is clickable, and because the background comes after the
    // clip, it is filled as a circle.
    Box(
        modifier = Modifier
            .testTag("PlayButton")
            .padding(vertical = 12.dp)
            .size(58.dp)
            .clip(CircleShape)
            .clickableWithRipple(onClick = onPlayClick)
            .background(ReaderTheme.colors.primary),
        contentAlignment = Alignment.Center,
    ) {
        // Loading shows a spinner instead of an icon. Playing shows one icon and description, and
        // every other state falls to the second pair.
        val isPlaying = playbackViewState is PlayState.Playing
        if (playbackViewState is PlayState.Loading) {
            LoadingIndicator(3.2.dp, ReaderTheme.colors.onPrimary, Modifier.size(28.dp))
        } else {
            Icon(
                painter = painterResource(if (isPlaying) 2131233901 else 2131234018),
                contentDescription = stringResource(if (isPlaying) 2132018525 else 2132018526),
                tint = ReaderTheme.colors.onPrimary,
            )
        }
    }
}

/**
 * This mirrors RewindButton with a different icon and description. Here the start padding shifts
 * the digits about 7dp to the right of center instead of to the left.
 */
@Composable
private fun FastForwardButton(intervalSeconds: Int, onFastForwardClick: () -> Unit) {
    Box(
        modifier = Modifier
            .size(48.dp)
            .clip(CircleShape)
            .clickableWithRipple(onClick = onFastForwardClick)
            .semantics { role = Role.Button },
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(2131234230),
            contentDescription = stringResource(2132018499, intervalSeconds),
            tint = ReaderTheme.colors.primary,
        )
        Text(
            text = intervalSeconds.toString(),
            modifier = Modifier
                .padding(start = 14.dp, top = 18.dp)
                .noFontScaling(),
            color = ReaderTheme.colors.primary,
            style = BrandTheme.typography.label,
        )
    }
}

/**
 * A disabled button gets no click handling and switches to the secondary tint. The padding is
 * inside the clip, so the ripple circle is 6dp larger than the icon on each side.
 */
@Composable
fun NextChapterButton(onNextChapterClick: () -> Unit, enabled: Boolean) {
    Icon(
        painter = painterResource(2131234318),
        contentDescription = stringResource(2132018519),
        modifier = Modifier
            .clip(CircleShape)
            .clickableWithRipple(enabled = enabled, onClick = onNextChapterClick)
            .padding(6.dp)
            .semantics { role = Role.Button },
        tint = if (enabled) ReaderTheme.colors.primary else ReaderTheme.colors.secondary,
    )
}

@Composable
fun PreviousChapterButton(onPreviousChapterClick: () -> Unit, enabled: Boolean) {
    Icon(
        painter = painterResource(2131234311),
        contentDescription = stringResource(2132018528),
        modifier = Modifier
            .clip(CircleShape)
            .clickableWithRipple(enabled = enabled, onClick = onPreviousChapterClick)
            .padding(6.dp)
            .semantics { role = Role.Button },
        tint = if (enabled) ReaderTheme.colors.primary else ReaderTheme.colors.secondary,
    )
}

/**
 * One formatted multiplier string feeds the visible label, the Box's semantic text and the spoken
 * description. The inner Text clears its own semantics so only the description is read for it.
 */
@Composable
private fun SpeedButton(speed: Float, onSpeedClick: () -> Unit) {
    val value = TimeFormatter.formatMultiplier(speed)
    val description = stringResource(2132018477, value)
    Box(
        modifier = Modifier
            .testTag("SpeedButton")
            .clip(CircleShape)
            .semantics {
                role = Role.Button
                text = AnnotatedString(value)
            }
            .clickableWithRipple(onClick = onSpeedClick)
            .size(48.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = value,
            modifier = Modifier.clearAndSetSemantics { contentDescription = description },
            color = ReaderTheme.colors.primary,
            style = ReaderTheme.typography.label,
        )
    }
}

/**
 * A null timerMillis means no timer is shown, and an icon is drawn instead. Any value is shown as
 * a clock and read as the timer label plus an hours-minutes-seconds phrase, joined by a period and
 * a space. The minimum size lets the box grow wider than 48dp for a long clock string but never
 * shrink below it.
 */
@Composable
private fun TimerButton(timerMillis: Long?, onTimerClick: () -> Unit) {
    Box(
        modifier = Modifier
            .testTag("TimerButton")
            .clip(CircleShape)
            .clickableWithRipple(onClick = onTimerClick)
            .sizeIn(minWidth = 48.dp, minHeight = 48.dp),
        contentAlignment = Alignment.Center,
    ) {
        if (timerMillis != null) {
            val context = LocalContext.current
            val description =
                "${stringResource(2132017878)}. ${TimeFormatter.formatHoursMinutesSeconds(context, timerMillis)}"
            Text(
                text = TimeFormatter.formatClock(timerMillis),
                modifier = Modifier
                    .testTag("TimerButton_Icon")
                    .clearAndSetSemantics {
                        role = Role.Button
                        contentDescription = description
                    },
                color = ReaderTheme.colors.primary,
                maxLines = 1,
                style = ReaderTheme.typography.label.toControlTextStyle(),
            )
        } else {
            Icon(
                painter = painterResource(2131234574),
                contentDescription = stringResource(2132017878),
                modifier = Modifier.testTag("TimerButton_Text"),
                tint = ReaderTheme.colors.primary,
            )
        }
    }
}
