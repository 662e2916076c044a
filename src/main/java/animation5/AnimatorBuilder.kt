/*
 * Animator whose configure block adds actors to its pending list.
 */
package animation5

class AnimatorBuilder : ActorAnimator() {

	fun configure(init: AnimationScope.() -> Unit) {
		AnimationScope(::accumulate).init()
	}
}
