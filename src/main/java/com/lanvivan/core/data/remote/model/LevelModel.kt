package com.lanvivan.core.data.remote.model

/**
 * One access level name with its raw expiry timestamp.
 */
data class LevelModel(
    val level: String,
    val expiresAt: Long,
)
