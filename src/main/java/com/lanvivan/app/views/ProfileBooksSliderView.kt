/*
 * Shows a horizontally scrolling row of book covers. setBooks hands the list to
 * ContentListAdapter, which calls back into this view to create a cover per holder and to bind
 * each book. Binding attaches click and long-click listeners, runs the optional accessibility hook
 * and then reports the book through onBookBound. personalLibrary and the callbacks are read only
 * when a cover is created or bound, so set them before submitting books.
 */
package com.lanvivan.app.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.app.adapters.ContentListAdapter
import com.lanvivan.core.ui.utils.DimensionUtils
import com.lanvivan.core.ui.utils.ViewUtils
import com.lanvivan.core.ui.utils.attachRecyclerView
import com.lanvivan.core.ui.view.BaseViewHolder
import app.cover.BookCoverView
import databinding.ViewProfileAddedBooksBinding
import app.book.model.Book

class ProfileBooksSliderView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        private fun createItemDecoration(): RecyclerView.ItemDecoration {
            // Leading gap before the first book and a trailing gap after every book
            class BookItemDecoration : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)

                    // Only adapter position 0 gets a 16dp left inset, and every item gets 16dp on
                    // the right. The result is a 16dp margin at both ends and a single 16dp gap
                    // between neighbouring covers.
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.left = DimensionUtils.dpToPx(16)
                    }

                    outRect.right = DimensionUtils.dpToPx(16)
                }
            }
            return BookItemDecoration()
        }
    }

    private val binding: ViewProfileAddedBooksBinding by ViewUtils.viewBinding(this, ProfileBooksSliderBindingInflater)

    /**
     * The lambdas call this view's members, so later changes to personalLibrary or the listeners
     * reach covers created or bound afterwards. The adapter's third bind argument is ignored.
     */
    private val contentListAdapter: ContentListAdapter = ContentListAdapter(createCover = { context -> createCover(context) }, bindBook = { cover, book, _ -> bindBook(cover, book) })

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.recyclerView.attachRecyclerView()
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = contentListAdapter
            addItemDecoration(ProfileBooksSliderView.createItemDecoration())
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
    }

    var onBookClickListener: ((book: Book) -> Unit)? = null

    var onBookLongClickListener: ((book: Book) -> Unit)? = null

    /**
     * Consulted only in createCover, so covers that already exist keep whatever setup they were
     * created with.
     */
    var personalLibrary: Boolean = false

    fun setBooks(books: List<Book>) {
        contentListAdapter.submitList(books)
    }

    private fun createCover(context: Context): BookCoverView {
        val cover = BookCoverView(context)
        if (personalLibrary) {
            cover.withCoverControl("reading_now_cover")
        }
        cover.coverImage()
        return cover
    }

    private fun bindBook(cover: BookCoverView, book: Book) {
        cover.bind(book = book)
        bindClickListeners(view = cover, book = book)

        // Runs after the click listeners are attached, so the hook sees the cover in its
        // interactive state.
        changeAccessibilityActionMessage?.invoke(cover, book)

        onBookBound?.invoke(book)
    }

    private fun bindClickListeners(view: View, book: Book) {
        onBookClickListener?.let { listener -> view.setOnClickListener { listener(book) } }
        onBookLongClickListener?.let { listener ->
            view.setOnLongClickListener {
                listener(book)
                // Returning true consumes the long press, so a click isn't also delivered for the
                // same gesture.
                true
            }
        }
    }

    var onBookBound: ((book: Book) -> Unit)? = null

    var changeAccessibilityActionMessage: ((cover: BookCoverView, book: Book) -> Unit)? = null

    class ProfileBooksSliderHolder(profileBooksSliderView: ProfileBooksSliderView) : BaseViewHolder(profileBooksSliderView)
}

/**
 * Inflates with attach set to true, so the layout root is added straight into this FrameLayout.
 */
private object ProfileBooksSliderBindingInflater : (LayoutInflater, ViewGroup) -> ViewProfileAddedBooksBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup): ViewProfileAddedBooksBinding =
        ViewProfileAddedBooksBinding.inflate(inflater, parent, true)
}
