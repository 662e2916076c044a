/*
 * Acts as a shared-element transition for a ProgressView. Before and after a scene change it
 * records the view's on-screen position and its progress. On the new screen, the view starts at
 * the old progress and slides from the old position to its own. captureStartValues and
 * captureEndValues both go through captureValues, which writes three keys into
 * TransitionValues.values. createAnimator reads those keys back through readParams and returns
 * null when any key is missing, so such views are not animated.
 */
package app.flow5

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Path
import android.graphics.PointF
import android.view.View
import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionValues
import com.yandex.plus.pay.ui.common.api.ui.view.ProgressView

internal class ProgressTransition : Transition() {

    override fun captureStartValues(transitionValues: TransitionValues) {
        captureValues(transitionValues)
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        captureValues(transitionValues)
    }

    override fun createAnimator(sceneRoot: ViewGroup, startValues: TransitionValues?, endValues: TransitionValues?): Animator? {
        if (startValues == null || endValues == null) {
            return null
        }

        val startParams = startValues.readParams()
        val endParams = endValues.readParams()
        if (startParams == null || endParams == null) {
            return null
        }

        val view = endValues.view as? ProgressView
        // The incoming view shows the outgoing progress value. The animator returned below moves
        // only its translation, not its progress.
        view?.progress = startParams.progress

        val target: View = endValues.view
        val xProperty = View.TRANSLATION_X
        val yProperty = View.TRANSLATION_Y
        // The path starts at the old position minus the new one and ends at zero translation. For
        // example, a start of (100, 400) and an end of (100, 250) give a start point of (0, 150),
        // so the view slides up 150 pixels into its laid-out place.
        val path = Path().apply {
            moveTo(
                startParams.location.x - endParams.location.x,
                startParams.location.y - endParams.location.y
            )
            lineTo(0f, 0f)
        }
        return ObjectAnimator.ofFloat(target, xProperty, yProperty, path)
    }

    private fun captureValues(transitionValues: TransitionValues) {
        val view = transitionValues.view as? ProgressView ?: return
        // A view that is not laid out and has no size has no meaningful screen position. Returning
        // here leaves the keys absent, so readParams yields null for it.
        val isPopulated = view.isLaidOut || view.width > 0 || view.height > 0
        if (!isPopulated) {
            return
        }

        val location = IntArray(2)
        view.getLocationOnScreen(location)
        transitionValues.values[PROP_X] = location[0].toFloat()
        transitionValues.values[PROP_Y] = location[1].toFloat()
        transitionValues.values[PROP_PROGRESS] = view.progress
    }

    private fun TransitionValues.readParams(): AnimationParams? {
        // Each value is read with a safe cast. A missing key or a value of another type makes the
        // whole read return null.
        val x = values[PROP_X] as? Float ?: return null
        val y = values[PROP_Y] as? Float ?: return null
        val progress = values[PROP_PROGRESS] as? Int ?: return null

        return AnimationParams(
            location = PointF(x, y),
            progress = progress,
        )
    }

    private data class AnimationParams(
        val location: PointF,
        val progress: Int,
    )

    private companion object {
        const val PROP_X = "x"
        const val PROP_Y = "y"
        const val PROP_PROGRESS = "progress"
    }
}
