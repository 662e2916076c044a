package com.lanvivan.utils

import android.content.Context
import com.lanvivan.R

/**
 * Returns the text for the temporarily-unavailable message.
 */
object StringResources {

    fun getStringResource(context: Context): String {
        val result: String = context.getString(R.string.system_temporarily_unavailable)
        return result
    }

    /** The notice over a list whose results are all in other languages than the user's. */
    fun getNoResultsMessage(context: Context): String = context.getString(R.string.no_results_on_language)
}
