package app.ui.components2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * The design system's modal: a bottom sheet that [onDismissRequest] closes. [ScreenMode.Hug] wraps
 * the content, [ScreenMode.FullScreen] fills the screen. The content gets false: it is drawn to be
 * seen, not measured.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DsModal(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    screenMode: ScreenMode = ScreenMode.Hug.INSTANCE,
    state: DsModalState = rememberDsModalState(),
    content: @Composable ColumnScope.(Boolean) -> Unit,
) {
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = if (screenMode is ScreenMode.FullScreen) modifier.fillMaxSize() else modifier,
        sheetState = state.sheetState,
    ) {
        content(false)
    }
}

/** The modal's sheet state: fully open or hidden, never half open. */
@OptIn(ExperimentalMaterial3Api::class)
class DsModalState(internal val sheetState: SheetState) {
    /** Hides the sheet, suspending until its animation ends. */
    suspend fun hide() {
        sheetState.hide()
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rememberDsModalState(): DsModalState {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    return remember(sheetState) { DsModalState(sheetState) }
}

/** A modal state whose sheet moves only where [confirmValueChange] allows (a modal that must not close with unsaved edits). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rememberDsModalState(confirmValueChange: (SheetValue) -> Boolean): DsModalState {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true, confirmValueChange = confirmValueChange)
    return remember(sheetState) { DsModalState(sheetState) }
}
