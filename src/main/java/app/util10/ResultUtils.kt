/*
 * Wraps values and exceptions in Result, passing existing Result instances through unchanged.
 */
package app.util10

fun Exception.toFailure() = Result.failure<Nothing>(this)

fun <T> Any?.toResult(): Result<T> {
    return when (this) {
        is Result<*> -> this as Result<T>
        else -> Result.success(this as T)
    }
}
