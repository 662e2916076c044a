/*
 * Sends the upload click to TrackerHolder.trackClick; screen id, target and params all default to
 * null.
 */
package com.lanvivan.app

import analytics.AnalyticsParams
import app.analytics14.TrackerHolder

internal fun UploadBookActivity.sendUploadEvent(
    screenId: String? = null,
    target: String? = null,
    params: AnalyticsParams? = null
) =
    TrackerHolder.trackClick("upload", screenId, target, params)
