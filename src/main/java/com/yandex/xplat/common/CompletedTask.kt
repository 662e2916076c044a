/*
 * Creates a task that is finished as soon as it is built: the init block completes it at once with
 * a given result, plain value or error.
 */
package com.yandex.xplat.common

class CompletedTask constructor(executorService: ExecutorServiceWrapper, result: TaskResult) : ExecutorTask(executorService) {
    init {
        completion().complete(result)
    }

    constructor(executorService: ExecutorServiceWrapper, result: Any?) : this(executorService, TaskResult.ResolvedResult(result))
    constructor(executorService: ExecutorServiceWrapper, error: YSError) : this(executorService, TaskResult.RejectedResult(error))
}
