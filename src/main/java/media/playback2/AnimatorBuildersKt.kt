/*
 * valueAnimator creates an ActorAnimatorBuilder and applies the init block to it without starting
 * it. animationActor wraps a progress lambda as an AnimationActor.
 */
package media.playback2

import android.animation.ValueAnimator

fun valueAnimator(init: ActorAnimatorBuilder.() -> Unit): ValueAnimator {
    return ActorAnimatorBuilder().apply(init)
}

fun animationActor(block: (progress: Float) -> Unit): AnimationActor =
    toActor(block)

private fun toActor(block: (progress: Float) -> Unit): AnimationActor = object : AnimationActor {
    override fun onProgress(progress: Float) {
        block(progress)
    }
}
