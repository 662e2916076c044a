/*
 * Data class extending Result that holds an optional list of audio cards, null by default.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.AudioCardModel

data class AudioCardsResult(
    val audioCards: List<AudioCardModel>? = null
) : Result()
