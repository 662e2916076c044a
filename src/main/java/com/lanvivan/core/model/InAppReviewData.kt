/*
 * Holds two Long values, appInstalledAt and inAppReviewShownAt, both defaulting to 0L.
 */
package com.lanvivan.core.model

import androidx.annotation.Keep

@Keep
public data class InAppReviewData(
    val appInstalledAt: Long = 0L,
    val inAppReviewShownAt: Long = 0L,
)
