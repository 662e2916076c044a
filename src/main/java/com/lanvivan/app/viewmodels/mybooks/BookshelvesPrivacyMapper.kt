/*
 * Applies one privacy flag to every bookshelf and returns the flag paired with the mapped list, so
 * an empty input gives the flag with an empty list.
 */
package com.lanvivan.app.viewmodels.mybooks

import com.lanvivan.core.model.Bookshelf
import com.lanvivan.utils.addPrivacySettingsToBookshelf

private object BookshelvesPrivacyMapper {
    fun addPrivacyToBookshelves(
        bookshelves: List<Bookshelf>,
        bookshelvesArePrivate: Boolean
    ): Pair<Boolean, List<Bookshelf>> {
        return bookshelvesArePrivate to bookshelves.map {
            it.addPrivacySettingsToBookshelf(
                bookshelvesArePrivate
            )
        }
    }
}
