package com.lanvivan.core.data.remote.results

import app.dictionary.DictionaryResponse

/**
 * The flag has no default, so the boolean must always be supplied.
 */
data class HasUnreadNotificationsResult(
    val hasUnreadNotifications: Boolean
) : DictionaryResponse()
