/*
 * Animates a view's background between two MicroWidgetDrawable states during an androidx
 * transition, cross-fading and morphing corner radii. Start and end backgrounds are captured, and
 * createAnimator builds an animator only when both exist and differ in background or shape. It
 * installs a LayerDrawable of the end and start backgrounds and drives it with a 0–255
 * ValueAnimator whose listener fades the top layer and interpolates corners. On end, the plain end
 * drawable is restored.
 */
package plaque.transition

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionValues
import com.yandex.plus.plaquesdk.plaque.api.models.display.MicroWidgetDrawable

private class BackgroundAnimationListener(
    private val fadeOut: Boolean,
    private val animateCorners: Boolean,
    private val animationDrawable: Drawable,
    private val startBackground: MicroWidgetDrawable,
    private val endBackground: MicroWidgetDrawable,
    private val onEnd: () -> Unit
) : AnimatorListenerAdapter(), ValueAnimator.AnimatorUpdateListener {

    /**
     * Per-corner difference between end and start radii, sized to the shorter of the two arrays.
     */
    private val cornerDeltas = mutableListOf<Float>()
    private val startCornerRadii = startBackground.initialCornerRadii
    private val endCornerRadii = endBackground.initialCornerRadii

    init {
        for (index in 0 until startCornerRadii.size.coerceAtMost(endCornerRadii.size)) {
            cornerDeltas.add(endCornerRadii[index] - startCornerRadii[index])
        }
        // Gives the end drawable the start shape and full opacity, so the lower layer matches the
        // top one at frame zero.
        endBackground.cornerRadii = startCornerRadii
        endBackground.alpha = 255
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        onEnd.invoke()
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // A non-Int value falls back to 255, the final frame. Example: 51 gives fraction 0.2, so a
        // radius going from 8 to 16 becomes 8 + 8 × 0.2 = 9.6.
        val animValue = animation.animatedValue as? Int ?: 255
        val fraction = animValue / 255f

        if (fadeOut) {
            // The start drawable is the top layer, so lowering its alpha reveals the end drawable
            // beneath.
            startBackground.alpha = 255 - animValue
        }

        // Corners move only when exactly eight paired radii exist; one array goes to both
        // drawables so both layers keep the same shape.
        if (animateCorners && cornerDeltas.size == 8) {
            val cornerRadii = startCornerRadii.mapIndexed { index: Int, radius: Float ->
                radius + cornerDeltas[index] * fraction
            }.toFloatArray()
            startBackground.cornerRadii = cornerRadii
            endBackground.cornerRadii = cornerRadii
        }

        animationDrawable.invalidateSelf()
    }
}

internal class MicroWidgetBackgroundTransition : Transition() {

    private fun captureBackground(transitionValues: TransitionValues) {
        // A view that is not laid out and has zero size records nothing, which later makes
        // createAnimator return null.
        transitionValues.view.takeIf { it.isLaidOut || it.width > 0 || it.height > 0 } ?: return
        with(transitionValues.values) {
            put(PROPNAME_BACKGROUND, transitionValues.view.background)
        }
    }

    private fun resetBackground(
        background: MicroWidgetDrawable,
        view: View
    ) {
        background.alpha = 255
        background.cornerRadii = background.initialCornerRadii

        view.background = background
    }

    /**
     * The start background may be a LayerDrawable, such as one this transition installed, in which
     * case its layer 0 is used; the end value gets no such unwrapping.
     */
    private fun extractBackground(transitionValues: TransitionValues): MicroWidgetDrawable? {
        val background = transitionValues.values[PROPNAME_BACKGROUND]

        return when {
            background is MicroWidgetDrawable -> background

            background is LayerDrawable &&
                background.numberOfLayers != 0 -> {
                (background as LayerDrawable).getDrawable(0) as? MicroWidgetDrawable
            }

            else -> null
        }
    }

    override fun getTransitionProperties(): Array<String> {
        return TRANSITION_PROPERTIES
    }

    override fun captureStartValues(transitionValues: TransitionValues) {
        captureBackground(transitionValues)
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        captureBackground(transitionValues)
    }

    override fun createAnimator(
        sceneRoot: ViewGroup,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator? {
        if (startValues == null || endValues == null) {
            return null
        }

        val view = endValues.view
        val startBackground = extractBackground(startValues)
        val endBackground = endValues.values[PROPNAME_BACKGROUND] as? MicroWidgetDrawable

        // Without a MicroWidgetDrawable on both sides, the view's background is left untouched and
        // no animation runs.
        if (startBackground == null || endBackground == null) {
            return null
        }

        val backgroundChanged = startBackground.hasSameBackground(endBackground).not()
        val cornersChanged = startBackground.hasSameShape(endBackground).not()
        val changesDetected = backgroundChanged || cornersChanged

        return changesDetected.takeIf { it }?.let {
            // Layer order matters: the end drawable is drawn first and the start drawable over it.
            val animDrawable = arrayOf(endBackground, startBackground).let {
                LayerDrawable(it)
            }
            // Replaces the layered drawable and undoes the alpha and radii the listener changed.
            val onEnd: () -> Unit = { resetBackground(endBackground, view) }

            view.background = animDrawable

            BackgroundAnimationListener(
                fadeOut = backgroundChanged,
                animateCorners = cornersChanged,
                animationDrawable = animDrawable,
                startBackground = startBackground,
                endBackground = endBackground,
                onEnd = onEnd
            ).let { listener ->
                ValueAnimator.ofInt(0, 255).apply {
                    // One listener handles both per-frame updates and the end callback.
                    addUpdateListener(listener)
                    addListener(listener)
                }
            }
        }
    }

    companion object {
        /**
         * Key for the captured background in TransitionValues and the only property this
         * transition reports.
         */
        private const val PROPNAME_BACKGROUND = "yandex:taxi:background"
        private val TRANSITION_PROPERTIES = arrayOf(PROPNAME_BACKGROUND)
    }
}
