/*
 * Carries an optional list of library card models, defaulting to null.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.LibraryCardModel

data class LibraryCardsResult(
    val libraryCards: List<LibraryCardModel>? = null
) : Result()
