/*
 * Collects animation actors through the supplied accumulator: integer interpolation, view
 * invalidation and per-view scopes that feed the same accumulator.
 */
package animation5

import android.view.View
import kotlin.math.roundToInt

class AnimationScope(
	private val accumulator: (AnimationActor) -> Unit,
) {

	/**
	 * Example: from 0 to 10 at progress 0.25 gives 2.5, which rounds to 3.
	 */
	fun animateInt(from: Int, to: Int, target: (Int) -> Unit) =
		accumulator(actor { progress ->
			//	interpolate int values and call target with the derived value
			target((from + (to - from.toFloat()) * progress).roundToInt())
		})

	fun invalidate(vararg targets: View) =
		accumulator(actor { for (view in targets) view.invalidate() })

	fun View.forView(
		init: ViewScope.() -> Unit,
	) {
		ViewScope(this, accumulator).init()
	}
}
