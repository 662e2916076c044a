/*
 * Pairs an access level name with its expiration value stored as a Long.
 */
package com.lanvivan.feature.subscription.api.data.model.access

public data class LevelModel(
    val level: String,
    val expiresAt: Long,
)
