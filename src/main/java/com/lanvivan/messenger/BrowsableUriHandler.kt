package com.lanvivan.messenger

import actions.UriHandler
import android.content.Context
import android.content.Intent
import android.net.Uri

class BrowsableUriHandler(
    private val context: Context
) : UriHandler {

    /**
     * NEW_TASK is required because the context is the application context, not an activity.
     */
    override fun handleUri(uri: Uri) {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, uri)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addCategory(Intent.CATEGORY_BROWSABLE)
        )
    }
}
