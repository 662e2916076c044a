/*
 * Gives access to the localized string shown when a language yields no results.
 */
package com.lanvivan.utils

import android.content.Context
import com.lanvivan.R

object LocalizedStringsResolver {

    fun getNoResultsOnLanguageString(context: Context): String {
        return context.getString(R.string.no_results_on_language)
    }
}
