package app.download2

import java.io.InputStream

/** Opens the data at a uri as a stream; the caller closes it. */
interface DataFetcher {

    fun openStream(uri: String): InputStream
}
