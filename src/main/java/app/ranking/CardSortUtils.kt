/*
 * Sorts episodes by their position, choosing the direction by the state of the series card.
 */
package app.ranking

import app.book.model.Book2
import com.lanvivan.core.model.ICard

/**
 * A null book, a null card, or a PENDING card state all count as not usable.
 */
fun isCardUsable(book: Book2?): Boolean {
    val state = book?.card?.state
    return state != null && state != ICard.State.PENDING
}

fun List<Book2>.sortByEpisodePosition(
    activitySeries: Book2?,
): List<Book2> {
    return if (isCardUsable(activitySeries)) {
        // Null positions come last when sorting descending and first when sorting ascending.
        sortedByDescending { it.extraInfo?.episodePosition }
    } else {
        sortedBy { it.extraInfo?.episodePosition }
    }
}
