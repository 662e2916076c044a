package com.lanvivan.app

import android.app.Activity
import com.lanvivan.analytics.AppAnalytics

/**
 * Written from its caller (GoodNewsActivity): reports that a screen opened with a special offer's "special" value (the query
 * parameter of the good-news link) was shown; without a value nothing is reported.
 */
object SpecialValueHelper {

    fun show(activity: Activity, specialValue: String?) {
        if (specialValue.isNullOrEmpty()) return
        AppAnalytics.reportEventWithParams(
            "special_offer_shown",
            mapOf("special" to specialValue, "screen" to activity.javaClass.simpleName),
        )
    }
}
