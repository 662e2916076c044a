/*
 * Hosts a search screen where the query typed into SearchViewTabs goes to SearchViewModel, and
 * each rendered state drives the tab bar, the suggestions, a ViewPager of result pages and a
 * no-network placeholder. The pager adapter maps page positions to item types. Page changes report
 * the selected type to the view model and reopen the matching result page. Each intent, whether
 * the first or one delivered through onNewIntent, may carry a search title that seeds the query.
 * analyticsHelper and adapter are lateinit and assigned in onCreate, so the listeners and render
 * must not run before that.
 */
package com.lanvivan.app

import com.lanvivan.architecture.activity.BaseActivity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.viewpager.widget.ViewPager
import com.lanvivan.R
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.app.adapters.SearchPagerAdapter
import com.lanvivan.app.viewmodels.search.SearchViewModel
import com.lanvivan.app.views.SearchViewTabs
import com.lanvivan.architecture.activity.ActivityBuilder
import com.lanvivan.architecture.activity.currentViewModel
import com.lanvivan.architecture.activity.lastState
import com.lanvivan.common.android.isNoNetworkError
import com.lanvivan.common.android.setVisible
import com.lanvivan.core.model.SearchResult
import com.lanvivan.core.ui.toast.showErrorToast
import com.lanvivan.databinding.ActivitySearchBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SearchActivity : BaseActivity(), ShareBookView {

    companion object;

    private val binding by viewBindingDelegate(ActivitySearchBinding::inflate)

    @Inject
    lateinit var analytics: EvgenAnalytics

    /**
     * Built in onCreate from the view model and the injected analytics; it supplies the two tab
     * listeners passed to the adapter.
     */
    lateinit var analyticsHelper: SearchAnalyticsHelper

    private lateinit var adapter: SearchPagerAdapter

    /**
     * Puts the title into the search field through setupQuerySilently, then asks the view model to
     * search, so the shown text and the searched query match.
     */
    private fun applySearchTitle(title: String) {
        binding.searchTabs.setupQuerySilently(title)
        viewModel.searchFor(title)
    }

    private fun showError(error: Throwable) = showErrorToast(this, error)

    /**
     * Chooses the open function from the item type of the pager's current page, so with the
     * AUTHORS page showing, openAuthors gets the query. Any type not listed falls through to
     * openAll.
     */
    private fun openSearchResults(query: String) =
        when (adapter.getItemType(binding.viewPager.currentItem)) {
            SearchPagerAdapter.ItemType.BOOKS -> openBooks(this, query)
            SearchPagerAdapter.ItemType.AUDIOBOOKS -> openAudiobooks(this, query)
            SearchPagerAdapter.ItemType.COMICBOOKS -> openComicbooks(this, query)
            SearchPagerAdapter.ItemType.SERIES -> openSeries(this, query)
            SearchPagerAdapter.ItemType.AUTHORS -> openAuthors(this, query)
            SearchPagerAdapter.ItemType.BOOKSHELVES -> openBookshelves(this, query)
            SearchPagerAdapter.ItemType.USERS -> openUsers(this, query)
            else -> openAll(this, query)
        }

    /**
     * A null intent or a missing search_title extra leaves the query untouched; only the title
     * extra has an effect.
     */
    private fun handleIntent(intent: Intent?) {
        // The suggestion flag is read but not used
        intent?.getBooleanExtra("is_from_suggestion", false)
        val searchTitle = intent?.getStringExtra("search_title")
        if (searchTitle != null) {
            applySearchTitle(searchTitle)
        }
    }

    /**
     * ErrorOccurred is the only event handled, and it shows an error toast.
     */
    override fun handleEvent(event: SearchViewModel.SearchEvent) {
        when (event) {
            is SearchViewModel.SearchEvent.ErrorOccurred -> showError(event.error)
        }
    }

    /**
     * Any Throwable from state() is turned into null, so callers get null both when there is no
     * result and when the state cannot be read.
     */
    override fun getSearchResult(): SearchResult? =
        try {
            state().result
        } catch (t: Throwable) {
            null
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        analyticsHelper = SearchAnalyticsHelper(viewModel, analytics)

        with(binding) {
            noInternetPlaceholder.setup(R.drawable.ic_reload_24, R.string.text_no_network)
        }

        // Clicking a header moves the pager to that type's page. The first updateTabs call marks
        // audio, books and series all present.
        adapter = SearchPagerAdapter(supportFragmentManager, resources, analyticsHelper.getMainTabAnalyticsListener(), analyticsHelper.getFilteredTabAnalyticsListener()).apply {
            setRecycledViewPool(binding.searchTabs.onScrollListener)
            setHeaderClickCallback {
                binding.viewPager.currentItem = this@SearchActivity.adapter.indexOfItemType(it)
            }
            updateTabs(audioExists = true, booksExist = true, seriesExist = true)
        }

        with(binding.viewPager) {
            // Set to the number of item types, which keeps every page alive instead of recreating
            // pages when the user swipes away from them.
            offscreenPageLimit = this@SearchActivity.adapter.itemTypes.size
            adapter = this@SearchActivity.adapter
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    binding.searchTabs.updateOffset()
                }

                // Reads the pager's current item rather than the position argument, reports its
                // type to the view model, and reopens the results for that type only when a query
                // exists.
                override fun onPageSelected(position: Int) {
                    viewModel.selectType(this@SearchActivity.adapter.getItemType(binding.viewPager.currentItem))
                    val query = state().query
                    if (query != null) {
                        openSearchResults(query)
                    }
                }
            })
        }

        binding.searchTabs.run {
            setupWithViewPagerTabs(binding.viewPager)
            setListener(object : SearchViewTabs.Listener {
                override fun onTabSelected(position: Int, title: String) {
                    analyticsHelper.trackTabSelected(position, title)
                }

                override fun onLoadMore() = viewModel.loadMore()

                override fun onQueryChanged(query: String) {
                    // Hides suggestions before passing the new query on, so the old list does not
                    // stay up while typing.
                    setSuggestionsVisible(false)
                    viewModel.updateQuery(query)
                }

                // Clearing the query closes the screen.
                override fun onQueryCleared() = finish()

                override fun onQuerySubmitted(query: String) {
                    viewModel.searchFor(query)
                }

                override fun onSuggestionClicked(
                    position: Int,
                    title: String,
                    link: String?,
                ) {
                    binding.viewPager.adapter = adapter
                    // A null link is parsed as an empty string. The click is tracked before the
                    // deep-link screen opens, and that screen is flagged as coming from search.
                    val uri = Uri.parse(link ?: "")
                    analyticsHelper.trackSuggestionClicked(position, title, uri)
                    ParseDeepLinkActivity.DeepLinkIntentBuilder(this@SearchActivity)
                        .setUri(uri)
                        .setFromSearch(true)
                        .start()
                }
            })
        }

        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        binding.searchTabs.setSearchFocused(true)
    }

    override val viewModel: SearchViewModel by viewModels()

    override fun render(viewState: SearchViewModel.SearchViewState) {
        with(binding.searchTabs) {
            // The search bar is shown while a load is in progress.
            setSearchBarShown(viewState.isLoading)
            setSuggestions(viewState.suggestions, viewState.isLoading, viewState.hasMore)
            // Suggestions show only while the field text is blank.
            setSuggestionsVisible(text.isBlank())
            setTabsVisible(viewState.result?.hasResults() == true)
            if (viewState.result?.isEmptyResult() == true) {
                announceForAccessibility(resources.getString(R.string.search_no_result))
            }
        }

        // The tab view height is truncated to an Int, so a height of 312.7 becomes a page size of
        // 312.
        adapter.pageSize = binding.searchTabs.viewHeight.toInt()
        adapter.searchResult = viewState.result
        binding.viewPager.setVisible(viewState.result != null)
        // When the state names an item type, the pager jumps to that type's page.
        viewState.itemType?.run { binding.viewPager.currentItem = adapter.indexOfItemType(this) }

        // Compares the last rendered state's result with the view model's current result. On the
        // first render, or when the result changed, the query opens the result page for the
        // current type, or the search page if there is no result yet. An unchanged result reopens
        // nothing.
        val prevState = lastState()
        val prevResult = prevState?.result
        val currentResult = currentViewModel.state().result

        // Open the matching page only when the result differs from the last rendered one
        if(prevState == null || prevResult != currentResult) {
            viewState.query?.let {
                with(it) {
                    if (currentResult != null) {
                        openSearchResults(this)
                    } else {
                        openSearchPage(this@SearchActivity, this)
                    }
                }
            }
        }

        (binding.noInternetPlaceholder.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
            0,
            binding.searchTabs.viewHeight.toInt(),
            0,
            0
        )
        // The top margin set above keeps the placeholder below the tab view. It is visible only
        // when the error is a no-network error.
        binding.noInternetPlaceholder.setVisible(viewState.error?.isNoNetworkError() == true)
    }

    /**
     * Always starts as a new task. Its extra keys match the ones handleIntent reads, and a search
     * title left null leaves the opened screen without a preset query.
     */
    class SearchIntentBuilder(context: Context) : ActivityBuilder(context) {

        private var fromSuggestion = false
        private var searchTitle: String? = null

        override val isNewTask: Boolean get() = true
        override fun createIntent(): Intent {
            return Intent(context, SearchActivity::class.java)
                .putExtra("is_from_suggestion", fromSuggestion)
                .putExtra("search_title", searchTitle)
        }

        /**
         * Returns the builder so that calls can be chained.
         */
        fun setFromSuggestion(isFromSuggestion: Boolean): SearchIntentBuilder {
            fromSuggestion = isFromSuggestion
            return this
        }

        fun setSearchTitle(title: String?): SearchIntentBuilder {
            searchTitle = title
            return this
        }
    }
}
