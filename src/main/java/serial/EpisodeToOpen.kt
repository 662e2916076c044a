package serial

import app.book.model.Book
import app.book.model.Describable
import com.lanvivan.core.model.AudioCard
import com.lanvivan.core.model.ICard
import com.lanvivan.core.model.LibraryCard

/**
 * The episode of a serial to open: the one the serial's card says the user is on, while the
 * serial is being read (neither pending nor finished); otherwise, or when the card names no
 * episode of [episodes], the first episode by its position (episodes without one keep their
 * order and come first). Throws on an empty list.
 */
fun <T : Book> episodeToOpen(episodes: List<T>, book: Book): T {
    val card = book.card
    val current = if (card != null && card.state != ICard.State.PENDING && card.state != ICard.State.FINISHED) {
        val (episodeUuid, episodePosition) = when (card) {
            is LibraryCard -> card.currentEpisodeUuid to card.currentEpisodePosition
            is AudioCard -> card.currentEpisodeUuid to card.currentEpisodePosition
            else -> null to null
        }
        episodes.firstOrNull { episodeUuid != null && it.uuid == episodeUuid }
            ?: episodes.firstOrNull { episodePosition != null && it.episodePosition == episodePosition }
    } else {
        null
    }
    return current ?: episodes.sortedBy { it.episodePosition }.first()
}

private val Book.episodePosition: Int?
    get() = (this as? Describable)?.extraInfo?.episodePosition
