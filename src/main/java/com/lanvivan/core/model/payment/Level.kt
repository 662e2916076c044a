/*
 * Pairs a level name with a Long expiresAt value, kept by @Keep.
 */
package com.lanvivan.core.model.payment

import androidx.annotation.Keep

@Keep
data class Level(
    val level: String,
    val expiresAt: Long
)
