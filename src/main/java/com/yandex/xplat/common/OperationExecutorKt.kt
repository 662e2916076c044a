/*
 * Runs invocation on operationExecutor and returns a Deferred, built by PromiseBuilder with
 * resultsExecutor's delegate, that is fed the invocation's return value.
 */
package com.yandex.xplat.common

fun <T> submitInvocation(operationExecutor: DelegatingExecutorService.WrappedExecutorService,
                         resultsExecutor: DelegatingExecutorService.DefaultExecutorService,
                         invocation: () -> T): Deferred<T> {

    // The trailing Unit makes the lambda return Unit rather than the Future from submit.
    val promiseExecutor = { callback: (T?) -> Unit ->
        operationExecutor.submit(Runnable {
            // If invocation throws, the callback is never called, and the exception is kept only
            // in the discarded Future.
            callback(invocation())
        })
        Unit
    }

    return PromiseBuilder.create(resultsExecutor.delegate, promiseExecutor)

}
