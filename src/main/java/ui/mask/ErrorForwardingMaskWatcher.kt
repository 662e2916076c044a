/*
 * Mask watcher that hands each error it reports to the supplied callback.
 */
package ui.mask

import ui.mask.MaskWatcher.MaskData

internal open class ErrorForwardingMaskWatcher(
    initialMaskData: MaskData,
    private val onError: (Exception) -> Unit
) : MaskWatcher(initialMaskData) {

    override fun reportError(exception: Exception) {
        onError.invoke(exception)
    }
}
