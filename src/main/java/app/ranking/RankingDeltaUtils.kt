/*
 * Updates a book's view state after the user's own impression changes. It shifts the book's size
 * by one when an impression is added or removed, stores the new impression, and recomputes the top
 * emotion ratings from the emotions that were added or removed. When rating is disabled, it clears
 * the impression and the ratings instead.
 */
package app.ranking

import app.book.model.Emotion
import app.book.model.EmotionRating
import app.book.model.Impression
import com.lanvivan.app.book2.BookViewModel
import com.lanvivan.app.viewmodels.impression.ImpressionDelta

fun BookViewModel.ViewState.applyImpression(impression: Impression?): BookViewModel.ViewState {
    val book = book ?: return this
    // Rating applies only to a book that is not already rated and not adult.
    val isRatingEnabled = !book.isRated && !book.isAdult

    return if (isRatingEnabled) {
        // Adding a first impression gives +1, removing one gives -1, and editing one gives 0;
        // coerceAtLeast keeps the size from going below 0.
        val sizeDelta = compareNullability(myImpression, impression)
        val size = book.size
        copy(
            book = book.copy(
                size = (size + sizeDelta).coerceAtLeast(0)
            ),
            myImpression = impression,
            emotionRatings = buildEmotionRatings(emotionRatings, impressionDelta(myImpression, impression))
        )
    } else {
        copy(
            myImpression = null,
            emotionRatings = emptyList(),
        )
    }
}

/**
 * For example, before [A, B] and after [B, C] give {A: -1, C: +1}; B is in both lists and is left
 * out.
 */
private fun impressionDelta(before: Impression?, after: Impression?): ImpressionDelta {
    val emotionsBefore = before?.emotions ?: emptyList()
    val emotionsAfter = after?.emotions ?: emptyList()
    val emotions = (emotionsBefore + emotionsAfter).toSet()
    return ImpressionDelta(
        emotions
            .filter { (it in emotionsBefore) != (it in emotionsAfter) }
            .associateWith { if (it in emotionsBefore) -1 else 1 }
    )
}

private fun compareNullability(before: Impression?, after: Impression?): Int = when {
    before == null && after != null -> 1
    before != null && after == null -> -1
    else -> 0
}

private fun buildEmotionRatings(ratings: List<EmotionRating>, delta: ImpressionDelta): List<EmotionRating> {
    // If ratings lists an emotion twice, the later counter replaces the earlier one.
    val emotions = mutableMapOf<Emotion, Int>().apply { putAll(ratings.map { it.emotion to it.counter }) }
        .apply {
            // an emotion without a previous counter starts from zero
            delta.map.forEach { (emotion, change) ->
                this[emotion] = (this[emotion] ?: 0) + change
            }
        }
    // Counters of zero or less are dropped; the rest are sorted by counter, highest first, and
    // only the top three are kept.
    return emotions
        .filter { it.value > 0 }
        .toList()
        .sortedByDescending { it.second }
        .map { EmotionRating(it.second, it.first) }
        .take(3)
}
