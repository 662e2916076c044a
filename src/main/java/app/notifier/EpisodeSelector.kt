/*
 * Chooses which episode of a series to open.
 */
package app.notifier

import app.book.model.Book2
import app.book.model.isPurchased
import com.lanvivan.core.model.ICard

object EpisodeSelector {
    private fun findFirstByEpisodeNumber(list:List<Book2>): Book2 {
        // sortedBy puts episodes with a null position first; an empty list throws
        // NoSuchElementException.
        return list.sortedBy { it.extraInfo?.episodePosition }.first()
    }

    @JvmStatic
    fun selectEpisode(episodes: List<Book2>, book: Book2): Book2 {
        // For a purchased book whose card is neither PENDING nor FINISHED, it resumes at the
        // card's current episode. It falls back to the lowest position when none matches.
        val selected = if(book.isPurchased && (book.card?.state != ICard.State.PENDING && book.card?.state != ICard.State.FINISHED)){
            episodes.firstOrNull { it.extraInfo?.episodePosition == book.card?.currentEpisodePosition } ?: this.findFirstByEpisodeNumber(episodes)
        } else {
            this.findFirstByEpisodeNumber(episodes)
        }
        return selected
    }
}
