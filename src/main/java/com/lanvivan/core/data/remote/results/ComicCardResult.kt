/*
 * Carries one optional comic card, null unless given, as a Result.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.ComicCardModel

data class ComicCardResult(
    val comicCard: ComicCardModel? = null
) : Result()
