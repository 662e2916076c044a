package app.reader.loading

import com.lanvivan.core.model.params.BookReaderParams

/** The params the reader was opened with, and their clearing once a load has applied them. */
interface ReaderParamsProvider {
    val params: BookReaderParams

    /** Called after a load has rendered the book with the params. */
    fun markApplied()
}
