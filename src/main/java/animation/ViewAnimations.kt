package animation

import android.animation.Animator
import android.app.Activity
import android.view.View
import animation2.animateReveal2
import animation2.createTranslationYAnimator
import animation2.withDuration as withAnimatorDuration
import animation2.fadeOutAndIn as fadeOutAndInView
import animation2.overrideSlideDown as slideDown

// The view animations are built once, in animation2; these names reach the same ones.

/** A circular reveal ([open]) or hide around ([touchX], [touchY]); [callback] runs at its end. */
fun View.animateReveal(open: Boolean, touchX: Int, touchY: Int, callback: (() -> Unit)? = null) =
    animateReveal2(open, touchX, touchY, callback)

/** Fades out, runs [callback], fades back in, over [duration] ms (none: [callback] at once). */
fun View.fadeOutAndIn(duration: Int?, callback: (() -> Unit)?) = fadeOutAndInView(duration, callback)

fun Activity.overrideSlideDown() = slideDown()

/** The animators of animation2 for callers that name them through this object. */
object AnimatorUtils {

    @JvmStatic
    fun slideY(view: View, from: Float, to: Float): Animator = view.createTranslationYAnimator(from, to)

    @JvmStatic
    fun withDuration(animator: Animator, duration: Long): Animator = animator.withAnimatorDuration(duration)
}
