/*
 * Keeps views grouped by StyleApplier role and animates them from the current style to a themed
 * one. install builds both styles and samples the drawable states of registered views into state
 * matrices. It then runs a 150 ms ValueAnimator. Each frame applies the interpolated style to
 * every registered view and calls the style listeners. At the end, the target style is applied
 * once more and the size listeners receive the span count. Views must be registered before install
 * for their states to be sampled.
 */
package app.style

import android.animation.Animator
import android.animation.FloatEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import animation2.addAnimatorActions
import com.lanvivan.styler.Control
import com.lanvivan.styler.Text

object StyleManager {
    /**
     * Pairs one role with the views it styles; register and unregister take sets of these.
     */
    data class RoleViews(val role: StyleApplier<*>, val views: Set<View>)

    /**
     * Keys are typed as StyleApplier<View> so applyStyle can be called with any stored View;
     * register casts narrower roles to fit.
     */
    private class RoleViewMap : HashMap<StyleApplier<View>, MutableSet<View>>()

    private val styleRepository = StyleProvider()

    /**
     * A role's entry is created on first register and is never removed, even when unregister
     * empties its set.
     */
    private val viewsByRole = RoleViewMap()
    private val styleListeners = mutableListOf<(Style) -> Unit>()
    private val sizeListeners = mutableListOf<(Int) -> Unit>()

    private var interpolator: Interpolator = AccelerateDecelerateInterpolator()

    private fun applyStyleToViews(style: Style) {
        viewsByRole.forEach { (role, views) ->
            views.forEach { view -> role.applyStyle(view, style) }
        }
    }

    /**
     * Applies the exact target style so the views settle on it. Size listeners are called only
     * here, never per frame.
     */
    private fun finishTransition(style: Style, activeSpans: Int, animator: Animator) {
        applyStyleToViews(style)
        notifySizeListeners(activeSpans)
    }

    /**
     * animatedFraction already has the interpolator applied and runs from 0 to 1. Style listeners
     * see every intermediate style.
     */
    private fun updateTransition(transition: StyleInterpolator, animator: ValueAnimator) {
        val interpolated = transition.interpolate(animator.animatedFraction)
        applyStyleToViews(interpolated)
        styleListeners.forEach { listener -> listener(interpolated) }
    }

    /**
     * A matrix holds the distinct drawable states of the views registered under that role at the
     * time of the call. It is empty when the role has no views.
     */
    private fun controlSelectorStates(): Array<IntArray> = Control.SELECTOR.createStateMatrix()

    private fun accentTextStates(): Array<IntArray> = Text.PRIMARY_ACCENT_SELECTOR.createStateMatrix()

    private fun primaryTextStates(): Array<IntArray> = ProgressBarStyleApplier.createStateMatrix()

    private fun secondaryTextStates(): Array<IntArray> = Text.SECONDARY_PRIMARY_SELECTOR.createStateMatrix()

    private fun switchStates(): Array<IntArray> = SwitchStyleApplier.createStateMatrix()

    private fun notifySizeListeners(count: Int) {
        sizeListeners.forEach { listener -> listener(count) }
    }

    /**
     * A role missing from the map gives an empty list.
     */
    private fun StyleApplier<*>.viewStates(): List<IntArray> =
        (viewsByRole[this] ?: emptySet()).map { it.drawableState }

    // Longest state sets first, so the most specific states match before broader ones.
    private fun StyleApplier<*>.createStateMatrix(): Array<IntArray> = viewStates()
        .asSequence()
        .distinct()
        .sortedWith(compareByDescending(IntArray::size))
        .toList()
        .toTypedArray()

    fun addStyleListener(listener: (Style) -> Unit) {
        styleListeners += listener
    }

    fun addSizeListener(listener: (Int) -> Unit) {
        sizeListeners += listener
    }

    /**
     * The state matrices are taken now, so views registered after this call add no states to this
     * transition.
     */
    fun install(context: Context, spanCount: Int) {
        val from = currentStyle(context)
        val to = styleRepository.createThemedStyle(context, spanCount)

        val transition = StyleInterpolator(
            from,
            to,
            controlSelectorStates(),
            primaryTextStates(),
            accentTextStates(),
            secondaryTextStates(),
            switchStates()
        )
        // The animated value itself is never read; each frame uses the animator's fraction.
        ValueAnimator.ofObject(FloatEvaluator(), 0, 1).apply {
            // The qualifier is needed because, inside apply, plain interpolator would name the
            // animator's own property.
            interpolator = this@StyleManager.interpolator
            duration = 150
            addAnimatorActions(onAnimationEndAction = { animator -> finishTransition(to, spanCount, animator) })
            addUpdateListener { animator -> updateTransition(transition, animator) }
            start()
        }
    }

    fun currentStyle(context: Context): Style = styleRepository.createStyle(context)

    fun themedStyle(context: Context, spanCount: Int): Style = styleRepository.createThemedStyle(context, spanCount)

    /**
     * The listener is added on each attach and removed on each detach, so it receives styles only
     * while the view is in a window. The attach listener itself stays on the view.
     */
    fun bindView(view: View, onStyleChanged: (Style) -> Unit) {
        val listener = onStyleChanged
        val attachListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                addStyleListener(listener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                removeStyleListener(listener)
            }
        }
        view.addOnAttachStateChangeListener(attachListener)
    }

    fun register(roleViews: Set<RoleViews>) {
        roleViews.forEach { rv ->
            if (viewsByRole[rv.role] == null) viewsByRole[rv.role as StyleApplier<View>] = mutableSetOf()
            viewsByRole[rv.role]?.addAll(rv.views)
        }
    }

    fun removeStyleListener(listener: (Style) -> Unit) {
        styleListeners -= listener
    }

    fun removeSizeListener(listener: (Int) -> Unit) {
        sizeListeners -= listener
    }

    /**
     * This removes only the listed views; the role entry and any other views under it stay.
     */
    fun unregister(roleViews: Set<RoleViews>) {
        roleViews.forEach { roleViews ->
            viewsByRole[roleViews.role]?.removeAll(roleViews.views)
        }
    }
}
