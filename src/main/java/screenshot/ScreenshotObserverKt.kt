/*
 * Calls onScreenCapture when the system reports a capture of the hosting activity, on Android 14
 * and newer. The callback is registered once when the effect enters composition and unregistered
 * by ScreenCaptureDisposable on dispose.
 */
package screenshot

import android.app.Activity
import android.os.Build
import android.os.SystemClock
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.platform.LocalContext
import com.lanvivan.common.android.findActivity

@Composable
fun ObserveScreenshot(onScreenCapture: () -> Unit) {
    val context = LocalContext.current
    val activity = context.findActivity()
    // On older devices, or when no activity is found, nothing is observed.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && activity != null) {
        // The Unit key keeps recomposition from re-registering, so a later onScreenCapture lambda
        // is not picked up.
        DisposableEffect(Unit) {
            createCaptureEffect(activity, onScreenCapture)
        }
    }
}

@RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
private fun DisposableEffectScope.createCaptureEffect(
    activity: AppCompatActivity,
    onScreenCapture: () -> Unit,
): DisposableEffectResult {
    var lastNotifyTime = 0L

    // Captures arriving within a second of the previous one are not reported
    val callback = Activity.ScreenCaptureCallback {
        val now = SystemClock.elapsedRealtime()
        if (now - lastNotifyTime > 1000L) onScreenCapture()
        // Updated even for suppressed captures. Example: captures at 10000, 10500 and 11200 ms
        // report only the first, since each gap from the previous capture is under 1000.
        lastNotifyTime = now
    }

    // mainExecutor makes the callback run on the main thread.
    activity.registerScreenCaptureCallback(
        activity.mainExecutor,
        callback,
    )
    return ScreenCaptureDisposable(activity, callback)
}
