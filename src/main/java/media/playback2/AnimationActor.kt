package media.playback2

/**
 * One part of an [ActorAnimator]'s animation: told when the animation starts and finishes, and
 * given each frame's progress from 0 to 1. Only [onProgress] has to be implemented.
 */
interface AnimationActor {
    fun start() {}

    fun onProgress(progress: Float)

    fun onFinish() {}
}
