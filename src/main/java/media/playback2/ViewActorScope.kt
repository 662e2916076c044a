/*
 * A DSL receiver that turns alpha requests for one view into actors and hands them to the
 * accumulator.
 */
package media.playback2

import android.view.View

class ViewActorScope(
    private val view: View,
    private val accumulator: (AnimationActor) -> Unit,
) {
    /**
     * The default from value is the view's alpha at the time this is called, not when the
     * animation starts.
     */
    fun animateAlpha(
        from: Float = view.alpha,
        to: Float,
    ) {
        accumulator.invoke(
            animationActor { progress ->
                view.alpha = from + (to - from) * progress
            }
        )
    }

    /**
     * Allows view animate (0f to 1f), which fades the view from the first value of the pair to the
     * second.
     */
    infix fun animate(pair: Pair<Float, Float>) {
        animateAlpha(from = pair.first, to = pair.second)
    }
}
