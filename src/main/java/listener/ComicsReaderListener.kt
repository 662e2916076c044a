package listener

import tracking.EventTracker

/** What a comics reader session tells its screen: its content has loaded, or failed to load. */
interface ComicsReaderListener : EventTracker {

    fun onContentLoaded()

    fun onContentLoadFailed(error: Throwable?)

    override fun trackLoadSuccess() = onContentLoaded()

    override fun trackLoadError(error: Throwable?) = onContentLoadFailed(error)
}
