/*
 * Holds a required list of trophy models under the name achievements.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.TrophyModel

data class TrophiesResult(
    val achievements: List<TrophyModel>
) : Result()
