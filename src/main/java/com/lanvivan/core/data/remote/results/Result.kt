/*
 * Base type for API results: isSuccessful is true exactly when no Error is set, though subclasses
 * may override it.
 */
package com.lanvivan.core.data.remote.results

open class Result(
    val error: Error? = null,
) {
    open val isSuccessful: Boolean
        get() = error == null

    class Error(
        val message: String?
    ) {
        override fun toString(): String {
            return "Error(message=$message)"
        }
    }
}
