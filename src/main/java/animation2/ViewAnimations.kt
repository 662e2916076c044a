package animation2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.AccelerateInterpolator

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.ui.utils.ViewUtils
import com.lanvivan.core.ui.utils.isAnimationDisabled

/**
 * Extension function for Animator that adds a listener forwarding each lifecycle
 * event to the matching optional callback.
 *
 * @return The same animator.
 */

fun Animator.addAnimatorCallbacks(
    onRepeat: ((Animator) -> Unit)? = null,
    onEnd: ((Animator) -> Unit)? = null,
    onCancel: ((Animator) -> Unit)? = null,
    onPause: ((Animator) -> Unit)? = null,
    onStart: ((Animator) -> Unit)? = null,
    onResume: ((Animator) -> Unit)? = null,
): Animator = apply {
    // The adapter leaves pause and resume as no-ops unless overridden, and a null callback skips
    // that event.
    addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationRepeat(animation: Animator) {
            onRepeat?.invoke(animation)
        }

        override fun onAnimationEnd(animation: Animator) {
            onEnd?.invoke(animation)
        }

        override fun onAnimationCancel(animation: Animator) {
            onCancel?.invoke(animation)
        }

        override fun onAnimationPause(animation: Animator) {
            onPause?.invoke(animation)
        }

        override fun onAnimationStart(animation: Animator) {
            onStart?.invoke(animation)
        }

        override fun onAnimationResume(animation: Animator) {
            onResume?.invoke(animation)
        }
    })
}

/**
 * Extension function for Animator that adds an update callback to the animator.
 * The callback is triggered whenever the animation updates its value.
 *
 * @param callback The callback to be triggered on each animation update.
 *
 * Usage example:
 * val animator = ValueAnimator.ofFloat(0f, 1f).apply {
 *     addUpdateCallback { value ->
 *         // Called when the animation updates with the current animator value
 *     }
 * }
 */
fun Animator.addUpdateCallback(
    callback: ((ValueAnimator) -> Unit)?,
): Animator = apply {
    // Only a ValueAnimator reports updates, so for an AnimatorSet or another Animator this does
    // nothing and returns the animator unchanged.
    if (this is ValueAnimator) {
        addUpdateListener { dispatchUpdate(callback, it) }
    }
}

private fun dispatchUpdate(
    callback: ((ValueAnimator) -> Unit)?,
    animator: ValueAnimator,
) {
    // A null callback still leaves a listener attached that does nothing on each frame.
    callback?.invoke(animator)
}

/**
 * Extension function for View that creates an alpha animator
 * (i.e., a fade in/out animation) for the view.
 *
 * @param from The starting alpha value of the animation.
 * @param to The ending alpha value of the animation.
 * @return The animator that when started will fade to the final alpha value.
 *
 * Usage example:
 * val animator = view.createAlphaAnimator(0f, 1f)
 * animator.start()
 */
fun View.createAlphaAnimator(
    from: Float,
    to: Float,
): Animator = ObjectAnimator.ofFloat(this, View.ALPHA, from, to)

/**
 * Makes view pulse
 */
fun View.pulse() {
    // Shrinks to 95% in 100 ms and then grows back to full size in another 100 ms, so a pulse
    // takes about 200 ms.
    animate()
        .scaleX(0.95f)
        .scaleY(0.95f)
        .setDuration(100)
        .withEndAction {
            // This runs only when the shrink finishes; if it is cancelled, the view can be left at
            // 95% scale.
            animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(100)
                .start()
        }
        .start()
}

/**
 * Shows the view with an opening circular reveal from its center
 */
fun View.revealFromCenter() {
    // The view is shown before the reveal starts, so an opening reveal animates a visible view
    // from radius 0.
    ViewUtils.show(this)
    // Before the first layout, width and height are 0, which puts the center at the corner and
    // makes the radius 0.
    val centerX = width / 2
    val centerY = height / 2
    animateReveal2(true, centerX, centerY)
}

/**
 * Animates Android native circular reveal
 *
 * @param open determines whether we are closing or opening
 * @param touchX x coordinate of the reveal center
 * @param touchY y coordinate of the reveal center
 * @param callback invoked when the reveal ends, or right away when animation is skipped
 */
fun View.animateReveal2(
    open: Boolean,
    touchX: Int,
    touchY: Int,
    callback: (() -> Unit)? = null,
) {
    // When animations are disabled, the callback still runs at once, so callers can rely on it
    // firing in both cases.
    if (shouldSkipAnimation()) {
        callback?.invoke()
        return
    }

    // The larger side is used as the radius. From the center of a 200x100 view that is 200, which
    // covers the half-diagonal of about 112.
    val revealRadius = width.coerceAtLeast(height)
    val startRadius = if (open) 0 else revealRadius
    val endRadius = if (open) revealRadius else 0

    // createCircularReveal throws IllegalStateException for a view that is detached; that is
    // logged and the callback is not invoked.
    try {
        val animator = ViewAnimationUtils
            .createCircularReveal(this, touchX, touchY, startRadius.toFloat(), endRadius.toFloat())

        animator.interpolator = AccelerateInterpolator()

        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // onAnimationEnd fires after a cancel too, so the callback runs whether the reveal
                // finished or was cancelled.
                callback?.invoke()
            }
        })

        animator.start()
    } catch (e: IllegalStateException) {
        val priority = Logger.Priority.ERROR
        // The message is built and logged only when ERROR meets the logger's current minimum
        // priority.
        if (priority >= Logger.minPriority()) {
            Logger.log(priority, "AnimationUtils", "animateReveal():", e)
        }
    }
}

/**
 * Rotates on the given angle and then gets it back
 * @param angle rotation angle in degrees
 */
fun View.rotateAndReset(angle: Float) {
    animate()
        .rotation(angle)
        .setDuration(100)
        .withEndAction {
            // This runs only after the first rotation ends, and it returns to 0 degrees, not to
            // the rotation the view had before.
            animate()
                .rotation(0f)
                .setDuration(100)
                .start()
        }
        .start()
}

/**
 * Returns if we should skip animation
 */
fun View.shouldSkipAnimation(): Boolean = context.isAnimationDisabled()

/**
 * Fade out, run [callback], fade in
 */
fun View.fadeOutAndIn(duration: Int?, callback: (() -> Unit)?) {
    // A null or zero duration skips both fades but still runs the callback at once.
    if (duration == null || duration == 0) {
        callback?.invoke()
        return
    }

    // Each half gets half the duration using integer division. For example, 301 gives 150 ms for
    // each half, so one millisecond is dropped.
    animate()
        .alpha(0f)
        .setDuration((duration / 2).toLong())
        .withEndAction {
            // The callback runs while the view is fully transparent, so content swapped here
            // appears only as the view fades back in.
            callback?.invoke()
            animate()
                .alpha(1f)
                .setDuration((duration / 2).toLong())
                .start()
        }
        .start()
}

/**
 * Returns an AnimatorSet that plays the given animators in sequence.
 *
 * Usage example:
 * val animator1 = view.createRotationAnimator(0f, 360f)
 * val animator2 = view.createScaleAnimator(1f, 1.5f)
 * sequenceAnimators(animator1, animator2).start()
 */
fun sequenceAnimators(vararg animators: Animator): AnimatorSet = AnimatorSet().apply {
    playSequentially(*animators)
}

/**
 * Returns an AnimatorSet that plays the given animators together.
 *
 * Usage example:
 * val animator1 = view.createRotationAnimator(0f, 360f)
 * val animator2 = view.createScaleAnimator(1f, 1.5f)
 * playAllTogether(animator1, animator2).start()
 */
fun playAllTogether(vararg animators: Animator): AnimatorSet = AnimatorSet().apply {
    playTogether(*animators)
}

/**
 * Creates a rotation animator for the view which rotates the view from an initial rotation
 * to a final rotation.
 *
 * @param from The initial rotation in degrees of the view.
 * @param to The final rotation in degrees of the view.
 * @return An Animator that rotates the view from the initial to the final rotation.
 *
 * Usage example:
 * val animator = view.createRotationAnimator(0f, 360f)
 * animator.start()
 */
fun View.createRotationAnimator(
    from: Float,
    to: Float,
): Animator =
    ObjectAnimator.ofFloat(this, View.ROTATION, from, to)

/**
 * Creates a scale animator for the view which scales the view from an initial scale
 * to a final scale.
 *
 * @param from The initial scale factor. For example, 0.5f is half size, and 2f is double the size.
 * @param to The final scale factor.
 * @return An AnimatorSet that scales the view from the initial to the final scale.
 *
 * Usage example:
 * val animator = view.createScaleAnimator(1f, 1.5f)
 * animator.start()
 */
fun View.createScaleAnimator(
    from: Float,
    to: Float,
    onUpdate: ((ValueAnimator) -> Unit)? = null,
): Animator = AnimatorSet().apply {
    // The update callback goes only on the Y animator. Both run together with the same values, so
    // one callback per frame is enough.
    val primaryAnimator = ObjectAnimator.ofFloat(this@createScaleAnimator, View.SCALE_X, from, to)

    val secondaryAnimator = ObjectAnimator.ofFloat(this@createScaleAnimator, View.SCALE_Y, from, to)

    secondaryAnimator.addUpdateCallback(onUpdate)

    playTogether(
        primaryAnimator,
        secondaryAnimator
    )
}

/**
 * Extension function for Animator that starts the animation and restarts it each time
 * it ends, invoking the callback before every start.
 *
 * @param callback A callback to be invoked before each start of the animation.
 */
fun Animator.startWithCallback(callback: (() -> Unit)?): Animator {
    // The listener stays attached, so the animator restarts every time it ends and never stops.
    // cancel() also triggers onAnimationEnd, so cancelling restarts it as well.
    addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            callback?.invoke()
            this@startWithCallback.start()
        }

    })

    // The callback runs before the first start and again before each restart.
    callback?.invoke()

    start()

    return this
}

/**
 * Returns an Animator that translates the view horizontally.
 *
 * @param from The initial position of the view.
 * @param to The final position of the view.
 * @return An Animator that translates the view from the initial to the final position.
 *
 * Usage example:
 * val animator = view.createTranslationXAnimator(0f, 100f)
 * animator.start()
 */
fun View.createTranslationXAnimator(
    from: Float,
    to: Float,
): Animator {
    return ObjectAnimator.ofFloat(this, View.TRANSLATION_X, from, to)
}

/**
 * Returns an Animator that translates the view vertically.
 *
 * @param from The initial position of the view.
 * @param to The final position of the view.
 * @return An Animator that translates the view from the initial to the final position.
 *
 * Usage example:
 * val animator = view.createTranslationYAnimator(0f, 100f)
 * animator.start()
 */
fun View.createTranslationYAnimator(
    from: Float,
    to: Float,
): Animator {
    return ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, from, to)
}

/**
 * Sets the start delay of the animator and returns the animator.
 *
 * @param startDelay The start delay in milliseconds.
 * @return The same animator with the start delay set.
 */
fun Animator.withStartDelay(startDelay: Long): Animator {
    this.startDelay = startDelay

    return this
}

/**
 * Sets the duration of the animator and returns the animator.
 *
 * @param duration The duration in milliseconds.
 * @return The same animator with the duration set.
 */
fun Animator.withDuration(duration: Long): Animator {
    this.duration = duration

    return this
}

/**
 * Sets the interpolator of the animator and returns the animator.
 *
 * @param interpolator The interpolator to be set.
 * @return The same animator with the interpolator set.
 */
fun Animator.withInterpolator(interpolator: TimeInterpolator): Animator {
    this.interpolator = interpolator

    return this
}
