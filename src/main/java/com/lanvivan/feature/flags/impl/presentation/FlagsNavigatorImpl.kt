/*
 * Starts FlagsActivity from any Context, either with no extras or with a title and a filtered set
 * of flag keys.
 */
package com.lanvivan.feature.flags.impl.presentation

import android.content.Context
import android.content.Intent
import com.lanvivan.feature.flags.api.domain.FlagsManager
import navigation.FlagsNavigator
import javax.inject.Inject

internal class FlagsNavigatorImpl @Inject constructor() : FlagsNavigator {
    override fun openWithFilters(context: Context, title: String, filters: List<FlagsManager.Flag>) {
        context.startActivity(
            Intent(context, FlagsActivity::class.java).apply {
                putExtra("title", title)
                // Only each flag's key is sent, as a String array under "filters". An empty list
                // still puts an empty array.
                putExtra("filters", filters.map { it.key }.toTypedArray())
            },
        )
    }

    override fun open(context: Context) {
        context.startActivity(Intent(context, FlagsActivity::class.java))
    }
}
