/*
 * Dims the reader screen by setting the window's brightness and, for low values, an overlay
 * drawable's alpha. Window and overlay come from providers that are called again on every change.
 */
package reader.brightness2

import android.graphics.drawable.Drawable
import android.view.Window
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences

class BrightnessController(
        private val windowProvider: () -> Window,
        private val overlayProvider: () -> Drawable
) {
    companion object {
        /**
         * Alpha is 0 for auto mode or any value outside (-1, 0.3]; inside, it falls linearly, so
         * 0.1 gives 255 - 85 = 170 and 0.3 gives 0.
         */
        fun alphaFor(brightness: Float, auto: Boolean) =
                if (auto || !(brightness > -1f && brightness <= 0.3f)) 0 else (255 + (-850f * brightness)).toInt()
    }

    private fun setOverlayAlpha(brightness: Float) {
        overlayProvider().alpha = alphaFor(brightness, false)
    }

    private fun setWindowBrightness(value: Float) {
        windowProvider().let {
            val p = it.attributes
            // A value that rounds to zero is replaced with the minimal brightness
            p.screenBrightness = if (Math.round(value * 100f) / 100f == 0f) 0.01f else value
            // Reassigning the attributes makes the window apply the changed brightness.
            it.attributes = p
        }
    }

    fun setAutoBrightness(enable: Boolean) {
        // -1 leaves brightness to the system, and because alphaFor excludes -1 it also clears the
        // overlay; disabling restores the stored preference.
        setBrightness(
                if (enable) -1f else ReaderPreferences.brightness
        )
    }

    fun setBrightness(value: Float) {
        setWindowBrightness(value)
        setOverlayAlpha(value)
    }
}
