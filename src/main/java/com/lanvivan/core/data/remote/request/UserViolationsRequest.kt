/*
 * Wraps one comment string, kept as a private property so other code can't read it.
 */
package com.lanvivan.core.data.remote.request

data class UserViolationsRequest(
    private val comment: String,
)
