/*
 * Holds the header's book title and author text; EMPTY is the blank default.
 */
package app.reader2

import com.lanvivan.core.ui.utils.UiText

data class HeaderBookInfo(
  val title: String,
  val formattedAuthor: UiText
) {
  companion object {
    val EMPTY = HeaderBookInfo(
      title = "",
      formattedAuthor = UiText.Empty
    )
  }
}
