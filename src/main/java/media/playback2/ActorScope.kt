/*
 * A DSL receiver that hands every actor it creates to the accumulator supplied by its owner.
 */
package media.playback2

import android.view.View
import kotlin.math.roundToInt

class ActorScope(private val accumulator: (AnimationActor) -> Unit) {
    fun View.viewActors(init: ViewActorScope.() -> Unit) {
        val scope = ViewActorScope(view = this, accumulator = accumulator)
        scope.init()
    }

    fun addRangeActor(
        start: Int,
        end: Int,
        target: (Int) -> Unit
    ) {
        accumulator.invoke(
            animationActor { progress ->
                val from = start.toFloat()
                // Rounds to the nearest whole number. For example, start 0, end 5 and progress 0.5
                // give 2.5, which becomes 3.
                target((from + (end - from) * progress).roundToInt())
            }
        )
    }
}
