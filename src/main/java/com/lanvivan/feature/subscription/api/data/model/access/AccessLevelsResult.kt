/*
 * Wraps a single AccessLevelModel as the result object for access levels.
 */
package com.lanvivan.feature.subscription.api.data.model.access

public data class AccessLevelsResult(
    val accessLevels: AccessLevelModel,
)
