package refresh

import com.vallezo.android.sdk.api.device.epd.UpdateMode
import epd.EpdController

/**
 * Drives the e-ink screen's refresh around scrolling: while the user scrolls the screen is
 * switched to fast transient updates, and once scrolling has settled the transient mode is
 * cleared so the next redraw is a clean one.
 */
object RefreshScheduler {

    /**
     * True while the fast transient update mode is applied.
     */
    @Volatile
    private var fastUpdateApplied = false

    /**
     * Called on scroll activity: applies the fast transient update mode unless it is applied
     * already.
     *
     * @param fast apply the fast mode (false leaves the screen as it is)
     */
    @JvmStatic
    @Synchronized
    fun notifyIdle(fast: Boolean) {
        if (!fast || fastUpdateApplied) return
        fastUpdateApplied = EpdController.applyTransientUpdate(UpdateMode.ANIMATION)
    }

    /**
     * Called once scrolling has been idle for a while: clears the fast transient mode.
     *
     * @param clear passed on to the device, asks for a full clean refresh
     * @return true when a refresh was requested, false when no fast mode was applied
     */
    @JvmStatic
    @Synchronized
    fun scheduleRefresh(clear: Boolean): Boolean {
        if (!fastUpdateApplied) return false
        fastUpdateApplied = false
        return EpdController.clearTransientUpdateWithoutView(clear)
    }
}
