/*
 * Maps a single audiobook/card pair to a domain audiobook through audiobookToDomain, the same call
 * AudiobookListMapper makes for each pair.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.core.data.mapper.audiobookToDomain
import com.lanvivan.core.model.Audiobook
import entities.AudiobookCardEntities.AudiobookCardPair

object EntityToAudiobookMapper : (AudiobookCardPair) -> Audiobook {
    override fun invoke(it: AudiobookCardPair): Audiobook {
        return audiobookToDomain(it.audiobook, it.card)
    }
}
