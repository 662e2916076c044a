/*
 * Lists the stages of a benchmark run, including failure.
 */
package com.yandex.plus.home.benchmark

internal enum class BenchmarkState {
    NOT_STARTED, STARTED, COMPLETED, ERROR
}
