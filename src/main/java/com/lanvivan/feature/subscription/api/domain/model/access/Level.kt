/*
 * One named access level paired with its expiry as a Long.
 */
package com.lanvivan.feature.subscription.api.domain.model.access

data class Level(
    val level: String,
    val expiresAt: Long
)
