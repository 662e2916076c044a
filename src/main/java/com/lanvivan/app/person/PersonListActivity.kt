/*
 * Shows the person list by rendering a Compose screen from PersonListViewModel's stateFlow and
 * sending the screen's callbacks to the view model or to navigation. One-off events arrive
 * separately on eventsFlow. Lifecycle callbacks forward to the view model's tracking methods.
 * Selecting an author records the click before opening the author screen.
 */
package com.lanvivan.app.person

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.lanvivan.app.author.AuthorActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.ui.error.RefreshAction
import app.book.model.Author
import destinations.Destinations
import com.lanvivan.core.model.params.SearchParams
import app.theme.AppTheme
import errors.showError
import person.list.PersonListViewModel
import person.list.PersonsListScreen

@AndroidEntryPoint
class PersonListActivity : PersonBaseActivity() {

    private val viewModel: PersonListViewModel by viewModels()

    /**
     * Lazy, so it is first built during composition, after onCreate. It wraps
     * viewModel::initialLoad and is handed to the screen as its error-screen callbacks.
     */
    private val listState by lazy { createListState() }

    @Inject
    lateinit var destinations: Destinations

    private fun createListState() = RefreshAction.fromCallback(viewModel::initialLoad)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                PersonsListScreen(viewModel)
            }
        }
        // Collects one-off events from the view model
        lifecycleScope.launchWhenStarted {
            // Collection pauses while the activity is below STARTED, so errors are not shown while
            // the activity is stopped.
            observeEvents()
        }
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
        viewModel.trackStop()
        super.onStop()
    }

    private suspend fun observeEvents() {
        viewModel.eventsFlow.collect { event ->
            when (event) {
                is PersonListViewModel.Event.Error -> showError(this, event.error)
            }
        }
    }

    private fun openAuthorScreen(author: Author) {
        viewModel.trackScrollStart()
        AuthorActivity.AuthorActivityBuilder(this).setAuthorUuid(author.uuid).start()
    }

    private fun openSearchScreen() {
        viewModel.trackScrollStop()
        router.navigateTo(destinations.search(SearchParams()))
    }

    @Composable
    private fun PersonsListScreen(viewModel: PersonListViewModel) {
        // Collects only while the lifecycle is at least STARTED, and recomposes on each new state.
        val state by viewModel.stateFlow.collectAsStateWithLifecycle()
        // This resolves to the imported PersonsListScreen, not this private one, because it passes
        // those named parameters.
        PersonsListScreen(
            screenState = state,
            errorScreenCallbacks = listState,
            onPrimaryClick = ::openSearchScreen,
            onSecondaryClick = this::finish,
            onTertiaryClick = viewModel::loadMore,
            onBoundsChanged = viewModel::onBoundsChanged,
            onItemBoundsAction = viewModel::trackAuthorBounds,
            onItemAction = { author, index -> onAuthorSelected(viewModel, author, index) },
        )
    }

    private fun onAuthorSelected(
        viewModel: PersonListViewModel,
        author: Author,
        index: Int
    ) {
        // The click and its list index are tracked before the author screen starts.
        viewModel.trackAuthorClicked(author, index)
        openAuthorScreen(author)
    }
}
