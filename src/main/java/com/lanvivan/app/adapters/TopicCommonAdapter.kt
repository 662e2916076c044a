/*
 * Shows a topic result as a list of five fixed rows: topics, books, audiobooks, comicbooks and
 * bookshelves. Setting topicResult refreshes the list. getItemViewType gives each row a view type
 * equal to its index, or -1 when that row's list is empty. onCreateViewHolder and onBindViewHolder
 * both switch on that same type. The four media rows use inner GroupViewHolder subclasses, which
 * wire their item views to bookListener or bookshelfListener and report "more" clicks to
 * moreClickedAction with a HeaderType.
 */
package com.lanvivan.app.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.app.R
import com.lanvivan.app.views.AllHeaderContainer
import com.lanvivan.app.views.BookItemListener
import com.lanvivan.app.views.BookListItem
import com.lanvivan.app.views.BookshelfItemListener
import com.lanvivan.app.views.BookshelfListItem
import com.lanvivan.app.views.ShowcaseTopicsView
import com.lanvivan.app.views.TabletStretch
import com.lanvivan.core.model.Bookshelf
import kotlin.properties.Delegates
import model.Audiobook
import model.Book
import model.Comicbook
import model.CommonTopic
import ui.recycler.adapter.BaseRecyclerAdapter.SimpleViewHolder as PlainViewHolder

class TopicCommonAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Tells moreClickedAction which row's more button was pressed; each group holder passes its
     * own constant.
     */
    enum class HeaderType {
        BOOKS, AUDIOBOOKS, COMICBOOKS, BOOKSHELVES
    }

    /**
     * Old and new are compared with !=, so assigning an equal result does not refresh. Any unequal
     * value, null included, calls notifyDataSetChanged and rebuilds all rows.
     */
    var topicResult: CommonTopic? by Delegates.observable(
        null as CommonTopic?,
        onChange = { _, old, new ->
            if (old != new) notifyDataSetChanged()
        })
    /**
     * topicClickedAction and allTopicsClickedAction are copied into the ShowcaseTopicsView only in
     * onCreateViewHolder, so changing them later does not reach a view that already exists.
     */
    var topicClickedAction: ((Any?) -> Unit)? = null
    var moreClickedAction: ((HeaderType) -> Unit)? = null
    var bookListener: BookItemListener? = null
    var bookshelfListener: BookshelfItemListener? = null
    var allTopicsClickedAction: ((Any?) -> Unit)? = null

    // Each position is a fixed section; an empty section gets a placeholder view type.
    override fun getItemViewType(position: Int): Int {
        // NO_ID is -1L, so a null result gives type -1, the same placeholder used for empty rows.
        // For example, with no topics and three books, position 0 gives -1 and position 1 gives 1.
        val topicResult = topicResult ?: return RecyclerView.NO_ID.toInt()
        return when (position) {
            0 -> if (topicResult.topics.isNotEmpty()) 0 else RecyclerView.NO_ID.toInt()
            1 -> if (topicResult.books.isNotEmpty()) 1 else RecyclerView.NO_ID.toInt()
            2 -> if (topicResult.audiobooks.isNotEmpty()) 2 else RecyclerView.NO_ID.toInt()
            3 -> if (topicResult.comicbooks.isNotEmpty()) 3 else RecyclerView.NO_ID.toInt()
            4 -> if (topicResult.bookshelves.isNotEmpty()) 4 else RecyclerView.NO_ID.toInt()
            else -> throw IllegalArgumentException("No viewType for such position $position")
        }
    }

    /**
     * There are either five rows or none. A null result, or one whose isEmpty() is true, shows
     * nothing. Because of this, RecyclerView never asks for positions above 4, and the throw in
     * getItemViewType is not reached through the adapter.
     */
    override fun getItemCount(): Int = if (topicResult?.isEmpty() == false) 5 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // An empty row gets a bare View, so it keeps its slot but shows nothing.
            RecyclerView.NO_ID.toInt() -> PlainViewHolder(View(parent.context))
            0 -> PlainViewHolder(
                ShowcaseTopicsView(parent.context).apply {
                    // These are assigned once, when the holder is built; later changes to the
                    // adapter's properties are not seen here.
                    allTopicsClickedAction = this@TopicCommonAdapter.allTopicsClickedAction
                    topicClickedAction = this@TopicCommonAdapter.topicClickedAction
                }
            )
            1 -> BooksViewHolder(parent.context)
            2 -> AudiobooksViewHolder(parent.context)
            3 -> ComicbooksViewHolder(parent.context)
            // Passed false, so the bookshelves row always takes the non-small header padding.
            4 -> BookshelvesViewHolder(parent.context, false)
            else -> throw IllegalArgumentException("No viewHolder for viewType $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With no result, nothing is bound.
        val result = topicResult ?: return
        // Type -1 placeholders match no branch and stay unbound. Each cast relies on
        // onCreateViewHolder having built the holder class for the same type.
        when (holder.itemViewType) {
            0 -> (holder.itemView as ShowcaseTopicsView).setTopics(
                result.topics.map { it.title }
            )
            1 -> (holder as BooksViewHolder).bindData(
                result.books,
                result.books.size,
                headerText = R.string.library_header_books
            )
            2 -> (holder as AudiobooksViewHolder).bindData(
                result.audiobooks,
                result.audiobooks.size,
                headerText = R.string.library_header_audiobooks
            )
            3 -> (holder as ComicbooksViewHolder).bindData(
                result.comicbooks,
                result.comicbooks.size,
                headerText = R.string.library_header_comicbooks
            )
            4 -> (holder as BookshelvesViewHolder).bindData(
                result.bookshelves,
                result.bookshelves.size,
                headerText = R.string.library_header_bookshelves
            )
        }
    }

    /**
     * Each group holder wraps an AllHeaderContainer. Its init block tells GroupViewHolder how to
     * create item views, how to bind them and what a more click does.
     */
    private inner class BooksViewHolder(context: Context) :
        GroupViewHolder<BookListItem, Book>(AllHeaderContainer(context, null, TabletStretch.CONTENT)) {

        init {
            headerPadding = 2131953117
            // bookListener is read each time an item view is created, not once per holder.
            setViewCreator { createBookListItem(it) }
            setViewBinderAction(this::bindBookListItem)
            // moreClickedAction is looked up when the click happens, so changing it affects
            // existing rows; a null action ignores the click.
            setOnMoreClickListener { onMoreButtonClicked(it) }
        }

        private fun createBookListItem(it: Context): BookListItem =
            BookListItem(it).apply { listener = bookListener }

        private fun bindBookListItem(view: BookListItem, book: Book, position: Int) {
            // The position argument is unused, so every book binds the same way.
            view.setItem(book, false)
        }

        private fun onMoreButtonClicked(it: MoreButton) {
            moreClickedAction?.invoke(HeaderType.BOOKS)
        }
    }

    /**
     * Same wiring as BooksViewHolder, but for audiobooks, and its more button reports AUDIOBOOKS.
     */
    private inner class AudiobooksViewHolder(context: Context) :
        GroupViewHolder<BookListItem, Audiobook>(AllHeaderContainer(context, null, TabletStretch.CONTENT)) {

        init {
            headerPadding = 2131953115
            setViewCreator { createBookListItem(it) }
            setViewBinderAction(this::bindBookListItem)
            setOnMoreClickListener { onMoreButtonClicked(it) }
        }

        private fun createBookListItem(it: Context): BookListItem =
            BookListItem(it).apply { listener = bookListener }

        private fun bindBookListItem(view: BookListItem, audiobook: Audiobook, position: Int) {
            view.setItem(audiobook, false)
        }

        private fun onMoreButtonClicked(it: MoreButton) {
            moreClickedAction?.invoke(HeaderType.AUDIOBOOKS)
        }
    }

    /**
     * Same wiring as BooksViewHolder, but for comicbooks, and its more button reports COMICBOOKS.
     */
    private inner class ComicbooksViewHolder(context: Context) :
        GroupViewHolder<BookListItem, Comicbook>(AllHeaderContainer(context, null, TabletStretch.CONTENT)) {

        init {
            headerPadding = 2131953126
            setViewCreator { createBookListItem(it) }
            setViewBinderAction(this::bindBookListItem)
            setOnMoreClickListener { onMoreButtonClicked(it) }
        }

        private fun createBookListItem(it: Context): BookListItem =
            BookListItem(it).apply { listener = bookListener }

        private fun bindBookListItem(view: BookListItem, comicbook: Comicbook, position: Int) {
            view.setItem(comicbook, false)
        }

        private fun onMoreButtonClicked(it: MoreButton) {
            moreClickedAction?.invoke(HeaderType.COMICBOOKS)
        }
    }

    private inner class BookshelvesViewHolder(context: Context, small: Boolean) :
        GroupViewHolder<BookshelfListItem, Bookshelf>(AllHeaderContainer(context, null, TabletStretch.CONTENT)) {

        init {
            // Only the small flag chooses between the two header paddings, and this adapter always
            // passes false.
            headerPadding = if (small) 2131953135
            else 2131953118
            setViewCreator { createBookshelfListItem(it) }
            setViewBinderAction(this::bindBookshelfListItem)
            setOnMoreClickListener { onMoreButtonClicked(it) }
        }

        private fun createBookshelfListItem(it: Context): BookshelfListItem =
            BookshelfListItem(it).apply { setListener(bookshelfListener) }

        private fun bindBookshelfListItem(view: BookshelfListItem, bookshelf: Bookshelf, position: Int) {
            view.setPreviewItem(bookshelf)
        }

        private fun onMoreButtonClicked(it: MoreButton) {
            moreClickedAction?.invoke(HeaderType.BOOKSHELVES)
        }
    }

    companion object
}
