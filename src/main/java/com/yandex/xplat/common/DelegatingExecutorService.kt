/*
 * An ExecutorService that forwards every call, unchanged, to the ExecutorServiceWrapper held in
 * the public delegate field. The private constructor means only the two nested subclasses can
 * create one. create(name) builds a WrappedExecutorService over a single-thread executor, and
 * DefaultExecutorService falls back to defaultExecutor(). Callers such as submitInvocation reach
 * through delegate to hand the wrapped executor to other code.
 */
package com.yandex.xplat.common

import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

/**
 * The private constructor limits subclasses to the nested ones declared below.
 */
abstract class DelegatingExecutorService private constructor(val delegate: ExecutorServiceWrapper): ExecutorService {

    companion object {
        /**
         * Tasks run one at a time, in submission order, on a single thread named from the
         * argument: name "db" gives thread "com.yandex.infra.db".
         */
        fun create(name: String): WrappedExecutorService {
            return WrappedExecutorService(ExecutorServiceWrapper.NamedExecutor(name, java.util.concurrent.Executors.newSingleThreadExecutor { Thread(it, "com.yandex.infra.${name}") }))
        }
    }

    /**
     * Each override returns the delegate's result as is, so shutdown state and queued work live
     * only in the delegate.
     */
    override fun <T : kotlin.Any?> invokeAll(tasks: MutableCollection<out Callable<T>>): MutableList<Future<T>> {
        return delegate.invokeAll(tasks)
    }

    override fun <T : kotlin.Any?> invokeAny(tasks: MutableCollection<out Callable<T>>): T {
        return delegate.invokeAny(tasks)
    }

    override fun submit(task: Runnable): Future<*> {
        return delegate.submit(task)
    }

    override fun <T : kotlin.Any?> invokeAll(tasks: MutableCollection<out Callable<T>>, timeout: Long, unit: TimeUnit): MutableList<Future<T>> {
        return delegate.invokeAll(tasks, timeout, unit)
    }

    override fun <T : kotlin.Any?> invokeAny(tasks: MutableCollection<out Callable<T>>, timeout: Long, unit: TimeUnit): T {
        return delegate.invokeAny(tasks, timeout, unit)
    }

    override fun <T : kotlin.Any?> submit(task: Runnable, result: T): Future<T> {
        return delegate.submit(task, result)
    }

    override fun <T : kotlin.Any?> submit(task: Callable<T>): Future<T> {
        return delegate.submit(task)
    }

    override fun awaitTermination(timeout: Long, unit: TimeUnit): Boolean {
        return delegate.awaitTermination(timeout, unit)
    }

    override fun execute(command: Runnable) {
        delegate.execute(command)
    }

    override fun isShutdown(): Boolean {
        return delegate.isShutdown()
    }

    override fun isTerminated(): Boolean {
        return delegate.isTerminated()
    }

    override fun shutdown() {
        delegate.shutdown()
    }

    override fun shutdownNow(): MutableList<Runnable> {
        return delegate.shutdownNow()
    }

    /**
     * Each construction without an argument calls defaultExecutor() again.
     */
    class DefaultExecutorService(executor: ExecutorServiceWrapper = defaultExecutor()): DelegatingExecutorService(executor)

    class WrappedExecutorService(executor: ExecutorServiceWrapper): DelegatingExecutorService(executor)

}
