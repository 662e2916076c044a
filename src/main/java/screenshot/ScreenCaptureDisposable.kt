/*
 * Compose effect result that unregisters a screen-capture callback from its activity when the
 * effect leaves composition. It must receive the same callback instance that was registered, and
 * it requires Android 14.
 */
package screenshot

import android.app.Activity
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.DisposableEffectResult

@RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
class ScreenCaptureDisposable(
    private val activity: AppCompatActivity,
    private val callback: Activity.ScreenCaptureCallback,
) : DisposableEffectResult {
    override fun dispose() {
        activity.unregisterScreenCaptureCallback(callback)
    }
}
