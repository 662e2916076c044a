/*
 * Abstracts autofocus control of a capture request: START, IDLE or CANCEL triggers for autofocus
 * and precapture, plus a FocusRegion for metering.
 */
package com.yandex.eye.camera.request

interface EyeAFRequestAdapter {
    fun setAfTrigger(trigger: Trigger)

    fun setPrecaptureTrigger(trigger: Trigger)

    fun applyMeteringRegion(focusRegion: FocusRegion)

    enum class Trigger {
        START,
        IDLE,
        CANCEL,
    }

    class FocusRegion(val x: Float, val y: Float, val width: Int, val height: Int)
}
