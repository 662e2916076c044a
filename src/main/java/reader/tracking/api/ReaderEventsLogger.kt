package reader.tracking.api

/**
 * Reader events sent to analytics: the web view's JS errors and timings, and how opening a book ended.
 */
interface ReaderEventsLogger {

    /** An error [name] reported by the reader's JS, with its [options] as JSON text. */
    fun onJsError(name: String, options: String)

    /** Timings of a JS call sequence, as JSON text. */
    fun onJsSequencePerformance(options: String)

    /** The JS loading spinner stayed on screen too long. */
    fun onJsSpinnerTimeout()

    /** Opening the book failed with [error]. */
    fun onOpenError(error: Throwable)

    /** The book opened. */
    fun onOpenSuccess()

    /** The data of JS callback [method] could not be parsed. */
    fun onJsParsingError(method: String, details: String?)

    /** The book's first loading took too long. */
    fun onInitialLoadingTimeout()

    /** JS [method] did not report its rendering status in time. */
    fun onJsStatusRenderingTimeout(method: String)
}
