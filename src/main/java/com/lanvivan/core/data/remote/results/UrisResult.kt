/*
 * Holds three nullable strings; unlike most neighbouring results, it does not extend Result.
 */
package com.lanvivan.core.data.remote.results

data class UrisResult(
    val zip: String?,
    val image: String?,
    val path: String?
)
