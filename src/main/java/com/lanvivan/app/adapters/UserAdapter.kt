/*
 * Lays out the user screen as one list: three fixed header rows (counters, goal button, reading
 * slider), then one row per navigation item, then one row per bookshelf. Each setter of data or
 * insets calls notifyDataSetChanged, so the whole list rebinds. The click setters only store
 * callbacks, which are attached at the next bind. Until user is set the adapter reports no data
 * rows, so only the base adapter's own rows show.
 */
package com.lanvivan.app.adapters

import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import app.book.model.Book
import app.cover.BookCoverView
import com.lanvivan.R
import com.lanvivan.app.views.BookshelfListItem
import com.lanvivan.app.views.ProfileBooksSliderView
import com.lanvivan.app.views.SelectionCallback
import com.lanvivan.app.views.UserCountersView
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.ui.utils.NavigationItemKind
import com.lanvivan.core.ui.utils.applyInsetsPadding
import com.lanvivan.core.ui.utils.horizontalOnly
import com.lanvivan.core.ui.utils.systemBarsInsets
import ui.recycler.adapter.BaseRecyclerAdapter

/**
 * The user screen's list (UserActivity): the profile's counters, the reading goal button, the
 * books the user is reading, the profile's navigation items, then the user's bookshelves, one a
 * row. Written from its caller.
 */
class UserAdapter : BaseRecyclerAdapter() {

    /**
     * Setting this back to null removes every data row, because getDataCount returns 0.
     */
    var user: UserProfile? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /** The books the user is reading; other items in the list are not shown. */
    var books: List<Any> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Bookshelf rows come after all navigation rows, so their positions shift whenever
     * navigationItems changes.
     */
    var bookshelves: List<Bookshelf> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * The order of this list is the order of the rows from position HEADER_ROWS on.
     */
    private var navigationItems: List<NavigationItemKind> = emptyList()
    private var onGoalButtonClick: () -> Unit = {}
    private var countersListener: UserCountersView.CounterListener? = null
    private var onItemClick: (NavigationItemKind) -> Unit = {}
    private var bookshelfListener: SelectionCallback? = null
    private var onMetaCoverMessage: ((BookCoverView, Book) -> Unit)? = null
    private var onBookClick: (Book) -> Unit = {}
    /**
     * Null until onInsetsChanged is first called; until then, bound rows keep whatever padding
     * their views already have.
     */
    private var insets: WindowInsetsCompat? = null

    fun submit(items: List<NavigationItemKind>) {
        navigationItems = items
        notifyDataSetChanged()
    }

    fun setOnGoalButtonClick(action: () -> Unit) {
        onGoalButtonClick = action
    }

    fun setCountersListener(listener: UserCountersView.CounterListener) {
        countersListener = listener
    }

    fun setOnItemClick(action: (NavigationItemKind) -> Unit) {
        onItemClick = action
    }

    fun setBookshelfListener(listener: SelectionCallback) {
        bookshelfListener = listener
    }

    /** Shown when a book's cover is pressed long. */
    fun setOnMetaCoverMessage(action: (BookCoverView, Book) -> Unit) {
        onMetaCoverMessage = action
    }

    fun setOnBookClick(action: (Book) -> Unit) {
        onBookClick = action
    }

    /** The rows take the system bars' horizontal insets as their padding. */
    fun onInsetsChanged(insets: WindowInsetsCompat) {
        this.insets = insets
        notifyDataSetChanged()
    }

    /** Nothing but the loader row until the user is loaded. */
    override fun getDataCount(): Int =
        if (user == null) 0 else HEADER_ROWS + navigationItems.size + bookshelves.size

    /**
     * Example with two navigation items: positions 0 to 2 are the headers, 3 and 4 are navigation
     * rows (below 3 + 2), and 5 onwards are bookshelves.
     */
    override fun getDataViewType(position: Int): Int = when {
        position == 0 -> TYPE_COUNTERS
        position == 1 -> TYPE_GOAL
        position == 2 -> TYPE_BOOKS
        position < HEADER_ROWS + navigationItems.size -> TYPE_NAVIGATION
        else -> TYPE_BOOKSHELF
    }

    /**
     * Each holder, the base adapter's included, gets full-width, wrap-content layout params after
     * it is created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        return when (viewType) {
            TYPE_COUNTERS -> SimpleViewHolder(UserCountersView(context).apply { setIsMineProfile(false) })
            TYPE_GOAL -> SimpleViewHolder(Button(context).apply { setText(R.string.tab_goal) })
            TYPE_BOOKS -> ProfileBooksSliderView.ProfileBooksSliderHolder(ProfileBooksSliderView(context))
            TYPE_NAVIGATION -> SimpleViewHolder(TextView(context).apply { gravity = Gravity.CENTER_VERTICAL })
            TYPE_BOOKSHELF -> BookshelfListItem.ViewHost(BookshelfListItem(context))
            else -> super.onCreateViewHolder(parent, viewType)
        }.also { holder ->
            holder.itemView.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Positions at or past the data count belong to the base adapter's rows, which super has
        // already bound.
        if (position >= getDataCount()) return
        // Only the horizontal system-bar insets are applied, so the list can still scroll under
        // the top and bottom bars.
        insets?.let { holder.itemView.applyInsetsPadding(it.systemBarsInsets.horizontalOnly) }
        // Rows are told apart by view class, not by view type. Button is a subclass of TextView,
        // so the Button case must stay above the TextView case, or the goal button would be bound
        // as a navigation row. A navigation row's text is the entry of R.array.navigation_kinds at
        // kind.value.
        when (val view = holder.itemView) {
            is UserCountersView -> {
                // The user cannot be null while data rows exist, but let keeps the view unchanged
                // if it ever is.
                user?.let { view.setProfile(it) }
                view.setListener(countersListener)
            }
            is Button -> view.setOnClickListener { onGoalButtonClick() }
            is ProfileBooksSliderView -> view.apply {
                onBookClickListener = onBookClick
                // Whenever the slider calls this for a cover, a long-click listener is installed
                // that passes the cover and its book on and returns true, so the long press is
                // consumed.
                changeAccessibilityActionMessage = { cover, book ->
                    cover.setOnLongClickListener {
                        onMetaCoverMessage?.invoke(cover, book)
                        true
                    }
                }
                // Only the Book elements of books reach the slider; elements of any other type are
                // dropped.
                setBooks(books.filterIsInstance<Book>())
            }
            is BookshelfListItem -> {
                view.listener = bookshelfListener
                // Example: with two navigation items, position 5 gives bookshelf index 5 − 3 − 2 =
                // 0. getOrNull leaves the row's preview unchanged if the index is out of range.
                bookshelves.getOrNull(position - HEADER_ROWS - navigationItems.size)?.let { view.setPreviewItem(it) }
            }
            is TextView -> navigationItems.getOrNull(position - HEADER_ROWS)?.let { kind ->
                view.text = view.resources.getStringArray(R.array.navigation_kinds)[kind.value]
                // The kind captured at bind time is what the click reports.
                view.setOnClickListener { onItemClick(kind) }
            }
        }
    }

    private companion object {
        /** The counters, the goal button and the books. */
        const val HEADER_ROWS = 3

        /**
         * These values start at LOADER_VIEW_TYPE_COUNT; onCreateViewHolder hands any view type
         * outside these five to the base adapter.
         */
        const val TYPE_COUNTERS = LOADER_VIEW_TYPE_COUNT
        const val TYPE_GOAL = LOADER_VIEW_TYPE_COUNT + 1
        const val TYPE_BOOKS = LOADER_VIEW_TYPE_COUNT + 2
        const val TYPE_NAVIGATION = LOADER_VIEW_TYPE_COUNT + 3
        const val TYPE_BOOKSHELF = LOADER_VIEW_TYPE_COUNT + 4
    }
}
