package com.lanvivan.messenger

import android.content.Context
import app.alice.sdk.ItemSource
import com.lanvivan.utils.getDebugLogUri

class HostLogsProvider(
    private val context: Context
) : ItemSource {
    /**
     * listOfNotNull drops a missing log file, giving an empty list instead of a null item.
     */
    override fun getItems(): List<Any?> = listOfNotNull(
        getDebugLogUri(context)
    )
}
