/*
 * Shows a Compose list of authors backed by PersonListViewModel and turns the screen's callbacks
 * into navigation and tracking calls. The view model's stateFlow drives PersonsListScreen, while
 * its eventsFlow is collected separately so errors are shown once. The fragment forwards its
 * resume, start and stop callbacks to the view model's tracking methods. Item clicks open
 * AuthorActivity for that author's uuid, and the primary action moves to search through the
 * injected Router.
 */
package person.list

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.lanvivan.app.author.AuthorActivity
import app.book.model.Author
import dagger.hilt.android.AndroidEntryPoint
import errors.showError
import javax.inject.Inject
import app.analytics.events.AppScreenRouter
import app.ui.error.RefreshAction
import com.github.terrakok.cicerone.Router
import com.lanvivan.core.model.params.SearchParams
import app.ui.fragment.BaseComposeFragment
import kotlinx.coroutines.launch
import theme.AppTheme

@AndroidEntryPoint(BaseComposeFragment::class)
class PersonListFragment : PersonListHiltFragmentBase() {

    @Inject
    lateinit var destinations: AppScreenRouter

    @Inject
    lateinit var mainRouter: Router

    private val viewModel: PersonListViewModel by viewModels()
    /**
     * Built on first use in composition, it wraps viewModel::initialLoad so the error screen's
     * refresh reruns the initial load.
     */
    private val pagingState: RefreshAction by lazy { createPagingState() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.release()
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackScreenShown()
    }

    override fun onStart() {
        super.onStart()
        viewModel.trackStart()
    }

    override fun onStop() {
        // Tracking runs before super.onStop(), while the fragment is still started.
        viewModel.trackStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collects one-shot view model events for the lifetime of the view
        viewLifecycleOwner.lifecycleScope.launch {
            runCollectEvents()
        }
    }

    @Composable
    override fun ComposeContent() {
        AppTheme {
            PersonsListScreen(viewModel)
        }
    }

    @Composable
    private fun PersonsListScreen(viewModel: PersonListViewModel) {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
        // state updates pause in the background.
        val screenState by viewModel.stateFlow.collectAsStateWithLifecycle()

        // Primary opens search, secondary calls back(), tertiary asks the view model for more
        // items, and each item click is tracked with its index before the author screen opens.
        PersonsListScreen(
            screenState = screenState,
            errorScreenCallbacks = pagingState,
            onPrimaryClick = ::openSearchScreen,
            onSecondaryClick = ::back,
            onTertiaryClick = viewModel::loadMore,
            onBoundsChanged = viewModel::onBoundsChanged,
            onItemBoundsAction = viewModel::trackAuthorBounds,
            onItemAction = { author: Author, index: Int ->
                viewModel.trackAuthorClicked(author, index)
                openAuthorScreen(author)
            }
        )
    }

    private fun openAuthorScreen(author: Author) {
        viewModel.trackScrollStart()
        // The activity is started from the fragment's context and receives only the author's uuid,
        // not the whole Author.
        AuthorActivity.AuthorActivityBuilder(requireContext())
            .setAuthorUuid(author.uuid)
            .start()
    }

    private fun openSearchScreen() {
        viewModel.trackScrollStop()
        // A fresh SearchParams() is passed, so search opens with default parameters on every
        // visit.
        mainRouter.navigateTo(destinations.search(SearchParams()))
    }

    private fun createPagingState(): RefreshAction =
        RefreshAction.fromCallback(viewModel::initialLoad)

    private suspend fun runCollectEvents() {
        // collect suspends for as long as the view lifecycle scope is active, so events stop being
        // handled once the view is destroyed.
        viewModel.eventsFlow.collect { event ->
            when (event) {
                is PersonListViewModel.Event.Error -> {
                    showError(requireContext(), event.error)
                }
            }
        }
    }
}
