/*
 * Settings for a rounded image, with caching on by default.
 */
package com.lanvivan.utils

data class RoundedOptions(
    val cornerRadius: Int,
    val desiredSize: Int,
    val withCaching: Boolean = true
)
