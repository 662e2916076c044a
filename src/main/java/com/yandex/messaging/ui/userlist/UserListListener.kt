/*
 * Callbacks from the user list to its host; the default-action and selection callbacks have empty
 * bodies, so implementing them is optional.
 */
package com.yandex.messaging.ui.userlist

import android.content.Context
import com.yandex.messaging.internal.entities.BusinessItem

interface UserListListener {
    fun onItemClick(item: BusinessItem)

    fun onContextAction(
        context: Context,
        action: String
    )

    fun onDefaultAction() {
    }

    fun onItemSelectionChanged(item: BusinessItem, isSelected: Boolean) {
    }
}
