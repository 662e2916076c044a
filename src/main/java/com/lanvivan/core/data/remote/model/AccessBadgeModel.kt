/*
 * Pairs a badge's display text with a colour kept as a plain string.
 */
package com.lanvivan.core.data.remote.model

data class AccessBadgeModel(
    val text: String,
    val color: String,
)
