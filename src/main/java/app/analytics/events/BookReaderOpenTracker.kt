package app.analytics.events

import com.lanvivan.analytics.AppAnalytics
import javax.inject.Inject

/**
 * Reports a request to open a book in the reader.
 */
class BookReaderOpenTracker @Inject constructor() {

    /**
     * Each call sends one bookReaderOpenRequest event with the mapped parameters.
     */
    fun trackBookOpen(params: BookOpenParams) {
        AppAnalytics.trackEventWithMap(
            eventName = "bookReaderOpenRequest",
            props = BookOpenMapper.toEventParams(params)
        )
    }
}
