/*
 * Exposes whether a dialog is visible as a StateFlow that starts hidden. Only hide reports to
 * DialogStateTracker; show just sets the flag, and shown reports go through notifyDialogShown.
 */
package app.reader.menu

import app.reader.progress2.DialogStateTracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import javax.inject.Inject

class DialogVisibilityController @Inject constructor(
    private val dialogStateTracker: DialogStateTracker,
) {
    private val visible = MutableStateFlow(false)
    val state: StateFlow<Boolean> = visible.asStateFlow()

    fun show() {
        visible.value = true
    }

    fun hide() {
        dialogStateTracker.onDialogHidden()
        visible.value = false
    }

    fun notifyDialogShown() {
        dialogStateTracker.onDialogShown()
    }
}
