/*
 * Turns orientation sensor callbacks into rotation change events. On each callback it resolves the
 * current rotation through RotationManager, and it notifies listeners with the old and new values
 * only when both are known and differ.
 */
package com.lanvivan.feature.reader2.utils

import android.content.Context
import android.hardware.SensorManager
import android.view.OrientationEventListener
import android.view.WindowManager
import com.lanvivan.common.logger.Logger

class OrientationListener(
    context: Context,
    private val rotationManager: RotationManager,
    private val windowManager: WindowManager
) : OrientationEventListener(context, SensorManager.SENSOR_DELAY_UI) {

    override fun onOrientationChanged(orientation: Int) {
        val resolvedRotation = rotationManager.resolveRotation(windowManager)
        val previousRotation = rotationManager.previousRotation()
        if (resolvedRotation != null && previousRotation != null && resolvedRotation != previousRotation) {
            val priority = Logger.Priority.DEBUG
            if (priority >= Logger.minPriority) {
                Logger.log(priority, "RotationManager", "old=$previousRotation, new=$resolvedRotation", null)
            }
            rotationManager.listeners.forEach { it(previousRotation, resolvedRotation) }
        }
        // Runs on every callback, even when the resolved rotation is null, so the next comparison
        // starts from this value.
        rotationManager.setRotation(resolvedRotation)
    }

}
