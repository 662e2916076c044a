/*
 * Data class extending Result that holds one optional audio card, null by default.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.AudioCardModel

data class AudioCardResult(
    val audioCard: AudioCardModel? = null
) : Result()
