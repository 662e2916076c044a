/*
 * Stops the given spinner drawable when the effect that returned this object is disposed; a null
 * drawable is skipped.
 */
package app.connectionstatus

import androidx.compose.runtime.DisposableEffectResult
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

class SpinnerDisposer(
    private val progressSpinner: AnimatedVectorDrawableCompat?
) : DisposableEffectResult {
    override fun dispose() {
        progressSpinner?.stop()
    }

}
