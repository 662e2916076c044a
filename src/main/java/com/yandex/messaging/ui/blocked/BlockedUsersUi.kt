/*
 * Lays out the blocked-users screen as a vertical column with the back-button toolbar above the
 * user list. It also sets the toolbar title and adds the unblock-all menu item that the presenter
 * listens to.
 */
package com.yandex.messaging.ui.blocked

import android.app.Activity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import com.yandex.messaging.R
import com.yandex.messaging.ui.toolbar.BackButtonToolbar
import javax.inject.Inject
import app.view.ActivityLayoutBuilder
import app.view.BrickHost2
import app.view.ViewUtils

class BlockedUsersUi @Inject constructor(
    activity: Activity,
    private val toolbarUi: BackButtonToolbar
) : ActivityLayoutBuilder(activity) {

    val usersRecyclerView = recyclerView(R.id.user_list_rv)

    val unblockAllItem: MenuItem = toolbarUi.toolbar.menu.add(R.string.unblock_all)

    init {
        ViewUtils.setTitleRes(toolbarUi.titleView, R.string.blocked_users)
    }

    override fun BrickHost2.createLayout(): View =
        verticalLayout {
            +toolbarUi
            usersRecyclerView {
                // Keeps any layout params already set and only falls back to filling the parent in
                // both directions when there are none.
                layoutParams = layoutParams ?: ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            }
        }
}
