/*
 * Compose helpers that watch lazy list and grid state through snapshot flows. One hides the
 * keyboard while scrolling, and the others call a load-more callback as the end comes near.
 */
package app.ui.list

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
fun LazyListState.hideKeyboardOnScroll() {
    val controller = LocalSoftwareKeyboardController.current
    // Keyed on Unit, so collection starts once and lasts while this composable stays composed.
    LaunchedEffect(Unit) {
        snapshotFlow { isScrollInProgress }
            .distinctUntilChanged()
            .collect(KeyboardVisibilityCollector(controller))
    }
}

@Composable
fun LazyListState.onBottomReached(
    onLoadMore: () -> Unit,
    threshold: Int = 2,
    key: Any = Unit
) {
    LaunchedEffect(key) {
        // With threshold 2 and 20 items, the value turns true once the last visible index reaches
        // 17. An empty list also yields true. A new key restarts collection.
        LastVisibleIndexFlow(snapshotFlow { layoutInfo }, threshold)
            .distinctUntilChanged()
            .collect(OnBottomReachedCollector(onLoadMore))
    }
}

@Composable
fun LazyGridState.onBottomReached(
    onLoadMore: () -> Unit,
    threshold: Int = 2,
    key: Any = Unit
) {
    LaunchedEffect(key) {
        LastVisibleGridIndexFlow(snapshotFlow { layoutInfo }, threshold)
            .distinctUntilChanged()
            .collect(OnBottomReachedGridCollector(onLoadMore))
    }
}
