package com.lanvivan.app

import analytics.AnalyticsParams
import app.analytics14.TrackerHolder

/**
 * The event name embeds problemTypeKey. A null key yields "report_option_null".
 */
fun CreateReportActivity.sendReportOptionEvent(
    target: String? = null,
    resourceType: String? = null,
    params: AnalyticsParams? = null
) =
    TrackerHolder.trackClick(
        event = String.format("report_option_%s", problemTypeKey.toString()),
        target = target,
        resourceType = resourceType,
        params = params
    )
