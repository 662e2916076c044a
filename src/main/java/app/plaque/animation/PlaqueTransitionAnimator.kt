/*
 * Builds and runs a plaque transition in two steps: an icon and count fade-out runs together with
 * a PlaqueContainerTransition, and an icon fade-in follows. Constructor values set the timings,
 * corner radius and count and icon flags, and each animate call builds a new transition set on the
 * params' scene root.
 */
package app.plaque.animation

import android.view.animation.AccelerateDecelerateInterpolator
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.plaque6.PlaqueAnimatorConfig
import com.yandex.plus.home.plaque.plugin.api.animator.PlusPlaqueAnimator
import kotlin.time.Duration

internal class PlaqueTransitionAnimator(
    private val containerStartMillis: Long,
    private val containerDurationMillis: Long,
    private val containerEndMillis: Long,
    private val iconDurationMillis: Duration,
    private val cornerRadius: Float,
    private val showsCount: Boolean,
    private val showsIcon: Boolean,
) : PlaqueAnimatorConfig {

    /**
     * The mode picks fade-in or fade-out, and the duration is truncated to whole milliseconds, so
     * 250.9 ms becomes 250.
     */
    private fun buildIconTransition(mode: Int): Transition {
        return Fade(mode)
            .h("plaque_notification_icon_transition_name")
            .h("plaque_notification_count_transition_name")
            .setDuration(iconDurationMillis.inWholeMilliseconds)
    }

    /**
     * Container timing, radius and flags pass through unchanged with the plaque type of this call,
     * and the interpolator eases both ends of the change.
     */
    private fun buildContainerTransition(plaqueType: PlusPlaqueAnimator.AnimatorParams.PlaqueType): Transition {
        return PlaqueContainerTransition(
            containerStartMillis,
            containerDurationMillis,
            containerEndMillis,
            cornerRadius,
            showsCount,
            showsIcon,
            plaqueType
        )
            .h("plaque_container_transition_name")
            .setInterpolator(AccelerateDecelerateInterpolator())
    }

    override fun animate(params: PlusPlaqueAnimator.AnimatorParams) {

        // With sequential ordering the fade-in starts only after the inner set ends, and that
        // inner set plays the fade-out and the container change at the same time.
        val transitionSet = TransitionSet().K0(
            /* transition = */ TransitionSet().K0(buildIconTransition(Fade.OUT)).K0(buildContainerTransition(params.plaqueType)).setOrdering(TransitionSet.ORDERING_TOGETHER)
        ).K0(
            /* transition = */ buildIconTransition(Fade.IN)
        ).setOrdering(
            /* ordering = */ TransitionSet.ORDERING_SEQUENTIAL
        ).apply {
            // A null listener skips this step.
            params.listener?.let { d(it) }
        }
        TransitionManager.e(
            params.sceneRoot
        )
        TransitionManager.b(
            params.sceneRoot,
            transitionSet
        )
    }

}
