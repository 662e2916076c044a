package reader

import android.app.Activity
import app.book.model.Book
import com.lanvivan.utils.openReaderOrPlayer

/**
 * What a list screen opens the reader (or the player) with: the book and the source reported with
 * it. Written from its caller (the user screen).
 */
class ReaderOpenParams(val book: Book, val source: String?) {

    companion object {
        /** The params for [book], or null when [checkAccess] is asked and the book is not available. */
        fun from(book: Book, source: String?, checkAccess: Boolean): ReaderOpenParams? =
            if (checkAccess && !book.isAvailable) null else ReaderOpenParams(book, source)
    }
}

/** Opens the reader, the player or the comics reader for the params' book. */
fun Activity.openReader(params: ReaderOpenParams) = openReaderOrPlayer(this, params.book, null, params.source)
