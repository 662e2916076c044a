/*
 * Holds a list of level entries, each carrying its own expiration value.
 */
package com.lanvivan.feature.subscription.api.data.model.access

public data class AccessLevelModel(
    val expirationDates: List<LevelModel>,
)
