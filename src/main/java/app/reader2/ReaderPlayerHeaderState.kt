/*
 * Describes the reader/player header. Every field has a default except drawSeparator, which each
 * caller must supply.
 */
package app.reader2

import com.lanvivan.core.tanker.R
import com.lanvivan.core.ui.utils.UiText

data class ReaderPlayerHeaderState(
  val backButtonDescription: UiText = UiText.StringResource(R.string.content_description_close),
  val bookInfo: HeaderBookInfo = HeaderBookInfo.EMPTY,
  val downloadState: DownloadState = DownloadState.Hidden,
  val showPlusButton: Boolean = false,
  val drawSeparator: Boolean
)
