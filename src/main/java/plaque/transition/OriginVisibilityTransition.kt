/*
 * Extends Fade so that a disappearing view's overlay copy is shifted by how far the scene root has
 * moved since rootOriginLocation was recorded. A tag marks the overlay once corrected so the shift
 * is applied only once, and the tag is cleared when the fade animator ends.
 */
package plaque.transition

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionValues
import androidx.transition.Fade
import com.yandex.plus.plaquesdk.R

private class OverlayRestoreListener(
    private val view: View?
) : AnimatorListenerAdapter() {

    /**
     * Clearing the tag lets a later disappearance using the same overlay be corrected again.
     */
    override fun onAnimationEnd(animation: Animator) {
        view?.setTag(R.id.plaque_sdk_corrected_fadeout, null)
    }
}

internal class OriginVisibilityTransition(
    private val rootOriginLocation: IntArray,
    mode: Int
) :
    Fade(mode) {

    override fun onDisappear(
        sceneRoot: ViewGroup,
        startValues: TransitionValues?,
        startVisibility: Int,
        endValues: TransitionValues?,
        endVisibility: Int
    ): Animator? {
        val animator = super.onDisappear(
            sceneRoot,
            startValues,
            startVisibility,
            endValues,
            endVisibility
        )
        // The overlay copy that the Visibility base class stored on the start view, if any.
        val view =
            startValues?.view?.getTag(androidx.transition.R.id.save_overlay_view) as? View

        if (view != null && view.getTag(R.id.plaque_sdk_corrected_fadeout) == null) {
            // Shift the overlay by the difference between the scene root's current and original location
            val target = OverlayPositionHelper.locator.locate(sceneRoot)
            // Example: a root first at (0, 100) and now at (0, 40) moves the overlay 60 pixels up.
            view.offsetLeftAndRight(target[0] - rootOriginLocation[0])
            view.offsetTopAndBottom(target[1] - rootOriginLocation[1])

            view.setTag(R.id.plaque_sdk_corrected_fadeout, true)

            View.generateViewId()
        }

        animator?.addListener(OverlayRestoreListener(view))

        return animator
    }
}
