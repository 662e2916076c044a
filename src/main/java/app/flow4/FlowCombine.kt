/*
 * Pairs each element of the receiver flow with the latest value of another flow, which a child
 * coroutine collects concurrently. When the receiver ends, that child is cancelled.
 */
package app.flow4

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

fun <T1, T2, R> Flow<T1>.combineLatest(
	other: Flow<T2>,
	transform: suspend (T1, T2) -> R
): Flow<R> = flow {
	coroutineScope {
		val latest = AtomicReference<T2?>()
		val done = AtomicReference(false)
		val job = launch {
			try {
				other.collect { latest.set(it) }
			} catch (e: CancellationException) {
				// cancel the enclosing scope when collecting the other flow is cancelled before this flow completes
				if (!done.get()) this@coroutineScope.cancel(e)
			}
		}
		this@combineLatest.collect { v ->
			val current = latest.get() ?: return@collect
			emit(
				transform.invoke(v, current)
			)
		}
		// Set before cancelling, so the child's catch sees completion and leaves the scope
		// running.
		done.set(true)
		job.cancel()
	}
}
