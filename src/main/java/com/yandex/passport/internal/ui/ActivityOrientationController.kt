package com.yandex.passport.internal.ui

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import com.yandex.passport.common.Cancellable
import javax.inject.Inject

/**
 * A class used to orchestrate forced orientation toggles for an activity.
 *
 * Usage is simple: obtain an instance of [ActivityOrientationController], lock
 * the orientation by calling [acquire] and unlock it through the returned handle.
 *
 * Upon the first lock the current orientation is locked; upon the last release the
 * requested orientation is reset to unspecified.
 *
 * WARNING: This is stateful! An instance of the controller is associated with an activity.
 * Do NOT use more than one controller instance for the same activity!
 */
class ActivityOrientationController @Inject constructor(private val activity: Activity) {

    /**
     * A set, so acquiring twice for the same client counts once, and one release frees it
     * regardless of how many acquires preceded it.
     */
    private val clients: MutableSet<Client> = mutableSetOf()

    fun hasClients(): Boolean {
        return clients.isNotEmpty()
    }

    enum class Client {
        SLOTH,
        WEBCASE,
        ERROR_SLAB
    }

    /**
     * Locks the current screen orientation for [client].
     *
     * @return a handle that MUST be used in order to release the lock.
     */
    fun acquire(client: Client): Cancellable {
        // Only the first client captures the orientation; later clients join without touching it,
        // so the lock reflects the orientation at first acquire.
        if (!hasClients()) {
            lockCurrentOrientation()
        }
        clients += client
        // Releasing after another client re-acquired the same value still removes it; handles are
        // not reference-counted per call.
        return Cancellable {
            clients -= client
            if (!hasClients()) {
                resetOrientation()
            }
        }
    }

    private fun lockCurrentOrientation() {
        val orientation: Int = activity.requestedOrientation
        // An orientation already requested by the activity is left alone, so resetOrientation
        // later leaves it alone too unless it is one of the two sensor values.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            // Any configuration orientation other than landscape or portrait sets no lock at all.
            if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
            } else if (activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
            }
        }
    }

    /**
     * Sets the requested orientation and returns the previously requested one.
     */
    private fun setOrientation(orientation: Int): Int {
        val previous: Int = activity.requestedOrientation
        try {
            activity.requestedOrientation = orientation
        } catch (e: IllegalStateException) {
            // The orientation can't be changed in this state; keep the current one.
        }
        return previous
    }

    private fun resetOrientation() {
        val orientation: Int = activity.requestedOrientation
        // Only the two values this class sets are cleared, so an orientation requested elsewhere
        // survives the last release.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        ) {
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
        }
    }
}
