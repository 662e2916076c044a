/*
 * When the surrounding DisposableEffect is disposed, stores the list's first visible item index
 * and that item's scroll offset as a pair in GoalViewModel.yearCounts.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.goal

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.DisposableEffectResult

internal class ListStateSaver(
    private val viewModel: GoalViewModel,
    private val listState: LazyListState,
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.yearCounts = listState.firstVisibleItemIndex to listState.firstVisibleItemScrollOffset
    }
}
