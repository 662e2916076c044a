package com.yandex.xplat.common

/**
 * Builds the outcome of an operation: a value, or the error in its place.
 */
object ExpressionWrapperFactory {
    fun <T> success(value: T): ExpressionWrapper<T> = ExpressionWrapper(value, null)

    fun <T> failure(error: RuntimeException): ExpressionWrapper<T> = ExpressionWrapper(null, error)
}
