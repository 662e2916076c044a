package app.analytics.events

import app.book.model.Book
import app.book.model.Comicbook
import app.player2.MainFeatureApi
import com.github.terrakok.cicerone.Screen
import destinations.Destinations
import navigation.NavigationFacade
import navigation.crm.CrmCommunicationNavigation

/**
 * The app's screens as the launch screen opens them: the [Destinations] and the reader, which
 * opens on top of the main screen when the app starts straight into a book; and the screens of
 * [CrmCommunicationNavigation] (main screen, communication, deep link, browser session); the player
 * and the speaker's library section of [MainFeatureApi] (the mini panel and the playback router open them).
 */
interface AppScreenRouter : Destinations, CrmCommunicationNavigation, MainFeatureApi {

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

    /** The comics reader of [comicbook] (the mini panel opens it). */
    fun comicbookScreen(comicbook: Comicbook): Screen
}
