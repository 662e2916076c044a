package search

import androidx.fragment.app.FragmentManager
import app.book.model.Book2

/** Opens the reader's in-book search over the reader screen ([secondBook]: the serial of an episode). */
interface SearchDialogLauncher {
    fun showSearchDialog(fragmentManager: FragmentManager, book: Book2, secondBook: Book2?)
}
