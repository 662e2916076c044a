/*
 * Registers a screen-capture callback on the Activity that hosts the view while the lifecycle
 * owner is resumed, and removes it on pause. Each detected capture is logged, reported to the item
 * event listener as a ScreenshotDetected event, and forwarded to ScreenshotTakenNotifier.
 * Registration depends on this observer being added to a lifecycle, because only onResume and
 * onPause drive it.
 */
package app.base

import android.app.Activity
import android.content.ContextWrapper
import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.logging.level.Logger2
import app.reporting.ItemEventListener
import app.webchat.events.WebChatEvent

/**
 * Detects screenshots while the screen is shown and notifies the screenshotTakenNotifier
 */
internal class ScreenshotDetector(
    private val view: View,
    private val screenshotTakenNotifier: ScreenshotTakenNotifier,
    private val metrica: ItemEventListener,
    private val logger: Logger2,
) : DefaultLifecycleObserver {

    /**
     * Keeps the exact instance registered in onResume so onPause can unregister it. It is null
     * while paused or when no Activity was found.
     */
    private var screenshotCallback: Activity.ScreenCaptureCallback? = null

    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    override fun onPause(owner: LifecycleOwner) {
        screenshotCallback?.let { activity?.unregisterScreenCaptureCallback(it) }
        // Clearing it means the next resume registers a fresh callback, and a second pause does
        // nothing.
        screenshotCallback = null
    }

    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    override fun onResume(owner: LifecycleOwner) {
        val activity = activity ?: return
        screenshotCallback = Activity.ScreenCaptureCallback { onScreenshotDetected() }
        // Passing the main executor means onScreenshotDetected runs on the main thread.
        activity.registerScreenCaptureCallback(activity.mainExecutor, screenshotCallback!!)
    }

    private val activity: Activity?
        get() {
            var context = view.context
            // A view's context may be a wrapper around the Activity, so the loop unwraps
            // baseContext until it reaches an Activity. If the chain ends first, it returns null
            // and onResume registers nothing.
            while (context is ContextWrapper) {
                if (context is Activity) return context
                context = context.baseContext
            }
            return null
        }

    private fun onScreenshotDetected() {
        logger.debug(LOG_TAG, "Screenshot detected")
        metrica.onItemAdded(WebChatEvent.ScreenshotDetected())
        screenshotTakenNotifier.sendScreenshotTakenDirective()
    }

    companion object {
        private const val LOG_TAG = "ScreenshotDetection"
    }
}
