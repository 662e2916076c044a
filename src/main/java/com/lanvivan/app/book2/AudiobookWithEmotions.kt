/*
 * Combines an audiobook and its emotion ratings into one Pair, so both travel together as a single
 * value.
 */
package com.lanvivan.app.book2

import app.book.model.EmotionRating
import com.lanvivan.core.model.Audiobook

internal object AudiobookWithEmotions : (Audiobook, List<EmotionRating>) -> Pair<Audiobook, List<EmotionRating>> {
    override fun invoke(
        book: Audiobook,
        emotionsRating: List<EmotionRating>
    ) = book to emotionsRating
}
