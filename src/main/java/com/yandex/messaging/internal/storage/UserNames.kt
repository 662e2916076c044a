/*
 * Chooses the name shown for a user, using a localized placeholder string instead of the real name
 * when display is restricted.
 */
package com.yandex.messaging.internal.storage

import android.content.Context

import com.yandex.messaging.R
import com.yandex.messaging.core.net.entities.UserData

/**
 * Helper object to retrieve properly formatted user names.
 */
object UserNames {
    @JvmStatic
    fun getDisplayName(userData: UserData, context: Context): String {
        return resolveDisplayName(
            displayName = userData.displayName,
            isDisplayRestricted = userData.isDisplayRestricted,
            context = context
        )
    }

    @JvmStatic
    fun resolveDisplayName(displayName: String, isDisplayRestricted: Boolean, context: Context): String {
        // For a restricted user the stored displayName is never returned, even when it is not
        // blank.
        return if (isDisplayRestricted) {
            context.resources.getString(R.string.empty_user_placeholder)
        } else {
            displayName
        }
    }
}
