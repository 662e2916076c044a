/*
 * Queues dispatched tasks while paused and forwards them to the wrapped dispatcher on resume. It
 * starts paused, and reset pauses again and drops queued tasks.
 */
package app.flow4

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

class PausableDispatcher(
	private val wrapped: CoroutineDispatcher
) : CoroutineDispatcher() {
	private var nextId = AtomicInteger()
	@Volatile private var queueing = true
	private val pending = LinkedBlockingQueue<QueuedTask>()
	
	fun pause() {
		queueing = true
	}
	
	fun resume() {
		queueing = false
		val it = pending.iterator()
		while (it.hasNext()) {
			val task = it.next()
			// Only one caller's remove succeeds, so a task that dispatch is also handling is
			// forwarded once.
			if (pending.remove(task)) task.run()
		}
	}
	
	fun reset() {
		queueing = true
		pending.clear()
	}
	
	override fun dispatch(context: CoroutineContext, block: Runnable) {
		val task = QueuedTask(nextId.incrementAndGet(), context, block, wrapped)
		if (!queueing) task.run()
		else {
			pending.offer(task)
			// Checks again after queueing, in case resume drained the queue between the first
			// check and the offer.
			if (!queueing && pending.remove(task)) task.run()
		}
	}
	
	inner class QueuedTask(
		private val id: Int,
		private val context: CoroutineContext,
		private val runnable: Runnable,
		private val original: CoroutineDispatcher
	) {
		fun run() {
			original.dispatch(context, runnable)
		}
	}
}
