/*
 * Receives orientation sensor events at UI rate and reads the current rotation through
 * RotationManager. When the rotation changed, it calls each of the manager's listeners with the
 * old and new values. The manager's lastRotation is shared state and is overwritten on every
 * event.
 */
package com.lanvivan.utils

import android.content.Context
import android.hardware.SensorManager
import android.view.OrientationEventListener
import android.view.WindowManager
import com.lanvivan.common.logger.Logger

class RotationListener(
    context: Context,
    private val manager: RotationManager,
    private val windowManager: WindowManager
) : OrientationEventListener(context, SensorManager.SENSOR_DELAY_UI)
{
    override fun onOrientationChanged(orientation: Int) {
        val rotation = manager.getRotation(windowManager = windowManager)
        val lastRotation = manager.lastRotation

        // A null on either side, such as before any rotation is stored, skips notifying. The null
        // is still saved below.
        if (rotation != null && lastRotation != null && rotation != lastRotation) {
            val priority = Logger.Priority.DEBUG
            if (priority >= Logger.minPriority()) {
                Logger.log(priority, "RotationManager", "old=$lastRotation, new=$rotation", null)
            }
            manager.rotationChangeListeners.forEach { it.invoke(lastRotation, rotation) }
        }

        manager.lastRotation = rotation
    }
}
