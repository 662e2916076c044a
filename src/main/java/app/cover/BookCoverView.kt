/*
 * Inflates a cover layout into itself and binds a Book to its cover image and optional title. bind
 * stores the book so that later clicks can report its type and uuid. setOnClickListener wraps each
 * listener so that every click goes through analytics before reaching it. The control name sent
 * with clicks defaults to "cover" and can be changed with withCoverControl.
 */
package app.cover

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.book.model.Book
import app.labels.bookTypeName
import com.lanvivan.R
import com.lanvivan.core.ui.utils.EpisodeTextFormatter
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.core.ui.view.Cover
import kotlin.LazyThreadSafetyMode.NONE

class BookCoverView(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Views are looked up on first access, which comes after init has inflated the layout; NONE
     * skips synchronization.
     */
    private val coverLazy = lazy(NONE) { findViewById<View>(R.id.image_cover) as Cover }
    private val titleLazy = lazy(NONE) { findViewById<View>(R.id.tv_full) as TextView }

    val cover: Cover by coverLazy
    private val textViewTitle: TextView by titleLazy

    private var book: Book? = null

    var coverControl: String = "cover"

    init {
        inflate(context, R.layout.layout_book_cover, this)
    }

    fun coverImage() = cover.withDisposeOnDetach()

    fun bind(book: Book, withTitle: Boolean = false): BookCoverView = apply {
        this.book = book
        cover.bind(book)
        bindTitle(withTitle, book)
    }

    fun withCoverControl(controlName: String): BookCoverView = apply {
        coverControl = controlName
    }

    private fun bindTitle(withTitle: Boolean, book: Book) {
        textViewTitle.setVisible(withTitle)
        textViewTitle.text = if (withTitle) EpisodeTextFormatter.formatTitle(book.title) else null
    }

    /**
     * Even a null listener is replaced by a wrapper, so clicks are still tracked.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener { handleClick(listener, it) }
    }

    // Reports the click to analytics before passing it on to the listener.
    private fun handleClick(listener: OnClickListener?, view: View) {
        trackCoverEvent(
            bookType = this.book?.bookTypeName(),
            uuid = this.book?.uuid
        )
        listener?.onClick(view)
    }
}
