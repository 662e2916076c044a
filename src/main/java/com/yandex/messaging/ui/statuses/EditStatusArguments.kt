/*
 * Navigation arguments for the edit-status screen, written to and read back from a Bundle; a null
 * customStatus means a new status is being created rather than an existing one edited.
 */
package com.yandex.messaging.ui.statuses

import analytics.NavigationSource
import android.os.Bundle
import app.navigation3.ArgumentsBase

data class EditStatusArguments(
    override val source: NavigationSource,
    val customStatus : UserStatusViewData.Custom?,
) : ArgumentsBase() {
    constructor(arguments: Bundle) : this(
        ArgumentsBase.fromBundle(arguments),
        arguments.getBundle(ARG_CUSTOM_STATUS_DATA)?.let { bundle ->
            UserStatusViewData.fromBundle(bundle) as? UserStatusViewData.Custom
        }
    )

    override val key: String get() = KEY

    fun toBundle(): Bundle = createBundle().apply {
        putBundle(ARG_CUSTOM_STATUS_DATA, customStatus?.toBundle())
    }

    companion object {
        const val KEY = "Messaging.Arguments.Key.EditStatus"
        private const val ARG_CUSTOM_STATUS_DATA = "Messaging.Arguments.CustomStatusData"
    }
}
