package readersource

import io.reactivex.Single
import readermodel.ComicsMeta

/** Where the comics reader gets the pages of the comicbook it shows. */
interface ComicbookMetaProvider {

    fun getMeta(): Single<ComicsMeta>

    /** Drops what the provider keeps once the reader is done with it. */
    fun release()
}
