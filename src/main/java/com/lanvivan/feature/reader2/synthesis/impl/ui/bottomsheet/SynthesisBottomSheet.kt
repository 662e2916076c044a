/*
 * Renders the reader's text-to-speech playback settings as a modal bottom sheet with an optional
 * voice list and a speed carousel. SynthesisBottomSheet sets up the sheet layout and lets speed
 * callbacks through only while the sheet is visible. It then passes the values to
 * BottomSheetContent, which stacks headings, dividers, VoiceSelector and SpeedCarousel in one
 * scrollable column. Speed moves between the caller and this file as a Float, but the carousel
 * works in integer positions, so speedFromIndex and indexForSpeed convert both ways using the
 * constants at the top. The highlighted voice is the one whose uuid matches selectedVoice, and a
 * tap reports the tapped SynthesisVoice back.
 */
package com.lanvivan.feature.reader2.synthesis.impl.ui.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.setProgress
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp
import com.lanvivan.core.icons.R as IconResources
import com.lanvivan.core.tanker.R.string as sr
import com.lanvivan.core.ui.compose.utils.clickableNoRipple
import com.lanvivan.core.ui.compose.utils.hideWhen
import com.lanvivan.core.ui.compose.utils.sheetInsets
import components.carousel.Carousel
import tts.voice.SynthesisVoice
import reader.theme.ReaderTheme
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Speed range and granularity: 0.5 to 3.0 in tenths gives (3 - 0.5) / 0.1 + 1 = 26 positions, so
 * SPEED_SLIDER_STEPS_COUNT has to be kept in step if any of these values change.
 */
private const val MIN_SPEED = 0.5f
private const val MAX_SPEED = 3f
private const val SPEED_STEP = 0.1f
private const val SPEED_SLIDER_STEPS_COUNT = 26
private const val DEFAULT_SPEED_INITIAL_VALUE = 1f

/**
 * The sheet is drawn over an empty layout body with a transparent scrim, so the reader beneath
 * stays visible. The caller owns state, and onIndexSelected receives a pixel height each time the
 * content is resized.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun SynthesisBottomSheet(
    state: ModalBottomSheetState,
    modifier: Modifier = Modifier,
    speed: Float = DEFAULT_SPEED_INITIAL_VALUE,
    onSpeedChange: (Float) -> Unit = {},
    voices: List<SynthesisVoice> = emptyList(),
    selectedVoice: SynthesisVoice? = null,
    onVoiceSelected: (SynthesisVoice) -> Unit = {},
    onIndexSelected: (Int) -> Unit = {},
) {
    ModalBottomSheetLayout(
        modifier = modifier
            .windowInsetsPadding(WindowInsets.navigationBars.sheetInsets())
            .hideWhen(!state.isVisible),
        sheetState = state,
        sheetShape = RoundedCornerShape(
            topStart = 12.dp,
            topEnd = 12.dp,
        ),
        sheetElevation = 24.dp,
        sheetBackgroundColor = ReaderTheme.colors.sheetBackground,
        scrimColor = Color.Transparent,
        sheetContent = {
            BottomSheetContent(
                // Reports the height of the sheet content
                modifier = Modifier
                    .testTag("SynthesisBottomSheet")
                    .onSizeChanged { onIndexSelected(it.height) },
                speed = speed,
                // Speed changes are ignored while the sheet is hidden
                onSpeedChange = { if (state.isVisible) onSpeedChange(it) },
                voices = voices,
                selectedVoice = selectedVoice,
                onVoiceSelected = onVoiceSelected,
            )
        },
        content = {},
    )
}

/**
 * Children go top to bottom: drag handle, title, voice section, then speed section, with a 1dp
 * Line between sections. verticalScroll lets the column scroll when it is taller than the space
 * the sheet gets.
 */
@Composable
private fun BottomSheetContent(
    speed: Float,
    onSpeedChange: (Float) -> Unit,
    voices: List<SynthesisVoice>,
    selectedVoice: SynthesisVoice?,
    modifier: Modifier = Modifier,
    onVoiceSelected: (SynthesisVoice) -> Unit = {},
) {
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.Start,
    ) {
        // Decorative drag handle: a 60x4dp pill centered above the title, with no gesture of its
        // own.
        Box(
            modifier = Modifier
                .padding(top = 8.dp)
                .align(Alignment.CenterHorizontally)
                .size(width = 60.dp, height = 4.dp)
                .background(ReaderTheme.colors.dragHandle, CircleShape),
        )
        Text(
            text = stringResource(sr.synthesis_playback_settings),
            modifier = Modifier
                .testTag("SynthesisBottomSheet_Heading")
                .semantics { heading() }
                .padding(16.dp)
                .align(Alignment.CenterHorizontally),
            color = ReaderTheme.colors.primary,
            style = ReaderTheme.typography.title,
        )
        Line()
        // The voice section appears only when there is a real choice: with zero or one voice, no
        // heading or list is shown and onVoiceSelected cannot be triggered.
        if (voices.size > 1) {
            Heading(
                text = stringResource(sr.synthesis_voice),
                modifier = Modifier.testTag("SynthesisBottomSheet_VoiceHeading"),
            )
            Line()
            VoiceSelector(
                voices = voices,
                selectedVoice = selectedVoice,
                onVoiceSelected = onVoiceSelected,
            )
            Line()
        }
        // Tapping the speed heading resets the speed to 1.0x, which is carousel index 5. The call
        // goes through the same visibility gate that SynthesisBottomSheet sets up.
        Heading(
            text = stringResource(sr.synthesis_speed),
            onClick = { onSpeedChange(1f) }
        )
        Line()
        SpeedCarousel(
            speed = speed,
            onSpeedChange = onSpeedChange,
        )
        Line()
        Spacer(Modifier.height(16.dp))
    }
}

/**
 * Section title marked as a heading for accessibility. clickableNoRipple comes after the padding,
 * so only the text area, not its margins, reacts to taps. The default onClick does nothing.
 */
@Composable
private fun Heading(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    Text(
        text = text,
        modifier = modifier
            .semantics { heading() }
            .padding(
                start = 20.dp, top = 20.dp, end = 20.dp, bottom = 8.dp
            )
            .clickableNoRipple(onClick = onClick),
        color = ReaderTheme.colors.primary,
        style = ReaderTheme.typography.title,
    )
}

@Composable
private fun Line() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(ReaderTheme.colors.divider),
    )
}

/**
 * Divider inset from the start edge. The first background fills the full width, including the 16dp
 * padding, and the divider color is then drawn only on the rest, so the gap matches the item
 * background.
 */
@Composable
private fun InnerLine() {
    Box(
        modifier = Modifier
            .background(ReaderTheme.colors.background)
            .padding(start = 16.dp)
            .fillMaxWidth()
            .height(1.dp)
            .background(ReaderTheme.colors.divider),
    )
}

/**
 * clearAndSetSemantics replaces whatever the carousel items would report, so screen readers meet
 * one progress-style node instead of 26 separate labels.
 */
@Composable
private fun SpeedCarousel(
    speed: Float,
    onSpeedChange: (Float) -> Unit,
) {
    val modifier = Modifier
        .clearAndSetSemantics {
            // The step count is SPEED_SLIDER_STEPS_COUNT less the two range ends, which gives 24
            // inner stops between 0.5 and 3.0.
            progressBarRangeInfo = ProgressBarRangeInfo(
                speed,
                MIN_SPEED..MAX_SPEED,
                SPEED_SLIDER_STEPS_COUNT - 2,
            )
            // Values set through the accessibility action go straight to onSpeedChange as floats,
            // and the action always reports success.
            setProgress { targetValue ->
                onSpeedChange(targetValue)
                true
            }
            // The spoken state uses the same label as the visible items, so 1.5f reads "1.5x".
            stateDescription = speed.formatSpeed()
        }
        .background(ReaderTheme.colors.background)
        .height(48.dp)

    // Keyed on onSpeedChange, so the Carousel gets the same callback instance across
    // recompositions until the caller passes a new lambda. Each index is turned back into a speed
    // before it is forwarded: index 10 becomes 1.5f.
    val onSpeedIndexCb = remember(onSpeedChange) {
        { newValue: Int ->
            onSpeedChange(speedFromIndex(newValue))
        }
    }

    // The index passed in is recomputed from speed on every recomposition. Each position is
    // labeled by converting its own index back to a speed.
    Carousel(
        indexForSpeed(speed),
        onSpeedIndexCb,
        SPEED_SLIDER_STEPS_COUNT,
        64.dp,
        modifier,
    ) { index ->
        Text(text = speedFromIndex(index).formatSpeed())
    }
}

/**
 * Shows voices in list order, with an InnerLine between neighbours but none before the first or
 * after the last.
 */
@Composable
private fun VoiceSelector(
    voices: List<SynthesisVoice>,
    selectedVoice: SynthesisVoice?,
    onVoiceSelected: (SynthesisVoice) -> Unit,
) {
    for (index in voices.indices) {
        if (index > 0) {
            InnerLine()
        }
        // Selection compares uuids, so another instance of the same voice still shows as selected,
        // and nothing is checked when selectedVoice is null. The click lambda captures the index
        // and passes on the voice at that position.
        VoiceItem(
            name = voices[index].name,
            selected = voices[index].uuid == selectedVoice?.uuid,
            onClick = { onVoiceSelected(voices[index]) },
            modifier = Modifier.testTag(SynthesisBottomSheetTestTags.voiceItem(index)),
        )
    }
}

@Composable
private fun VoiceItem(
    name: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // clickableNoRipple comes before background and padding, so the whole row, padding included,
    // is the tap target.
    Row(
        modifier = modifier
            .clickableNoRipple(onClick = onClick)
            .background(ReaderTheme.colors.background)
            .padding(horizontal = 20.dp, vertical = 14.dp),
    ) {
        Text(
            text = name,
            modifier = Modifier
                .semantics {
                    // Each name is announced as a radio button with its selected state, which is
                    // why the check icon below has no content description.
                    role = Role.RadioButton
                    this.selected = selected
                }
                .heightIn(min = 24.dp)
                .weight(1f),
            color = ReaderTheme.colors.primary,
            style = ReaderTheme.typography.body,
        )
        if (selected) {
            Icon(
                modifier = Modifier.testTag("SynthesisBottomSheet_VoiceItem_Check"),
                painter = painterResource(IconResources.drawable.ic_check_fill_24),
                contentDescription = null,
                tint = ReaderTheme.colors.primary,
            )
        }
    }
}

/**
 * Locale.ROOT keeps a dot as the decimal separator whatever the device locale. One decimal place
 * also hides float error, so 0.5f + 0.1f * 7 prints "1.2x".
 */
private fun Float.formatSpeed(): String = "%.1fx".format(Locale.ROOT, this)

/**
 * Index 0 gives 0.5f and index 25 gives 3.0f. The raw result can carry float error, which
 * formatSpeed hides.
 */
private fun speedFromIndex(index: Int): Float = MIN_SPEED + SPEED_STEP * index

/**
 * Inverse of speedFromIndex, rounded to the nearest position: 1f gives (1 - 0.5) / 0.1 = 5. Speeds
 * outside 0.5 to 3.0 map to indices outside 0..25.
 */
private fun indexForSpeed(speed: Float): Int = ((speed - MIN_SPEED) / SPEED_STEP).roundToInt()
