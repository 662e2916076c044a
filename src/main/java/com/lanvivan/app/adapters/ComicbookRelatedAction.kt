/*
 * Starts ComicbooksListActivity to list content related to one captured comicbook.
 */
package com.lanvivan.app.adapters

import android.content.Context
import com.lanvivan.R
import com.lanvivan.app.ComicbooksListActivity
import com.lanvivan.core.data.room.repository.book.comics.ComicbookRepository
import com.lanvivan.core.model.Comicbook

internal class ComicbookRelatedAction(
    private val context: Context,
    private val comicbook: Comicbook
) : () -> Unit {
    override fun invoke() {
        // The list is requested as the RELATED kind keyed by the comicbook's uuid, and that same
        // uuid also serves as the screen uuid; the title comes from a string resource.
        ComicbooksListActivity.Builder(context)
            .setParams(ComicbookRepository.Params(kind = ComicbookRepository.ListKind.RELATED, comicbookUuid = comicbook.uuid))
            .setScreenUuid(comicbook.uuid)
            .setTitle(context.getString(R.string.title_comicbook_related_content))
            .start()
    }
}
