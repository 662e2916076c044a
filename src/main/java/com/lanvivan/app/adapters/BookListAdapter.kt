/*
 * Shows books in a recycler list, either as rows or as grid tiles. getDataViewType picks one of
 * six view types from the book's class and the isGrid flag. onCreateViewHolder builds a
 * BookListItem row or a Cover tile for that type, and onBindViewHolder fills it from items.
 * setItems and a change of isGrid redraw everything. The clickable flag and the item click
 * listener are read on each bind, while the action listener is copied into rows when they are
 * created.
 */
package com.lanvivan.app.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.book.model.Audiobook
import model.Book
import model.Ebook
import app.book.model.Comicbook
import com.lanvivan.app.views.BookActionListener
import com.lanvivan.app.views.BookListItem
import com.lanvivan.core.ui.compose.components.cover.CoverStyle
import com.lanvivan.core.ui.utils.DimensionUtils
import com.lanvivan.core.ui.view.Cover
import kotlin.properties.Delegates
import ui.recycler.adapter.BaseRecyclerAdapter

class BookListAdapter : ItemListAdapter() {

    /**
     * Read by position in getDataViewType and onBindViewHolder; setItems replaces it whole and
     * then redraws every row.
     */
    internal var items: List<Book> = listOf()
    /**
     * Flipping the flag changes every view type, so all holders must be rebuilt; setting the same
     * value again, such as true twice, triggers no redraw.
     */
    var isGrid: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            notifyDataSetChanged()
        }
    }
    /**
     * Copied into each row only when the row is created, so a later setListener reaches only rows
     * made afterwards; grid tiles read it at click time instead.
     */
    private var listener: BookActionListener? = null

    /**
     * Read on each bind, and setting it notifies nothing, so a change shows only after rows are
     * bound again.
     */
    private var clickable: Boolean = false
    private var itemClickListener: ((Book) -> Unit)? = null

    override fun getDataCount(): Int =
        items.size

    /**
     * Example: an Audiobook with isGrid true yields VIEW_TYPE_AUDIOBOOK_GRID (2), and with isGrid
     * false it yields VIEW_TYPE_AUDIOBOOK (1). Odd codes are rows and even codes are tiles. A
     * position past the end gives null and falls to the else code.
     */
    override fun getDataViewType(dataPosition: Int): Int {
        val item = items.getOrNull(dataPosition)
        return when {
            item is Audiobook -> if (isGrid) VIEW_TYPE_AUDIOBOOK_GRID else VIEW_TYPE_AUDIOBOOK
            item is Ebook -> if (isGrid) VIEW_TYPE_BOOK_GRID else VIEW_TYPE_BOOK
            item is Comicbook -> if (isGrid) VIEW_TYPE_COMICBOOK_GRID else VIEW_TYPE_COMICBOOK
            // Unknown item type
            else -> 8002
        }
    }

    /**
     * True only for 0 through getDataCount() - 1, so with no items it is false for every position.
     */
    fun isValidPosition(position: Int): Boolean {
        return position in 0 until getDataCount()
    }

    fun setClickable(clickable: Boolean) {
        this.clickable = clickable
    }

    fun setListener(listener: BookActionListener?) {
        this.listener = listener
    }

    fun setItems(value: List<Book>) {
        this.items = value
        notifyDataSetChanged()
    }

    /**
     * Read at bind time and used only for ebook rows; setting it notifies nothing.
     */
    fun setItemClickListener(itemClickListener: ((Book) -> Unit)?) {
        this.itemClickListener = itemClickListener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        when (holder.itemViewType) {
            // getOrNull leaves the holder untouched when the adapter position lies outside items.
            VIEW_TYPE_AUDIOBOOK -> items.getOrNull(holder.adapterPosition)?.let {
                (holder.itemView as BookListItem)
                    .setItem(it as Audiobook)
                    .setClickDisabled(!clickable)
            }

            VIEW_TYPE_BOOK -> items.getOrNull(holder.adapterPosition)?.let {
                (holder.itemView as BookListItem)
                    .setItem(it as Ebook)
                    .setClickDisabled(!clickable)
                // Reports a tap on an ebook row when an item click listener is set.
                if (itemClickListener != null) {
                    holder.itemView.setOnClickListener { _ -> itemClickListener?.invoke(it) }
                }
            }

            VIEW_TYPE_COMICBOOK -> items.getOrNull(holder.adapterPosition)?.let {
                (holder.itemView as BookListItem)
                    .setItem(it as Comicbook)
                    .setClickDisabled(!clickable)
            }

            // All three grid types share one tile; a tap on it calls the listener's
            // onBookLongPressed with that book.
            VIEW_TYPE_AUDIOBOOK_GRID, VIEW_TYPE_BOOK_GRID, VIEW_TYPE_COMICBOOK_GRID -> items.getOrNull(holder.adapterPosition)?.let { book ->
                val cover = (holder.itemView as Cover)
                cover.bind(book, CoverStyle.TILE, true)
                cover.setOnClickListener { listener?.onBookLongPressed(book) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_AUDIOBOOK -> BookListItem(parent.context).apply {
                listener = this@BookListAdapter.listener
                preventClickIfBlocked = false
            }.let {
                BookListItem.BookListItemViewHolder(it)
            }
            VIEW_TYPE_BOOK -> BookListItem(parent.context).apply {
                listener = this@BookListAdapter.listener
                preventClickIfBlocked = false
            }.let {
                BookListItem.BookListItemViewHolder(it)
            }
            VIEW_TYPE_COMICBOOK -> BookListItem(parent.context).apply {
                listener = this@BookListAdapter.listener
                preventClickIfBlocked = false
            }.let {
                BookListItem.BookListItemViewHolder(it)
            }

            VIEW_TYPE_AUDIOBOOK_GRID, VIEW_TYPE_BOOK_GRID, VIEW_TYPE_COMICBOOK_GRID -> Cover(parent.context).apply {
                // Padding is 16 dp on the left, top and right, with none at the bottom.
                val padding = DimensionUtils.dpToPx(16)
                setPadding(padding, padding, padding, 0)
                withDisposeOnDetach()
            }.let {
                BaseRecyclerAdapter.SimpleViewHolder(it)
            }

            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    companion object {
        private const val VIEW_TYPE_AUDIOBOOK = 1
        private const val VIEW_TYPE_BOOK = 3
        private const val VIEW_TYPE_COMICBOOK = 5

        private const val VIEW_TYPE_AUDIOBOOK_GRID = 2
        private const val VIEW_TYPE_BOOK_GRID = 4
        private const val VIEW_TYPE_COMICBOOK_GRID = 6
    }
}
