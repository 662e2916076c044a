/*
 * Flow sink that hides the software keyboard on each true value it receives.
 */
package app.ui.list

import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.flow.FlowCollector

internal class KeyboardVisibilityCollector(
    private val controller: SoftwareKeyboardController?
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // A null controller makes this a no-op.
        if (value) controller?.hide()
    }
}
