/*
 * Holds one access level, kept as a plain immutable string.
 */
package com.lanvivan.core.data.remote.model

data class AccessRestrictionModel(
    val level: String,
)
