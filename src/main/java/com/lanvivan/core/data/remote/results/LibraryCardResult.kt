/*
 * Carries one optional library card model, defaulting to null, as a Result.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.LibraryCardModel

data class LibraryCardResult(
    val libraryCard: LibraryCardModel? = null
) : Result()
