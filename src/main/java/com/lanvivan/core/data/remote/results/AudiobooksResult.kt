/*
 * Plain class extending Result with an optional audiobook list, null by default and compared by
 * reference.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.AudiobookModel

class AudiobooksResult (
    val audiobooks: List<AudiobookModel>? = null
) : Result()
