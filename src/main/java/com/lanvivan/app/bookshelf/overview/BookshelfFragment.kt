package com.lanvivan.app.bookshelf.overview

import androidx.fragment.app.Fragment
import app.endpoints.UrlBuilder
import app.sharing.ShareDialogLauncher
import com.lanvivan.core.model.Bookshelf
import graphs.AuthorGraph
import graphs.BookshelfGraph
import platform.bundleOfPairs

/**
 * The screen of one bookshelf, written from its callers: BookshelfScreenFactory opens it with the
 * shelf's uuid or the shelf itself, the analytics helpers read [bookshelfUuid], and the members
 * injector sets the four fields. The shelf's content (BookshelfViewModel and its Hilt base
 * HiltInjectedFragment) is not in the build yet, so the screen shows no content of its own.
 */
class BookshelfFragment : Fragment() {

    lateinit var authorGraph: AuthorGraph

    lateinit var bookshelfGraph: BookshelfGraph

    lateinit var shareManager: ShareDialogLauncher

    lateinit var bookGraph: UrlBuilder

    /**
     * The uuid argument, or the uuid of the shelf argument when only the shelf was given.
     */
    val bookshelfUuid: String?
        get() = arguments?.getString("bookshelf_uuid")
            ?: (arguments?.getSerializable("bookshelf") as? Bookshelf)?.uuid

    companion object {
        /**
         * Either value may be null; both are put into the arguments unchanged.
         */
        fun newInstance(bookshelfUuid: String?, bookshelf: Bookshelf?): BookshelfFragment =
            BookshelfFragment().apply {
                arguments = bundleOfPairs(
                    "bookshelf_uuid" to bookshelfUuid,
                    "bookshelf" to bookshelf
                )
            }
    }
}
