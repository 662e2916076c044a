/*
 * Reports only stopped benchmarks, by finding the first param that is an instance of the given
 * handle class and passing it, cast to that class, to the subclass hook.
 */
package com.yandex.plus.core.benchmark

import app.benchmark.BenchmarkHandle
import app.benchmark.BenchmarkReporter

public abstract class ParamsObserver<T : BenchmarkHandle>(
    private val paramsClass: Class<T>
) : BenchmarkReporter {

    protected abstract fun onParamsFound(benchmark: Benchmark, param: T)

    override fun report(benchmark: Benchmark) {
        if (benchmark.state == Benchmark.State.STOPPED) {
            val params = benchmark.params
            params.find { paramsClass.isInstance(it) }
                ?.let { onParamsFound(benchmark, paramsClass.cast(it)) }
        }
    }
}
