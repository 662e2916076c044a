/*
 * Reports main-screen tab views to TrackerHolder.trackScreen, each extension sending its own fixed
 * screen name plus an optional logInfo string.
 */
package com.lanvivan.app.main

import app.analytics14.TrackerHolder

fun MainActivity.logMyBooksEvent(logInfo: String? = null) =
    TrackerHolder.trackScreen("my_books", logInfo)

fun MainActivity.logProfileEvent(logInfo: String? = null) =
    TrackerHolder.trackScreen("profile", logInfo)

fun MainActivity.logShowcaseEvent(logInfo: String? = null) =
    TrackerHolder.trackScreen("showcase", logInfo)
