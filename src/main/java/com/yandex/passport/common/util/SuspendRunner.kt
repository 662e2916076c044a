/*
 * Runs suspend blocks on the calling thread through runBlocking and turns the outcome into a
 * Result. A TimeoutCancellationException or any other throwable becomes a failure, while other
 * CancellationExceptions are rethrown. An interrupt while blocked becomes a failure after the
 * thread's interrupt flag is set again. runBlockingCatching lets exceptions other than
 * InterruptedException from its block escape. The object forwards to the top-level functions, two
 * of them under a second name.
 */
package com.yandex.passport.common.util

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.runBlocking

inline fun <T : Any> runSuspendCatching(crossinline block: suspend CoroutineScope.() -> T): Result<T> {
    return try {
        runBlockingResult {
            try {
                Result.success(block())
            } catch (e: TimeoutCancellationException) {
                Result.failure(e)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }
    } catch (e: TimeoutCancellationException) {
        Result.failure(e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
}

inline fun <T> runSuspendCatchingResult(crossinline block: suspend CoroutineScope.() -> Result<T>): Result<T> {
    return try {
        runBlockingResult {
            try {
                block()
            } catch (e: TimeoutCancellationException) {
                Result.failure(e)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }
    } catch (e: TimeoutCancellationException) {
        Result.failure(e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
}

inline fun <T : Any> runBlockingCatching(crossinline block: suspend CoroutineScope.() -> T): Result<T> {
    return try {
        // Unlike the catching runners, an exception thrown by block reaches the caller.
        Result.success(runBlocking { block() })
    } catch (interruptedException: InterruptedException) {
        // Sets the interrupt flag again, which the thrown InterruptedException cleared, so code
        // further up still sees the interrupt.
        Thread.currentThread().interrupt()
        Result.failure(interruptedException)
    }
}

inline fun <T> runBlockingResult(crossinline block: suspend CoroutineScope.() -> Result<T>): Result<T> {
    return try {
        runBlocking { block() }
    } catch (interruptedException: InterruptedException) {
        Thread.currentThread().interrupt()
        Result.failure(interruptedException)
    }
}

/**
 * The runners above under one name, for callers that reach them through it.
 */
object SuspendRunner {

    inline fun <T : Any> runSuspendCatching(crossinline block: suspend CoroutineScope.() -> T): Result<T> =
        com.yandex.passport.common.util.runSuspendCatching(block)

    /**
     * Another name for runSuspendCatching.
     */
    inline fun <T : Any> runSuspend(crossinline block: suspend CoroutineScope.() -> T): Result<T> =
        com.yandex.passport.common.util.runSuspendCatching(block)

    inline fun <T> runSuspendCatchingResult(crossinline block: suspend CoroutineScope.() -> Result<T>): Result<T> =
        com.yandex.passport.common.util.runSuspendCatchingResult(block)

    inline fun <T : Any> runBlockingCatching(crossinline block: suspend CoroutineScope.() -> T): Result<T> =
        com.yandex.passport.common.util.runBlockingCatching(block)

    /**
     * Another name for runBlockingCatching.
     */
    inline fun <T : Any> runCatchingBlocking(crossinline block: suspend CoroutineScope.() -> T): Result<T> =
        com.yandex.passport.common.util.runBlockingCatching(block)
}
