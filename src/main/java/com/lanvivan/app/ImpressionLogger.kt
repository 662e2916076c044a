/*
 * Reports an impression as a screen view named impression, labelled with impressionType.
 */
package com.lanvivan.app

import app.analytics14.TrackerHolder

fun ImpressionActivity.logImpression(
    impressionType: String,
) {
    TrackerHolder.trackScreen("impression", impressionType)
}
