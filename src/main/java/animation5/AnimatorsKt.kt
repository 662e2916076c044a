/*
 * Builds a configured AnimatorBuilder from a lambda, and wraps progress lambdas as AnimationActor
 * instances.
 */
package animation5

import android.animation.ValueAnimator

fun animator(init: AnimatorBuilder.() -> Unit): ValueAnimator =
	AnimatorBuilder().apply(init)

fun actor(animation: (Float) -> Unit): AnimationActor =
	object : AnimationActor {
		override fun update(progress: Float) {
			animation(progress)
		}
	}
