package com.lanvivan.app.deeplink

import android.net.Uri
import app.deeplink.KeyValueStore
import app.fragment.FragmentScreen
import app.lansalix.LansaLixNavigator
import app.navigation.SeriesNavigator
import com.github.terrakok.cicerone.Router
import com.lanvivan.core.data.repository.ShowcaseRepository
import graphs.BookGraph
import graph.BookshelfGraph
import graph.SettingsGraph
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import screen.routing.SearchGraph
import showcase.GetShowcaseUsecase

@RunWith(RobolectricTestRunner::class)
class DeepLinkHandlerTest {

    /** Each graph call answers a screen keyed "<method>:<first argument>". */
    private inline fun <reified T> graph(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            FragmentScreen("${method.name}:${args?.firstOrNull()}") { throw UnsupportedOperationException() }
        } as T

    private val handler = DeepLinkHandler(
        Router(),
        graph<KeyValueStore>(),
        graph<BookGraph>(),
        graph<SearchGraph>(),
        graph<LansaLixNavigator>(),
        graph<SettingsGraph>(),
        graph<BookshelfGraph>(),
        graph<SeriesNavigator>(),
        GetShowcaseUsecase(graph<ShowcaseRepository>()),
    )

    /**
     * handleUri suspends, so runBlocking waits for it; a null result gives a null key.
     */
    private fun open(link: String) = runBlocking { handler.handleUri(Uri.parse(link)) }?.screenKey

    @Test
    fun authorityResolvesToItsScreen() {
        assertEquals("navigateToBook:b1", open("lanvivan://book?uuid=b1"))
        // An audiobook link reaches navigateToUrl with the uuid as its first argument.
        assertEquals("navigateToUrl:a1", open("lanvivan://audiobook?uuid=a1"))
        // A link under a second scheme with the bookshelf2 authority also reaches the shelf
        // screen.
        assertEquals("shelfScreen:s1", open("bookmateplus://bookshelf2?uuid=s1"))
    }

    @Test
    fun webLinkResolvesByItsPath() {
        // A web link on the app's site resolves by its path, /books/b2, and the extra query
        // parameter doesn't change the result.
        assertEquals("navigateToBook:b2", open("https://lanvivan.ru/books/b2?utm=x"))
    }

    @Test
    fun linkOutsideTheAllowListOrAppResolvesToNothing() {
        // The user authority isn't handled, and the same book path on another host resolves to
        // nothing.
        assertNull(open("lanvivan://user?login=u1"))
        assertNull(open("https://example.com/books/b2"))
    }
}
