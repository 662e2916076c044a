/*
 * Implements the chaining operations of Deferred on top of two abstract primitives, addHandler and
 * addFlatteningHandler, which subclasses supply along with isSettled. Plain variants pass the
 * callback's return value on directly. Flattening variants expect the callback to return a
 * Deferred, which the chain then follows. Unless an executor is passed, callbacks run on the
 * callback executor derived from executorService. The companion's all attaches a result handler to
 * each input promise and blocks until every one has settled.
 */
package com.yandex.xplat.common

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch

abstract class AbstractKromise(protected val executorService: ExecutorServiceWrapper = defaultExecutor()): Deferred() {

    /**
     * Reports whether this promise already has an outcome; all uses it so that it does not resolve
     * after an input has rejected it.
     */
    protected abstract fun isSettled(): Boolean

        override fun then(
            onResolved: (Any?) -> Any?,
            onRejected: (Any?) -> Any?
        ): Deferred {
            return addHandler(onResolved = onResolved, onRejected = onRejected)
        }

        override fun catchError(onRejected: (Any?) -> Any?): Deferred {
            // The identity function on success forwards the resolved value unchanged, so only
            // rejections reach onRejected.
            return addHandler(onResolved = { it }, onRejected = onRejected)
        }

        override fun done(onRejected: (Any?) -> Any?) {
            // The resolved value is dropped and the returned Deferred is not kept, so this call
            // ends a chain.
            addHandler(onResolved = { }, onRejected = onRejected)
        }

        override fun doFinally(
            onFinally: () -> Unit
        ) : Deferred {
            // Runs onFinally for both outcomes, then rebuilds the same outcome as a promise so the
            // flattening handler passes the original value or error on.
            return this.addFlatteningHandler(
                onResolved = {
                    onFinally()
                    resolvedPromise(it)
                },
                onRejected = {
                    onFinally()
                    rejectedPromise(it as WrappedRuntimeException)
                }
            )
        }

        override fun thenFlatten (
            onResolved: (Any?) -> Any?,
            onRejected: (Any?) -> Any?
        ) : Deferred {
            return addFlatteningHandler(onResolved = onResolved, onRejected = onRejected)
        }

        override fun catchFlatten(onRejected: (Any?) -> Any?) : Deferred {
            // Flattening handlers must return a promise, so the value is rewrapped with
            // resolvedPromise instead of using the identity function as catchError does.
            return addFlatteningHandler(onResolved = { resolvedPromise(it) }, onRejected = onRejected)
        }

        override fun thenFlattenResolved(
            onResolved: (Any?) -> Any?
        ): Deferred {
            return addFlatteningHandler(onResolved = onResolved)
        }

        override fun thenResolved(
            onResolved: (Any?) -> Any?
        ): Deferred {
            return addHandler(onResolved = onResolved)
        }

        abstract fun addFlatteningHandler(
            executor: ExecutorServiceWrapper = executorService.callbackExecutor(),
            onResolved: (Any?) -> Any?,
            onRejected: ((Any?) -> Any?)? = null
        ): Deferred

        abstract fun addHandler(
            executor: ExecutorServiceWrapper = executorService.callbackExecutor(),
            onResolved: (Any?) -> Any?,
            onRejected: ((Any?) -> Any?)? = null
        ): Deferred

        // passes both outcomes to one handler, wrapped as TaskResult
        private fun addResultHandler(
            onResolved: (Any?) -> Any?
        ): Deferred {
            return addHandler(
                onResolved = { onResolved(TaskResult.ResolvedResult(it)) },
                onRejected = { onResolved(TaskResult.RejectedResult(it as WrappedRuntimeException)) }
            )
        }

    companion object {
        private val sharedState = Logger2()

        fun all(on: ExecutorServiceWrapper, promises : List<Deferred>): Deferred {
            class ValueHolder(val value : Any?)
            val klist = promises.toList()
            val results = ConcurrentHashMap<Int, ValueHolder>()
            // There is one count per input; for an empty list the await returns at once and the
            // result is an empty list.
            val complete = CountDownLatch(klist.size)
            return promise(on) { resolve, reject ->
                klist.forEachIndexed { i, abstractPromise ->
                    (abstractPromise as AbstractKromise).addResultHandler {
                        if (it is TaskResult.ResolvedResult) {
                            // setting value is thread safe.
                            results[i] = ValueHolder(it.value)
                        } else if (it is TaskResult.RejectedResult) {
                            reject(it.error)
                        }
                        complete.countDown()
                    }
                }
                complete.await()
                /**
                 * After a rejection this promise is already settled, so resolve is skipped.
                 * Otherwise every index holds a value, so the !! lookups succeed.
                 */
                val promiseSettled = (this as AbstractKromise).isSettled()
                // if not settled we can push resolve here.
                if (!promiseSettled) {
                    // write cast during resolve here race free
                    // because value will be calculated before resolve() and results will not be modified
                    resolve(klist.indices.map { results[it]!!.value }.toMutableList())
                }
            }
        }

        fun getSharedState(): Logger2 {
            return sharedState
        }
    }
}
