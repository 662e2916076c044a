/*
 * Reports a click on the query-erase control to TrackerHolder under the fixed name erase_query; it
 * does not touch the query text itself.
 */
package com.lanvivan.app.views

import app.analytics14.TrackerHolder
import clientlog.AnalyticsParams

fun SearchQueryView.eraseQuery(
    category: String? = null,
    label: String? = null,
    clientLogParams: AnalyticsParams? = null
) =
    TrackerHolder.trackClick(
        "erase_query",
        category,
        label,
        clientLogParams
    )
