/*
 * Wraps plain functions as RxJava Completable or Single sources. The function runs when a
 * subscriber arrives. Its return value, or its completion, goes to the emitter, and anything it
 * throws goes to tryOnError.
 */
package rx

import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter

object CallableRx {

    private fun runCompletable(callable: () -> Any?, emitter: CompletableEmitter) {
        try {
            callable()
            emitter.onComplete()
        } catch (t: Throwable) {
            // tryOnError drops the error if the subscriber has already disposed, rather than
            // passing it to the global RxJava error handler.
            emitter.tryOnError(t)
        }
    }

    /**
     * A null result from callable fails with a NullPointerException, as RxJava does not accept
     * null as a success value.
     */
    private fun runSingle(callable: () -> Any?, emitter: SingleEmitter<Any?>) {
        try {
            emitter.onSuccess(callable()!!)
        } catch (t: Throwable) {
            emitter.tryOnError(t)
        }
    }

    /**
     * The callable gets the emitter itself and must signal success or error on it; only exceptions
     * it throws are caught here.
     */
    private fun runEmitter(callable: (SingleEmitter<Any?>) -> Unit, emitter: SingleEmitter<Any?>) {
        try {
            callable(emitter)
        } catch (t: Throwable) {
            emitter.tryOnError(t)
        }
    }

    fun completableFrom(callable: () -> Any?): Completable =
        Completable.create { runCompletable(callable, it) }

    fun singleFrom(callable: () -> Any?): Single<*> =
        Single.create { runSingle(callable, it) }

    fun singleFromEmitter(callable: (SingleEmitter<Any?>) -> Unit): Single<*> =
        Single.create { runEmitter(callable, it) }
}
