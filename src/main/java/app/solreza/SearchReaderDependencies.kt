/*
 * Gives the search fragment's component three objects taken from the activity-scoped
 * ReaderViewModel: its epubManager, dialogStateTracker and navigationManager. SearchFactory finds
 * the view model again on each create call. The getters return the instances captured when the
 * component was built.
 */
package app.solreza

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lanvivan.feature.reader2.search.impl.ui.SearchFragmentComponent
import com.lanvivan.feature.reader2.ui.ReaderViewModel
import reader.drag.NavigationManager2
import epub.EpubManager
import app.reader.progress2.DialogStateTracker
import javax.inject.Inject

class SearchReaderDependencies(viewModel: ReaderViewModel) : SearchFragmentComponent {
    class SearchFactory @Inject constructor() : SearchFragmentComponent.Factory2 {
        override fun create(fragment: Fragment): SearchFragmentComponent {
            val activity = fragment.requireActivity()
            // requireActivity throws if the fragment is detached; the activity scope means search
            // shares this view model with the other fragments of that activity.
            val viewModel = ViewModelProvider(activity)[ReaderViewModel::class]

            return SearchReaderDependencies(viewModel)
        }
    }

    private val service = viewModel.epubManager

    private val search = viewModel.dialogStateTracker
    private val notes = viewModel.navigationManager

    override fun getNavigationEntryPoint(): NavigationManager2 {
        return notes
    }

    override fun getAnalyticsEntryPoint(): EpubManager {
        return service
    }

    override fun getSearchEntryPoint(): DialogStateTracker {
        return search
    }
}
