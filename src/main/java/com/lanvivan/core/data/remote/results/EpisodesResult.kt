/*
 * Carries episodes as a non-null list of book models, as a Result.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.BookModel

data class EpisodesResult(
    val episodes: List<BookModel>
) : Result()
