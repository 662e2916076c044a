/*
 * Runs a search screen: a tab bar with a query field sits above a ViewPager of result pages, and
 * both follow a SearchViewModel. Typed or submitted queries go from the tab view's listener to the
 * view model, and each new state comes back through renderState, which passes the query, result
 * and page height to the pager adapter. IntentBuilder can put an optional Bookshelf in the
 * "bookshelf" extra, and onCreate reads it back into the adapter. The result getters expose the
 * current SearchResult and its books, comicbooks and audiobooks lists, returning null instead of
 * throwing.
 */
package com.lanvivan.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.viewpager.widget.ViewPager
import com.lanvivan.R
import com.lanvivan.app.adapters.SearchBookPagerAdapter
import com.lanvivan.app.viewmodels.bookshelf.SearchViewModel
import com.lanvivan.app.views.SearchViewTabs
import com.lanvivan.architecture.activity.ActivityBuilder
import com.lanvivan.common.android.doOnPreDraw
import com.lanvivan.common.android.isNoInternet
import com.lanvivan.common.android.setVisible
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.utils.ProfileInfoManager
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.SearchResult
import com.lanvivan.core.ui.toast.showToast
import dagger.hilt.android.AndroidEntryPoint
import db.MappedItem
import kc.ActivitySearchBinding

@AndroidEntryPoint
class SearchBookActivity :
    BaseViewModelActivity<SearchViewModel, SearchViewModel.ViewState, SearchViewModel.Event>(),
    ShareBookView,
    SearchResultHolder {

    private val binding by viewBindingDelegate(ActivitySearchBinding::inflate)
    override val viewModel: SearchViewModel by viewModels()
    /**
     * Gives the books list of the current result, not a state flag; a throw while reading
     * viewState is logged and turns into null. The next three getters follow the same pattern.
     */
    override val completedState: MappedItem?
        get() = try {
            viewState.searchResult?.books
        } catch (e: Throwable) {
            Logger.log(Logger.Priority.ERROR, "runOrElse", null, e)
            null
        }
    /**
     * Gives the comicbooks list of the current result.
     */
    override val emptyState: MappedItem?
        get() = try {
            viewState.searchResult?.comicbooks
        } catch (e: Throwable) {
            Logger.log(Logger.Priority.ERROR, "runOrElse", null, e)
            null
        }
    /**
     * Gives the audiobooks list of the current result.
     */
    override val errorState: MappedItem?
        get() = try {
            viewState.searchResult?.audiobooks
        } catch (e: Throwable) {
            Logger.log(Logger.Priority.ERROR, "runOrElse", null, e)
            null
        }
    override val result: SearchResult?
        get() = try {
            viewState.searchResult
        } catch (e: Throwable) {
            Logger.log(Logger.Priority.ERROR, "runOrElse", null, e)
            null
        }

    private lateinit var adapter: SearchBookPagerAdapter

    companion object;

    /**
     * The screen closes only when request code 10141 comes back with RESULT_OK; any other result
     * leaves it open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10141 && resultCode == RESULT_OK) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding.noInternetPlaceholder.setup(
            R.drawable.ic_reload_24,
            R.string.text_no_network
        )

        // The adapter is built before the pager gets it, so its tabs already match hasBooks and
        // hasComicbooks.
        adapter = SearchBookPagerAdapter(supportFragmentManager, resources).apply {
            setRecycledViewPool(binding.searchTabsView.onScrollListener)
            updateTabs(
                hasBooks = viewModel.hasBooks,
                hasComicbooks = viewModel.hasComicbooks
            )

            // Choosing an item type moves the pager to that type's page index.
            setItemListener { itemType ->
                binding.viewPager.setCurrentItem(
                    adapter.indexOfItemType(itemType)
                )
            }

            val profile = ProfileInfoManager.getProfile()
            setLogin(profile.login)
            // The key must match the one IntentBuilder writes, and the cast expects a Bookshelf;
            // if the extra is absent, no bookshelf is set.
            intent.getSerializableExtra("bookshelf")?.also { setBookshelf(it as Bookshelf) }
        }

        binding.viewPager.apply {
            // The off-screen limit equals the page count, so every page stays alive while the user
            // swipes.
            offscreenPageLimit = this@SearchBookActivity.adapter.itemTypes.size
            adapter = this@SearchBookActivity.adapter
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    binding.searchTabsView.onPageScrolled()
                }
            })
        }

        // This runs after the pager has its adapter, because the tabs are bound to that pager.
        setupTabs()
    }

    override fun onResume() {
        super.onResume()
        // The search field gets focus again on every resume.
        binding.searchTabsView.isSearchFocused = true
    }

    override fun renderState(state: SearchViewModel.ViewState) {
        with(binding) {
            searchTabsView.isSearchBarShown = state.isLoading
            adapter.apply {
                searchText = state.query
            }

            searchTabsView.apply {
                // The tabs show only when hasResults is true; a null result hides them.
                isTabsVisible = state.searchResult?.hasResults == true
                // These steps wait for the pre-draw callback, so viewHeight has been laid out when
                // it sets the page size.
                doOnPreDraw {
                    this@SearchBookActivity.adapter.apply {
                        pageSize = searchTabsView.viewHeight.toInt()
                        searchResult = state.searchResult
                    }
                    false
                }
            }

            // The pager is hidden until the first result arrives.
            viewPager.setVisible(state.searchResult != null)
            (noInternetPlaceholder.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // The top margin equals the tab view's height, which places the placeholder just
                // below the tabs.
                setMargins(0, searchTabsView.viewHeight.toInt(), 0, 0)
            }
            // The placeholder shows only for a no-internet error; other errors leave it hidden.
            noInternetPlaceholder.setVisible(state.error?.isNoInternet == true)
        }
    }

    override fun handleEvent(event: SearchViewModel.Event) {
        // Only ShowToast events are handled; other events are ignored.
        if (event is SearchViewModel.Event.ShowToast) {
            showToast(event.message)
        }
    }

    private fun setupTabs() {
        with(binding) {
            searchTabsView.apply {
                setupWithViewPagerTabs(viewPager)
                listener = object : SearchViewTabs.Listener {
                    override fun onQueryChanged(query: String) {
                        // The adapter gets the new text at once, before the view model sends back
                        // a state.
                        adapter.searchText = query
                        viewModel.onQueryChanged(query)
                    }

                    override fun onLoadMore() {
                    }

                    // Clearing the query closes the screen.
                    override fun onQueryCleared() {
                        finish()
                    }

                    override fun onQuerySubmitted(query: String) {
                        viewModel.onQuerySubmitted(query)
                    }

                    override fun onSuggestionClicked(
                        position: Int,
                        title: String,
                        subtitle: String?
                    ) {
                    }
                }
            }
        }
    }

    /**
     * Builds the launch intent; hasContent is true only once a bookshelf has been set.
     */
    class IntentBuilder(context: Context) : ActivityBuilder(context) {

        private var bookshelf: Bookshelf? = null

        override fun createIntent(): Intent {
            return Intent(context, SearchBookActivity::class.java)
                .putExtra("bookshelf", bookshelf)
        }

        override fun hasContent(): Boolean {
            return bookshelf != null
        }

        /**
         * Returns the builder so calls can be chained; passing null clears any bookshelf set
         * earlier.
         */
        fun setBookshelf(bookshelf: Bookshelf?) = apply {
            this.bookshelf = bookshelf
        }
    }
}
