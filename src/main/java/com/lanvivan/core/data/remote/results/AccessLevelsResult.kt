/*
 * Wraps the access levels payload as a Result carrying an optional error.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.AccessLevelModel

data class AccessLevelsResult(
    val accessLevels: AccessLevelModel,
) : Result()
