package com.lanvivan.app

import analytics.AnalyticsParams
import app.analytics14.TrackerHolder

/**
 * The event name embeds problemTypeId.
 */
fun CreateReportActivity.sendReportOptionEvent(
    target: String? = null,
    resourceType: String? = null,
    params: AnalyticsParams? = null
) =
    TrackerHolder.trackClick(
        control = String.format("report_option_%s", problemTypeId),
        type = target,
        action = resourceType,
        trackingParams = params
    )
