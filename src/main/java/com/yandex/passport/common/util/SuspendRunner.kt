package com.yandex.passport.common.util

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.runBlocking
import lk.e_2

/**
 * Runs block on the current thread and wraps any failure in Result. TimeoutCancellationException
 * is a CancellationException, so it must be caught first to become a failure instead of being
 * rethrown.
 */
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

/**
 * Same handling as runSuspendCatching, but block already returns a Result, which is passed through
 * unchanged.
 */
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
        e_2.b(runBlocking { block() })
    } catch (interruptedException: InterruptedException) {
        Thread.currentThread().interrupt()
        Result.failure(interruptedException)
    }
}

/**
 * Blocks the current thread until block finishes; an interruption becomes a failure and the
 * interrupt flag is set again.
 */
inline fun <T> runBlockingResult(crossinline block: suspend CoroutineScope.() -> Result<T>): Result<T> {
    return try {
        runBlocking { block() }
    } catch (interruptedException: InterruptedException) {
        Thread.currentThread().interrupt()
        Result.failure(interruptedException)
    }
}
