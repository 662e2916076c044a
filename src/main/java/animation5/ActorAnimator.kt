package animation5

import android.animation.Animator
import android.animation.ValueAnimator
import timing.toMillis

/**
 * Base [ValueAnimator] which manages a set of [AnimationActor]s.
 * All actors added before a successful [start] will receive updates and
 * receive notification of start & end events.
 */
abstract class ActorAnimator : ValueAnimator() {

	private val pendingActors = mutableListOf<AnimationActor>()
	/**
	 * Snapshot of pendingActors taken in start; actors accumulated later are seen only on the next
	 * start.
	 */
	private lateinit var animationActors: Array<AnimationActor>

	private var listener: AnimatorListener? = null
	private var updateListener: AnimatorUpdateListener? = null
	private var onCancel: (() -> Unit)? = null
	private var onEnd: (() -> Unit)? = null
	private var onRepeat: (() -> Unit)? = null
	private var onStart: (() -> Unit)? = null

	init {
		//	set progress values
		setFloatValues(0f, 1f)

		//	set self as update/animation listener
		super.addUpdateListener { dispatchUpdate(it) }
		// The relay and update hook go to super because the overrides below keep just one caller
		// listener.
		super.addListener(ListenerRelay())
	}

	/**
	 * Replaces rather than adds: only the last listener is kept.
	 */
	override fun addListener(listener: AnimatorListener?) {
		this.listener = listener
	}

	override fun addUpdateListener(updateListener: AnimatorUpdateListener?) {
		this.updateListener = updateListener
	}

	protected fun accumulate(actor: AnimationActor) {
		pendingActors += actor
	}

	var durationMs: Long
		set(durationMs) {
			duration = durationMs.toMillis()
		}
		get() = super.getDuration()

	override fun start() {
		animationActors = pendingActors.toTypedArray()
		super.start()
	}

	private fun dispatchUpdate(animation: ValueAnimator) {
		//	dispatch to caller
		updateListener?.onAnimationUpdate(animation)

		//  read current progress
		(animation.animatedValue as Float).let { progress ->
			//	dispatch to actors
			for (i in animationActors.indices)
				// Progress is the interpolated value on the 0f..1f range.
				animationActors[i].update(progress)
		}
	}

	private inner class ListenerRelay : AnimatorListener {

		override fun onAnimationCancel(animator: Animator) {
			listener?.onAnimationCancel(animator)
			onCancel?.invoke()
		}

		override fun onAnimationEnd(animator: Animator) {
			// The caller's listener and onEnd run before the actors end.
			listener?.onAnimationEnd(animator)
			onEnd?.invoke()

			//	allow all the actors to change state if needed
			for (i in animationActors.indices)
				animationActors[i].end()
		}

		override fun onAnimationRepeat(animator: Animator) {
			listener?.onAnimationRepeat(animator)
			onRepeat?.invoke()
		}

		override fun onAnimationStart(animator: Animator) {
			// The caller's listener and onStart run before the actors start.
			listener?.onAnimationStart(animator)
			onStart?.invoke()

			//	tee everyone up
			for (i in animationActors.indices)
				animationActors[i].start()
		}
	}
}
