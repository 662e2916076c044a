/*
 * Carries one required, non-null reading challenge model as a Result subtype.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.ReadingChallengeModel

data class ReadingChallengeResult(
    val readingChallenge: ReadingChallengeModel
) : Result()
