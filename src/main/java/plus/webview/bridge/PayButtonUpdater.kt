/*
 * Passes the target flow to launchCollect with the given scope and a block that calls the pay
 * button update; the block ignores the emitted value itself.
 */
package plus.webview.bridge

import app.support.launchCollect
import kotlinx.coroutines.CoroutineScope
import updates.UpdateTargetController

internal class PayButtonUpdater(
    private val targetController: UpdateTargetController,
    private val updatePayButton: suspend () -> Unit,
) {

    fun launchUpdate(scope: CoroutineScope) {
        targetController.targetFlow().launchCollect(scope) {
            updatePayButton()
        }
    }
}
