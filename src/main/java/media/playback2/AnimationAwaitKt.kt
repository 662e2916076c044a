/*
 * Suspends until the animator finishes. It attaches a listener, starts the animator and resumes
 * normally on end, or throws CancellationException when the animation is cancelled.
 */
package media.playback2

import android.animation.Animator
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun awaitEnd(animator: Animator) {
    suspendCancellableCoroutine<Unit> { continuation ->
        val listener = object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = Unit

            override fun onAnimationRepeat(animation: Animator) = Unit

            override fun onAnimationCancel(animation: Animator) {
                if (continuation.isActive) {
                    // The listener stays attached after a cancel. The end callback that follows
                    // finds the continuation inactive and does not resume it a second time.
                    continuation.resumeWithException(CancellationException())
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                animation.removeListener(this)
                if (continuation.isActive) {
                    continuation.resume(Unit)
                }
            }
        }

        animator.addListener(listener)

        // At this point the continuation is already inactive, so the cancel callback that
        // animator.cancel triggers does nothing before the listener is removed.
        continuation.invokeOnCancellation {
            animator.cancel()
            animator.removeListener(listener)
        }

        // The listener is added before start so that events from the very start onward are seen.
        animator.start()
    }
}
