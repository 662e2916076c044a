/*
 * Applies blur from a BlurParams on Android 12 (VERSION_CODES.S) and later; on older releases the
 * receiver modifier is returned unchanged, so nothing is blurred.
 */
package app.ui.compose

import android.os.Build
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.blur

fun Modifier.applyBlur(config: BlurParams): Modifier {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        blur(
            radiusX = config.radiusX,
            radiusY = config.radiusY,
            edgeTreatment = BlurredEdgeTreatment(config.edgeTreatmentShape)
        )
    } else {
        this
    }
}
