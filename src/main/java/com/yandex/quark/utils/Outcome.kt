package com.yandex.quark.utils

/**
 * Untyped result: Success carries obj and Failure carries error, both Any?. Each map function
 * transforms only its own case and returns the other unchanged.
 */
sealed class Outcome {

    fun mapFailure(block: (Any?) -> Any): Outcome =
        when (this) {
            is Success -> this
            is Failure -> Failure(block(error))
        }

    fun mapSuccess(block: (Any?) -> Any): Outcome =
        when (this) {
            is Success -> Success(block(obj))
            is Failure -> this
        }

    data class Success(
        val obj: Any?
    ) : Outcome()

    data class Failure(
        val error: Any?
    ) : Outcome()

}
