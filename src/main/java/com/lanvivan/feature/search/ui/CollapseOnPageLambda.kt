package com.lanvivan.feature.search.ui

import com.lanvivan.core.ui.compose.utils.collapse.CollapsibleHeaderState

// Reports the tab change and collapses the header
internal class CollapseOnPageLambda(
    private val callbacks: SearchCallbacks,
    private val collapsibleState: CollapsibleHeaderState
){
    /**
     * The index is ignored; the tab change is reported before the header collapse animation
     * starts.
     */
    suspend operator fun invoke(index: Int) {
        callbacks.onActiveTabChange()
        collapsibleState.animateCollapse()
    }
}
