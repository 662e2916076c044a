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
import app.state2.ListState
import model.Author
import routing.Destinations
import search.SearchRoute
import app.theme.AppTheme
import utils.ActivityHelper

@AndroidEntryPoint
class PersonListActivity : PersonBaseActivity() {

    private val viewModel: PersonListViewModel by viewModels()

    /**
     * Built on first use rather than at construction, so the list state is created only once
     * composition reads it, after the view model is reachable.
     */
    private val listState by lazy { createListState() }

    @Inject
    lateinit var destinations: Destinations

    private fun createListState() = ListState.create(viewModel::initialLoad)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                PersonsListScreen(viewModel)
            }
        }
        // Collects one-off events from the view model
        lifecycleScope.launchWhenStarted {
            observeEvents()
        }
        // Initialization runs after the event collector is launched, so events emitted during
        // initialize() have a collector waiting when the coroutine starts.
        viewModel.initialize()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    override fun onStop() {
        // The view model is told before super.onStop() so it can react while the activity is still
        // counted as started.
        viewModel.onStop()
        super.onStop()
    }

    private suspend fun observeEvents() {
        viewModel.events.collect { event ->
            when (event) {
                is PersonListViewModel.Event.Open -> ActivityHelper.open(this, event.target)
            }
        }
    }

    private fun openAuthorScreen(author: Author) {
        viewModel.onAuthorOpened()
        AuthorActivity.Builder(this).authorUuid(author.uuid).start()
    }

    private fun openSearchScreen() {
        viewModel.onSearchOpened()
        router.navigateTo(SearchRoute.Factory.create(destinations))
    }

    @Composable
    private fun PersonsListScreen(viewModel: PersonListViewModel) {
        // The state is collected only while the lifecycle is at least started, so the screen stops
        // reading updates in the background.
        val state by viewModel.viewState.collectAsStateWithLifecycle()
        PersonsListContent(
            state = state,
            containerScope = viewModel::updateContainerBounds,
            searchClick = ::openSearchScreen,
            back = this::finish,
            onLoadMoreRequest = viewModel::loadMore,
            imageShown = viewModel::onItemShown,
            listState = listState,
            authorClick = { author, index -> onAuthorSelected(viewModel, author, index) },
        )
    }

    private fun onAuthorSelected(
        viewModel: PersonListViewModel,
        author: Author,
        index: Int
    ) {
        // The click is reported with its list index before navigation starts, so the view model
        // sees the selection before the author screen opens.
        viewModel.onAuthorClick(author, index)
        openAuthorScreen(author)
    }
}
