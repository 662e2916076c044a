/*
 * Shows a search result as a row of tabbed pages: an optional "all" tab followed by one list tab
 * per kind of match. updateTabs decides which tabs exist and in what order, storing them in
 * itemTypes, and assigning searchResult triggers a page refresh. getCount, getItem and
 * getPageTitle read both of these. Each page is a fragment built with pageSize and the shared
 * recycled view pool, or a message page when its section is empty. Call updateTabs and set
 * searchResult before any pages are created, because the builders dereference both without null
 * checks.
 */
package com.lanvivan.app.adapters

import analytics.FilteredTabAnalyticsListener
import analytics.MainTabAnalyticsListener
import android.content.res.Resources
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.R
import com.lanvivan.app.AudiobookListFragment
import com.lanvivan.app.AuthorListFragment
import com.lanvivan.app.BookListFragment
import com.lanvivan.app.bookshelf.list.BookshelfListFragment
import com.lanvivan.app.ComicbookListFragment
import com.lanvivan.app.MessageFragment
import com.lanvivan.app.SearchCommonTabFragment
import com.lanvivan.app.series.SeriesListFragment
import com.lanvivan.app.users.UserListFragment
import com.lanvivan.core.data.repository.UserRepository
import com.lanvivan.core.data.room.repository.book.audio.AudiobookRepository
import com.lanvivan.core.data.room.repository.book.text.BookRepository
import com.lanvivan.core.data.room.repository.BookshelfRepository
import com.lanvivan.core.data.room.repository.book.comics.ComicbookRepository
import com.lanvivan.core.data.room.repository.SeriesRepository
import com.lanvivan.core.model.SearchResult
import java.util.Objects
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * The resources are used only for tab titles. The main-tab analytics listener goes to the "all"
 * fragment, and the filtered one goes to every list fragment.
 */
class SearchPagerAdapter(
    fragmentManager: FragmentManager,
    private val resources: Resources,
    private val mainTabAnalyticsListener: MainTabAnalyticsListener,
    private val filteredTabAnalyticsListener: FilteredTabAnalyticsListener
) : FragmentPagerAdapter(fragmentManager) {

    companion object {
        /**
         * Routes a header click inside the "all" tab to the matching tab type. The when is
         * exhaustive, so a new HeaderType value needs a branch here.
         */
        private fun headerTypeToItemType(headerType: SearchCommonTabAdapter.HeaderType) = when (headerType) {
            SearchCommonTabAdapter.HeaderType.AUDIOBOOKS -> ItemType.AUDIOBOOKS
            SearchCommonTabAdapter.HeaderType.AUTHORS -> ItemType.AUTHORS
            SearchCommonTabAdapter.HeaderType.BOOKS -> ItemType.BOOKS
            SearchCommonTabAdapter.HeaderType.COMICBOOKS -> ItemType.COMICBOOKS
            SearchCommonTabAdapter.HeaderType.USERS -> ItemType.USERS
            SearchCommonTabAdapter.HeaderType.BOOKSHELVES -> ItemType.BOOKSHELVES
            SearchCommonTabAdapter.HeaderType.SERIES -> ItemType.SERIES
        }
    }

    /**
     * The declared order here is not the tab order; updateTabs decides which of these appear and
     * where.
     */
    enum class ItemType { MAIN, BOOKS, AUDIOBOOKS, COMICBOOKS, SERIES, AUTHORS, BOOKSHELVES, USERS }

    /**
     * Receives the tab type when a section header in the "all" tab is clicked; while null, such
     * clicks are dropped.
     */
    var headerClickCallback: ((ItemType) -> Unit)? = null
    /**
     * Passed to every fragment builder (as header height for the "all" tab) and read only when a
     * page is created, so set it beforehand.
     */
    var pageSize: Int = 0
    /**
     * Shared by every list page so their lists reuse item views; instantiateItem also hands it to
     * the "all" tab.
     */
    var recycledViewPool: RecyclerView.RecycledViewPool? = null

    /**
     * Maps page position to tab. It is public and mutable, but only updateTabs rebuilds it
     * together with a refresh.
     */
    val itemTypes: MutableList<ItemType> = mutableListOf()

    /**
     * Delegate for searchResult: assigning a result that differs by equals refreshes the pages,
     * while an equal one changes nothing.
     */
    private inner class SearchResultObserver : ObservableProperty<SearchResult?>(null) {
        override fun afterChange(property: KProperty<*>, oldValue: SearchResult?, newValue: SearchResult?) {
            if (oldValue != newValue) {
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Null means no search has run yet, which gives zero pages.
     */
    var searchResult: SearchResult? by SearchResultObserver()

    /**
     * These start as null so the first updateTabs call always differs and builds the list.
     * createMainFragment force-unwraps the last two.
     */
    private var showMainTab: Boolean? = null
    private var showAudiobookTab: Boolean? = null
    private var showComicbookTab: Boolean? = null

    /**
     * Fragment types not listed, such as MessageFragment, get no analytics listener.
     */
    private fun applyAnalyticsListener(instance: Any) {
        when (instance) {
            is SearchCommonTabFragment -> instance.attachListener(mainTabAnalyticsListener)
            is BookListFragment -> instance.attachListener(filteredTabAnalyticsListener)
            is AudiobookListFragment -> instance.attachListener(filteredTabAnalyticsListener)
            is ComicbookListFragment -> instance.attachListener(filteredTabAnalyticsListener)
            is SeriesListFragment -> instance.attachListener(filteredTabAnalyticsListener)
            is AuthorListFragment -> instance.attachListener(filteredTabAnalyticsListener)
            is BookshelfListFragment -> instance.attachListener(filteredTabAnalyticsListener)
            is UserListFragment -> instance.attachListener(filteredTabAnalyticsListener)
        }
    }

    /**
     * Each list page searches again with the query from its own section of the current result, so
     * searchResult must be non-null.
     */
    private fun createAudiobookListFragment(): AudiobookListFragment =
        AudiobookListFragment.Builder()
            .setParams(AudiobookRepository.Params(AudiobookRepository.ListKind.SEARCH, query = searchResult!!.audiobooks.params.query))
            .setPageSize(pageSize)
            .build().apply {
                // Attached after build so this page shares item views with the other list pages.
                setRecycledViewPool(recycledViewPool)
            }

    private fun createBookListFragment(): BookListFragment =
        BookListFragment.Builder()
            .setParams(BookRepository.Params(BookRepository.ListKind.SEARCH, query = searchResult!!.books.params.query))
            .setPageSize(pageSize)
            .build().apply {
                setRecycledViewPool(recycledViewPool)
            }

    private fun createBookshelfListFragment(): BookshelfListFragment =
        BookshelfListFragment.Builder()
            .setParams(BookshelfRepository.Params(BookshelfRepository.ListKind.SEARCH, query = searchResult!!.bookshelves.params.query))
            .setPageSize(pageSize)
            .build().apply {
                setRecycledViewPool(recycledViewPool)
            }

    private fun createComicbookListFragment(): ComicbookListFragment =
        ComicbookListFragment.Builder()
            .setParams(ComicbookRepository.Params(ComicbookRepository.ListKind.SEARCH, query = searchResult!!.comicbooks.params.query))
            .setPageSize(pageSize)
            .build().apply {
                setRecycledViewPool(recycledViewPool)
            }

    /**
     * Page for a tab whose section has no matches; it shows an icon only.
     */
    private fun createNoDataFragment(): MessageFragment =
        MessageFragment.Builder()
            .setPageSize(pageSize)
            .setIconRes(R.drawable.ic_nodata_frightened)
            .build()

    /**
     * Page for a search with no matches at all; it shows a message.
     */
    private fun createNoResultsFragment(): MessageFragment =
        MessageFragment.Builder()
            .setPageSize(pageSize)
            .setMessageRes(R.string.search_no_result)
            .build()

    /**
     * The audio and comics flags come from the last updateTabs call, which must have happened or
     * the !! throws.
     */
    private fun createMainFragment(): SearchCommonTabFragment =
        SearchCommonTabFragment.Builder()
            .setHeaderHeight(pageSize)
            .setAudioAvailable(showAudiobookTab!!)
            .setComicsAvailable(showComicbookTab!!)
            .build()

    /**
     * Unlike the other list pages, this one is built without search params.
     */
    private fun createAuthorsFragment(): AuthorListFragment =
        AuthorListFragment.Builder()
            .setPageSize(pageSize)
            .build().apply {
                setRecycledViewPool(recycledViewPool)
            }

    private fun createSeriesFragment(): SeriesListFragment =
        SeriesListFragment.Builder()
            .setParams(SeriesRepository.Params(SeriesRepository.ListKind.SEARCH, query = searchResult!!.series.params.query))
            .setPageSize(pageSize)
            .build().apply {
                setRecycledViewPool(recycledViewPool)
            }

    private fun createUserListFragment(): UserListFragment =
        UserListFragment.Builder()
            .setParams(UserRepository.Params(UserRepository.ListKind.SEARCH, query = searchResult!!.users.params.query))
            .setPageSize(pageSize)
            .build().apply {
                setRecycledViewPool(recycledViewPool)
            }

    /**
     * Throws IndexOutOfBoundsException for positions outside itemTypes.
     */
    fun getItemType(index: Int): ItemType = itemTypes[index]

    /**
     * Returns -1 for a tab not shown, for example AUDIOBOOKS after updateTabs(true, false, false).
     */
    fun indexOfItemType(itemType: ItemType): Int = itemTypes.indexOf(itemType)

    /**
     * An empty result collapses to one page, whatever tabs are configured.
     */
    override fun getCount(): Int =
        if (searchResult == null) 0
        else if (searchResult!!.isEmpty) 1
        else itemTypes.size

    /**
     * The fragment manager calls this only when no fragment exists yet under getItemId(position).
     */
    override fun getItem(position: Int): Fragment {
        val data = searchResult!!
        return when (getItemType(position)) {
            // With the "all" tab shown and an empty result, the single page 0 is MAIN, so the
            // no-results message appears. Without that tab, page 0 is BOOKS, which shows the
            // no-data icon instead.
            ItemType.MAIN -> if (data.isEmpty) createNoResultsFragment() else createMainFragment()
            ItemType.BOOKS -> if (data.books.isEmpty()) createNoDataFragment() else createBookListFragment()
            ItemType.AUDIOBOOKS -> if (data.audiobooks.isEmpty()) createNoDataFragment() else createAudiobookListFragment()
            ItemType.COMICBOOKS -> if (data.comicbooks.isEmpty()) createNoDataFragment() else createComicbookListFragment()
            ItemType.SERIES -> if (data.series.isEmpty()) createNoDataFragment() else createSeriesFragment()
            ItemType.AUTHORS -> if (data.authors.isEmpty()) createNoDataFragment() else createAuthorsFragment()
            ItemType.BOOKSHELVES -> if (data.bookshelves.isEmpty()) createNoDataFragment() else createBookshelfListFragment()
            ItemType.USERS -> if (data.users.isEmpty()) createNoDataFragment() else createUserListFragment()
        }
    }

    /**
     * A section title is formatted with that section's total as a string; for example, 12 books
     * passes "12".
     */
    override fun getPageTitle(position: Int): CharSequence {
        val data = searchResult!!
        return when (getItemType(position)) {
            ItemType.MAIN -> resources.getString(R.string.search_tab_all)
            ItemType.BOOKS -> resources.getString(R.string.search_tab_books, data.books.totalCount().toString())
            ItemType.AUDIOBOOKS -> resources.getString(R.string.search_tab_audiobooks, data.audiobooks.totalCount().toString())
            ItemType.COMICBOOKS -> resources.getString(R.string.search_tab_comicbooks, data.comicbooks.totalCount().toString())
            ItemType.SERIES -> resources.getString(R.string.search_tab_series, data.series.totalCount().toString())
            ItemType.AUTHORS -> resources.getString(R.string.search_tab_authors, data.authors.totalCount().toString())
            ItemType.BOOKSHELVES -> resources.getString(R.string.search_tab_bookshelves, data.bookshelves.totalCount().toString())
            ItemType.USERS -> resources.getString(R.string.search_tab_users, data.users.totalCount().toString())
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Super either finds the existing fragment by id or calls getItem, so the listeners below
        // are set again even on reused fragments.
        return (super.instantiateItem(container, position)).also {
            if (it is SearchCommonTabFragment) {
                // Translates the fragment's header type into this adapter's tab type before
                // passing it to headerClickCallback.
                it.setHeaderListener { headerType ->
                    headerClickCallback?.invoke(headerTypeToItemType(headerType))
                }
                // Gives the "all" tab the same shared pool the list pages use.
                it.setScrollListener(recycledViewPool)
            }
        }
    }

    // -2 means "position none": every page is recreated after a data change
    override fun getItemPosition(`object`: Any): Int =
        -2

    // A page is found again by its id, so the id names what the page is built from: its tab, the
    // result and the tabs shown. A new result or other tabs thus give new pages, not the old ones.
    override fun getItemId(position: Int): Long =
        Objects.hash(getItemType(position).name, searchResult, showMainTab, showAudiobookTab, showComicbookTab).toLong()

    /**
     * The analytics listener is attached on every setPrimaryItem call, so attachListener is
     * expected to tolerate being called repeatedly with the same listener.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        // Done after super, so the listener is attached to the page just made current.
        applyAnalyticsListener(`object`)
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (`object` as? SearchCommonTabFragment)?.apply {
            // Undoes the wiring from instantiateItem so a removed fragment stops calling back into
            // this adapter.
            setHeaderListener(null)
            setScrollListener(null)
        }
        // Cleanup comes first because super detaches the fragment.
        super.destroyItem(container, position, `object`)
    }

    /**
     * Returns this so calls can be chained.
     */
    fun updateTabs(
        showMainTab: Boolean,
        showAudiobookTab: Boolean,
        showComicbookTab: Boolean): SearchPagerAdapter
    {
        // If the flags are unchanged, nothing is rebuilt and no refresh happens.
        if (this.showMainTab != showMainTab || this.showAudiobookTab != showAudiobookTab || this.showComicbookTab != showComicbookTab)
        {
            this.showMainTab = showMainTab
            this.showAudiobookTab = showAudiobookTab
            this.showComicbookTab = showComicbookTab

            // The list is cleared and refilled, never patched in place.
            itemTypes.clear()

            with(itemTypes) {
                if (showMainTab) {
                    add(ItemType.MAIN)
                }

                // BOOKS, AUTHORS, BOOKSHELVES and USERS are always present. For example, (true,
                // true, false) gives MAIN, BOOKS, AUDIOBOOKS, AUTHORS, BOOKSHELVES, USERS, which
                // is six tabs.
                add(ItemType.BOOKS)

                if (showAudiobookTab) {
                    add(ItemType.AUDIOBOOKS)
                }

                // The comics flag also decides whether the series tab appears.
                if (showComicbookTab) {
                    add(ItemType.COMICBOOKS)
                    add(ItemType.SERIES)
                }

                add(ItemType.AUTHORS)
                add(ItemType.BOOKSHELVES)
                add(ItemType.USERS)
            }

            // The flags are part of getItemId, so new tab settings produce new page ids and
            // freshly built fragments.
            notifyDataSetChanged()
        }

        return this
    }
}
