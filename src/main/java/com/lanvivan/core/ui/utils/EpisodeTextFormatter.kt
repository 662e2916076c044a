/*
 * Formats book and episode data for display: progress percent, cropped titles, badge spans and
 * author lists. getProgressPercent maps each book kind to an integer percent. buildEpisodeBadges
 * combines a reading-state badge with a lock icon. buildAuthorsText builds a comma-separated span
 * with optional click handlers and an and_other suffix.
 */
package com.lanvivan.core.ui.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import com.lanvivan.core.data.repository.PrefsRepository
import com.lanvivan.core.icons.R
import app.ui.color.tintedDrawable
import app.book.model.Audiobook
import app.book.model.Author
import app.book.model.Book
import app.book.model.Comicbook
import model.TextBook
import sync.progress2.percentClamped
import app.progress.sync.ReadingProgress.ReadingState
import app.text.spans.appendImageSpan
import app.text.spans.setClickableAll
import util.noOp

object EpisodeTextFormatter {

    /**
     * Text and audio percents outside 1..100 become 0, so 0 or 150 both yield 0. Comic progress is
     * derived from page number and page count via percentClamped.
     */
    fun getProgressPercent(book: Book): Int =
            when (book) {
                is TextBook -> book.progressOrDefault?.percent?.takeIf { it in 1..100 } ?: 0
                is Audiobook -> book.resolveProgress()?.percent?.takeIf { it in 1..100 } ?: 0
                is Comicbook -> {
                    book.progressOrDefault?.let {
                        percentClamped(it.pageNumber, book.pagesCount)
                    } ?: 0
                }
            }

    fun formatTitle(title: String): String {
        return CroppingUtils.cropTitle(title)
    }

    fun buildEpisodeBadges(context: Context, episode: TextBook): Spannable {
        return SpannableStringBuilder().apply {
            when (val progress = episode.progressOrDefault) {
                is ReadingState.InProgress -> {
                    // An in-progress state shows at least 1%, so a reported 0 still reads as 1%.
                    val progressPercent = maxOf(1, progress.percent).toString() + "%"
                    append(progressPercent)
                }
                is ReadingState.Finished -> {
                    appendImageSpan(tintedDrawable(context, R.drawable.ic_flag_24), dpToPx(14))
                }
                is ReadingState.Unread -> {
                    noOp()
                }
                else -> noOp()
            }
            // The lock appears only for a private card while the content-privacy setting is off.
            // It is separated by a space when a progress badge came first.
            if (episode.card?.isPrivate == true && !PrefsRepository.getInstance().privacySettings.contentIsPrivate) {
                if (length > 0) append(" ")
                appendImageSpan(tintedDrawable(context, R.drawable.ic_lock_24), dpToPx(14))
            }
        }
    }

    fun buildAuthorsText(
        context: Context,
        authors: List<Author>,
        clickable: Boolean = false,
        maxAuthors: Int = 8,
        onAuthorClick: ((Author) -> Unit)? = null
    ): SpannableStringBuilder {
        return SpannableStringBuilder().apply {
            authors.take(maxAuthors).forEachIndexed { index, author ->
                val authorText = SpannableString(author.name)

                append(
                    authorText.setClickableAll(clickable) {
                        onAuthorClick?.invoke(author)
                    }
                )

                // This compares against the full list size, not the taken count. So with 10
                // authors and maxAuthors 8, the eighth name still gets a comma before and_other.
                if (index < authors.size - 1) append(", ")
            }
            if (authors.size > maxAuthors) {
                append(context.resources.getString(com.lanvivan.core.tanker.R.string.and_other))
            }
        }
    }

}
