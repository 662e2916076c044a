/*
 * Passes metadata through unchanged unless it is a preview and previews are not accepted; in that
 * case it throws NullResultException, which fails the stream that maps through it.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.core.data.remote.model.ComicbookMetaModel
import com.lanvivan.core.data.utils.NullResultException

internal class PreviewGuard(private val isPreviewAccepted: Boolean) :
    (ComicbookMetaModel) -> ComicbookMetaModel {
    override fun invoke(model: ComicbookMetaModel): ComicbookMetaModel = model.also {
        if (it.isPreview && !isPreviewAccepted) {
            throw NullResultException("Preview metadata from remote store, but isPreviewAccepted == false")
        }
    }
}
