/*
 * Drives a RecyclerView for a series page: four fixed header rows (counters, annotation, serial
 * variant, posts order) come first, then one row per series part. getDataViewType turns each
 * header into an empty row type when its data is missing, so the row stays in place but shows
 * nothing. Each property setter refreshes only its own header row, while updateItems diffs the
 * part list and shifts the updates past the headers. The click callbacks are copied into views
 * only when a view is created, so they have to be assigned before the list first creates its
 * views.
 */
package com.lanvivan.app.adapters

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.app.book2.views.BookAnnotationView
import com.lanvivan.app.book2.views.CounterBarView
import com.lanvivan.app.book2.views.CounterViewV2
import com.lanvivan.app.book2.views.SeriesVariantButton
import com.lanvivan.app.views.BookActionListener
import com.lanvivan.app.views.BookListItem
import com.lanvivan.app.views.PostsOrderSelectorView
import com.lanvivan.core.model.PostsOrder
import com.lanvivan.core.model.ResourceType
import com.lanvivan.core.ui.utils.dp
import com.lanvivan.core.ui.utils.setMarginsWithDefaults
import app.diff.dispatchUpdatesToAdapter
import kotlin.properties.Delegates
import model.Audiobook
import app.book.model.Book2
import model.Comicbook
import model.Resource
import app.book.model.Series
import app.book.model.SeriesIssue
import app.book.model.SeriesPart
import app.book.model.ShowcaseNavigation
import ui.recycler.adapter.BaseRecyclerAdapter
import ui.recycler.adapter.BaseRecyclerAdapter.SimpleViewHolder
import util.consume

class BookPageAdapter : CountedAdapter() {
    /**
     * The row is refreshed only when the new list differs by equality. Assigning an empty list
     * makes the counters row the empty type.
     */
    var counters: List<CounterViewV2.Counter> by Delegates.observable(emptyList<CounterViewV2.Counter>()) { _, oldValue, newValue ->
        if (oldValue != newValue) notifyItemChanged(POSITION_COUNTERS)
    }

    var series: Series? by ContentObserver()

    /**
     * This and the callbacks below are read only in onCreateViewHolder, so changing one later does
     * not reach views that already exist.
     */
    var onCounterClick: ((View, String) -> Unit)? = null
    var listener: BookActionListener? = null
    var onTopicClick: ((ShowcaseNavigation) -> Unit)? = null
    var onPostsOrderClick: ((PostsOrder) -> Unit)? = null
    var onAnnotationClick: ((Any) -> Unit)? = null
    var onSerialVariantClick:((String) -> Unit)? = null

    /**
     * Unlike the observable properties, this setter refreshes the row on every assignment, even
     * when the value is unchanged.
     */
    var postsOrder: PostsOrder? = null
        set(value) {
            field = value
            notifyItemChanged(POSITION_POSTS_ORDER)
        }

    /**
     * Topic to which we displaying loading. `null` means that no topic shows loading
     */
    var currentLoadingTopic: String? by Delegates.observable(null as String?) { _, oldValue, newValue ->
        if (oldValue != newValue) notifyItemChanged(POSITION_ANNOTATION)
    }

    /**
     * Replaced only through setItems, from updateItems. It is indexed by adapter position minus
     * HEADERS_COUNT.
     */
    private var items: List<SeriesPart> = listOf()

    var serialVariant:Book2? by Delegates.observable(null as Book2?) { _, oldValue, newValue ->
        if (oldValue != newValue) notifyItemChanged(POSITION_SERIAL_VARIANT)
    }
    private fun setItems(items: List<SeriesPart>) {
        this.items = items
    }

    private fun createLayoutParams(): ViewGroup.LayoutParams {
        return ViewGroup.MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT)
    }

    /**
     * Positions 0–3 map to header types, and any position from 4 upward is a content row. For
     * example, at position 3 with postsOrder set but no items, the result is ITEM_TYPE_EMPTY.
     */
    override fun getDataViewType(position: Int): Int {
        return when (position) {
            POSITION_COUNTERS -> {
                if (counters.isNotEmpty()) ITEM_TYPE_COUNTERS else ITEM_TYPE_EMPTY
            }

            POSITION_ANNOTATION -> {
                val aSeries = series
                if (aSeries != null && !(aSeries.description.isNullOrEmpty()))
                    ITEM_TYPE_ANNOTATION else
                    ITEM_TYPE_EMPTY
            }

            POSITION_POSTS_ORDER -> {
                // Both conditions are needed, which is why updateItems refreshes this row whenever
                // the list switches between empty and non-empty.
                if (postsOrder != null && items.isNotEmpty())
                    ITEM_TYPE_POSTS_ORDER else ITEM_TYPE_EMPTY
            }
            POSITION_SERIAL_VARIANT -> {
                if(serialVariant != null) ITEM_TYPE_SERIAL_VARIANT else ITEM_TYPE_EMPTY
            }
            else -> ITEM_TYPE_CONTENT
        }
    }

    override fun getContentCount(): Int {
        return HEADERS_COUNT
    }

    override fun getExtraCount(): Int {
        return items.size
    }

    /**
     * The content this adapter reports is the series itself, not the list of parts.
     */
    override fun getContent(): Series? {
        return series
    }

    /**
     * Keeps a reference to the old list so DiffUtil can compare it with the new one, then swaps
     * the list in before dispatching updates.
     */
    fun updateItems(value: List<SeriesPart>) {
        val oldItems = items
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {

            override fun getOldListSize(): Int {
                return oldItems.size
            }

            override fun getNewListSize(): Int {
                return value.size
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Identity and contents both use equals. An edited part is therefore treated as a
                // removal plus an insertion, not as an in-place change.
                return oldItems[oldItemPosition] == value[newItemPosition]
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldItems[oldItemPosition] == value[newItemPosition]
            }

        }, true)

        // This must run before the dispatch, so that any rebinding triggered by the updates reads
        // the new list.
        setItems(value)
        // Diff positions are offset by HEADERS_COUNT. For example, a change at part index 0 is
        // sent to adapter position 4.
        diffResult.dispatchUpdatesToAdapter(this, HEADERS_COUNT, null)
        // Going from zero parts to three, for example, makes the posts order row switch from empty
        // to visible.
        if (oldItems.isEmpty() != value.isEmpty()) notifyItemChanged(POSITION_POSTS_ORDER)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The base class binds first, and then the header and content views are filled in
        // according to their view type.
        super.onBindViewHolder(holder, position)
        when (holder.itemViewType) {
            ITEM_TYPE_COUNTERS -> {
                (holder.itemView as CounterBarView).setCounters(counters)
            }
            ITEM_TYPE_ANNOTATION -> {
                (holder.itemView as BookAnnotationView).apply {
                    series?.let { bindSeries(it) }
                    // A null loading topic is passed as an empty string.
                    updateTopicLoading(currentLoadingTopic.orEmpty())
                }
            }
            ITEM_TYPE_POSTS_ORDER -> {
                (holder.itemView as PostsOrderSelectorView).setPostsOrder(postsOrder!!)
            }
            ITEM_TYPE_CONTENT -> {
                // The part index is derived from the holder's current position. getOrNull skips
                // binding when that index is out of range, such as a stale or missing position.
                val item = items.getOrNull(holder.adapterPosition - HEADERS_COUNT)
                if (item != null) {
                    val bookView = holder.itemView as BookListItem
                    // The view gets a copy of the resource whose series is replaced by one
                    // SeriesIssue carrying this part's positionLabel. Each of the three resource
                    // types is cast to its own class, copied, and then cast back to model.Book.
                    bookView.setItem(when (item.resourceType) {
                        ResourceType.AUDIOBOOK -> (item.resource as Audiobook).copy(series = listOf(SeriesIssue(positionLabel = item.positionLabel)))
                        ResourceType.COMICBOOK -> (item.resource as Comicbook).copy(series = listOf(SeriesIssue(positionLabel = item.positionLabel)))
                        ResourceType.BOOK -> (item.resource as Book2).copy(series = listOf(SeriesIssue(positionLabel = item.positionLabel)))
                        else -> consume()
                    } as model.Book)
                }
            }
            ITEM_TYPE_SERIAL_VARIANT -> {
                serialVariant?.let { (holder.itemView as SeriesVariantButton).bind(it) }
            }
        }
    }


    /**
     * Each view type gets a fresh view with its callback wired in. The empty type and any unknown
     * type fall through to the base class.
     */
    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_TYPE_COUNTERS -> {
                val counterBarView = CounterBarView(parent.context).apply {
                    layoutParams = createLayoutParams()
                    onCounterClick = this@BookPageAdapter.onCounterClick
                }
                SimpleViewHolder(counterBarView)
            }
            ITEM_TYPE_ANNOTATION -> {
                val bookAnnotationView = BookAnnotationView(parent.context).apply {
                    onTopicClick = this@BookPageAdapter.onTopicClick
                    layoutParams = createLayoutParams()
                    setMarginsWithDefaults(dp(16), dp(12), dp(16))
                }
                SimpleViewHolder(bookAnnotationView)
            }
            ITEM_TYPE_POSTS_ORDER -> {
                val bookAnnotationView = PostsOrderSelectorView(parent.context).apply {
                    layoutParams = createLayoutParams()
                    setMarginsWithDefaults(dp(16), dp(36), dp(16))
                    onPostsOrderClickListener = this@BookPageAdapter.onPostsOrderClick
                }
                SimpleViewHolder(bookAnnotationView)
            }
            ITEM_TYPE_CONTENT -> {
                val bookView = BookListItem(parent.context).apply {
                    listener = this@BookPageAdapter.listener
                }
                BaseRecyclerAdapter.SimpleViewHolder(bookView)
            }
            ITEM_TYPE_SERIAL_VARIANT ->{
                val bookView = SeriesVariantButton(parent.context).apply {
                    onSerialVariantClick = this@BookPageAdapter.onSerialVariantClick
                    layoutParams = createLayoutParams()
                    setMarginsWithDefaults(dp(16), dp(20), dp(16))
                }
                SimpleViewHolder(bookView)
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }


    /**
     * The position constants must stay below HEADERS_COUNT and be distinct. Note that the serial
     * variant header appears above the posts order header. ITEM_TYPE_EMPTY is kept separate from
     * the other type values.
     */
    companion object {
        // Adapter positions of the header rows
        private const val POSITION_COUNTERS = 0
        private const val POSITION_ANNOTATION = 1
        private const val POSITION_SERIAL_VARIANT = 2
        private const val POSITION_POSTS_ORDER = 3

        // Number of header rows placed before the series items
        private const val HEADERS_COUNT = 4

        private const val ITEM_TYPE_COUNTERS = 1
        private const val ITEM_TYPE_ANNOTATION = 2
        private const val ITEM_TYPE_POSTS_ORDER = 3
        private const val ITEM_TYPE_CONTENT = 4
        private const val ITEM_TYPE_SERIAL_VARIANT = 5
        private const val ITEM_TYPE_EMPTY = 8002
    }
}
