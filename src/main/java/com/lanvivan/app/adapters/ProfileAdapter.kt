/*
 * Shows a user profile as four fixed rows (header, counters, added-books slider and navigation),
 * followed by one row per bookshelf. Rows whose data is missing take the empty-content view type.
 * Assigning user refreshes every row through the inherited ContentObserver, and assigning
 * addedBooks refreshes only the slider row. submitBookshelves dispatches a diff whose positions
 * start after the fixed rows. Click callbacks are copied into views only when the views are
 * created, so they should be assigned before the list first lays out.
 */
package com.lanvivan.app.adapters

import android.annotation.SuppressLint
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import animation2.revealFromCenter
import com.lanvivan.app.views.BookshelfListItem
import com.lanvivan.app.views.ProfileBooksSliderView
import com.lanvivan.app.views.ProfileCountersView
import com.lanvivan.app.views.ProfileNavigationView
import com.lanvivan.app.views.SelectionCallback
import com.lanvivan.app.views.UserHeaderView
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.ui.utils.observeItemChanges
import app.diff.dispatchUpdatesToAdapter
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import ui.recycler.adapter.BaseRecyclerAdapter

class ProfileAdapter : CountedAdapter() {

    /**
     * Delegate behind user, so any change of user refreshes all rows with notifyItemRangeChanged.
     */
    private val contentObserver = ContentObserver<UserProfile>()

    /**
     * Starts false and becomes true on the first header bind that has a user. The header stays
     * INVISIBLE until then, so the reveal animation runs only once per adapter instance.
     */
    private var headerShown: Boolean = false

    /**
     * For example, with a user, no added books and three bookshelves, rows 0, 1 and 3 get the
     * header, counters and navigation types, row 2 gets the empty type and rows 4 to 6 get the
     * bookshelf type.
     */
    override fun getDataViewType(position: Int): Int = when (position) {
        0 -> when {
            user == null -> VIEW_TYPE_EMPTY_CONTENT
            else -> VIEW_TYPE_USER_HEADER
        }
        1 -> when {
            user == null -> VIEW_TYPE_EMPTY_CONTENT
            else -> VIEW_TYPE_USER_COUNTERS
        }
        2 -> when {
            addedBooks.isEmpty() -> VIEW_TYPE_EMPTY_CONTENT
            else -> VIEW_TYPE_USER_ADDED_BOOKS
        }
        3 -> when {
            user == null -> VIEW_TYPE_EMPTY_CONTENT
            else -> VIEW_TYPE_USER_NAVIGATION
        }
        else -> VIEW_TYPE_BOOKSHELF
    }

    override fun getContent(): UserProfile? = user
    /**
     * Fixed at four whether or not a user is set, so the data count is 4 plus the number of
     * bookshelves.
     */
    override fun getContentCount(): Int = VIEW_TYPE_COUNT
    override fun getExtraCount(): Int = bookshelves.size

    /**
     * Assigning a list that differs from the old one refreshes only the slider row.
     */
    var addedBooks: List<Any> by AddedBooksObserver(emptyList(), this)

    /**
     * These callback and flag fields are read only in onCreateViewHolder, so changing them later
     * affects only views created afterwards.
     */
    var goalButtonVisible: Boolean = false
    var goalButtonClick: () -> Unit = {}
    var countersClick: ProfileCountersView.CounterListener? = null
    var booksClick: ((book: Any) -> Unit)? = null
    var navigationClick: ((view: View) -> Unit)? = null
    var bookshelfListener: SelectionCallback? = null
    var changeAccessibilityActionMessage: ((booksCount: Int?, position: Int?) -> Unit)? = null

    var user: UserProfile? by contentObserver

    /**
     * The 0 matches the header row, which is the only row whose bind applies these insets.
     */
    var windowInsets: WindowInsetsCompat? by observeItemChanges(this, 0)

    private var bookshelves: List<Bookshelf> = emptyList()

    /**
     * Computes the diff between the old and new lists before swapping the field, so rows rebound
     * during dispatch already read the new list. POSITION_BOOKSHELVES is passed so that bookshelf
     * index 0 corresponds to row 4. Moves are not detected, so a moved shelf shows up as a removal
     * and an insertion.
     */
    fun submitBookshelves(value: List<Bookshelf>) {
        val oldValue = bookshelves
        val diffResult = DiffUtil.calculateDiff(BookshelfDiffCallback(oldValue, value), false)
        bookshelves = value
        diffResult.dispatchUpdatesToAdapter(this, POSITION_BOOKSHELVES, null)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        when (holder.itemViewType) {
            VIEW_TYPE_USER_HEADER -> {
                val profileView = holder.itemView as UserHeaderView
                // The header stays hidden until the bind callback below marks it shown. The reveal
                // is posted to the current thread's looper, so it runs after this bind returns.
                profileView.visibility = if (headerShown) View.VISIBLE else View.INVISIBLE
                // The header type is only chosen while user is non-null, which makes the `!!` hold
                // at bind time.
                profileView.bind(user!!) {
                    if (user != null && !headerShown) {
                        headerShown = true
                        Handler().post { profileView.revealFromCenter() }
                    }
                }
                // Insets are reapplied on every header bind, so a recycled header view picks up
                // the latest value.
                windowInsets?.let { ViewCompat.dispatchApplyWindowInsets(profileView, it) }
            }
            VIEW_TYPE_USER_COUNTERS -> {
                with(holder.itemView as ProfileCountersView) {
                    setProfile(user!!)
                }
            }
            VIEW_TYPE_USER_ADDED_BOOKS -> {
                with(holder.itemView as ProfileBooksSliderView) {
                    setBooks(addedBooks)
                }
            }
            VIEW_TYPE_USER_NAVIGATION -> {
                // The first counter sums two counts, so 2 reading now plus 3 read later shows 5.
                // The series counter is marked new whenever newSeriesCount is above 0.
                with(user!!.counters) {
                    (holder.itemView as ProfileNavigationView).setCounters(
                        ProfileNavigationView.Counters(
                            readNowCount + readLaterCount,
                            impressionsCount,
                            quotesCount,
                            readFinishedCount,
                            null,
                            cardsCount,
                            ProfileNavigationView.Counters.Counter(
                                count = followingSeriesCount,
                                isNew = newSeriesCount > 0
                            ),
                            null
                        )
                    )
                }
            }
            VIEW_TYPE_BOOKSHELF -> {
                // Subtracts the four fixed rows. getOrNull skips the bind when the holder has no
                // adapter position (for example, -1 gives -5) or when the index is past the list
                // end.
                bookshelves.getOrNull(holder.adapterPosition - POSITION_BOOKSHELVES)?.let {
                    (holder.itemView as BookshelfListItem).setPreviewItem(it)
                }
            }
        }
    }

    /**
     * Each data view type builds its own view and copies the current callbacks into it. Any other
     * type, including the empty-content type, falls through to the base adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_USER_HEADER -> {
                BaseRecyclerAdapter.SimpleViewHolder(UserHeaderView(parent.context).apply {
                    goalButtonVisible = this@ProfileAdapter.goalButtonVisible
                    onGoalButtonClick = this@ProfileAdapter.goalButtonClick
                })
            }
            VIEW_TYPE_USER_COUNTERS -> {
                BaseRecyclerAdapter.SimpleViewHolder(ProfileCountersView(parent.context).apply {
                    listener = countersClick
                })
            }
            VIEW_TYPE_USER_ADDED_BOOKS -> {
                BaseRecyclerAdapter.SimpleViewHolder(ProfileBooksSliderView(parent.context).apply {
                    onBookClickListener = this@ProfileAdapter.booksClick
                    changeAccessibilityActionMessage = this@ProfileAdapter.changeAccessibilityActionMessage
                })
            }
            VIEW_TYPE_USER_NAVIGATION -> {
                BaseRecyclerAdapter.SimpleViewHolder(ProfileNavigationView(parent.context).apply {
                    setMyself(false)
                    setOnItemClickListener(navigationClick)
                })
            }
            VIEW_TYPE_BOOKSHELF -> {
                BaseRecyclerAdapter.SimpleViewHolder(BookshelfListItem(parent.context).apply {
                    setListener(bookshelfListener)
                })
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    companion object {
        // Header, counters, added books and navigation rows come before the bookshelves
        private const val VIEW_TYPE_COUNT: Int = 4
        /**
         * The first bookshelf sits right after the four fixed rows.
         */
        private const val POSITION_BOOKSHELVES = VIEW_TYPE_COUNT

        private const val VIEW_TYPE_EMPTY_CONTENT = 8002

        /**
         * These values equal the row positions of the fixed rows. AddedBooksObserver relies on
         * that when it notifies position VIEW_TYPE_USER_ADDED_BOOKS.
         */
        private const val VIEW_TYPE_USER_HEADER = 0
        private const val VIEW_TYPE_USER_COUNTERS = 1
        private const val VIEW_TYPE_USER_ADDED_BOOKS = 2
        private const val VIEW_TYPE_USER_NAVIGATION = 3
        private const val VIEW_TYPE_BOOKSHELF = 4

    }

    /**
     * Treats shelves with the same uuid as the same row, and redraws a row only when the shelf
     * objects are not equal.
     */
    class BookshelfDiffCallback(
        private val oldBookshelves: List<Bookshelf>,
        private val newBookshelves: List<Bookshelf>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldBookshelves.size

        override fun getNewListSize(): Int = newBookshelves.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldBookshelves[oldItemPosition].uuid == newBookshelves[newItemPosition].uuid
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldBookshelves[oldItemPosition] == newBookshelves[newItemPosition]
        }
    }

    /**
     * Delegate behind addedBooks. It refreshes row 2 when the new list is not equal to the old
     * one, and does nothing otherwise.
     */
    private class AddedBooksObserver(initialValue: List<Any>, val adapter: ProfileAdapter) :
        ObservableProperty<List<Any>>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: List<Any>, newValue: List<Any>) {
            if (oldValue != newValue) {
                adapter.notifyItemChanged(VIEW_TYPE_USER_ADDED_BOOKS)
            }
        }
    }

}
