/*
 * Binds the flows of a Player2 instance to a bottom sheet, a mini-player panel and a snackbar, all
 * collected with lifecycle awareness. One ModalBottomSheetState is shared by the sheet, the
 * panel's visibility flag, the tap toggle and the effect that hides the sheet. Player events go
 * into a single SnackbarHostState, whose bottom padding follows the player's position, the
 * buffering value and the sheet's reported offset. Panel callbacks go back to the player through
 * the private helpers at the end.
 */
package synthesis.ui.layout

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.core.ui.compose.utils.toDp
import com.lanvivan.core.ui.dialogs.base.ClampedVelocityAnimationSpec
import com.lanvivan.feature.reader2.settings.api.ReaderSettingsManager
import com.lanvivan.feature.reader2.synthesis.impl.ui.bottomsheet.synthesisSheet
import com.lanvivan.feature.reader2.synthesis.impl.ui.panel.synthesisPanel
import com.lanvivan.feature.reader2.synthesis.impl.ui.snackbar.synthesisSnackbar
import app.player3.Player2
import app.player3.PlayerState
import reader.theme.ReaderTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun QualeTro(
    synthesisUIManager: Player2,
    settingsManager: ReaderSettingsManager
) {
    val playbackState = synthesisUIManager.snackbarFlow.collectAsStateWithLifecycle()
    val sessionState = synthesisUIManager.sessionFlow.collectAsStateWithLifecycle()
    val titleState = synthesisUIManager.playerStateFlow.collectAsStateWithLifecycle()
    val durationState = synthesisUIManager.durationFlow.collectAsStateWithLifecycle()
    val bufferingState = synthesisUIManager.bufferingFlow.collectAsStateWithLifecycle()
    // The sheet starts Hidden and skips the half-expanded stop, so show() opens it fully and the
    // Expanded check in sheetOffsetState covers every open position.
    val sheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        animationSpec = ClampedVelocityAnimationSpec,
        skipHalfExpanded = true
    )
    val scope = rememberCoroutineScope()
    // Remembered so that the events collector and the dismiss handler work on the same snackbar
    // queue across recompositions.
    val snackbarHostState = remember {
        SnackbarHostState()
    }

    // Keyed on Unit, so collection starts once per entry into composition; collectLatest cancels a
    // showSnackbar still suspended when a newer event arrives, so the newer message replaces it.
    LaunchedEffect(Unit) {
        synthesisUIManager.events.collectLatest {
            snackbarHostState.showSnackbar(
                message = it.message,
                actionLabel = if (it.showErrorIcon) "icon_error" else null
            )
        }
    }

    // Re-runs on every player state change; only Hidden closes the sheet, and other states leave
    // it as it is.
    LaunchedEffect(playbackState.value) {
        if (playbackState.value == PlayerState.Hidden) {
            sheetState.hide()
        }
    }

    // Written by the sheet's offsetChange callback and read only through sheetOffsetState.
    var panelOffset by remember {
        mutableIntStateOf(0)
    }

    // The sheet's reported offset only counts while it is (or is becoming) expanded
    val sheetOffsetState = remember {
        derivedStateOf {
            // With panelOffset 300, a sheet that is Hidden with target Hidden gives 0, and either
            // value being Expanded (settled, opening or still closing) gives 300.
            if (sheetState.currentValue == ModalBottomSheetValue.Expanded || sheetState.targetValue == ModalBottomSheetValue.Expanded) panelOffset else 0
        }
    }

    val segmentsState = synthesisUIManager.volumeFlow.collectAsStateWithLifecycle()
    val currentSegmentState = synthesisUIManager.synthesisFlow.collectAsStateWithLifecycle()
    val topInsetVisible = settingsManager.statusBarVisible.collectAsStateWithLifecycle().value

    Box(contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Put first in the Column so the status-bar strip sits above the sheet and panel.
            TopInsetBackground(playbackState.value, topInsetVisible)

            // weight(1f) gives the sheet the height left over after the inset strip and the panel.
            synthesisSheet(
                sheetState = sheetState,
                modifier = Modifier.weight(1f),
                duration = durationState.value.toFloat(),
                progressCallback = synthesisUIManager::updateSpeed,
                segments = segmentsState.value,
                currentSegment = currentSegmentState.value,
                segmentCallback = { segment ->
                    synthesisUIManager.setPlaybackSource(segment)
                },
                offsetChange = { offset -> panelOffset = offset })

            // A null session value counts as 0.0, so the panel shows zero progress until a value
            // arrives.
            val progress = sessionState.value ?: 0.0
            val progressAnimationValue = progress.toFloat()
            val title = titleState.value.title
            // sheetState.isVisible tells the panel whether the sheet is open; a content tap
            // toggles the sheet, and a dismiss clears the snackbar and stops synthesis.
            synthesisPanel(
                synthesisUIManager.bookInfo,
                progressAnimationValue,
                title,
                playbackState.value,
                sheetState.isVisible,
                { onMiniPlayerPlayClicked(synthesisUIManager) },
                synthesisUIManager::previousSegment,
                synthesisUIManager::nextSegment,
                { onContentTapped(scope, sheetState) },
                { onSnackbarDismissed(snackbarHostState, synthesisUIManager) },
                synthesisUIManager::onPanelHeightChanged
            )
        }

        // With currentPosition 120, buffering 80 and sheet offset 300, the target is max(120, 380)
        // = 380, converted by toDp and animated; with the sheet closed it is max(120, 80) = 120.
        val paddingValues by animateDpAsState(
            targetValue = maxOf(
                synthesisUIManager.currentPosition,
                bufferingState.value + sheetOffsetState.value
            ).toDp()
        )
        synthesisSnackbar(
            modifier = Modifier
                .padding(bottom = paddingValues)
                .align(Alignment.BottomCenter),
            snackbarHostState = snackbarHostState
        )
    }
}

@Composable
private fun TopInsetBackground(playerState: PlayerState, topInsetVisible: Boolean) {
    // Drawn only while the player is not Hidden and the status bar setting is on; the box gets its
    // size from the status-bar inset padding.
    if (playerState != PlayerState.Hidden && topInsetVisible) {
        Box(modifier = Modifier
            .fillMaxWidth()
            .windowInsetsPadding(WindowInsets.statusBars)
            .background(ReaderTheme.colors.background))
    }
}

/**
 * Calls both start methods in this order with the same mini-player source.
 */
private fun onMiniPlayerPlayClicked(player: Player2) {
    player.playSynthesis(EvgenAnalytics.StartSynthesisSource.ReaderMiniPlayerPlayButton)
    player.playSynthesisFallback(EvgenAnalytics.StartSynthesisSource.ReaderMiniPlayerPlayButton)
}

@OptIn(ExperimentalMaterialApi::class)
private fun onContentTapped(scope: CoroutineScope, sheetState: ModalBottomSheetState) {
    // show and hide suspend, so they run in the composition's scope; isVisible is read when the
    // coroutine runs, not when the tap occurs.
    scope.launch {
        if (sheetState.isVisible) {
            sheetState.hide()
        } else {
            sheetState.show()
        }
    }
}

private fun onSnackbarDismissed(snackbarHostState: SnackbarHostState, player: Player2) {
    // currentSnackbarData is null when no snackbar is showing, so the dismiss is skipped, but
    // synthesis is stopped in both cases.
    snackbarHostState.currentSnackbarData?.dismiss()
    player.stopSynthesis()
}
