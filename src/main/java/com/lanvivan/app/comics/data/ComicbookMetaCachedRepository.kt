/*
 * Fetches a comicbook's metadata with the true flag, maps it to the reader model and keeps it in
 * memory after the first success until release.
 */
package com.lanvivan.app.comics.data

import readermodel.ComicsMeta
import readersource.ComicbookMetaProvider
import app.book.model.Comicbook
import com.lanvivan.core.domain.usecase.comicbook.GetComicbookMetaUseCase
import rxinterop.RxSingleAdapter
import io.reactivex.Single

class ComicbookMetaCachedRepository(
    private val comicbook: Comicbook,
    private val comicbookMetaUsecase: GetComicbookMetaUseCase,
): ComicbookMetaProvider {

    private var cachedMeta: ComicsMeta? = null

    override fun getMeta(): Single<ComicsMeta> {
        // The cache is checked when getMeta is called, not on subscribe, so calls made before a
        // fetch succeeds each start their own fetch.
        return cachedMeta?.let { Single.just(it) } ?:
            RxSingleAdapter.toV2Single(
                comicbookMetaUsecase.getComicbookMetaSingle(comicbook, true)
                    .map { meta ->
                        meta.toReaderComicsMeta()
                    }
                    .doOnSuccess { cachedMeta = it }
            )
    }

    override fun release() {
        // Errors are swallowed and nothing waits for the clear to finish before the in-memory copy
        // is dropped.
        comicbookMetaUsecase.clearComicbookMeta(comicbook)
            .onErrorComplete()
            .subscribe()
        cachedMeta = null
    }
}
