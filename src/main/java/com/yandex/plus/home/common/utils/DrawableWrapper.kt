/*
 * Wraps a Drawable and forwards drawing, sizing, state, tint, alpha and filter calls to it, so
 * subclasses can override a few steps, such as draw, and inherit the rest. The wrapper registers
 * itself as the wrapped drawable's callback, so invalidation and scheduling requests from the
 * inner drawable reach the wrapper's own host. Bounds and level changes on the wrapper reach the
 * wrapped drawable through onBoundsChange and onLevelChange, which the platform calls from
 * setBounds and setLevel.
 */
package com.yandex.plus.home.common.utils

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.Region
import android.graphics.drawable.Drawable
import android.content.res.ColorStateList

internal open class DrawableWrapper(
    private val wrapped: Drawable
) : Drawable(), Drawable.Callback {

    init {
        // A Drawable holds a single callback, so any callback set on the wrapped drawable before
        // this is replaced.
        wrapped.callback = this
    }

    override fun draw(canvas: Canvas) = wrapped.draw(canvas)
    override fun getChangingConfigurations() = wrapped.changingConfigurations
    override fun getCurrent(): Drawable = wrapped.current
    override fun getIntrinsicHeight() = wrapped.intrinsicHeight
    override fun getIntrinsicWidth() = wrapped.intrinsicWidth
    override fun getMinimumHeight() = wrapped.minimumHeight
    override fun getMinimumWidth() = wrapped.minimumWidth
    override fun getOpacity(): Int = wrapped.opacity
    override fun getPadding(padding: Rect) = wrapped.getPadding(padding)
    override fun getState(): IntArray = wrapped.state
    override fun getTransparentRegion(): Region? = wrapped.transparentRegion
    override fun isAutoMirrored() = wrapped.isAutoMirrored
    override fun isStateful() = wrapped.isStateful
    override fun jumpToCurrentState() = wrapped.jumpToCurrentState()
    override fun setAlpha(alpha: Int) {
        wrapped.alpha = alpha
    }

    override fun setAutoMirrored(mirrored: Boolean) = wrapped.setAutoMirrored(mirrored)
    override fun setChangingConfigurations(configs: Int) {
        wrapped.changingConfigurations = configs
    }

    override fun setColorFilter(cf: ColorFilter?) {
        wrapped.colorFilter = cf
    }

    override fun setDither(dither: Boolean) = wrapped.setDither(dither)
    override fun setFilterBitmap(filter: Boolean) = wrapped.setFilterBitmap(filter)
    override fun setHotspot(x: Float, y: Float) = wrapped.setHotspot(x, y)
    override fun setHotspotBounds(left: Int, top: Int, right: Int, bottom: Int) =
        wrapped.setHotspotBounds(left, top, right, bottom)

    /**
     * Only the wrapped drawable's result is returned, and it tells the caller whether the state
     * change altered its appearance.
     */
    override fun setState(stateSet: IntArray) = wrapped.setState(stateSet)
    override fun setTint(tint: Int) = wrapped.setTint(tint)
    override fun setTintList(tint: ColorStateList?) = wrapped.setTintList(tint)
    override fun setTintMode(tintMode: PorterDuff.Mode?) = wrapped.setTintMode(tintMode)
    /**
     * The base call runs first and always runs; the wrapped drawable is always asked too, and a
     * change in either is reported.
     */
    override fun setVisible(visible: Boolean, restart: Boolean) = super.setVisible(visible, restart) or wrapped.setVisible(visible, restart)
    /**
     * The platform calls this from the wrapper's setBounds when the bounds differ, so the wrapped
     * drawable keeps the same bounds as the wrapper.
     */
    override fun onBoundsChange(bounds: Rect) = wrapped.setBounds(bounds)
    /**
     * The wrapped drawable's result is returned, so a true value makes the platform redraw the
     * wrapper after a level change.
     */
    override fun onLevelChange(level: Int): Boolean = wrapped.setLevel(level)

    /**
     * Callbacks from the wrapped drawable are re-targeted to this wrapper, so its host invalidates
     * and schedules the wrapper; the wrapped drawable's callback is set to this wrapper in init.
     */
    override fun invalidateDrawable(who: Drawable) = invalidateSelf()
    /**
     * The runnable and time pass through unchanged, but the wrapper rather than the wrapped
     * drawable is named as the source.
     */
    override fun scheduleDrawable(who: Drawable, what: Runnable, time: Long) = scheduleSelf(what, time)
    override fun unscheduleDrawable(who: Drawable, what: Runnable) = unscheduleSelf(what)

}
