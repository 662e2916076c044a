/*
 * Holds a quote with its creator, like count, comment count and reading position, but no book.
 */
package app.books2

import com.lanvivan.graphql.schema.type.QuoteColor

data class QuoteWithoutBookFragment(
  val uuid: String,
  val color: QuoteColor,
  val createdAt: Int,
  val creator: Creator,
  val likes: Likes,
  val message: String,
  val progress: Progress,
  val comments: Comments
) {
  data class Comments(
    val total: Int
  )

  data class Creator(
    val __typename: String,
    val userFragment: UserFragment
  )

  data class Likes(
    val liked: Boolean,
    val total: Int
  )

  /**
   * Carries two nullable fragments, so either, both or neither can be present alongside
   * __typename.
   */
  data class Progress(
    val __typename: String,
    val quoteTextBookProgressFragment: QuoteTextBookProgressFragment?,
    val quoteTextSerialProgressFragment: QuoteTextSerialProgressFragment?
  )
}
