/*
 * Tags a Java ExecutorService by role while delegating every ExecutorService call to the wrapped
 * instance. The private constructor limits subclasses to the three nested kinds.
 */
package com.yandex.xplat.common

import java.util.concurrent.ExecutorService

abstract class ExecutorServiceWrapper private constructor(delegate: ExecutorService) : ExecutorService by delegate {
    class PrimaryExecutor(executorService: ExecutorService) : ExecutorServiceWrapper(executorService)
    class SecondaryExecutor(executorService: ExecutorService) : ExecutorServiceWrapper(executorService)
    class NamedExecutor(private val specialty: String, executorService: ExecutorService) : ExecutorServiceWrapper(executorService)

    /**
     * A primary wrapper is swapped for the result of globalExecutor(), and the other kinds return
     * themselves.
     */
    fun unwrap(): ExecutorServiceWrapper {
        return if (this is PrimaryExecutor) globalExecutor() else this
    }
}
