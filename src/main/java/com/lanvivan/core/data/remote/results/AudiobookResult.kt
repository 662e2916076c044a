/*
 * Plain class wrapping one required audiobook; it does not extend Result and has no data-class
 * equality.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.AudiobookModel

class AudiobookResult (
    val audiobook: AudiobookModel
)
