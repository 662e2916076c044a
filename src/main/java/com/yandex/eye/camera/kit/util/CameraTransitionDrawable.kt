/*
 * Cross-fades from an old drawable to a new one. startTransition only arms the fade, and the next
 * draw records the start time, so timing runs from the first rendered frame. Each later draw sets
 * the new layer's alpha from elapsed uptime and paints the old layer with the complementary alpha.
 * It invalidates itself until full opacity, then releases the old drawable and returns to NONE.
 */
package com.yandex.eye.camera.kit.util

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.os.SystemClock
import androidx.core.graphics.drawable.DrawableCompat
import kotlin.math.min

internal class CameraTransitionDrawable(
    oldDrawable: Drawable,
    newDrawable: Drawable
) : Drawable() {
    private var fromDrawable: Drawable? = DrawableCompat.wrap(oldDrawable)
    private val toDrawable: Drawable = DrawableCompat.wrap(newDrawable)
    private var startTime = 0L
    private var duration = 0
    private var state = State.NONE

    init {
        // Shares the old bounds so both layers fill the same area.
        newDrawable.bounds = oldDrawable.bounds
    }

    fun startTransition(durationMillis: Int) {
        duration = durationMillis
        state = State.STARTING
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val currentFromDrawable = this.fromDrawable
        if (currentFromDrawable == null) {
            toDrawable.draw(canvas)
            return
        }

        // Example: with a duration of 300 and 150 ms elapsed, percent is 0.5 and alpha is 127, so
        // the new layer draws at 127 and the old at 128. In NONE, as when drawn before
        // startTransition, alpha is 0xff and the old drawable is dropped at once.
        val alpha = when (state) {
            State.STARTING -> {
                currentFromDrawable.alpha = 0xff
                startTime = SystemClock.uptimeMillis()
                state = State.RUNNING
                0
            }
            State.RUNNING -> {
                val percent = (SystemClock.uptimeMillis() - startTime).toFloat() / duration
                val alphaPercent = min(percent, 1.0f)

                (0xff * alphaPercent).toInt()
            }
            else -> 0xff
        }

        if (alpha > 0) {
            toDrawable.alpha = alpha
            toDrawable.draw(canvas)
        }

        if (alpha < 0xff) {
            currentFromDrawable.alpha = 0xff - alpha
            currentFromDrawable.draw(canvas)

            invalidateSelf()

            return
        }

        // Restores full opacity on the outgoing drawable before releasing it, so it is not left at
        // the last fade level.
        this.fromDrawable?.alpha = 0xff
        this.fromDrawable = null
        state = State.NONE
    }

    override fun setAlpha(alpha: Int) {
        toDrawable.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // Ignored
    }

    @Suppress("DEPRECATION")
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    override fun equals(other: Any?) = toDrawable == other

    override fun hashCode() = toDrawable.hashCode()

    private enum class State {
        NONE, STARTING, RUNNING
    }
}
