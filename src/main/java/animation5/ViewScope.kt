/*
 * Adds actors that interpolate one view's alpha linearly, e.g. 0.2 to 1 at progress 0.5 gives 0.6.
 */
package animation5

import android.view.View

class ViewScope(
	private val view: View,
	private val accumulator: (AnimationActor) -> Unit,
) {

	fun animateAlpha(from: Float, to: Float) =
		accumulator(actor { progress ->
			view.alpha = from + (to - from) * progress
		})

	fun animateAlpha(pair: Pair<Float, Float>) =
		animateAlpha(pair.first, pair.second)
}
