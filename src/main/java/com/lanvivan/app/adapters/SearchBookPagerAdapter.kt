/*
 * Builds the pages of a tabbed search screen for a FragmentPagerAdapter: an "all" tab, a books
 * tab, and audiobook and comic tabs only when those are enabled. updateTabs sets which tabs exist,
 * and assigning searchResult refreshes the pager through its delegate. When a page is needed,
 * getItem looks up the tab type at that position and builds either a list fragment or a message
 * fragment from the stored page size, search text, user filter and bookshelf. instantiateItem and
 * destroyItem attach and detach the all tab's header and scroll listeners, so a tapped header can
 * be passed on to itemListener.
 */
package com.lanvivan.app.adapters

import android.content.res.Resources
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.R
import com.lanvivan.app.AudiobookListFragment
import com.lanvivan.app.BookListFragment
import com.lanvivan.app.ComicbookListFragment
import com.lanvivan.app.MessageFragment
import com.lanvivan.app.SearchCommonTabFragment
import com.lanvivan.core.data.room.repository.book.audio.AudiobookRepository
import com.lanvivan.core.data.room.repository.book.text.BookRepository
import com.lanvivan.core.data.room.repository.book.comics.ComicbookRepository
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.SearchResult
import java.util.Objects

class SearchBookPagerAdapter(
    fm: FragmentManager,
    private val resources: Resources
) : FragmentPagerAdapter(fm) {
    enum class ItemType {
        MAIN, BOOKS, AUDIOBOOKS, COMICBOOKS;
    }

    /**
     * Passed to every list and message fragment builder, and used as the header height of the all
     * tab.
     */
    internal var pageSize = 0
    var itemListener: ((ItemType) -> Unit)? = null
    internal var searchText: String? = null
    private var bookshelf: Bookshelf? = null
    private var userFilter: String? = null

    /**
     * Both are null until the first updateTabs call, and createAllTabFragment unwraps them with
     * !!, so updateTabs must run before a non-empty result can show the all tab.
     */
    private var hasAudiobooks: Boolean? = null
    private var hasComicbooks: Boolean? = null
    private var recycledViewPool: RecyclerView.RecycledViewPool? = null

    /**
     * Through this delegate, assigning a different searchResult calls notifyDataSetChanged, so
     * callers don't have to refresh the pager themselves.
     */
    private val searchResultDelegate = SearchResultProperty<SearchResult?>(null, this)
    var searchResult by searchResultDelegate

    /**
     * Pages are indexed by position in this list, which always runs MAIN, BOOKS, then AUDIOBOOKS
     * and COMICBOOKS if they are enabled; indexOfItemType returns -1 for a tab that is not shown.
     */
    var itemTypes: MutableList<ItemType> = mutableListOf()
        private set

    private fun getItemType(position: Int): ItemType {
        return itemTypes[position]
    }

    fun indexOfItemType(type: ItemType): Int {
        return itemTypes.indexOf(type)
    }

    fun updateTabs(hasAudiobooks: Boolean, hasComicbooks: Boolean): SearchBookPagerAdapter {
        // Rebuilds only when a flag has changed; the first call always rebuilds because the stored
        // flags start as null. It returns the adapter so calls can be chained.
        if (this.hasAudiobooks != hasAudiobooks || this.hasComicbooks != hasComicbooks) {
            this.hasAudiobooks = hasAudiobooks
            this.hasComicbooks = hasComicbooks
            itemTypes.clear()
            itemTypes.apply {
                add(ItemType.MAIN)
                add(ItemType.BOOKS)
                if (hasAudiobooks) add(ItemType.AUDIOBOOKS)
                if (hasComicbooks) add(ItemType.COMICBOOKS)
            }
            // Needed because getCount, the titles and the page ids all depend on itemTypes and the
            // two flags.
            notifyDataSetChanged()
        }
        return this
    }

    /**
     * These setters do not notify the pager; new values only affect pages built after the next
     * refresh.
     */
    fun setBookshelf(bookshelf: Bookshelf?) {
        this.bookshelf = bookshelf
    }

    fun setPageSize(pageSize: Int) {
        this.pageSize = pageSize
    }

    fun setUserFilter(uuid: String?) {
        this.userFilter = uuid
    }

    fun setSearchText(text: String?) {
        this.searchText = text
    }

    fun setRecycledViewPool(rvp: RecyclerView.RecycledViewPool?) {
        this.recycledViewPool = rvp
    }

    override fun getCount(): Int {
        return searchResult.let { sr ->
            when {
                sr == null -> 0
                sr.isEmpty -> 1
                else -> itemTypes.size
            }
        }
    }

    /**
     * Header types other than these three map to null, and the header listener in instantiateItem
     * drops them.
     */
    private fun headerToItemType(headerType: SearchCommonTabAdapter.HeaderType) = when (headerType) {
        SearchCommonTabAdapter.HeaderType.BOOKS -> ItemType.BOOKS
        SearchCommonTabAdapter.HeaderType.AUDIOBOOKS -> ItemType.AUDIOBOOKS
        SearchCommonTabAdapter.HeaderType.COMICBOOKS -> ItemType.COMICBOOKS
        else -> null
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Requires a non-null searchResult; getCount returns 0 while it is null, so the pager does
        // not ask for titles then.
        val sr: SearchResult = searchResult!!

        return when (getItemType(position)) {
            ItemType.MAIN -> resources.getString(R.string.search_tab_all)
            // Each media tab title includes that category's total count as text.
            ItemType.BOOKS -> resources.getString(R.string.search_tab_books, sr.books.totalCount().toString())
            ItemType.AUDIOBOOKS -> resources.getString(
                R.string.search_tab_audiobooks,
                sr.audiobooks.totalCount().toString()
            )
            ItemType.COMICBOOKS -> resources.getString(
                R.string.search_tab_comicbooks,
                sr.comicbooks.totalCount().toString()
            )
        }
    }

    override fun getItem(position: Int): Fragment {
        val sr = searchResult!!
        return when (getItemType(position)) {
            // MAIN shows the message only when the whole result is empty. A media tab with no
            // entries gets the icon-only no-data page, even when other categories have hits.
            ItemType.MAIN -> if (sr.isEmpty) createNoResultFragment() else createAllTabFragment()
            ItemType.BOOKS -> if (sr.books.isEmpty()) createNoDataFragment() else createBooksFragment()
            ItemType.AUDIOBOOKS -> if (sr.audiobooks.isEmpty()) createNoDataFragment() else createAudiobooksFragment()
            ItemType.COMICBOOKS -> if (sr.comicbooks.isEmpty()) createNoDataFragment() else createComicbooksFragment()
        }
    }

    private fun createNoDataFragment(): Fragment {
        return MessageFragment.MessageFragmentBuilder()
            .setPageSize(pageSize)
            .setIconRes(R.drawable.ic_nodata_frightened)
            .build()
    }

    private fun createNoResultFragment(): Fragment {
        return MessageFragment.MessageFragmentBuilder()
            .setPageSize(pageSize)
            .setTitleRes(R.string.search_no_result)
            .build()
    }

    private fun createBooksFragment(): Fragment {
        // With no search text, the tab lists the user's ADDED items, filtered by userFilter;
        // otherwise it runs a SEARCH for the text. The bookshelf uuid, page size and shared view
        // pool are passed on in both cases.
        return if (searchText.isNullOrEmpty()) {
            BookListFragment.BookListFragmentBuilder()
                .setParams(
                    BookRepository.Params(
                        BookRepository.ListKind.USER,
                        filterSubset = BookRepository.Subset.ADDED,
                        filterFrom = userFilter,
                    )
                )
                .setBookshelfUuid(bookshelf?.uuid)
                .setPageSize(pageSize)
                .build().also { it.setRecycledViewPool(recycledViewPool) }
        } else {
            BookListFragment.BookListFragmentBuilder()
                .setParams(
                    BookRepository.Params(
                        BookRepository.ListKind.SEARCH,
                        searchTerm = searchText,
                    )
                )
                .setBookshelfUuid(bookshelf?.uuid)
                .setPageSize(pageSize)
                .build().also { it.setRecycledViewPool(recycledViewPool) }
        }
    }

    private fun createAudiobooksFragment(): Fragment {
        return if (searchText.isNullOrEmpty()) {
            AudiobookListFragment.AudiobookListFragmentBuilder()
                .setParams(
                    AudiobookRepository.Params(
                        AudiobookRepository.ListKind.USER,
                        filterSubset = AudiobookRepository.Subset.ADDED,
                        filterFrom = userFilter,
                    )
                )
                .setBookshelfUuid(bookshelf?.uuid)
                .setPageSize(pageSize)
                .build().also { it.setRecycledViewPool(recycledViewPool) }
        } else {
            AudiobookListFragment.AudiobookListFragmentBuilder()
                .setParams(
                    AudiobookRepository.Params(
                        AudiobookRepository.ListKind.SEARCH,
                        searchTerm = searchText,
                    )
                )
                .setBookshelfUuid(bookshelf?.uuid)
                .setPageSize(pageSize)
                .build().also { it.setRecycledViewPool(recycledViewPool) }
        }
    }

    private fun createComicbooksFragment(): Fragment {
        return if (searchText.isNullOrEmpty()) {
            ComicbookListFragment.ComicbookListFragmentBuilder()
                .setParams(
                    ComicbookRepository.Params(
                        ComicbookRepository.ListKind.USER,
                        filterSubset = ComicbookRepository.Subset.ADDED,
                        filterBy = userFilter,
                    )
                )
                .setPageSize(pageSize)
                .setBookshelfUuid(bookshelf?.uuid)
                .build().also { it.setRecycledViewPool(recycledViewPool) }
        } else {
            ComicbookListFragment.ComicbookListFragmentBuilder()
                .setParams(
                    ComicbookRepository.Params(
                        ComicbookRepository.ListKind.SEARCH,
                        searchTerm = searchText
                    )
                )
                .setBookshelfUuid(bookshelf?.uuid)
                .setPageSize(pageSize)
                .build().also { it.setRecycledViewPool(recycledViewPool) }
        }
    }

    /**
     * The all tab gets the current audio and comics flags, so it must be rebuilt when they change,
     * which the id and POSITION_NONE below ensure.
     */
    private fun createAllTabFragment(): Fragment {
        return SearchCommonTabFragment.Builder()
            .setType(SearchCommonTabFragment.Type.LOCAL_SEARCH)
            .setHeaderHeight(pageSize)
            .setAudioAvailable(hasAudiobooks!!)
            .setComicsAvailable(hasComicbooks!!)
            .setBookshelf(bookshelf)
            .build()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val obj = super.instantiateItem(container, position)
        if (obj is SearchCommonTabFragment) {
            // A header tapped in the all tab is turned into a tab type and reported to
            // itemListener, e.g. for the host to switch to that tab.
            obj.setHeaderListener { ht ->
                headerToItemType(ht)?.also { itemListener?.invoke(it) }
            }
            // The shared view pool is handed to the all tab's scroll listener.
            obj.setScrollListener(recycledViewPool)
        }
        return obj
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Clearing both listeners stops a removed fragment from still calling into this adapter or
        // holding the pool.
        if (`object` is SearchCommonTabFragment) {
            `object`.setHeaderListener(null)
            `object`.setScrollListener(null)
        }
        super.destroyItem(container, position, `object`)
    }

    // Always recreate pages when the data set changes
    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

    // A page is found again by its id, so the id names what the page is built from: its tab, the
    // result and the tabs shown. A new result or other tabs thus give new pages, not the old ones.
    override fun getItemId(position: Int): Long =
        Objects.hash(getItemType(position).name, searchResult, hasAudiobooks, hasComicbooks).toLong()

}
