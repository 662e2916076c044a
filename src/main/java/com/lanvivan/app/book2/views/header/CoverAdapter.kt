/*
 * Supplies a RecyclerView with exactly two cover pages: position 0 shows bookOrComicbook and
 * position 1 shows audiobook. Assigning either property rebinds only its own position, and only
 * when the new value differs from the old one. The two properties can therefore be set in any
 * order. Each page's click listener reports the book bound at that position to the callback given
 * through setOnItemClick.
 */
package com.lanvivan.app.book2.views.header

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.core.ui.compose.components.cover.CoverStyle
import com.lanvivan.core.ui.utils.dpToPx
import com.lanvivan.core.ui.utils.setMargins
import com.lanvivan.core.ui.view.Cover
import kotlin.properties.Delegates
import app.book.model.Audiobook
import model.IBook

internal class CoverAdapter : RecyclerView.Adapter<CoverAdapter.CoverViewHolder>() {

    private var onItemClick: ((IBook?) -> Unit)? = null

    /**
     * The comparison uses equals, so assigning an equal value causes no rebind.
     */
    var bookOrComicbook: IBook? by Delegates.observable<IBook?>(null) { _, oldValue, newValue ->
        if (oldValue != newValue) notifyItemChanged(0)
    }

    var audiobook: Audiobook? by Delegates.observable<Audiobook?>(null) { _, oldValue, newValue ->
        if (oldValue != newValue) notifyItemChanged(1)
    }

    fun setOnItemClick(onItemClick: ((IBook?) -> Unit)?) {
        this.onItemClick = onItemClick
    }

    /**
     * Every holder has the same layout, so viewType is ignored: a Cover centred inside a container
     * that fills the page.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoverViewHolder {
        val cover = Cover(parent.context)
        cover.withDisposeOnDetach()
        val coverContainer = CoverContainer(parent.context)
        coverContainer.attachCover(cover)
        return CoverViewHolder(coverContainer)
    }

    /**
     * The count stays at two even while a property is null; the null is still passed to the
     * cover's bind.
     */
    override fun getItemCount(): Int = 2

    override fun onBindViewHolder(holder: CoverViewHolder, position: Int) {
        when (position) {
            0 -> {
                holder.cover.bindBook(bookOrComicbook)
                // The listener is read at tap time, so setting it after binding still takes
                // effect.
                holder.cover.setOnClickListener { onItemClick?.invoke(bookOrComicbook) }
            }
            1 -> {
                holder.cover.bindBook(audiobook)
                holder.cover.setOnClickListener { onItemClick?.invoke(audiobook) }
            }
        }
    }

    class CoverViewHolder(val cover: CoverContainer) : RecyclerView.ViewHolder(cover)

    class CoverContainer(context: Context) : FrameLayout(context) {

        var cover: Cover? = null

        init {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        fun attachCover(cover: Cover) {
            // The cover wraps its width, fills the height and is centred, with 8dp margins on each
            // side.
            val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            layoutParams.gravity = Gravity.CENTER
            cover.layoutParams = layoutParams
            cover.setMargins(left = dpToPx(8), right = dpToPx(8))
            this.cover = cover
            addView(cover)
        }

        fun bindBook(book: IBook?) {
            // Nothing is bound until attachCover has supplied a cover.
            cover?.bind(book, CoverStyle.FEATURE)
        }
    }

    companion object
}
