package com.lanvivan.core.data.remote.model

/**
 * Access levels with their expiry times, as received from the server.
 */
data class AccessLevelModel(
    val expirationDates: List<LevelModel>,
)
