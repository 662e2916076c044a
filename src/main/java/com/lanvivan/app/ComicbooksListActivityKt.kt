/*
 * Screen-view analytics for the comic book list: each extension function sends one fixed screen
 * name and a path to TrackerHolder.trackScreen. The path defaults to the activity's screenId as a
 * string, read at each call, so a null screenId sends a null path unless the caller passes one.
 */
package com.lanvivan.app

import app.analytics14.TrackerHolder

// comicbooks list

fun ComicbooksListActivity.sendInThisSeriesEvent(path: String? = screenId?.toString()) =
    TrackerHolder.trackScreen("in_this_series", path)

fun ComicbooksListActivity.sendShowcaseComicsEvent(path: String? = screenId?.toString()) =
    TrackerHolder.trackScreen("showcase_comics", path)

fun ComicbooksListActivity.sendAuthorComicsEvent(path: String? = screenId?.toString()) =
    TrackerHolder.trackScreen("author_comics", path)

fun ComicbooksListActivity.sendAuthorPublisherEvent(path: String? = screenId?.toString()) =
    TrackerHolder.trackScreen("author_publisher", path)

fun ComicbooksListActivity.sendAuthorIllustratorEvent(path: String? = screenId?.toString()) =
    TrackerHolder.trackScreen("author_illustrator", path)

fun ComicbooksListActivity.sendAuthorTranslatorEvent(path: String? = screenId?.toString()) =
    TrackerHolder.trackScreen("author_translator", path)

fun ComicbooksListActivity.sendComicRelatedEvent(path: String? = screenId?.toString()) =
    TrackerHolder.trackScreen("comic_related", path)
