/*
 * Shows a modal bottom sheet of speech-synthesis playback settings: an optional voice list and a
 * speed carousel. SynthesisBottomSheet wraps BottomSheetContent in a ModalBottomSheetLayout and
 * reports the content's measured height through onHeightChange. Speed and the selected voice come
 * from the caller, and changes flow back only through callbacks. The file keeps no state of its
 * own apart from the column's scroll position. The carousel works in indices, and indexToSpeed and
 * speedToIndex convert between an index and a speed on a 0.1 grid starting at 0.5.
 */
package com.lanvivan.reader.book.feature.synthesis.ui.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.setProgress
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp
import com.lanvivan.core.icons.R as IconsR
import com.lanvivan.core.tanker.R as TankerR
import com.lanvivan.core.ui.compose.utils.clickableNoRipple
import com.lanvivan.core.ui.compose.utils.ignoreSemantics
import com.lanvivan.core.ui.compose.utils.toSheetInsets
import carousel.IndexCarousel
import reader.theme.ReaderTheme
import java.util.Locale
import kotlin.math.roundToInt
import tts.voice.SynthesisVoice

/**
 * With an ad visible, the sheet gets 24dp elevation and the menu background color; otherwise it
 * has no elevation and uses the plain background. The scrim is transparent and the layout's own
 * content is empty, so this composable draws only the sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun SynthesisBottomSheet(
    state: ModalBottomSheetState,
    isAdVisible: Boolean,
    modifier: Modifier = Modifier,
    speed: Float = 1f,
    onSpeedChange: (Float) -> Unit = {},
    voices: List<SynthesisVoice> = emptyList(),
    selectedVoice: SynthesisVoice? = null,
    onVoiceChange: (SynthesisVoice) -> Unit = {},
    onHeightChange: (Int) -> Unit = {}
) {
    // The semantics helper receives true whenever the sheet is not visible.
    ModalBottomSheetLayout(
        sheetState = state,
        modifier = modifier
            .windowInsetsPadding(WindowInsets.systemBars.toSheetInsets())
            .ignoreSemantics(state.isVisible.not()),
        sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        sheetElevation = (if (isAdVisible) 24 else 0).dp,
        sheetBackgroundColor = if (isAdVisible) {
            ReaderTheme.colors.menuBg
        } else {
            ReaderTheme.colors.bg
        },
        sheetContent = {
            BottomSheetContent(
                modifier = Modifier.onSizeChanged { onHeightChange(it.height) },
                speed = speed,
                // Speed changes only reach the caller while the sheet is shown
                onSpeedChange = { if (state.isVisible) onSpeedChange(it) },
                voices = voices,
                selectedVoice = selectedVoice,
                onVoiceChange = onVoiceChange
            )
        },
        scrimColor = Color.Transparent,
        content = {}
    )
}

@Composable
private fun BottomSheetContent(
    speed: Float,
    onSpeedChange: (Float) -> Unit,
    voices: List<SynthesisVoice>,
    selectedVoice: SynthesisVoice?,
    modifier: Modifier = Modifier,
    onVoiceChange: (SynthesisVoice) -> Unit = {},
) {
    // The column scrolls, so content taller than the sheet stays reachable. The onSizeChanged
    // modifier passed in by the caller measures this column, and its height is what onHeightChange
    // receives.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.Start
    ) {
        // A centered 60 by 4 dp rounded bar at the top of the sheet.
        Box(
            modifier = Modifier
                .padding(top = 8.dp)
                .align(Alignment.CenterHorizontally)
                .size(60.dp, 4.dp)
                .background(
                    color = ReaderTheme.colors.elements20,
                    shape = CircleShape
                )
        )
        Text(
            modifier = Modifier
                .semantics(mergeDescendants = false) { heading() }
                .padding(16.dp)
                .align(Alignment.CenterHorizontally),
            text = stringResource(TankerR.string.synthesis_playback_settings),
            style = ReaderTheme.typography.title,
            color = ReaderTheme.colors.elements
        )

        Line()

        // With zero or one voice there is nothing to choose, so the whole voice section and its
        // dividers are left out and only the speed section remains.
        if (voices.size > 1) {
            Heading(stringResource(TankerR.string.synthesis_voice))
            Line()
            VoiceSelector(voices, selectedVoice, onVoiceChange)
            Line()
        }

        // Tapping the speed heading resets speed to 1.0. It goes through the same onSpeedChange,
        // so the reset is also dropped while the sheet is hidden.
        Heading(stringResource(TankerR.string.synthesis_speed), onClick = { onSpeedChange(1f) })
        Line()
        SpeedCarousel(speed = speed, onSpeedChange = onSpeedChange)

        Line()

        Spacer(Modifier.height(16.dp))
    }
}

/**
 * Padding sits outside clickableNoRipple in the modifier chain, so only the text area reacts to
 * taps, not the padding around it. The default onClick does nothing, which makes the voice heading
 * inert.
 */
@Composable
private fun Heading(text: String, onClick: () -> Unit = {}) {
    Text(
        modifier = Modifier
            .semantics(mergeDescendants = false) { heading() }
            .padding(
                start = 20.dp,
                top = 20.dp,
                end = 20.dp,
                bottom = 8.dp
            )
            .clickableNoRipple(onClick = onClick),
        text = text,
        style = ReaderTheme.typography.title,
        color = ReaderTheme.colors.elements
    )
}

/**
 * A divider is drawn between items but not before the first. Selection is matched by uuid, so a
 * different instance with the same uuid still shows as selected, and a null selection marks no
 * item.
 */
@Composable
private fun VoiceSelector(
    voices: List<SynthesisVoice>,
    selected: SynthesisVoice?,
    onClick: (SynthesisVoice) -> Unit
) {
    voices.forEachIndexed { index, voice ->
        if (index != 0) InnerLine()
        VoiceItem(
            name = voice.name,
            isSelected = voice.uuid == selected?.uuid,
            onClick = { onClick(voices[index]) }
        )
    }
}

@Composable
private fun Line() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(ReaderTheme.colors.elements20)
    )
}

/**
 * menuBg is painted across the full width before the 16dp start padding, so the gap on the left
 * keeps the row color and only the inset part shows the divider color.
 */
@Composable
private fun InnerLine() {
    Box(
        modifier = Modifier
            .background(ReaderTheme.colors.menuBg)
            .padding(start = 16.dp)
            .fillMaxWidth()
            .height(1.dp)
            .background(ReaderTheme.colors.elements20)
    )
}

/**
 * Merging descendants makes accessibility read the name and the check icon's description as one
 * item. The click modifier comes before padding, so the whole row, padding included, is tappable.
 */
@Composable
private fun VoiceItem(
    name: String,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .semantics(mergeDescendants = true) {}
            .clickableNoRipple(onClick = onClick)
            .background(ReaderTheme.colors.menuBg)
            .padding(
                horizontal = 20.dp,
                vertical = 14.dp,
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the name take the remaining width and pushes the check icon to the end.
        Text(
            modifier = Modifier.heightIn(min = 24.dp).weight(1f),
            text = name,
            color = ReaderTheme.colors.elements,
            style = ReaderTheme.typography.body
        )
        if (isSelected) {
            Icon(
                painter = painterResource(IconsR.drawable.ic_check_fill_24),
                contentDescription = stringResource(TankerR.string.accessibility_selected),
                tint = ReaderTheme.colors.elements
            )
        }
    }
}

/**
 * Index and speed are converted both ways. For example, speed 1.5 gives (1.0 / 0.1) ≈ 10, index
 * 10, and index 10 maps back to 1.5. An off-grid speed such as 2.04 rounds to index 15, which is
 * 2.0. Speeds outside 0.5..3.0 produce indices outside 0..25.
 */
@Composable
private fun SpeedCarousel(
    speed: Float,
    onSpeedChange: (Float) -> Unit
) {
    IndexCarousel(
        speedToIndex(speed),
        { onSpeedChange(indexToSpeed(it)) },
        26,
        64.dp,
        Modifier
            .clearAndSetSemantics {
                // Exposes the carousel to accessibility as a ranged control over 0.5..3.0 with 24
                // steps between the endpoints, matching the 26 items passed to IndexCarousel.
                progressBarRangeInfo = ProgressBarRangeInfo(speed, 0.5f..3f, 24)
                // The requested accessibility value goes to onSpeedChange as-is, without snapping
                // it to the 0.1 grid. Returning true reports the action as handled.
                setProgress {
                    onSpeedChange(it)
                    true
                }
                // Screen readers announce the current speed in the same form the items display,
                // such as "1.5x".
                stateDescription = formatSpeed(speed)
            }
            .background(ReaderTheme.colors.menuBg)
            .height(48.dp)
    ) { index ->
        Text(text = formatSpeed(indexToSpeed(index)))
    }
}

/**
 * Locale.ROOT keeps a dot as the decimal separator on every device locale, and one decimal place
 * hides float noise; for example, 0.70000005 prints as "0.7x".
 */
private fun formatSpeed(speed: Float): String = "%.1fx".format(Locale.ROOT, speed)

/**
 * Index 0 gives 0.5 and index 25 gives 3.0. Float arithmetic can leave tiny errors, which
 * formatSpeed hides when displaying the value.
 */
private fun indexToSpeed(index: Int): Float = index * 0.1f + 0.5f
private fun speedToIndex(speed: Float): Int = ((speed - 0.5f) / 0.1f).roundToInt()
