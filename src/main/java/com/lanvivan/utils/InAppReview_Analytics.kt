/*
 * Records an analytics screen view named in_app_review, with an optional id.
 */
package com.lanvivan.utils

import app.analytics14.TrackerHolder

@JvmOverloads
fun InAppReview.trackInAppReviewScreenShown(
    id: String? = null,
) {
    TrackerHolder.trackScreen("in_app_review", id)
}
