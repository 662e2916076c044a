package app.download2

import app.downloader2.Progress

/** Told the progress of one download as it runs. */
typealias OnProgressListener = (Progress) -> Unit

/** Downloads files by uri and reports each download's progress to the listener added for it. */
interface FileDownloader : DataFetcher {

    fun addOnProgressListener(uri: String, onProgressListener: OnProgressListener)

    fun removeOnProgressListener(uri: String)
}
