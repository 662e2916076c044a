package controller

import comics2.ComicsConfiguration
import comics2.ComicsReader
import com.lanvivan.reader.comics.ComicsReaderSettings
import listener.ComicsReaderListener
import plugins.ReaderHandlers

/**
 * A comics reader session as its screen drives it: the reader's settings, the handlers of its
 * page changes, and the configuration (caches, loaders, document) it reads from.
 */
class ComicsReaderController private constructor(private val reader: ComicsReader) {

    val settings: ComicsReaderSettings
        get() = reader.settings

    val handlers: ReaderHandlers = ReaderHandlers(reader.pageState)

    /** The reader releases the document of the configuration this one replaces. */
    fun updateConfiguration(configuration: ComicsConfiguration) {
        reader.configuration = configuration
    }

    companion object {
        /** Starts the reader session of [comicbookUuid]; what happens in it goes to [listener]. */
        fun create(comicbookUuid: String, listener: ComicsReaderListener): ComicsReaderController =
            ComicsReaderController(ComicsReader.create(comicbookUuid, listener))
    }
}
