package animation5

/**
 * One part of an [ActorAnimator]'s animation: told when the animation starts and ends, and given
 * each frame's progress from 0 to 1. Only [update] has to be implemented.
 */
interface AnimationActor {
	fun start() {}

	fun update(progress: Float)

	fun end() {}
}
