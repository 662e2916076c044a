/*
 * Wraps the header collapse as a suspend call, so a coroutine can run
 * collapsibleState.animateCollapse() directly.
 */
package com.lanvivan.feature.search.ui

import com.lanvivan.core.ui.compose.utils.collapse.CollapsibleHeaderState

internal class CollapseSuspendLambda(
    private val collapsibleState: CollapsibleHeaderState
){
    suspend operator fun invoke() {
        collapsibleState.animateCollapse()
    }
}
