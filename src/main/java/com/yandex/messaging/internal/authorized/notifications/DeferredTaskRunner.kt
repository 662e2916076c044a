package com.yandex.messaging.internal.authorized.notifications

import kotlinx.coroutines.suspendCancellableCoroutine
import listeners.ListenerSet
import java.util.LinkedList
import java.util.Queue
import kotlin.coroutines.resume

/**
 * Runs submitted tasks right away while there are no active tasks,
 * otherwise keeps them in a queue.
 */
object DeferredTaskRunner {

    /**
     * A task runs at once only while this set is empty; queued tasks stay in deferredQueue until
     * something else drains it.
     */
    private val activeTasks = ListenerSet<Any>()
    private val deferredQueue: Queue<() -> Unit> = LinkedList()

    suspend fun awaitDeferredTask(): Unit = suspendCancellableCoroutine { continuation ->
        runOrEnqueue {
            // The coroutine may have been cancelled before a queued task runs, so resuming is
            // skipped then.
            if (continuation.isActive) {
                continuation.resume(Unit)
            }
        }
    }

    /**
     * Runs or defers the given task depending on whether there
     * are any active tasks.
     *
     * If there are no active tasks, the given task is executed immediately.
     * Otherwise, it is added to the queue.
     */
    private fun runOrEnqueue(task: () -> Unit) {
        if (activeTasks.isEmpty()) {
            task()
            return
        }
        deferredQueue.add(task)
    }
}
