/*
 * A ValueAnimator that runs from 0f to 1f and drives a list of AnimationActor objects, passing the
 * current fraction to each of them on every frame. Subclasses register actors with accumulate
 * before start. Start copies the list into an array, so actors added after start are not driven
 * until the next start. addListener and addUpdateListener replace one stored listener instead of
 * adding more. The internal dispatcher registered in init forwards each event to that listener,
 * then runs the matching block, and only then notifies the actors.
 */
package media.playback2

import android.animation.Animator
import android.animation.ValueAnimator
import app.duration.Duration2

abstract class ActorAnimator : ValueAnimator() {
    private val actorList = mutableListOf<AnimationActor>()
    /**
     * Assigned in start just before super.start, so it is set by the time the first lifecycle or
     * update event reads it.
     */
    private lateinit var animationActors: Array<AnimationActor>
    private var listener: Animator.AnimatorListener? = null
    private var updateListener: ValueAnimator.AnimatorUpdateListener? = null
    private var startBlock: (() -> Unit)? = null
    private var endBlock: (() -> Unit)? = null
    private var cancelBlock: (() -> Unit)? = null
    private var repeatBlock: (() -> Unit)? = null

    init {
        setFloatValues(0f, 1f)
        // These calls go to super so the internal hooks are registered on ValueAnimator itself.
        // Going through the overrides below would store them as the single external listener
        // instead.
        super.addUpdateListener { animator ->
            dispatchUpdate(animator)
        }
        super.addListener(ActorListenerDispatcher())
    }

    // Only one external listener is kept; the internal dispatcher forwards events to it.
    override fun addListener(listener: Animator.AnimatorListener?) {
        this.listener = listener
    }

    override fun addUpdateListener(listener: ValueAnimator.AnimatorUpdateListener?) {
        this.updateListener = listener
    }

    private fun dispatchUpdate(animator: ValueAnimator) {
        updateListener?.onAnimationUpdate(animator)
        // The cast holds because setFloatValues in init makes animatedValue a Float.
        val progress = (animator.animatedValue as Float).let { b ->
            b
        }
        this.animationActors.forEach {
            it.onProgress(progress = progress)
        }
    }

    protected fun accumulate(actor: AnimationActor) {
        actorList.add(actor)
    }

    fun setEndBlock(block: () -> Unit) {
        this.endBlock = block
    }

    fun setStartBlock(block: () -> Unit) {
        this.startBlock = block
    }

    fun setDurationMs(millis: Long) {
        setDuration(Duration2.millisPart(millis))
    }

    override fun start() {
        // The snapshot keeps iteration stable if accumulate is called again while the animation
        // runs.
        this.animationActors = actorList.toTypedArray()
        super.start()
    }

    private inner class ActorListenerDispatcher : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
            listener?.onAnimationStart(animator)
            startBlock?.invoke()
            animationActors.forEach { it.start() }
        }

        override fun onAnimationEnd(animator: Animator) {
            listener?.onAnimationEnd(animator)
            endBlock?.invoke()
            animationActors.forEach { it.onFinish() }
        }

        /**
         * Actors are not told about a cancel here. Android's ValueAnimator calls onAnimationEnd
         * after cancel, and that call sends onFinish to the actors.
         */
        override fun onAnimationCancel(animator: Animator) {
            listener?.onAnimationCancel(animator)
            cancelBlock?.invoke()
        }

        override fun onAnimationRepeat(animator: Animator) {
            listener?.onAnimationRepeat(animator)
            repeatBlock?.invoke()
        }
    }
}
