package com.yandex.xplat.common

/**
 *  Simple helper for translating (result) -> void style async methods to promise
 */
object PromiseBuilder {
    @JvmStatic
    fun create(resultsExecutor: ExecutorServiceWrapper, operation: ((ExpressionWrapper) -> Unit) -> Unit): Deferred {
        // The operation's callback result picks the outcome: a value resolves the promise,
        // anything else rejects it with the result's error.
        return promise(resultsExecutor) { resolve, reject ->
            operation { result ->
                if (result.isValue()) {
                    resolve(result.getValue())
                } else {
                    reject(result.getError())
                }
            }
        }
    }
}
