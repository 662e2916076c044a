/*
 * Holds one required trophy model under the name achievement.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.TrophyModel

data class TrophyResult(
    val achievement: TrophyModel
) : Result()
