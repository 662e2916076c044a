package document

import io.reactivex.Single
import readermodel.ComicsMeta
import readersource.ComicbookMetaProvider

/**
 * The comicbook a reader configuration shows: its pages come from [metaProvider], which the
 * document lets go of when the configuration is replaced.
 */
class ComicsDocument(private val metaProvider: ComicbookMetaProvider) {

    /** The comicbook's pages, fetched on subscription. */
    val pages: Single<ComicsMeta>
        get() = metaProvider.getMeta()

    fun release() {
        metaProvider.release()
    }
}
