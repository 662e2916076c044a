/*
 * Builds a screen name as SearchScreen_ plus the filter's name; a filter named X yields
 * SearchScreen_X.
 */
package com.lanvivan.feature.search.ui

import com.lanvivan.core.model.search.SearchFilter

internal object SearchScreenNames {

    fun screenName(filter: SearchFilter): String {
        return "SearchScreen_${filter.name}"
    }
}
