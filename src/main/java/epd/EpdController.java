package epd;

import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.vallezo.android.sdk.api.device.epd.UpdateMode;
import com.vallezo.android.sdk.device.Device;

/**
 * EpdController provides utility methods for controlling EPD (Electronic Paper Display) operations.
 * All methods are static and the class cannot be instantiated.
 */
public abstract class EpdController {
    /**
     * Tag passed to every log call in this class.
     */
    private static String TAG = "EpdController";

    /**
     * Read once when the class initialises, so later changes to the device rate are not reflected
     * here; call queryRefreshRate for the current value.
     */
    public static final float defaultRefreshRate = queryRefreshRate();

    private EpdController() {}

    /**
     * Apply a transient update to the display with the specified update mode.
     *
     * @param mode The update mode to apply
     * @return The result reported by the device
     */
    public static boolean applyTransientUpdate(UpdateMode mode) {
        Log.d(TAG, "applyTransientUpdate = " + mode);
        // Logs first so the requested mode is recorded even if the device call throws.
        return Device.currentDevice().applyTransientUpdate(mode);
    }

    /**
     * Clear any transient update settings on the device.
     *
     * @param view Optional View to invalidate after clearing the update. Can be null.
     * @param b Flag passed on to the device.
     * @return Always true
     */
    public static boolean clearTransientUpdate(final View view, boolean b) {
        Log.d(TAG, "clearTransientUpdate = " + b);
        // The device is cleared before the view is invalidated, so the redraw uses the cleared
        // mode.
        Device.currentDevice().clearTransientUpdate(b);
        if (view != null) {
            view.invalidate();
        }
        // Returns true whatever the device call did.
        return true;
    }

    /**
     * Same as clearTransientUpdate with no view, so nothing is invalidated.
     */
    public static boolean clearTransientUpdateWithoutView(boolean b) {
        return clearTransientUpdate(null, b);
    }

    /**
     * Query the current refresh rate of the device.
     *
     * @return The refresh rate as a float value
     */
    public static float queryRefreshRate() {
        return Device.currentDevice().getRefreshRate();
    }

    /**
     * Set the update mode for a WebView.
     *
     * @param webView The WebView to configure
     * @param enable Whether to enable the update mode
     */
    public static void setWebViewUpdateMode(WebView webView, boolean enable) {
        Device.currentDevice().setWebViewContrastOptimize(webView, enable);
    }
}
