/*
 * Carries an optional impression list, null by default, as a Result.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.ImpressionModel

class ImpressionsResult(
    val impressions: List<ImpressionModel>? = null
) : Result()
