/*
 * Runs a callback on the task executor and settles the task through resolve or reject. The
 * callback is wrapped in a FutureTask that starts during construction. Any throwable it raises is
 * mapped to a YSError, preferring the wrapped cause, and rejects the task. Settling completes the
 * task's completion and then calls cancel(true), which interrupts the thread if the future is
 * still running, even when the callback settles from inside itself.
 */
package com.yandex.xplat.common

import java.util.concurrent.FutureTask

class PromiseTask(executorService: ExecutorServiceWrapper,
                  executor: (
                      promise: PromiseTask,
                      resolve: (result: Any?) -> Unit,
                      reject: (error: YSError) -> Unit
                  ) -> Unit) : ExecutorTask(executorService) {
    private val future: FutureTask<Unit>

    init {
        future = FutureTask {
            try {
                executor(this, this::resolve, this::reject)
            } catch (e: Throwable) {
                // report the underlying cause when the thrown exception wraps one
                val cause = e.cause
                val error = ErrorMapper.fromThrowable(cause ?: e)
                reject(error)
            }
        }
        taskExecutor().execute(future)
    }

    internal fun reject(error: YSError) {
        completion().complete(TaskResult.RejectedResult(error))
        future.cancel(true)
        // A rejection with no attached error handler is reported to the logger.
        if (!hasErrorHandler()) {
            AbstractKromise.logger().reportError(error)
        }
    }

    internal fun resolve(result: Any?) {
        completion().complete(TaskResult.ResolvedResult(result))
        future.cancel(true)
    }
}
