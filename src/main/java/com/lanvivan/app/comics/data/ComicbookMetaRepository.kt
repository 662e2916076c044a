/*
 * Works like ComicbookMetaCachedRepository but fetches with the false flag, and release only drops
 * the in-memory copy, leaving the use case's stored metadata alone.
 */
package com.lanvivan.app.comics.data

import readermodel.ComicsMeta
import readersource.ComicbookMetaProvider
import app.book.model.Comicbook
import app.comic.ComicbookMetadata
import com.lanvivan.core.domain.usecase.comicbook.GetComicbookMetaUseCase
import rxinterop.RxSingleAdapter
import io.reactivex.Single

class ComicbookMetaRepository(
    private val comicbook: Comicbook,
    private val comicbookMetaUsecase: GetComicbookMetaUseCase,
): ComicbookMetaProvider {

    private var cachedMeta: ComicsMeta? = null

    override fun getMeta(): Single<ComicsMeta> {
        // cachedMeta is read when getMeta is called and filled only once the returned Single
        // succeeds, so earlier calls fetch again.
        return cachedMeta?.let { Single.just(it) } ?:
            RxSingleAdapter.toV2Single(
                comicbookMetaUsecase.getComicbookMetaSingle(comicbook, false)
                    .map(ComicbookMetadata::toReaderComicsMeta)
                    .doOnSuccess { cachedMeta = it }
            )
    }

    override fun release() {
        cachedMeta = null
    }
}
