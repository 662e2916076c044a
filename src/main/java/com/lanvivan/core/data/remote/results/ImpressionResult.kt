/*
 * Carries one optional impression model, null unless given, as a Result.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.ImpressionModel

class ImpressionResult(
    val impression: ImpressionModel? = null
) : Result()
