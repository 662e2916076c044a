/*
 * Wraps an inner drawable kept in a shared WrapperState and passes most Drawable calls to it,
 * returning neutral defaults when nothing is wrapped. The inner drawable comes from XML inflation
 * or a theme. The android:drawable attribute either names a drawable directly or points to a theme
 * attribute, which is resolved in inflate or later in applyTheme. Callbacks from the inner
 * drawable are sent on to this wrapper's own callback with the wrapper as source. mutate copies
 * the state once, so later changes stop being shared with other drawables built from the same
 * constant state.
 */
package com.yandex.messaging.base.view

import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.BlendMode
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Insets
import android.graphics.Outline
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import androidx.core.content.res.ResourcesCompat
import com.yandex.messaging.base.R
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

/**
 * A wrapper for another [Drawable] object. Subclasses may override [createState]
 * to provide their own [WrapperState].
 */
open class DrawableWrapper @JvmOverloads constructor(
    origState: WrapperState? = null
) : Drawable(), Drawable.Callback {

    /**
     * Scratch value reused by inflate and resolveThemeAttr; each call overwrites its contents.
     */
    private val typedValue = TypedValue()

    private var state: WrapperState
    /**
     * Ensures mutate copies the state at most once per wrapper.
     */
    private var mutated: Boolean = false

    private val drawable: Drawable?
        get() = state.drawable

    init {
        // Even the first state is a copy, so a wrapper built from a constant state gets its own
        // inner drawable instead of the one held by origState.
        state = copyState(origState)
    }

    override fun applyTheme(t: Resources.Theme) {
        // Resolves the theme attribute first, so a drawable replaced here is the one that receives
        // the theme on the next line.
        resolveThemeAttr(t)
        drawable?.applyTheme(t)
    }

    override fun canApplyTheme(): Boolean {
        return super.canApplyTheme() || state.canApplyTheme()
    }

    override fun draw(canvas: Canvas) {
        drawable?.draw(canvas)
    }

    /**
     * 255 is full opacity, reported when nothing is wrapped.
     */
    override fun getAlpha(): Int = drawable?.alpha ?: 255

    override fun getChangingConfigurations(): Int {
        return drawable?.changingConfigurations ?: 0
    }

    override fun getColorFilter(): ColorFilter? {
        return drawable?.colorFilter ?: super.getColorFilter()
    }

    override fun getConstantState(): ConstantState? = state

    override fun getHotspotBounds(outRect: Rect) {
        // getHotspotBounds returns Unit, so the fallback to this drawable's own bounds runs only
        // when nothing is wrapped.
        drawable?.getHotspotBounds(outRect) ?: outRect.set(bounds)
    }

    /**
     * -1 is the Drawable convention for having no intrinsic size.
     */
    override fun getIntrinsicHeight(): Int = drawable?.intrinsicHeight ?: -1

    override fun getIntrinsicWidth(): Int = drawable?.intrinsicWidth ?: -1

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = drawable?.opacity ?: PixelFormat.TRANSPARENT

    override fun getOpticalInsets(): Insets {
        return drawable?.opticalInsets ?: Insets.NONE
    }

    override fun getOutline(outline: Outline) {
        drawable?.getOutline(outline) ?: super.getOutline(outline)
    }

    override fun getPadding(padding: Rect): Boolean = drawable?.getPadding(padding) == true

    override fun hasFocusStateSpecified(): Boolean = drawable?.hasFocusStateSpecified() == true

    @Throws(IOException::class, XmlPullParserException::class)
    override fun inflate(
        resources: Resources, parser: XmlPullParser, attrs: AttributeSet, theme: Resources.Theme?
    ) {
        super.inflate(resources, parser, attrs, theme)
        // With a theme, styled attributes are read so theme references can resolve; without one,
        // only the raw attributes are read.
        val typedArray = obtainWrapperAttributes(resources, theme, attrs, R.styleable.DrawableWrapper)
        val themeAttrIndex = R.styleable.DrawableWrapper_android_drawable
        // the drawable attribute may hold a theme attribute reference instead of a drawable
        typedArray.getValue(themeAttrIndex, typedValue)
        when (typedValue.type) {
            // Only the attribute id is stored here; it becomes a drawable once a theme resolves
            // it.
            TypedValue.TYPE_ATTRIBUTE -> state.themeAttr = typedValue.data
            TypedValue.TYPE_NULL -> {
                /* do nothing */
            }
            else -> replaceDrawable(typedArray.getDrawable(themeAttrIndex))
        }
        if (theme != null) {
            resolveThemeAttr(theme)
        }
        // The array is recycled last, after every read from it is done.
        typedArray.recycle()
    }

    override fun invalidateDrawable(who: Drawable) {
        // Reports this wrapper rather than the inner drawable, so the host sees an invalidation of
        // the drawable it actually holds.
        callback?.invalidateDrawable(this)
    }

    override fun isStateful(): Boolean = drawable?.isStateful() == true

    override fun jumpToCurrentState() {
        drawable?.jumpToCurrentState()
    }

    final override fun mutate(): Drawable {
        if (!mutated) {
            val orig = state
            // The wrapper gets a fresh copy, while the old state stays with any other drawables
            // that share it.
            state = copyState(orig)
            mutated = true
        }
        return this
    }

    override fun onBoundsChange(bounds: Rect) {
        // Keeps the inner drawable's bounds equal to the wrapper's bounds.
        drawable?.bounds = bounds
    }

    override fun onLayoutDirectionChanged(layoutDirection: Int): Boolean {
        return drawable?.setLayoutDirection(layoutDirection) == true
    }

    override fun onLevelChange(level: Int): Boolean {
        return drawable?.setLevel(level) == true
    }

    override fun onStateChange(state: IntArray): Boolean {
        var changed = false
        // State is forwarded only when the inner drawable is stateful; otherwise the result is
        // false.
        if (isStateful()) {
            changed = drawable?.setState(state) == true
            // re-apply the bounds once the wrapped drawable changed its state
            if (changed) {
                onBoundsChange(bounds)
            }
        }
        return changed
    }

    override fun scheduleDrawable(who: Drawable, action: Runnable, time: Long) {
        callback?.scheduleDrawable(this, action, time)
    }

    override fun setAlpha(alpha: Int) {
        drawable?.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawable?.setColorFilter(colorFilter)
    }

    override fun setHotspot(x: Float, y: Float) {
        drawable?.setHotspot(x, y)
    }

    override fun setHotspotBounds(left: Int, top: Int, right: Int, bottom: Int) {
        drawable?.setHotspotBounds(left, top, right, bottom)
    }

    override fun setTintBlendMode(blendMode: BlendMode?) {
        drawable?.setTintBlendMode(blendMode)
    }

    override fun setTintList(tint: ColorStateList?) {
        drawable?.setTintList(tint)
    }

    override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        // The non-short-circuit or evaluates both sides, so the inner drawable's visibility is
        // updated even when super already reports a change.
        return super.setVisible(visible, restart) or (drawable?.setVisible(visible, restart) == true)
    }

    override fun unscheduleDrawable(who: Drawable, action: Runnable) {
        callback?.unscheduleDrawable(this, action)
    }

    /**
     * Creates a new copy of the [state] for this drawable while mutating
     *
     * @param origState the original state of this drawable, may be `null`
     * @return a copy of `origState`
     */
    protected open fun createState(origState: WrapperState?): WrapperState = WrapperState(origState)

    /**
     * Builds a new state from origState. Bounds, layout direction and level belong to the drawable
     * instance rather than its constant state, so they are copied from the old inner drawable onto
     * the new one.
     */
    private fun copyState(origState: WrapperState?): WrapperState {
        val origDrawable = origState?.drawable
        val state = createState(origState)

        origDrawable?.let {
            state.drawable?.also { drawable ->
                drawable.bounds = it.bounds
                drawable.layoutDirection = it.layoutDirection
                drawable.level = it.level
            }
        }
        // Routes invalidation and scheduling from the new inner drawable to this wrapper.
        state.drawable?.callback = this
        return state
    }

    private fun obtainWrapperAttributes(
        res: Resources,
        theme: Resources.Theme?,
        set: AttributeSet,
        attrs: IntArray
    ): TypedArray {
        return theme?.obtainStyledAttributes(set, attrs, 0, 0) ?: res.obtainAttributes(set, attrs)
    }

    private fun replaceDrawable(drawable: Drawable?) {
        // The given drawable is mutated and then cloned through its constant state, so the stored
        // drawable is a separate instance from the argument.
        state.drawable = drawable?.mutate()?.constantState?.newDrawable()
        state.drawable?.callback = this
    }

    private fun resolveThemeAttr(t: Resources.Theme) {
        state.themeAttr?.let {
            // With resolveRefs false, a drawable reference comes back as TYPE_REFERENCE with its
            // resource id. A color literal becomes a ColorDrawable. Any other type leaves the
            // current drawable unchanged.
            if (t.resolveAttribute(it, typedValue, false)) {
                when (typedValue.type) {
                    TypedValue.TYPE_REFERENCE -> replaceDrawable(
                        ResourcesCompat.getDrawable(t.resources, typedValue.data, t)
                    )
                    in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT -> replaceDrawable(
                        ColorDrawable(typedValue.data)
                    )
                }
            }
        }
    }

    /**
     * Shared state of a [DrawableWrapper], copied in [mutate].
     */
    open class WrapperState : ConstantState {

        /**
         * The inner drawable. The setter is internal, so only this module replaces it.
         */
        var drawable: Drawable? = null
            internal set

        /**
         * Theme attribute id that is still waiting to be resolved into a drawable. It is null when
         * none was given.
         */
        var themeAttr: Int? = null
            internal set

        constructor(other: WrapperState?) {
            other?.let {
                themeAttr = it.themeAttr
                // The source drawable is mutated and cloned, so the two states do not share one
                // drawable instance.
                drawable = it.drawable?.mutate()?.constantState?.newDrawable()
            }
        }

        override fun canApplyTheme(): Boolean {
            // True when there is a pending theme attribute, even if no drawable is wrapped yet.
            return drawable?.constantState?.canApplyTheme() == true ||
                    themeAttr != null ||
                    super.canApplyTheme()
        }

        override fun getChangingConfigurations(): Int {
            return drawable?.constantState?.changingConfigurations ?: 0
        }

        override fun newDrawable(res: Resources?): Drawable {
            // The res argument is ignored. The new wrapper copies this state again in its init
            // block.
            return DrawableWrapper(this)
        }

        override fun newDrawable(): Drawable {
            return newDrawable(null)
        }
    }
}
