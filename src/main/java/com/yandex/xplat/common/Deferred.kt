/*
 * A Deferred keeps its value or error under a lock. Each chaining method (then, flatThen,
 * catchError, recover, failed, ensure) goes through chain. chain makes a new Deferred and settles
 * it from a handler registered with whenSettled. A handler added after settling runs at once on
 * the adding thread. adopt lets one Deferred follow another, which is how flatThen, recover and
 * catchError take on a returned promise. The top-level functions build Deferreds that are already
 * settled or that a body settles, and all joins a list of them.
 */
package com.yandex.xplat.common

// Written from its callers: the cross-platform promise, written from its callers. It settles once, with a value
// or an error; handlers added before or after that run on the settling thread, in order.
open class Deferred<out T> {
    private val lock = Any()
    private var settled = false
    private var value: @UnsafeVariance T? = null
    private var error: WrappedRuntimeException? = null
    private val handlers = mutableListOf<() -> Unit>()

    fun settleValue(result: @UnsafeVariance T) = settle(result, null)

    fun settleError(failure: Throwable) = settle(null, toWrapped(failure))

    fun isSettled(): Boolean = synchronized(lock) { settled }

    private fun settle(result: @UnsafeVariance T?, failure: WrappedRuntimeException?) {
        val toRun: List<() -> Unit>
        synchronized(lock) {
            // A second settle is ignored: the first value or error stays, and no handler runs
            // twice.
            if (settled) return
            settled = true
            value = result
            error = failure
            // The handlers are copied and cleared inside the lock but run after it, so a handler
            // that adds handlers or settles other Deferreds does not run while this lock is held.
            toRun = handlers.toList()
            handlers.clear()
        }
        toRun.forEach { it() }
    }

    private fun whenSettled(handler: () -> Unit) {
        synchronized(lock) {
            // Checked under the lock, so each handler is either queued before settle copies the
            // list or run below; none is lost or run twice.
            if (!settled) {
                handlers.add(handler)
                return
            }
        }
        handler()
    }

    private fun <R> chain(onValue: (T, Deferred<R>) -> Unit, onError: (WrappedRuntimeException, Deferred<R>) -> Unit): Deferred<R> {
        val next = Deferred<R>()
        whenSettled {
            val failure = error
            try {
                @Suppress("UNCHECKED_CAST")
                if (failure == null) onValue(value as T, next) else onError(failure, next)
            } catch (e: Throwable) {
                // A throwing handler rejects the returned Deferred instead of escaping into the
                // settling thread.
                next.settleError(e)
            }
        }
        return next
    }

    /**
     * Settles this with whatever other ends with; if this is already settled, other's outcome is
     * dropped by settle.
     */
    internal fun adopt(other: Deferred<@UnsafeVariance T>) {
        other.subscribe({ settleValue(it) }, { settleError(it) })
    }

    internal fun subscribe(onValue: (T) -> Unit, onError: (WrappedRuntimeException) -> Unit) {
        whenSettled {
            val failure = error
            @Suppress("UNCHECKED_CAST")
            if (failure == null) onValue(value as T) else onError(failure)
        }
    }

    fun <R> then(onResolved: (T) -> R): Deferred<R> =
        chain({ v, next -> next.settleValue(onResolved(v)) }, { e, next -> next.settleError(e) })

    /**
     * onRejected turns an error into a value, so the returned Deferred resolves on both paths.
     */
    fun <R> then(onResolved: (T) -> R, onRejected: (WrappedRuntimeException) -> R): Deferred<R> =
        chain({ v, next -> next.settleValue(onResolved(v)) }, { e, next -> next.settleValue(onRejected(e)) })

    fun <R> map(transform: (T) -> R): Deferred<R> = then(transform)

    fun <R> flatThen(onResolved: (T) -> Deferred<R>): Deferred<R> =
        chain({ v, next -> next.adopt(onResolved(v)) }, { e, next -> next.settleError(e) })

    fun <R> flatMap(transform: (T) -> Deferred<R>): Deferred<R> = flatThen(transform)

    fun <R> andThen(transform: (T) -> Deferred<R>): Deferred<R> = flatThen(transform)

    /** The handler's result takes the error's place: a Deferred is followed, any other value resolves. */
    fun catchError(onRejected: (WrappedRuntimeException) -> Any?): Deferred<T> =
        chain({ v, next -> next.settleValue(v) }, { e, next ->
            val result = onRejected(e)
            @Suppress("UNCHECKED_CAST")
            if (result is Deferred<*>) next.adopt(result as Deferred<T>) else next.settleValue(result as T)
        })

    fun recover(onRejected: (WrappedRuntimeException) -> Deferred<@UnsafeVariance T>): Deferred<T> =
        chain({ v, next -> next.settleValue(v) }, { e, next -> next.adopt(onRejected(e)) })

    fun handleError(onRejected: (WrappedRuntimeException) -> Deferred<@UnsafeVariance T>): Deferred<T> = recover(onRejected)

    /** Sees the error and passes the outcome on unchanged. */
    fun failed(onRejected: (WrappedRuntimeException) -> Unit): Deferred<T> =
        chain({ v, next -> next.settleValue(v) }, { e, next ->
            onRejected(e)
            next.settleError(e)
        })

    /** Runs after either outcome and passes it on unchanged. */
    fun ensure(action: () -> Unit): Deferred<T> =
        chain({ v, next ->
            action()
            next.settleValue(v)
        }, { e, next ->
            action()
            next.settleError(e)
        })

    fun onFinally(action: () -> Unit): Deferred<T> = ensure(action)

    companion object {
        // A WrappedRuntimeException passes through as it is; any other throwable is wrapped, with
        // its message or, when that is null, its toString.
        fun toWrapped(failure: Throwable): WrappedRuntimeException =
            failure as? WrappedRuntimeException ?: WrappedRuntimeException(failure.message ?: failure.toString(), failure)
    }
}

object DeferredFactory {
    fun <T> fromResult(result: ExpressionWrapper<T>): Deferred<T> = promiseFromResult(result)
}

/**
 * Settled before it is returned, so every handler added to it runs at once on the adding thread.
 */
fun <T> resolve(value: T): Deferred<T> = Deferred<T>().also { it.settleValue(value) }

fun <T> reject(error: Throwable): Deferred<T> = Deferred<T>().also { it.settleError(error) }

fun <T> resolved(value: T): Deferred<T> = resolve(value)

fun <T> rejected(error: Throwable): Deferred<T> = reject(error)

@JvmName("resolvedValue")
fun <T> T.resolved(): Deferred<T> = resolve(this)

fun <T> T.toDeferred(): Deferred<T> = resolve(this)

fun getVoid() {
}

fun <T> promiseFromResult(result: ExpressionWrapper<T>): Deferred<T> =
    if (result.isValue()) resolve(result.getValue()) else reject(result.getError())

/** Runs [body] now with the settling functions of a new promise; a throw rejects it. */
fun <T> promise(body: Deferred<T>.(resolve: (T) -> Unit, reject: (Throwable) -> Unit) -> Unit): Deferred<T> {
    val result = Deferred<T>()
    try {
        result.body({ result.settleValue(it) }, { result.settleError(it) })
    } catch (e: Throwable) {
        // A throw rejects only if body has not settled the promise yet; otherwise settle ignores
        // it.
        result.settleError(e)
    }
    return result
}

/** Resolves with every value in order once all resolve; the first error rejects. */
fun <T> all(promises: List<Deferred<T>>): Deferred<List<T>> {
    val result = Deferred<List<T>>()
    // An empty input resolves at once with an empty list.
    if (promises.isEmpty()) {
        result.settleValue(mutableListOf())
        return result
    }
    // Each value goes to its promise's index, so the order follows the input, not the finishing
    // order. If three settle in the order 2, 0, 1, left goes 3, 2, 1, 0 and the list is still
    // value0, value1, value2.
    val values = arrayOfNulls<Any?>(promises.size)
    val left = java.util.concurrent.atomic.AtomicInteger(promises.size)
    // Every rejection calls settleError, but only the first takes effect.
    promises.forEachIndexed { i, p ->
        p.then {
            values[i] = it
            if (left.decrementAndGet() == 0) {
                @Suppress("UNCHECKED_CAST")
                result.settleValue(values.toMutableList() as List<T>)
            }
        }.failed { result.settleError(it) }
    }
    return result
}
