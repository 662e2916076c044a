/*
 * Sealed set of message states (default, error, success), each with an optional description; only
 * Default has an enabled flag.
 */
package com.yx360.design.compose.atoms

sealed interface StatusMessage {
    data class Default(
        val description: String? = null,
        val enabled: Boolean = true,
    ) : StatusMessage

    data class Error(val description: String? = null) : StatusMessage

    data class Success(val description: String? = null) : StatusMessage
}
