package app.analytics.events

import app.book.model.Book
import destinations.Destinations
import navigation.NavigationFacade
import navigation.crm.CrmCommunicationNavigation

/**
 * The app's screens as the launch screen opens them: the [Destinations] and the reader, which
 * opens on top of the main screen when the app starts straight into a book; and the screens of
 * [CrmCommunicationNavigation] (main screen, communication, deep link, browser session).
 */
interface AppScreenRouter : Destinations, CrmCommunicationNavigation {

    /**
     * The reader of [book] ([serial] is the serial the book is an episode of, if any), at [fragment]
     * and [startCfi] when the book has saved progress; [source] names the opener for analytics.
     */
    fun reader(
        book: Book,
        serial: Book?,
        fragment: String?,
        startCfi: String?,
        source: String,
    ): NavigationFacade
}
