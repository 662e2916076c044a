/*
 * Builds navigation screens for the three book kinds. Each screen method passes
 * screenWithArguments an argument map, a fragment name and a lambda that creates the fragment
 * through its newInstance with the same uuid and model, while bookScreen picks among them by the
 * runtime subtype of the given Book.
 */
package app.book.fragments

import androidx.fragment.app.Fragment
import app.book.model.Audiobook
import app.book.model.Book
import app.book.model.Book2
import app.book.model.Comicbook
import app.fragment.FragmentScreen2
import app.fragment.screenWithArguments
import app.navigation.IBookGraph
import com.lanvivan.app.book2.fargment.Audiobook2Fragment
import com.lanvivan.app.book2.fargment.Book2Fragment
import com.lanvivan.app.book2.fargment.Comicbook2Fragment
import javax.inject.Inject

internal class FragmentFactory @Inject constructor() : IBookGraph {
    /**
     * All three maps use the key "book" for the model; only the uuid key differs per kind.
     */
    override fun audiobookScreen(uuid: String?, audiobook: Audiobook?): FragmentScreen2 =
        screenWithArguments(
            mapOf("book" to audiobook, "audiobook_uuid" to uuid), "Audiobook2Fragment"
        ) {
            audiobookFragment(uuid, audiobook)
        }

    override fun book2Screen(uuid: String?, book: Book2?): FragmentScreen2 =
        screenWithArguments(
            mapOf("book" to book, "book_uuid" to uuid), "Book2Fragment"
        ) {
            bookFragment(uuid, book)
        }

    override fun comicbook2Screen(uuid: String?, comicbook: Comicbook?): FragmentScreen2 =
        screenWithArguments(
            mapOf("book" to comicbook, "comicbook_uuid" to uuid), "Comicbook2Fragment"
        ) {
            comicbookFragment(uuid, comicbook)
        }

    /**
     * The when is the return value, so it must cover every Book subtype; a new subtype needs a
     * branch here.
     */
    override fun bookScreen(iBook: Book, uuid: String?) = when (iBook) {
        is Audiobook -> audiobookScreen(uuid, iBook)
        is Book2 -> book2Screen(uuid, iBook)
        is Comicbook -> comicbook2Screen(uuid, iBook)
    }

    private fun comicbookFragment(uuid: String?, comicbook: Comicbook?): Fragment =
        Comicbook2Fragment.newInstance(uuid, comicbook)


    private fun bookFragment(uuid: String?, book: Book2?): Fragment =
        Book2Fragment.newInstance(uuid, book)

    private fun audiobookFragment(uuid: String?, audiobook: Audiobook?): Fragment =
        Audiobook2Fragment.newInstance(uuid, audiobook)
}
