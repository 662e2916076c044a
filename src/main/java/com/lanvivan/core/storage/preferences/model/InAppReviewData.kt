/*
 * Stores app install and review-shown times as Long values, both defaulting to zero.
 */
package com.lanvivan.core.storage.preferences.model

data class InAppReviewData(
    val appInstalledAt: Long = 0L,
    val inAppReviewShownAt: Long = 0L,
)
