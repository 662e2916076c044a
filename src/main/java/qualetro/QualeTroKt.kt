/*
 * Builds the synthesis player screen: a modal bottom sheet for speed and voice, a playback panel
 * beneath it, and a snackbar host drawn over both at the bottom. The manager's flows and the
 * chapter progress flow supply the state, and user actions on the sheet and panel go back to the
 * manager. The measured panel and sheet heights are added up into a bottom padding, so snackbars
 * sit above whichever is larger, that sum or availableHeight. Snackbar events are collected once
 * for as long as the composable stays in composition.
 */
package qualetro

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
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
import androidx.compose.ui.layout.onSizeChanged
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.core.ui.compose.utils.pxToDp
import com.lanvivan.core.ui.dialogs.base.bottomSheetAnimationSpec
import com.lanvivan.reader.book.feature.synthesis.ui.bottomsheet.SynthesisBottomSheet
import com.lanvivan.reader.book.feature.synthesis.ui.panel.SynthesisPanel
import com.lanvivan.reader.book.ui.ChapterProgress
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import snackbar.SynthesisSnackbarHost
import reader.synthesis.PlayerState
import reader.synthesis.SynthesisUiManager
import kotlin.math.max

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun QualeTro(
    synthesisUIManager: SynthesisUiManager,
    currentUiProgress: StateFlow<ChapterProgress?>,
    availableHeight:Int
) {
    // These values are collected only while the lifecycle is at least started, and each new value
    // recomposes the readers.
    val uiState by synthesisUIManager.synthesisStateFlow.collectAsStateWithLifecycle()
    val chapter by currentUiProgress.collectAsStateWithLifecycle()
    val speed by synthesisUIManager.speedFlow.collectAsStateWithLifecycle()
    // With skipHalfExpanded the sheet is only ever Hidden or Expanded, so the height check below
    // needs to test only for Expanded.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        animationSpec = bottomSheetAnimationSpec,
        skipHalfExpanded = true
    )
    val scope = rememberCoroutineScope()

    val snackbarHostState = remember { SnackbarHostState() }

    LaunchedEffect(Unit) {
        // collectLatest cancels a showSnackbar that is still suspended when a new event arrives,
        // so the newest message replaces the one on screen.
        synthesisUIManager.snackbarEventsFlow.collectLatest { event ->
            snackbarHostState.showSnackbar(
                message = event.message,
                actionLabel = if (event.showErrorIcon) "icon_error" else null
            )
        }
    }

    // Runs again on every uiState change; it can only hide the sheet and never opens it.
    LaunchedEffect(uiState) {
        if (uiState == PlayerState.Hidden) {
            sheetState.hide()
        }
    }

    // Heights are in pixels and stay 0 until the first measurement, so the padding starts at 0.
    var panelHeight by remember { mutableIntStateOf(0) }
    var sheetHeight by remember { mutableIntStateOf(0) }
    // The sheet only takes room while it is expanded or expanding
    val expandedSheetHeight by remember {
        // Testing targetValue as well adds the height as soon as expansion starts; once hiding
        // starts the target is Hidden, so the height drops to 0 at once.
        derivedStateOf {
            if (sheetState.currentValue == ModalBottomSheetValue.Expanded ||
                sheetState.targetValue == ModalBottomSheetValue.Expanded
            ) sheetHeight else 0
        }
    }
    // Example: a 200 px panel and a 600 px expanded sheet give 800; with availableHeight 500, max
    // picks 800.
    val bottomPadding = panelHeight + expandedSheetHeight

    val voices by synthesisUIManager.voicesFlow.collectAsStateWithLifecycle()
    val selectedVoice by synthesisUIManager.selectedVoiceFlow.collectAsStateWithLifecycle()

    Box {
        Column {
            SynthesisBottomSheet(
                sheetState,
                synthesisUIManager.isDarkTheme,
                Modifier.weight(1f), // Fill the remaining space
                speed,
                synthesisUIManager::updateSpeed,
                voices,
                selectedVoice,
                { synthesisUIManager.changeVoice(it) },
                { sheetHeight = it }
            )

            SynthesisPanel(
                synthesisUIManager.book,
                synthesisUIManager.isDarkTheme,
                Modifier.onSizeChanged {
                    panelHeight = it.height
                    // The same measured height is kept locally for the padding and also reported
                    // to the manager.
                    synthesisUIManager.updatePanelHeight(it.height)
                },
                chapter?.progress?.toFloat() ?: 0f,
                chapter?.title ?: "",
                uiState,
                sheetState.isVisible,
                {
                    // The same source value is passed to both the analytics log and the playback
                    // toggle.
                    val source = EvgenAnalytics.StartSynthesisSource.ReaderMiniPlayerPlayButton
                    synthesisUIManager.logStartSynthesis(source)
                    synthesisUIManager.togglePlayback(source)
                },
                synthesisUIManager::previousSegment,
                synthesisUIManager::nextSegment,
                {
                    // show and hide suspend while the animation runs, so they run in the scope
                    // remembered with this composition.
                    scope.launch {
                        if (sheetState.isVisible) sheetState.hide() else sheetState.show()
                    }
                },
                {
                    // The visible snackbar is dismissed before synthesis stops.
                    snackbarHostState.currentSnackbarData?.dismiss()
                    synthesisUIManager.stopSynthesis()
                }
            )
        }

        // As the later child of the Box, the host is drawn on top of the sheet and panel.
        SynthesisSnackbarHost(
            synthesisUIManager.isDarkTheme,
            Modifier
                .padding(bottom = max(availableHeight, bottomPadding).pxToDp())
                .align(Alignment.BottomCenter),
            snackbarHostState
        )
    }
}
