/*
 * Carries an optional list of comic cards, null unless given, as a Result.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.ComicCardModel

data class ComicCardsResult(
    val comicCards: List<ComicCardModel>? = null
) : Result()
