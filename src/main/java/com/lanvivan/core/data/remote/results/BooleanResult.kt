/*
 * Reports success only when the inherited check passes and the success flag, false by default, is
 * true.
 */
package com.lanvivan.core.data.remote.results

data class BooleanResult(
    val success: Boolean = false
) : Result() {

    override val isSuccessful: Boolean
        get() = super.isSuccessful && success
}
