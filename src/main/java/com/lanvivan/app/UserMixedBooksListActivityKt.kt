/*
 * Extensions on UserMixedBooksListActivity report a screen view to TrackerHolder, one screen name
 * per content kind, with the tab defaulting to getSubsetKey().
 */
package com.lanvivan.app

import app.analytics14.TrackerHolder

fun UserMixedBooksListActivity.saveUserBooks(tab: String? = getSubsetKey()) {
    TrackerHolder.trackScreen("user_books", tab)
}

fun UserMixedBooksListActivity.saveUserComics(tab: String? = getSubsetKey()) {
    TrackerHolder.trackScreen("user_comics", tab)
}

fun UserMixedBooksListActivity.saveUserAudiobooks(tab: String? = getSubsetKey()) {
    TrackerHolder.trackScreen("user_audiobooks", tab)
}
