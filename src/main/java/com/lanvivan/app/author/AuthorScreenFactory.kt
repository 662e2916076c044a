/*
 * Implements AuthorGraph. Author screens carry the uuid under "author_uuid" with the key
 * "AuthorFragment", and the fragment is created only when the screen's lambda runs. Book screens
 * are delegated unchanged to the injected BookGraph.
 */
package com.lanvivan.app.author

import androidx.fragment.app.Fragment
import books.Book
import graphs.AuthorGraph
import graphs.BookGraph
import javax.inject.Inject
import screens.FragmentScreen
import screens.screenWithArguments

internal class AuthorScreenFactory @Inject constructor(
    private val bookGraph: BookGraph
) : AuthorGraph {

    override fun createAuthorScreen(uuid: String): FragmentScreen =
        screenWithArguments(mapOf("author_uuid" to uuid), "AuthorFragment") {
            createAuthorFragment(uuid)
        }

    override fun createBookScreen(book: Book): FragmentScreen = bookGraph.createBookScreen(book)

    private fun createAuthorFragment(authorUuid: String): Fragment = AuthorFragment.newInstance(authorUuid)
}
