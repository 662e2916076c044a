package sync.progress2

import app.book.model.Comicbook
import app.progress.ComicProgress
import com.lanvivan.data.sync.comic.ComicProgressSource
import kotlin.math.roundToInt
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * For example, page 0 of 50 gives 0, which is raised to 1, and 60 of 50 gives 120, which is cut to
 * 100.
 */
fun percentClamped(
    pageNumber: Int,
    pagesCount: Int
): Int = when {
    // без страниц прогресс равен 1, иначе ограничен 1..100
    pagesCount == 0 -> 1
    else -> ((pageNumber.toDouble() / pagesCount) * 100)
        .roundToInt()
        .coerceIn(1, 100)
}

/**
 * Null when there is no card or the card has no position. The percent is computed from the zero-based position, so the last
 * page of 10 (index 9) gives 90.
 */
internal fun Comicbook.toComicProgress(): ComicProgress? = card?.let { card ->
    val lastPage = card.currentEpisodePosition ?: return@let null
    ComicProgress(
        pageNumber = lastPage + 1, // zero-based page index to page number
        viewedAt = card.createdAt.toDuration(DurationUnit.SECONDS).inWholeMilliseconds,
        percent = percentClamped(lastPage, pagesCount),
        source = ComicProgressSource.CARD
    )
}
