package scroll

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController

/**
 * While the user scrolls the list of [lazyListState], the keyboard is hidden and the focus
 * cleared, so the search input lets go of the screen. Written from the search screens' calls.
 */
@Composable
fun ObserveScroll(lazyListState: LazyListState) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    LaunchedEffect(lazyListState.isScrollInProgress) {
        if (lazyListState.isScrollInProgress) {
            keyboardController?.hide()
            focusManager.clearFocus()
        }
    }
}
