package document

import io.reactivex.Single
import readermodel.ComicsMeta
import readermodel.ComicsPage
import readersource.ComicbookMetaProvider

/**
 * The comicbook a reader configuration shows: its pages come from [metaProvider], which the
 * document lets go of when the configuration is replaced.
 */
class ComicsDocument(private val metaProvider: ComicbookMetaProvider) {

    /** The comicbook's pages, fetched on subscription. */
    val pages: Single<ComicsMeta>
        get() = metaProvider.getMeta()

    /** The page at [index] (from 0) of the comicbook's pages. */
    fun getPage(index: Int): Single<ComicsPage> = pages.map { it.pages[index] }

    fun release() {
        metaProvider.release()
    }
}
