/*
 * Holds the progress, page-numeration state and CFI data computed for one scroll position, plus
 * that event's flags.
 */
package reader.scroll2

import app.bookprogress.BookProgressChanges
import com.lanvivan.feature.cfi.CfiRange

data class ScrollInfo(
  val progress: Double,
  val pageEndProgress: Double,
  val lorleVikState: BookProgressChanges.LorleVikState,
  val cfi: String?,
  val cfiRange: CfiRange?,
  val isConfirmed: Boolean,
  val isOverscroll: Boolean,
)
