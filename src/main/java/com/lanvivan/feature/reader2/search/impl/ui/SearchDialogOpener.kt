/*
 * Opens the search dialog for a book and an optional second book, or closes it if it is already
 * shown, so each call toggles the dialog by its fragment tag.
 */
package com.lanvivan.feature.reader2.search.impl.ui

import androidx.fragment.app.FragmentManager
import app.book.model.Book2
import search.SearchDialogLauncher
import javax.inject.Inject

internal class SearchDialogOpener @Inject constructor() : SearchDialogLauncher {
    override fun showSearchDialog(fragmentManager: FragmentManager, book: Book2, secondBook: Book2?) {
        val prevSearchFragment = fragmentManager.findFragmentByTag("SearchFragment") as? SearchFragment
        // When the dialog is already shown it is removed and no new one is created. A fragment
        // under that tag that is not a SearchFragment is passed over, and a new dialog is shown.
        if (prevSearchFragment != null) {
            fragmentManager.beginTransaction().run {
                remove(prevSearchFragment)
                commit()
            }
            return
        }
        SearchFragment.newInstance(book, secondBook).show(fragmentManager, "SearchFragment")
    }
}
