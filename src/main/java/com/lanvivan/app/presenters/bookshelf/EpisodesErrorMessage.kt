/*
 * Supplies the fixed debug message logged when fetching serial episodes fails.
 */
package com.lanvivan.app.presenters.bookshelf

object EpisodesErrorMessage : () -> String {
    override fun invoke(): String =
        "Error getting episodes for book = book.uuid"
}
