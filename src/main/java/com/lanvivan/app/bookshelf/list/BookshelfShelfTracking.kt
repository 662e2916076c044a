/*
 * Each extension reports one screen view to TrackerHolder, using a fixed screen name for its
 * shelf-list kind. By default it passes the fragment's screenId. The fragment calls exactly one of
 * them from openScreenForKind during onCreate. That happens after screenId is read from the
 * arguments, so the default carries the given value.
 */
package com.lanvivan.app.bookshelf.list

import app.analytics14.TrackerHolder

fun BookshelfListFragment.trackBookShelves(
    screenId: String? = this.screenId
) {
    TrackerHolder.trackScreen("book_shelves", screenId)
}

fun BookshelfListFragment.trackUserShelves(
    screenId: String? = this.screenId
) {
    TrackerHolder.trackScreen("user_shelves", screenId)
}

fun BookshelfListFragment.trackShowcaseShelves(
    screenId: String? = this.screenId
) {
    TrackerHolder.trackScreen("showcase_shelves", screenId)
}

fun BookshelfListFragment.trackMyShelves(
    screenId: String? = this.screenId
) {
    TrackerHolder.trackScreen("my_shelves", screenId)
}

fun BookshelfListFragment.trackComicShelves(
    screenId: String? = this.screenId
) {
    TrackerHolder.trackScreen("comic_shelves", screenId)
}

fun BookshelfListFragment.trackAudiobookShelves(
    screenId: String? = this.screenId
) {
    TrackerHolder.trackScreen("audiobook_shelves", screenId)
}
