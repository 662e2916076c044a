/*
 * Shows a search result as one vertical list with a fixed count of nine positions: a plain top
 * result, a top result with a slider of related items, and then groups of books, audiobooks,
 * comics, series, authors, bookshelves and users. getItemViewType turns each position into a view
 * type that encodes the section and, for the two top-result positions, the subtype of bestMatch.
 * onCreateViewHolder and onBindViewHolder switch on that type to build and fill the matching
 * holder. Hidden sections keep their position but get a blank holder. Listeners and flags are
 * stored by setters and read only when holders are created or types are computed, so they should
 * be set before setSearchResult triggers a full refresh.
 */
package com.lanvivan.app.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsUtils
import com.lanvivan.R
import com.lanvivan.app.navigation.ContentNavigator
import com.lanvivan.app.views.AllHeaderContainer
import com.lanvivan.app.views.AuthorListItem
import com.lanvivan.app.views.BookListItem
import com.lanvivan.app.views.BookListener
import com.lanvivan.app.views.BookshelfListItem
import com.lanvivan.app.views.ItemListener
import com.lanvivan.app.views.NoResultsTextView
import com.lanvivan.app.views.SearchTopResultRelatedView
import com.lanvivan.app.views.TabletStretch
import com.lanvivan.app.views.UserListItemView
import com.lanvivan.app.views.series.SeriesListItem
import asserts.Assertions
import com.lanvivan.common.android.gone
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.utils.ProfileInfoManager
import com.lanvivan.core.model.AnalyticsBookModel
import com.lanvivan.core.model.Audiobook
import com.lanvivan.core.model.Author
import com.lanvivan.core.model.Book
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.Comicbook
import com.lanvivan.core.model.SearchResult
import com.lanvivan.core.model.Series
import com.lanvivan.core.model.UserProfile
import com.lanvivan.utils.LocalizedStringsResolver
import app.cover.BookCoverView
import ui.recycler.adapter.BaseRecyclerAdapter
/**
 * Keeps no copy of the list; every count, type and bind call reads searchResult directly, so it
 * must not change between a type being computed and its holder being bound without a notify.
 */
class SearchCommonTabAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read with !! everywhere below; this holds because getItemCount is 0 while it is null, so no
     * position is ever queried or bound then.
     */
    private var searchResult: SearchResult? = null
    /**
     * This and the listeners below are handed to holder constructors in onCreateViewHolder, so a
     * holder keeps the value current at its creation.
     */
    private var onShowAllClick: ((HeaderType) -> Unit)? = null
    private var bookListener: BookListener? = null
    private var authorListener: ItemListener<Author>? = null
    private var bookshelfListener: ItemListener<Bookshelf>? = null
    private var userListener: ItemListener<UserProfile>? = null
    private var onSeriesClick: ((Series, Int, Int) -> Unit)? = null
    private val libraryLangCode: String = ProfileInfoManager.libraryLanguage.code

    /**
     * Gates position 3 only.
     */
    private var audiobooksEnabled: Boolean = false
    /**
     * Gates position 4 and, together with contentOnly, position 5.
     */
    private var comicbooksEnabled: Boolean = false
    /**
     * When true, hides the series, authors, bookshelves and users sections (positions 5 to 8),
     * leaving only top result, books, audiobooks and comics.
     */
    private var contentOnly: Boolean = false

    // One position per section: top result, top result with related items, then the groups.
    override fun getItemCount(): Int {
        // A null result or one reporting isEmpty gives 0 items; anything else always gives all
        // nine positions, hidden or not.
        return if (searchResult?.isEmpty?.not() ?: false) {
            9
        } else {
            0
        }
    }

    // Sections that must not be shown get view type -1.
    override fun getItemViewType(position: Int): Int {
        // Each position maps to view type position + 1 (the top result, plain or with related, to a
        // type per bestMatch subtype), or to -1 when that section is hidden. This
        // keeps positions stable, so onBindViewHolder can switch on the view type alone.
        return when (position) {
            0 -> {
                // Position 0 is shown only when the related list is present and empty; for a book
                // top result this yields bestMatchViewType(book, 1) = 10.
                if (searchResult!!.bestMatch?.related?.isEmpty() == true) bestMatchViewType(searchResult!!.bestMatch!!, 1) else -1
            }
            1 -> {
                // Position 1 is shown only when related has items; a book then yields 20 and an
                // author yields 2, so for a non-empty or empty related list exactly one of the two
                // top positions is visible.
                if (searchResult!!.bestMatch?.related.isNullOrEmpty().not()) bestMatchViewType(searchResult!!.bestMatch!!, 2) else -1
            }
            // Groups take fixed types 3 to 9, which never collide with the top-result types 1, 2,
            // 10 to 13 and 20 to 23.
            2 -> if (searchResult!!.books.isEmpty().not()) 3 else -1
            3 -> if (searchResult!!.audiobooks.isEmpty().not() && audiobooksEnabled) 4 else -1
            4 -> if (searchResult!!.comicbooks.isEmpty().not() && comicbooksEnabled) 5 else -1
            // Series depend on comicbooksEnabled as well as on contentOnly being off.
            5 -> if (searchResult!!.series.isEmpty().not() && contentOnly.not() && comicbooksEnabled) 6 else -1
            6 -> if (searchResult!!.authors.isEmpty().not() && contentOnly.not()) 7 else -1
            7 -> if (searchResult!!.bookshelves.isEmpty().not() && contentOnly.not()) 8 else -1
            8 -> if (searchResult!!.users.isEmpty().not() && contentOnly.not()) 9 else -1
            else -> throw RuntimeException("No viewType for such position $position")
        }
    }

    /**
     * The casts hold because createBestMatchRelatedViewHolder picks the class from the same
     * subtype; subtypes without a related holder reach the else branch.
     */
    private fun bindBestMatchRelated(viewHolder: RecyclerView.ViewHolder, status: SearchResult.BestMatch) {
        when (status) {
            is SearchResult.BestMatch.AuthorBestMatch -> (viewHolder as AuthorBestMatchRelatedViewHolder).bind(status)
            is SearchResult.BestMatch.AudiobookBestMatch -> (viewHolder as AudiobookBestMatchRelatedViewHolder).bind(status)
            is SearchResult.BestMatch.BookBestMatch -> (viewHolder as BookBestMatchRelatedViewHolder).bind(status)
            is SearchResult.BestMatch.ComicbookBestMatch -> (viewHolder as ComicbookBestMatchRelatedViewHolder).bind(status)
            else -> Assertions.fail("Unknown best match related object: ${status.javaClass.simpleName}")
        }
    }

    /**
     * Authors keep the bare section number, other subtypes get section times ten plus an offset:
     * book 10 or 20, audiobook 11 or 21, comic 12 or 22, series 13 or 23. Distinct types per
     * subtype stop RecyclerView from reusing a holder of one subtype for another.
     */
    private fun bestMatchViewType(status: SearchResult.BestMatch, type: Int): Int {
        return when (status) {
            is SearchResult.BestMatch.AuthorBestMatch -> type
            is SearchResult.BestMatch.BookBestMatch -> type * 10
            is SearchResult.BestMatch.AudiobookBestMatch -> type * 10 + 1
            is SearchResult.BestMatch.ComicbookBestMatch -> type * 10 + 2
            is SearchResult.BestMatch.SeriesBestMatch -> type * 10 + 3
        }
    }

    /**
     * Covers all five subtypes without an else, as the sealed when in bestMatchViewType does; each
     * holder receives only the wrapped data, not the whole BestMatch.
     */
    private fun bindBestMatch(viewHolder: RecyclerView.ViewHolder, status: SearchResult.BestMatch) {
        when (status) {
            is SearchResult.BestMatch.AuthorBestMatch -> (viewHolder as AuthorBestMatchViewHolder).bind(status.data)
            is SearchResult.BestMatch.BookBestMatch -> (viewHolder as BookBestMatchViewHolder).bind(status.data)
            is SearchResult.BestMatch.AudiobookBestMatch -> (viewHolder as AudiobookBestMatchViewHolder).bind(status.data)
            is SearchResult.BestMatch.ComicbookBestMatch -> (viewHolder as ComicbookBestMatchViewHolder).bind(status.data)
            is SearchResult.BestMatch.SeriesBestMatch -> (viewHolder as SeriesBestMatchViewHolder).bind(status.data)
        }
    }

    /**
     * Only four subtypes have a related holder; the rest get an empty holder after a warning,
     * which is logged only when WARNING is at or above Logger.minPriority.
     */
    private fun createBestMatchRelatedViewHolder(context: Context, status: SearchResult.BestMatch): RecyclerView.ViewHolder {
        return when (status) {
            is SearchResult.BestMatch.AuthorBestMatch -> AuthorBestMatchRelatedViewHolder(context, authorListener)
            is SearchResult.BestMatch.AudiobookBestMatch -> AudiobookBestMatchRelatedViewHolder(context)
            is SearchResult.BestMatch.BookBestMatch -> BookBestMatchRelatedViewHolder(context)
            is SearchResult.BestMatch.ComicbookBestMatch -> ComicbookBestMatchRelatedViewHolder(context)
            else -> {
                val priority = Logger.Priority.WARNING
                if (priority >= Logger.minPriority) {
                    Logger.log(
                        priority,
                        "SearchCommonTabAdapter",
                        "Unknown best match related object result, bestMatch = ${status.javaClass.simpleName}",
                        null
                    )
                }
                BaseRecyclerAdapter.EmptyViewHolder(context)
            }
        }
    }

    /**
     * Book, audiobook and comic top results share bookListener; the author and series holders take
     * their own callbacks.
     */
    private fun createBestMatchViewHolder(context: Context, status: SearchResult.BestMatch): RecyclerView.ViewHolder {
        return when (status) {
            is SearchResult.BestMatch.AuthorBestMatch -> AuthorBestMatchViewHolder(context, authorListener)
            is SearchResult.BestMatch.BookBestMatch -> BookBestMatchViewHolder(context, bookListener)
            is SearchResult.BestMatch.AudiobookBestMatch -> AudiobookBestMatchViewHolder(context, bookListener)
            is SearchResult.BestMatch.ComicbookBestMatch -> ComicbookBestMatchViewHolder(context, bookListener)
            is SearchResult.BestMatch.SeriesBestMatch -> SeriesBestMatchViewHolder(context, onSeriesClick)
        }
    }

    /**
     * Lets a caller reach the item views inside a holder: group holders expose their itemViews,
     * top-result holders their single child when one has been set, and any other holder yields an
     * empty list.
     */
    fun getItemViews(holder: RecyclerView.ViewHolder): List<View> {
        return when (holder) {
            is GroupViewHolder<*, *> -> holder.itemViews
            is BestMatchViewHolder<*, *> -> listOfNotNull(holder.child)
            else -> emptyList()
        }
    }

    fun setAudiobooksEnabled(value: Boolean) {
        audiobooksEnabled = value
    }

    fun setAuthorListener(value: ItemListener<Author>?) {
        authorListener = value
    }

    fun setBookListener(value: BookListener?) {
        bookListener = value
    }

    fun setBookshelfListener(value: ItemListener<Bookshelf>?) {
        bookshelfListener = value
    }

    fun setComicbooksEnabled(value: Boolean) {
        comicbooksEnabled = value
    }

    fun setOnShowAllClick(value: ((HeaderType) -> Unit)?) {
        onShowAllClick = value
    }

    fun setContentOnly(value: Boolean) {
        contentOnly = value
    }

    /**
     * notifyDataSetChanged makes RecyclerView recompute count and types, which also picks up flag
     * changes made earlier, since those setters do not notify.
     */
    fun setSearchResult(value: SearchResult?) {
        searchResult = value
        notifyDataSetChanged()
    }

    fun setOnSeriesClick(value: ((Series, Int, Int) -> Unit)?) {
        onSeriesClick = value
    }

    fun setUserListener(value: ItemListener<UserProfile>?) {
        userListener = value
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Switches on the holder's view type rather than the position, since the type already
        // names the section and the top-result subtype.
        val itemViewType = holder.itemViewType
        when (itemViewType) {
            1, 10, 11, 12, 13 -> {
                // The top-result types are only produced when bestMatch is non-null, so the !! holds
                // as long as searchResult has not changed since getItemViewType ran.
                val bestMatch = searchResult!!.bestMatch!!
                bindBestMatch(holder, bestMatch)
            }
            // The related holder receives the whole BestMatch because it also needs state, related
            // and totalRelated.
            2, 20, 21, 22, 23 -> {
                val bestMatch = searchResult!!.bestMatch!!
                bindBestMatchRelated(holder, bestMatch)
            }
            3 -> {
                // The group receives its items and meta.total, from which it can show how many
                // more exist using the given plural resource.
                val groupViewHolder = holder as BooksGroupViewHolder
                groupViewHolder.bind(
                    searchResult!!.books,
                    searchResult!!.books.meta.total,
                    pluralRes = R.plurals.x_more_books
                )
                // A partial group gets a no-results notice above its items; otherwise any notice
                // left from an earlier bind is removed, since holders are reused.
                if (searchResult!!.books.isPartial) {
                    bindNoResults(holder, groupViewHolder)
                } else {
                    removeNoResults(groupViewHolder)
                }
            }
            4 -> {
                val groupViewHolder = holder as AudiobooksGroupViewHolder
                groupViewHolder.bind(
                    searchResult!!.audiobooks,
                    searchResult!!.audiobooks.meta.total,
                    pluralRes = R.plurals.x_more_audiobooks
                )
                if (searchResult!!.audiobooks.isPartial) {
                    bindNoResults(holder, groupViewHolder)
                } else {
                    removeNoResults(groupViewHolder)
                }
            }
            5 -> {
                val groupViewHolder = holder as ComicbooksGroupViewHolder
                groupViewHolder.bind(
                    searchResult!!.comicbooks,
                    searchResult!!.comicbooks.meta.total,
                    pluralRes = R.plurals.x_more_comicbooks
                )
                if (searchResult!!.comicbooks.isPartial) {
                    bindNoResults(holder, groupViewHolder)
                } else {
                    removeNoResults(groupViewHolder)
                }
            }
            // Series, authors, bookshelves and users have no no-results notice handling.
            6 -> (holder as SeriesGroupViewHolder).bind(
                searchResult!!.series,
                searchResult!!.series.meta.total,
                pluralRes = R.plurals.x_more_series
            )
            7 -> (holder as AuthorsGroupViewHolder).bind(
                searchResult!!.authors,
                searchResult!!.authors.meta.total,
                pluralRes = R.plurals.x_more_authors
            )
            8 -> (holder as BookshelvesGroupViewHolder).bind(
                searchResult!!.bookshelves,
                searchResult!!.bookshelves.meta.total,
                pluralRes = R.plurals.x_more_shelves
            )
            9 -> (holder as UsersGroupViewHolder).bind(
                searchResult!!.users,
                searchResult!!.users.meta.total,
                pluralRes = R.plurals.x_more_readers
            )
        }
    }

    /**
     * Removes any existing notice first so rebinding never stacks two, then inserts the new one at
     * index 0, where removeNoResults looks for it.
     */
    private fun bindNoResults(holder: RecyclerView.ViewHolder, groupViewHolder: GroupViewHolder<*, *>) {
        val text = LocalizedStringsResolver.getNoResultsOnLanguageString(holder.itemView.context)
        // Without a localized string nothing is added.
        if (text.isNullOrEmpty()) return
        removeNoResults(groupViewHolder)
        val container = groupViewHolder.container
        val view = NoResultsTextView(container.context).apply {
            this.text = text
        }
        container.addView(view, 0)
    }

    private fun removeNoResults(groupViewHolder: GroupViewHolder<*, *>) {
        // Looks only at the first child, relying on bindNoResults always placing the notice there.
        if (groupViewHolder.container.getChildAt(0) is NoResultsTextView) {
            groupViewHolder.container.removeViewAt(0)
        }
    }

    /**
     * View types come from getItemViewType, so every case here matches one produced there;
     * anything else throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            -1 -> BaseRecyclerAdapter.SimpleViewHolder(View(parent.context))
            // Chooses the class from the current bestMatch; because the view type already encodes
            // the subtype, this matches the type RecyclerView asked for as long as searchResult is
            // unchanged.
            1, 10, 11, 12, 13 -> createBestMatchViewHolder(parent.context, searchResult!!.bestMatch!!)
            2, 20, 21, 22, 23 -> createBestMatchRelatedViewHolder(parent.context, searchResult!!.bestMatch!!)
            3 -> BooksGroupViewHolder(parent.context, bookListener, onShowAllClick)
            4 -> AudiobooksGroupViewHolder(parent.context, bookListener, onShowAllClick)
            5 -> ComicbooksGroupViewHolder(parent.context, bookListener, onShowAllClick)
            6 -> SeriesGroupViewHolder(parent.context, onSeriesClick, onShowAllClick)
            7 -> AuthorsGroupViewHolder(parent.context, authorListener, onShowAllClick)
            8 -> BookshelvesGroupViewHolder(parent.context, bookshelfListener, onShowAllClick)
            9 -> UsersGroupViewHolder(parent.context, userListener, onShowAllClick)
            else -> throw IllegalArgumentException("No viewHolder for viewType ${viewType}")
        }
    }

    /**
     * A tap reports the author, the tapped view, the holder's adapter position read at tap time,
     * and the author's index within the group.
     */
    internal class AuthorsGroupViewHolder(
        context: Context,
        private val listener: ItemListener<Author>?,
        onShowAllClick: ((HeaderType) -> Unit)?
    ) : GroupViewHolder<AuthorListItem, Author>(
        AllHeaderContainer(context, null, TabletStretch.CONTENT)
    ) {
        init {
            setTitle(R.string.group_authors)
            setViewCreator { viewContext -> AuthorListItem(viewContext) }
            // Each group's more-click reports its own HeaderType, so one onShowAllClick callback
            // can tell the groups apart.
            setOnMoreClickListener { onShowAllClick?.invoke(HeaderType.AUTHORS) }
            setViewBinder { view: AuthorListItem, data: Author, index: Int ->
                view.bind(data)
                view.setOnClickListener {
                    listener?.onItemClick(data, view, bindingAdapterPosition, index)
                }
            }
        }
    }

    /**
     * createListener receives the item index and a lambda for the adapter position, so the
     * position is read when the listener fires rather than when it is bound.
     */
    internal class UsersGroupViewHolder(
        context: Context,
        listener: ItemListener<UserProfile>?,
        onShowAllClick: ((HeaderType) -> Unit)?
    ) : GroupViewHolder<UserListItemView, UserProfile>(
        AllHeaderContainer(context, null, TabletStretch.CONTENT)
    ) {
        init {
            setTitle(R.string.group_users)
            setViewCreator { viewContext -> UserListItemView(viewContext) }
            setViewBinder { view: UserListItemView, data: UserProfile, index: Int ->
                view.withItem(data, false)
                view.listener = listener?.createListener(view, index) { bindingAdapterPosition }
            }
            setOnMoreClickListener { onShowAllClick?.invoke(HeaderType.USERS) }
        }
    }

    internal class BookshelvesGroupViewHolder(
        context: Context,
        private val listener: ItemListener<Bookshelf>?,
        onShowAllClick: ((HeaderType) -> Unit)?
    ) : GroupViewHolder<BookshelfListItem, Bookshelf>(
        AllHeaderContainer(context, null, TabletStretch.CONTENT)
    ) {
        init {
            setTitle(R.string.group_bookshelves)
            setViewCreator { viewContext -> BookshelfListItem(viewContext) }
            setViewBinder { view: BookshelfListItem, data: Bookshelf, index: Int ->
                view.setPreviewItem(data)
                view.listener = listener?.createListener(view, index) { bindingAdapterPosition }
            }
            setOnMoreClickListener { onShowAllClick?.invoke(HeaderType.BOOKSHELVES) }
        }
    }

    /**
     * Uses ContentGroupViewHolder with the "series" string and overrides bindItem instead of
     * setting a view binder.
     */
    private class SeriesGroupViewHolder(
        context: Context,
        private val onSeriesClick: ((Series, Int, Int) -> Unit)?,
        onShowAllClick: ((HeaderType) -> Unit)?
    ) : ContentGroupViewHolder<SeriesListItem, Series>(
        AllHeaderContainer(context, null, TabletStretch.CONTENT),
        "series"
    ) {
        init {
            setTitle(R.string.group_series)
            setViewCreator { viewContext -> SeriesListItem(viewContext) }
            setOnMoreClickListener { onShowAllClick?.invoke(HeaderType.SERIES) }
        }

        override fun bindItem(view: SeriesListItem, item: Series, position: Int) {
            view.bindSeries(item)
            // A tap passes the series, its index in the group, and the holder's adapter position
            // at tap time.
            view.seriesClickListener = { series ->
                onSeriesClick?.invoke(
                    series,
                    position,
                    bindingAdapterPosition
                )
            }
        }
    }

    /**
     * Comics use the same BookListItem and BookListener wiring as books and audiobooks, differing
     * only in title, more-click type and the "comics" string.
     */
    internal class ComicbooksGroupViewHolder(
        context: Context,
        private val listener: BookListener?,
        onShowAllClick: ((HeaderType) -> Unit)?
    ) : ContentGroupViewHolder<BookListItem, Comicbook>(
        AllHeaderContainer(context, null, TabletStretch.CONTENT),
        "comics"
    ) {
        init {
            setTitle(R.string.group_comicbooks)
            setViewCreator { viewContext -> BookListItem(viewContext) }
            setOnMoreClickListener { onShowAllClick?.invoke(HeaderType.COMICBOOKS) }
        }

        override fun bindItem(view: BookListItem, item: Comicbook, position: Int) {
            view.setItem(item, false)
            // The listener is rebuilt on every bind so it carries the current item index.
            view.listener =
                listener?.createListener(
                    view,
                    position
                ) { bindingAdapterPosition }
        }
    }

    /**
     * Audiobook group, wired like the comics group with its own title, HeaderType.AUDIOBOOKS and
     * the "audiobooks" string.
     */
    internal class AudiobooksGroupViewHolder(
        context: Context,
        private val listener: BookListener?,
        onShowAllClick: ((HeaderType) -> Unit)?
    ) : ContentGroupViewHolder<BookListItem, Audiobook>(
        AllHeaderContainer(context, null, TabletStretch.CONTENT),
        "audiobooks"
    ) {
        init {
            setTitle(R.string.group_audiobooks)
            setViewCreator { viewContext -> BookListItem(viewContext) }
            setOnMoreClickListener { onShowAllClick?.invoke(HeaderType.AUDIOBOOKS) }
        }

        override fun bindItem(view: BookListItem, item: Audiobook, position: Int) {
            view.setItem(item, false)
            view.listener =
                listener?.createListener(
                    view,
                    position
                ) { bindingAdapterPosition }
        }
    }

    /**
     * Book group, wired like the comics group with its own title, HeaderType.BOOKS and the "books"
     * string.
     */
    internal class BooksGroupViewHolder(
        context: Context,
        private val listener: BookListener?,
        onShowAllClick: ((HeaderType) -> Unit)?
    ) : ContentGroupViewHolder<BookListItem, Book>(
        AllHeaderContainer(context, null, TabletStretch.CONTENT),
        "books"
    ) {
        init {
            setTitle(R.string.group_books)
            setViewCreator { viewContext -> BookListItem(viewContext) }
            setOnMoreClickListener { onShowAllClick?.invoke(HeaderType.BOOKS) }
        }

        override fun bindItem(view: BookListItem, item: Book, position: Int) {
            view.setItem(item, false)
            view.listener =
                listener?.createListener(
                    view,
                    position
                ) { bindingAdapterPosition }
        }
    }

    /**
     * Cover taps open the tapped book through ContentNavigator directly; only a tap on the author
     * title goes to the listener, with item index 0.
     */
    internal class AuthorBestMatchRelatedViewHolder(context: Context, listener: ItemListener<Author>?) :
        BestMatchRelatedViewHolder<Author>(context) {
        init {
            val openBook: (AnalyticsBookModel) -> Unit = { book ->
                ContentNavigator.open(context, book)
            }
            val onAuthorClick: (Author) -> Unit = { author ->
                listener?.onItemClick(author, itemView, bindingAdapterPosition, 0)
            }
            onCoverClickListener = openBook
            // Ignores state and the show-all flag, so author top results never hide the title
            // action or show an all button.
            viewBinderAction = { sliderView, author, _, _ ->
                sliderView.setTitle(author.name) { onAuthorClick(author) }
            }
        }
    }

    private class AuthorBestMatchViewHolder(context: Context, listener: ItemListener<Author>?) :
        BestMatchViewHolder<AuthorListItem, Author>(AllHeaderContainer(context, null, TabletStretch.CONTENT), "author") {
        init {
            viewCreatorFunc = { viewContext -> AuthorListItem(viewContext) }
            viewBinderAction = { view, author ->
                view.bind(author)
                view.setOnClickListener { listener?.onItemClick(author, view, 0, 0) }
            }
        }
    }

    /**
     * Book top result with a slider of related books; cover and title taps open content through
     * ContentNavigator rather than a listener.
     */
    private class BookBestMatchRelatedViewHolder(context: Context) :
        BestMatchRelatedViewHolder<Book>(context) {
        init {
            val openBook: (AnalyticsBookModel) -> Unit = { book ->
                ContentNavigator.open(context, book)
            }
            onCoverClickListener = openBook
            // Analytics data uses the book's uuid, its analytics name twice, the "related" place
            // and the "books" type.
            viewBinderAction = { sliderView, book, state, showAll ->
                sliderView.setAnalyticsData(
                    book.uuid,
                    AnalyticsUtils.getAnalyticsName(book),
                    AnalyticsUtils.getAnalyticsName(book),
                    contentPlace,
                    "books"
                )

                val bookTitle = formatTitle(book)
                val bookAction: () -> Unit = { openBook(book) }
                sliderView.setTitle(bookTitle, if (state != SearchResult.BestMatch.State.BANNED) bookAction else null)
                sliderView.setSubtitle(context.getString(R.string.search_related_book_title))

                if (showAll) {
                    sliderView.showAllButton(
                        context.getString(R.string.search_all_related_book)
                    ) { ContentNavigator.openRelated(context, book) }
                } else {
                    sliderView.hideAllButton()
                }
            }
        }
    }

    /**
     * The listener is attached once per created view with fixed positions 0 and 0; since bind
     * creates a fresh view each time, each new view gets its own listener.
     */
    private class BookBestMatchViewHolder(context: Context, listener: BookListener?) :
        BestMatchViewHolder<BookListItem, Book>(AllHeaderContainer(context, null, TabletStretch.CONTENT), "book") {
        init {
            viewCreatorFunc = { viewContext ->
                BookListItem(viewContext).apply {
                    this.listener = listener?.createListener(this, 0) { 0 }
                }
            }
            viewBinderAction = { view, book -> view.setItem(book, false) }
        }
    }

    /**
     * Same flow as the book related holder, with comic strings and the "comics" analytics type.
     */
    private class ComicbookBestMatchRelatedViewHolder(context: Context) :
        BestMatchRelatedViewHolder<Comicbook>(context) {
        init {
            val openComicbook: (AnalyticsBookModel) -> Unit = { comic ->
                ContentNavigator.open(context, comic)
            }
            onCoverClickListener = openComicbook
            viewBinderAction = { sliderView, comic, state, showAll ->
                sliderView.setAnalyticsData(
                    comic.uuid,
                    AnalyticsUtils.getAnalyticsName(comic),
                    AnalyticsUtils.getAnalyticsName(comic),
                    contentPlace,
                    "comics"
                )

                val comicTitle = formatTitle(comic)
                val comicAction: () -> Unit = { openComicbook(comic) }
                sliderView.setTitle(comicTitle, if (state != SearchResult.BestMatch.State.BANNED) comicAction else null)
                sliderView.setSubtitle(context.getString(R.string.search_related_comicbook_title))

                if (showAll) {
                    sliderView.showAllButton(
                        context.getString(R.string.search_all_related_comicbook)
                    ) { ContentNavigator.openRelated(context, comic) }
                } else {
                    sliderView.hideAllButton()
                }
            }
        }
    }

    /**
     * Comic top result, wired like the book one with fixed positions 0 and 0.
     */
    private class ComicbookBestMatchViewHolder(context: Context, listener: BookListener?) :
        BestMatchViewHolder<BookListItem, Comicbook>(AllHeaderContainer(context, null, TabletStretch.CONTENT), "comicbook") {
        init {
            viewCreatorFunc = { viewContext ->
                BookListItem(viewContext).apply {
                    this.listener = listener?.createListener(this, 0) { 0 }
                }
            }
            viewBinderAction = { view, comic -> view.setItem(comic, false) }
        }
    }

    /**
     * Same flow as the book related holder, with audiobook strings and the "audiobooks" analytics
     * type.
     */
    private class AudiobookBestMatchRelatedViewHolder(context: Context) :
        BestMatchRelatedViewHolder<Audiobook>(context) {
        init {
            val openAudiobook: (AnalyticsBookModel) -> Unit = { audiobook ->
                ContentNavigator.open(context, audiobook)
            }
            onCoverClickListener = openAudiobook
            viewBinderAction = { sliderView, audiobook, state, showAll ->
                sliderView.setAnalyticsData(
                    audiobook.uuid,
                    AnalyticsUtils.getAnalyticsName(audiobook),
                    AnalyticsUtils.getAnalyticsName(audiobook),
                    contentPlace,
                    "audiobooks"
                )

                val audiobookTitle = formatTitle(audiobook)
                val audiobookAction: () -> Unit = { openAudiobook(audiobook) }

                sliderView.setTitle(audiobookTitle, if (state != SearchResult.BestMatch.State.BANNED) audiobookAction else null)
                sliderView.setSubtitle(context.getString(R.string.search_related_audiobook_title))

                if (showAll) {
                    sliderView.showAllButton(
                        context.getString(R.string.search_all_related_audiobook)
                    ) { ContentNavigator.openRelated(context, audiobook) }
                } else {
                    sliderView.hideAllButton()
                }
            }
        }
    }

    /**
     * Audiobook top result, wired like the book one with fixed positions 0 and 0.
     */
    private class AudiobookBestMatchViewHolder(context: Context, listener: BookListener?) :
        BestMatchViewHolder<BookListItem, Audiobook>(AllHeaderContainer(context, null, TabletStretch.CONTENT), "audiobook") {
        init {
            viewCreatorFunc = { viewContext ->
                BookListItem(viewContext).apply {
                    this.listener = listener?.createListener(this, 0) { 0 }
                }
            }
            viewBinderAction = { view, audiobook -> view.setItem(audiobook, false) }
        }
    }

    /**
     * Series taps report index 0 and position 0, unlike the series group, which reports real
     * positions.
     */
    private class SeriesBestMatchViewHolder(context: Context, onSeriesClick: ((Series, Int, Int) -> Unit)?) :
        BestMatchViewHolder<SeriesListItem, Series>(AllHeaderContainer(context, null, TabletStretch.CONTENT), "series") {
        init {
            viewCreatorFunc = { viewContext ->
                SeriesListItem(viewContext).apply {
                    seriesClickListener = { series -> onSeriesClick?.invoke(series, 0, 0) }
                }
            }
            viewBinderAction = { view, series -> view.bindSeries(series) }
        }
    }

    /**
     * Base for top results with related items: builds the slider once per holder, and subclasses
     * supply the header binding and cover-tap action in their init blocks.
     */
    internal abstract class BestMatchRelatedViewHolder<T : Any>(context: Context) :
        BaseRecyclerAdapter.SimpleViewHolder(SearchTopResultRelatedView(context)) {

        protected val contentPlace: String = "related"
        /**
         * Set by each subclass's init, which runs after this base init; the slider only reads it
         * inside the tap lambda, so it is set by then. A subclass that never sets it would throw
         * UninitializedPropertyAccessException on the first cover tap.
         */
        protected lateinit var onCoverClickListener: (AnalyticsBookModel) -> Unit
        protected lateinit var viewBinderAction: (SearchTopResultRelatedView, T, SearchResult.BestMatch.State, Boolean) -> Unit

        init {
            // Each related item becomes a BookCoverView bound with the item and tagged
            // "top_result_cover"; a tap forwards the item to onCoverClickListener.
            val bestMatchAdapter = BestMatchRelatedSliderAdapter(
                { viewContext: Context -> BookCoverView(viewContext) },
                { cover: BookCoverView, book: AnalyticsBookModel, _: Int ->
                    cover.bind(book, true)
                        .apply { tag = "top_result_cover" }
                        .setOnClickListener { onCoverClickListener(book) }
                }
            )

            (itemView as SearchTopResultRelatedView).sliderView.withAdapter(bestMatchAdapter).setup()
        }

        /**
         * The header is bound first, then the slider items. Example: 5 related of 12 totalRelated
         * gives showAll true; 12 of 12 gives false.
         */
        fun bind(data: SearchResult.BestMatch) {
            val relatedView = itemView as SearchTopResultRelatedView
            // The cast holds because the holder class was chosen from the same BestMatch subtype.
            @Suppress("UNCHECKED_CAST")
            viewBinderAction(
                relatedView,
                data.data as T,
                data.state,
                (data.related.size < data.totalRelated)
            )
            relatedView.sliderView.sliderAdapter.setItems(data.related)
        }

        // First author's name, if any, followed by the title in guillemets.
        protected fun formatTitle(book: AnalyticsBookModel): String {
            val authorPrefix = book.authors.firstOrNull()?.let { it.name + " " } ?: ""
            // Example: author "A. Writer" and title "Tales" give A. Writer «Tales»; with no
            // authors the result is «Tales».
            return authorPrefix + "\u00ab" + book.title + "\u00bb"
        }
    }

    /**
     * Base for plain top results: subclasses set how to create the single child view and how to
     * fill it.
     */
    private abstract class BestMatchViewHolder<V : View, T>(
        private val headerContainer: AllHeaderContainer,
        private val contentType: String
    ) : RecyclerView.ViewHolder(headerContainer) {

        protected lateinit var viewCreatorFunc: (Context) -> V
        protected lateinit var viewBinderAction: (V, T) -> Unit

        val child: View?
            get() = headerContainer.getChild()

        init {
            // Sets the header title text and then hides the title view itself.
            setTitle(R.string.search_top_result)
            headerContainer.binding.header.binding.titleView.gone()
        }

        fun bind(data: T) {
            // A new child is created on every bind and handed to setChild, so the child visible
            // after a rebind is always freshly built.
            val view = viewCreatorFunc(headerContainer.context)
            viewBinderAction(view, data)
            headerContainer.setChild(view)
        }

        fun setTitle(@StringRes resourceId: Int) {
            headerContainer.setTitle(resourceId)
        }
    }

    /**
     * One value per group section, reported by that group's more-click through onShowAllClick.
     */
    enum class HeaderType {
        BOOKS,
        AUDIOBOOKS,
        COMICBOOKS,
        SERIES,
        AUTHORS,
        BOOKSHELVES,
        USERS
    }

    companion object
}
