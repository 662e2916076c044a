/*
 * Opens the list screen of audiobooks related to one captured audiobook, titled with a localized
 * string.
 */
package com.lanvivan.app.adapters

import android.content.Context
import com.lanvivan.R
import com.lanvivan.app.AudiobooksListActivity
import com.lanvivan.core.data.room.repository.book.audio.AudiobookRepository
import com.lanvivan.core.model.Audiobook

/**
 * Helper function to open related audiobooks list
 */
internal class OpenRelatedAudiobooksAction(private val context: Context, private val audiobook: Audiobook) : Function0<Unit> {

    override fun invoke() {
        // The audiobook's uuid is used twice: as the key for the RELATED list in the repository
        // params and as the screen uuid. Both therefore refer to the audiobook captured at
        // construction.
        AudiobooksListActivity.AudiobooksListBuilder(context)
            .setParams(AudiobookRepository.Params(AudiobookRepository.ListKind.RELATED, uuid = audiobook.uuid))
            .setScreenUuid(audiobook.uuid)
            .setScreenTitle(context.getString(R.string.title_audiobook_related_content))
            .start()
    }
}
