package com.lanvivan.utils

import analytics.Analytics

/**
 * Generates a no-argument overload for Java callers, which sends a null id.
 */
@JvmOverloads
fun InAppReview.trackInAppReviewScreenShown(
    id: String? = null,
) {
    Analytics.screenShown("in_app_review", id)
}
