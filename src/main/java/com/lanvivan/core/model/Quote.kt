package com.lanvivan.core.model

import java.io.Serializable
import java.util.Date
import app.book.model.Book2
import app.book.model.Bookmarkable
import app.book.model.Commentable
import app.book.model.Likable
import app.book.model.OpenableInBook
import app.book.model.Reportable
import model.Resource
import app.book.model.Shareable
import app.search2.QuoteShareContent

/**
 * The book property is the one compared by uuid in update; serial is only read when the book is
 * not HTML.
 */
data class Quote(
  override val uuid: String,
  val content: String,
  val comment: String?,
  val createdAt: Date,
  override val isLiked: Boolean,
  override val likesCount: Int,
  override val likerAvatarUrls: List<String> = emptyList(),
  override val commentsCount: Int,
  val color: Int,
  val cfi: String,
  val isUnsynced: Boolean,
  val creator: UserProfile,
  override val book: Book,
  val serial: Book? = null,
  val isHidden: Boolean,
  val progress: Int?,
  val isEditing: Boolean = false,
) : Resource, Bookmarkable, Likable, Commentable, Identifiable, Reportable, Serializable,
  OpenableInBook, Shareable {

  /**
   * Returns null for any other value type or for a book with a different uuid, so a quote is never
   * attached to a different book.
   */
  override fun update(value: Any): Quote? = if (value is Book) {
    if (book.uuid != value.uuid) null else copy(
      book = value
    )
  } else null

  override fun shareContent() = QuoteShareContent(this)

  // The book itself when it is HTML, otherwise the serial, which must be present then.
  val openableBook: Book
    get() = if ((book as? Book2)?.isHtml == true) book else requireNotNull(serial)

  /**
   * Uses the same choice as openableBook, but a missing serial counts as available rather than
   * failing.
   */
  val isAvailable: Boolean
    get() = if ((book as? Book2)?.isHtml == true) book.isVisible else serial?.isVisible ?: true

  data class Group(val quote: Quote, val totalCount: Int) : Shareable {

    /**
     * A quote replaces the wrapped one only when uuids match; any other value is passed down to
     * Quote.update, and a null there drops the whole group.
     */
    override fun update(value: Any): Group? = if (value is Quote) {
      if (quote.uuid == value.uuid) copy(quote = value) else null
    } else {
      quote.update(value)?.let { copy(quote = it) }
    }
  }

  enum class Style {
    HIGHLIGHT,
    UNDERLINE
  }
}
