/*
 * Reports an in_app_review screen event to TrackerHolder, with an optional status.
 */
package com.lanvivan.utils

import app.analytics14.TrackerHolder

fun InAppReviewManager.sendInAppReviewEvent(status: String? = null) {
    TrackerHolder.trackScreen("in_app_review", status)
}
