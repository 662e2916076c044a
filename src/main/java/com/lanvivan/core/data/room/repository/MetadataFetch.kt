/*
 * Reuses the given metadata unless it is null or is a preview that was not requested. Otherwise it
 * fetches metadata by uuid from the remote store, maps it, rejects an unwanted preview with
 * PreviewGuard and saves it to a temporary file on success.
 */
package com.lanvivan.core.data.room.repository

import com.lanvivan.core.data.remote.model.ComicbookMetaModel
import com.lanvivan.core.model.Comicbook
import rx.Single

internal class MetadataFetch(
    private val preview: Boolean,
    private val repository: ComicbookRepository,
    private val comicbook: Comicbook,
) : (ComicbookMetaModel?) -> Single<ComicbookMetaModel> {

    override fun invoke(meta: ComicbookMetaModel?): Single<ComicbookMetaModel> {
        return if (meta == null || (meta.isPreview && !preview)) {
            repository.remoteStore.getMetadata(comicbook.uuid)
                .map(MetaResultToModel)
                .map(PreviewGuard(preview))
                .doOnSuccess(MetadataFileSaver(repository, comicbook))
        } else {
            Single.just(meta)
        }
    }
}
