package com.yandex.xplat.common

/**
 * The outcome of an operation of the cross-platform code: a value, or the error that took its
 * place.
 */
class ExpressionWrapper<T>(private val value: T?, private val error: RuntimeException?) {

    fun isValue(): Boolean = error == null

    fun isError(): Boolean = error != null

    /** The value; throws the error when there is one. */
    fun getValue(): T {
        error?.let { throw it }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    /** The error; only to be asked when [isError]. */
    fun getError(): RuntimeException = error!!

    /** The value, or null when there is an error. */
    fun tryGetValue(): T? = if (error == null) value else null

    /** Same as [getValue]: an expression's result, its error thrown. */
    fun evaluate(): T = getValue()

    /** The value passed through [transform]; an error stays as it is. */
    fun <U> map(transform: (T) -> U): ExpressionWrapper<U> =
        if (error == null) ExpressionWrapper(transform(getValue()), null) else ExpressionWrapper(null, error)
}
