/*
 * Feeds the My Books RecyclerView with six fixed rows (update banner, recent-book header, books
 * slider, profile navigation, actions, bookshelves title) followed by one row per bookshelf. Each
 * property or setter stores a piece of screen state and, when it changes, asks RecyclerView to
 * rebind the rows that read it. getDataViewType then picks each row's type again, and
 * onBindViewHolder pushes the stored state into the view. A row with nothing to show becomes type
 * 8002, a blank spacer. Most callbacks are copied into views in onCreateViewHolder, so a value set
 * afterwards does not reach rows that already exist.
 */
package com.lanvivan.app.main.mybooks

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.core.model.IBook
import com.lanvivan.app.R
import com.lanvivan.app.adapters.ItemListAdapter
import com.lanvivan.app.main.mybooks.views.MyBooksActionsView
import com.lanvivan.app.main.mybooks.views.MyBooksHeaderView
import com.lanvivan.app.main.mybooks.views.MyBooksTitleView
import com.lanvivan.app.views.BookshelfListItem
import app.cover.BookCoverView
import com.lanvivan.app.views.ProfileBooksSliderView
import com.lanvivan.app.views.ProfileNavigationView
import com.lanvivan.app.views.SimpleFollowableItemListener
import com.lanvivan.app.views.UpdateBannerView
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.ui.utils.NavigationItemKind
import com.lanvivan.core.ui.utils.setVisibilityAnimated
import com.lanvivan.feature.loyalty.impl.presentation.widget.BlockActions
import app.diff.dispatchUpdatesToAdapter
import kotlin.properties.Delegates
import app.loyalty.LoyaltyWidgetState
import app.reader5.ReadableBookCallbacks
import app.reader.state2.ReadListenButtonState
import app.reader.state2.ReadListenUiState
import ui.recycler.adapter.BaseRecyclerAdapter

class MyBooksAdapter : ItemListAdapter() {

    companion object {
        /**
         * Builds spacing for this adapter's fixed row layout; the margin is read once, when the
         * decoration is created.
         */
        fun createItemDecoration(context: Context): RecyclerView.ItemDecoration {
            val margin = context.resources.getDimensionPixelOffset(R.dimen.vertical_margin)
            return object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Position 6 is the first shelf row, so this top margin separates the shelves
                    // from the fixed rows above.
                    if (parent.getChildAdapterPosition(view) == 6) {
                        outRect.top = margin
                    }
                    // Example: with two shelves the count is 8, so row 7 gets twice the margin
                    // below it.
                    if (parent.getChildAdapterPosition(view) == parent.layoutManager!!.itemCount - 1) {
                        outRect.bottom = margin * 2
                    }
                }
            }
        }
    }


    /**
     * Every header input like this one rebinds row 1 only on a real change; onBindViewHolder
     * rebuilds the whole header state from all of them at once.
     */
    var recentBook by Delegates.observable<IBook?>(null) { _, old, new ->
        if (old != new) {
            notifyItemChanged(1)
        }
    }

    var recapText by Delegates.observable<String?>(null) { _, old, new ->
        if (old != new) {
            notifyItemChanged(1)
        }
    }

    var isBrisaRenButtonInProgress by Delegates.observable(false) { _, old, new ->
        if (old != new) {
            notifyItemChanged(1)
        }
    }
    var loyaltyWidgetState by Delegates.observable(LoyaltyWidgetState.EMPTY) { _, old, new ->
      if (old != new) {
        notifyItemChanged(1)
      }
    }

    var isLoyaltyWidgetOnTop by Delegates.observable(false) { _, old, new ->
        if (old != new) {
            notifyItemChanged(1)
        }
    }

    /**
     * The callback captures both old and value, so the diff is taken before field is replaced.
     * Because detectMoves is false, a reordered shelf is reported as a removal plus an insertion.
     */
    var bookshelves: List<Bookshelf> = emptyList()
        set(value) {
            val old = field
            val diffCallback = object : DiffUtil.Callback() {

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return old[oldItemPosition].uuid == value[newItemPosition].uuid
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return old[oldItemPosition] == value[newItemPosition]
                }

                override fun getOldListSize(): Int {
                    return old.size
                }

                override fun getNewListSize(): Int {
                    return value.size
                }
            }
            val diffResult = DiffUtil.calculateDiff(diffCallback, false)
            field = value
            // 6 is the adapter position of the first shelf row, so shelf index 0 lines up with row
            // 6.
            diffResult.dispatchUpdatesToAdapter(this, 6, null)
            // Row 5, the bookshelves' title, is a spacer while there are no shelves.
            if (old.isEmpty() != value.isEmpty()) notifyItemChanged(5)
        }

    var bookshelvesArePrivate by Delegates.observable(false) { _, old, new ->
        if (old != new) {
            notifyItemChanged(5)
        }
    }

    var showSyncedBookButton by Delegates.observable(false) { _, old, new ->
        if (old != new) {
            notifyItemChanged(1)
        }
    }

    var showSynthesisButton by Delegates.observable(false) { _, old, new ->
        if (old != new) {
            notifyItemChanged(1)
        }
    }

    var showSynthesisAsListenButton by Delegates.observable(false) { _, old, new ->
        if (old != new) {
            notifyItemChanged(1)
        }
    }

    var aiCometRebrandingEnabled by Delegates.observable(false) { _, old, new ->
        if (old != new) {
            notifyItemChanged(1)
        }
    }

    /**
     * Row 3 is the navigation view, which receives this flag as isSeriesProfiles; row 4, the
     * actions row, is rebound too.
     */
    var hideAdultContent by Delegates.observable(false) { _, old, new ->
        if (old != new) {
            notifyItemChanged(3)
            notifyItemChanged(4)
        }
    }

    /**
     * Child mode feeds the header's empty state, the navigation and actions visibility, and the
     * type of the title and shelf rows.
     */
    var isChildMode by Delegates.observable(false) { _, old, new ->
        if (old != new) {
            notifyItemChanged(4)
            notifyItemChanged(3)
            notifyItemChanged(1)
            // The bookshelves' title (row 5) and the shelf rows change type with child mode.
            notifyItemRangeChanged(5, 1 + bookshelves.size)
        }
    }

    var isChildProfile by Delegates.observable(false) { _, old, new ->
        if (old != new) {
            notifyItemChanged(1)
        }
    }

    /**
     * Rebinds row 0 on every assignment, even an equal one; the row is a real banner only while
     * this isn't hidden and releasingFlag is off.
     */
    var updateBannerState: UpdateBannerView.BannerState = UpdateBannerView.BannerState.BannerStateHidden
        set(value) {
            field = value
            notifyItemChanged(0)
        }

    var profileCounters: ProfileNavigationView.Counters = ProfileNavigationView.defaultCounters
        set(value) {
            // An equal value is ignored only when it isn't the default, so assigning
            // defaultCounters again still rebinds row 3.
            if (field == value) {
                if (field.isDefault.not()) return
            }
            field = value
            notifyItemChanged(3)
        }

    var sliderBooks: List<IBook> = emptyList()
        set(value) {
            // Always rebinds row 2, whose type switches between the slider (2) and a spacer (8002)
            // as the list becomes empty or not.
            field = value
            notifyItemChanged(2)
        }

    /**
     * onCreateViewHolder copies these into the views as it creates them. onBookshelfClick is the
     * exception: the shelf listener reads it at click time, so a later value still applies.
     */
    var readableBookCallbacks: ReadableBookCallbacks = ReadableBookCallbacks.DEFAULT
    var loyaltyWidgetCallbacks: BlockActions = BlockActions.empty()
    var onProfileClick: () -> Unit = {}
    var onNavigationItemClick: (NavigationItemKind) -> Unit = {}
    var onCreateBookshelfClick: () -> Unit = {}
    var onUploadBookClick: () -> Unit = {}
    var onBookshelfClick: (Bookshelf) -> Unit = {}
    var onUpdateBannerButtonClick: () -> Unit = {}
    var onBookBound: (IBook) -> Unit = {}
    var changeAccessibilityActionMessage: ((BookCoverView, IBook) -> Unit)? = null

    /** The recent book's title, read out for the header row. */
    private var bookTitle: String? = null

    /** Uploading books and creating bookshelves need the network: offline, the actions row is hidden. */
    private var offlineFlag by Delegates.observable(false) { _, old, new ->
        if (old != new) {
            notifyItemChanged(4)
        }
    }

    /** While the app is in its store release, the self-update banner (row 0) stays hidden. */
    private var releasingFlag by Delegates.observable(false) { _, old, new ->
        if (old != new) {
            notifyItemChanged(0)
        }
    }

    /** The extra section under the header (the books slider, row 2): hidden while the list scrolls. */
    private var extraSectionVisibleFlag by Delegates.observable(true) { _, old, new ->
        if (old != new) {
            notifyItemChanged(2)
        }
    }

    /** Told once the header row first comes on screen (the list's content appeared). */
    private var onViewAppeared: () -> Unit = {}
    /**
     * Keeps onViewAppeared to a single call for the life of this adapter.
     */
    private var hasAppeared = false

    // The screen's state, as the fragment sets it: each goes to the flags the rows read.
    fun setReleasing(releasing: Boolean) {
        releasingFlag = releasing
    }

    fun setExtraSectionVisible(isVisible: Boolean) {
        extraSectionVisibleFlag = isVisible
    }

    fun setOnViewAppeared(listener: () -> Unit) {
        onViewAppeared = listener
    }

    /**
     * Rebinds the header only when the title differs, since the title becomes its
     * contentDescription.
     */
    fun setBookTitle(title: String?) {
        if (bookTitle != title) {
            bookTitle = title
            notifyItemChanged(1)
        }
    }

    fun setRecentSyncing(isSyncing: Boolean) {
        isBrisaRenButtonInProgress = isSyncing
    }

    fun setSyncEnabled(isEnabled: Boolean) {
        showSyncedBookButton = isEnabled
    }

    fun setHasPlus(hasPlus: Boolean) {
        showSynthesisAsListenButton = hasPlus
    }

    fun setRestricted(isRestricted: Boolean) {
        hideAdultContent = isRestricted
    }

    fun setOffline(offline: Boolean) {
        offlineFlag = offline
    }

    /**
     * Example: three shelves give 9 rows, with the shelves at positions 6 to 8.
     */
    override fun getDataCount(): Int {
        return 6 + bookshelves.size
    }

    /**
     * Positions 3 and 4 map to types 4 and 5, so no position ever yields type 3.
     */
    override fun getDataViewType(position: Int): Int {
        return when (position) {
            0 -> when {
                // The banner shows only when its state isn't hidden and releasingFlag is off;
                // otherwise the row is a spacer.
                updateBannerState != UpdateBannerView.BannerState.BannerStateHidden && !releasingFlag -> 0
                else -> 8002
            } //UpdateBanner
            1 -> 1 //bookHeader
            2 -> {
                if (sliderBooks.isEmpty()) 8002
                else 2
            } //profileSlider
            3 -> 4 //profileNavigation
            4 -> 5 // Actions view
            5 -> {
                // In child mode the title becomes a spacer and each shelf row becomes type 8, a
                // plain empty holder.
                if (bookshelves.isEmpty() || isChildMode)
                    8002
                else 6
            } //Bookshelves title
            else -> {
                if (!isChildMode) 7
                else 8
            } // bookshelves
        }
    }

    /**
     * Dispatch follows the holder's view type, not its position, so types 8 and 8002 fall through
     * with nothing to bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        when (holder.itemViewType) {
            0 -> (holder.itemView as UpdateBannerView).setState(updateBannerState)
            1 -> {
                val book = recentBook
                val headerView = holder.itemView as MyBooksHeaderView
                // With a recent book, the header gets the book, the read/listen button flags and
                // the recap text, with null recap text passed as empty. Without a book it gets the
                // empty state, flagged with isChildMode OR isChildProfile.
                val state = if (book != null) {
                    ReadListenUiState.Exist(
                        book,
                        ReadListenButtonState(
                            isBrisaRenButtonInProgress,
                            showSyncedBookButton,
                            showSynthesisButton,
                            showSynthesisAsListenButton,
                            aiCometRebrandingEnabled,
                        ),
                        aiCometRebrandingEnabled,
                        recapText.orEmpty(),
                    )
                } else {
                    ReadListenUiState.Empty(isChildMode || isChildProfile)
                }
                headerView.bind(
                    state,
                    loyaltyWidgetState,
                    isLoyaltyWidgetOnTop,
                )
                headerView.contentDescription = bookTitle
            }
            2 -> (holder.itemView as ProfileBooksSliderView).apply {
                setBooks(sliderBooks)
                // The row keeps its type; only the view's visibility follows
                // extraSectionVisibleFlag.
                setVisibilityAnimated(extraSectionVisibleFlag)
            }
            4 -> {
                (holder.itemView as ProfileNavigationView).apply {
                    updateVisibility(isBookProfiles = isChildMode, isSeriesProfiles = hideAdultContent)
                    setCounters(profileCounters)
                }
            }
            5 -> (holder.itemView as MyBooksActionsView).apply {
                updateVisibility(showUploadBooks = !isChildMode, showOnBoardForNewUser = !isChildMode)
                // While offline, the actions view is hidden but still holds its row.
                setVisibilityAnimated(!offlineFlag)
            }
            6 -> (holder.itemView as MyBooksTitleView).apply {
                setVisibilityAnimated(isChildMode.not())
                val title = context.getString(R.string.my_bookshelves)
                bindTitle(title, bookshelvesArePrivate)
            }

            7 -> (holder.itemView as BookshelfListItem).apply {
                setVisibilityAnimated(isChildMode.not())
                // Shelf rows start at position 6. getOrNull leaves the row unbound when the index
                // is out of range; for example, NO_POSITION (-1) gives index -7.
                val index = holder.adapterPosition - 6
                bookshelves.getOrNull(index)?.let {
                    setPreviewItem(it)
                }
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Position 1 always maps to type 1, so the header is the one row every list has.
        if (holder.itemViewType == 1 && !hasAppeared) {
            hasAppeared = true
            onViewAppeared()
        }
    }

    /**
     * Views are configured here from the adapter's current flags and callbacks; bind-time state is
     * applied later in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        return when (viewType) {
            0 -> BaseRecyclerAdapter.SimpleViewHolder(UpdateBannerView(context).apply {
                onButtonClick = onUpdateBannerButtonClick
            })

            1 -> MyBooksHeaderView.HeaderViewHelper(MyBooksHeaderView(context).apply {
                readableBookCallbacks = this@MyBooksAdapter.readableBookCallbacks
                loyaltyWidgetCallbacks = this@MyBooksAdapter.loyaltyWidgetCallbacks
            })

            2 -> ProfileBooksSliderView.ProfileBooksSliderHolder(
                ProfileBooksSliderView(context).apply {
                    personalLibrary = true
                    onBookClickListener = readableBookCallbacks.onBookClick
                    onBookLongClickListener = readableBookCallbacks.onBookLongClick
                    onBookBound = this@MyBooksAdapter.onBookBound
                    changeAccessibilityActionMessage =
                        this@MyBooksAdapter.changeAccessibilityActionMessage
                }
            )

            4 -> ProfileNavigationView.ProfileNavigationViewHolder(ProfileNavigationView(context).apply {
                // Visibility is set here as well, so a freshly created view is already right
                // before its first bind.
                updateVisibility(isBookProfiles = isChildMode, isSeriesProfiles = hideAdultContent)
                myself = true
                onItemClickListener = onNavigationItemClick
            })

            5 -> MyBooksActionsView.ActionsViewHelper(MyBooksActionsView(context).apply {
                onCreateBookshelfClickListener = onCreateBookshelfClick
                updateVisibility(showUploadBooks = !isChildMode, showOnBoardForNewUser = !isChildMode)
                onUploadBookClickListener = onUploadBookClick
            })

            6 -> MyBooksTitleView.TitleViewHelper(MyBooksTitleView(context))

            7 -> BookshelfListItem.ViewHost(BookshelfListItem(context).apply {
                listener = SimpleFollowableItemListener({ bookshelf -> onBookshelfClick(bookshelf as Bookshelf) })
                showCreator = false
            })

            // Shelf rows in child mode get an empty holder with no fixed height.
            8 -> BaseRecyclerAdapter.EmptyViewHolder(context)

            8002 -> {
                // Every hidden fixed row uses this spacer, sized by the slider's top margin
                // dimension.
                val height = parent.resources.getDimensionPixelOffset(R.dimen.my_books_profile_slider_top_margin)
                BaseRecyclerAdapter.EmptyViewHolder(context, height)
            }

            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

}
