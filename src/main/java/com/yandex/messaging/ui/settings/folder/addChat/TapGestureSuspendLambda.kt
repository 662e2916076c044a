/*
 * Waits for one pointer press and reports a tap only when that press ends in a release.
 */
package com.yandex.messaging.ui.settings.folder.addChat

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

internal class TapGestureSuspendLambda(
    private val onTap: () -> Unit
) {

    /**
     * Passing false to awaitFirstDown accepts a down even if it was already consumed, and
     * consuming it marks the press as handled. A null from waitForUpOrCancellation means the
     * gesture was cancelled, so onTap is skipped.
     */
    suspend fun AwaitPointerEventScope.invoke() {
        val down = awaitFirstDown(false)
        down.consume()
        val up = waitForUpOrCancellation()
        if (up != null) {
            onTap()
        }
    }
}
