/*
 * Lets LanguageChooserDialog report a "library_language" click, forwarding type, id and params
 * unchanged, each null by default.
 */
package com.lanvivan.app

import app.analytics14.TrackerHolder
import analytics.AnalyticsParams

fun LanguageChooserDialog.libraryLanguage(
    type: String? = null,
    id: String? = null,
    params: AnalyticsParams? = null
) {
    TrackerHolder.trackClick("library_language", type, id, params)
}
