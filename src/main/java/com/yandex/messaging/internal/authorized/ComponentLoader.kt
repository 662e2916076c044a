/*
 * Defines a loader whose loadIfNeeded returns a Subscription and takes a listener whose
 * state-change and user-data callbacks default to no-ops.
 */
package com.yandex.messaging.internal.authorized

import com.yandex.messaging.core.db.users.UserInfo
import il.Subscription

interface ComponentLoader {
    fun loadIfNeeded(
        logTag: String,
        listener: LoadListener = object : LoadListener {},
    ): Subscription

    interface LoadListener {
        fun onStateChanged(newState: Int) = Unit

        fun onUserDataLoaded(userData: UserInfo) = Unit
    }
}
