/*
 * Plays a document's show or hide transition on a view, choosing a strategy from the registry by
 * the transition's type. The completion callback is wired to the animator listener's end event. If
 * the document, its transition settings or the chosen transition is null, the callback runs at
 * once without animating.
 */
package flex.engine.document

import android.animation.Animator
import android.view.View
import flex.core.model.Document
import transition.TransitionStrategyRegistry

internal fun playEnterTransition(
    document: Document?,
    view: View,
    registry: TransitionStrategyRegistry,
    onEnterCompleted: () -> Unit
) {
    val transition = document?.transitionSettings?.onShow
    if (transition == null) {
        onEnterCompleted()
        return
    }
    // The strategy gets the whole transition settings, and completion is signalled through
    // onAnimationEnd.
    val strategy = registry.find(transition.transition)
    strategy?.enter(view, transition, createListener(onEnd = onEnterCompleted))
}

internal fun playExitTransition(
    document: Document?,
    view: View,
    registry: TransitionStrategyRegistry,
    onExitCompleted: () -> Unit = {}
) {
    val transition = document?.transitionSettings?.onHide
    if (transition == null) {
        onExitCompleted()
        return
    }
    val strategy = registry.find(transition.transition)
    strategy?.exit(view, transition, createListener(onEnd = onExitCompleted))
}

/**
 * Adapts optional lambdas to an AnimatorListener; a null lambda makes that event a no-op. Callers
 * here pass only onEnd.
 */
private fun createListener(
    onStart: (() -> Unit)? = null,
    onEnd: (() -> Unit)? = null,
    onCancel: (() -> Unit)? = null,
    onRepeat: (() -> Unit)? = null
): Animator.AnimatorListener {
    return object : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
            onStart?.invoke()
        }

        override fun onAnimationEnd(animator: Animator) {
            onEnd?.invoke()
        }

        override fun onAnimationCancel(animator: Animator) {
            onCancel?.invoke()
        }

        override fun onAnimationRepeat(animator: Animator) {
            onRepeat?.invoke()
        }
    }
}
