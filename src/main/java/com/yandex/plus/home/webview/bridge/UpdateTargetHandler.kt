/*
 * Refreshes the pay button when update-target notifications ask for it; no refresh happens until
 * subscribeToUpdates is called with a scope.
 */
package com.yandex.plus.home.webview.bridge

import com.yandex.plus.core.state.UpdateTargetEvent
import com.yandex.plus.home.common.utils.collectIn
import kotlinx.coroutines.CoroutineScope
import notifier.UpdateTargetNotifier

internal class UpdateTargetHandler(
    private val updateTargetNotifier: UpdateTargetNotifier,
    private val updatePayButton: suspend () -> Unit,
) {

    fun subscribeToUpdates(scope: CoroutineScope) {
        // Each emitted set triggers updatePayButton at most once, even when it holds both
        // PAY_BUTTON and ALL; other sets are ignored.
        updateTargetNotifier.updates().collectIn(scope) { updateTargetEvents ->
            if (
                updateTargetEvents.contains(UpdateTargetEvent.PAY_BUTTON) ||
                updateTargetEvents.contains(UpdateTargetEvent.ALL)
            ) {
                updatePayButton()
            }
        }
    }
}
