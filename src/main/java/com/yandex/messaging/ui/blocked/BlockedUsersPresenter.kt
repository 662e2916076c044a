/*
 * Drives the blocked-users screen by hooking up the UI built elsewhere. A toolbar menu item asks
 * for confirmation before unblocking everyone. The list view gets the adapter on create, and the
 * adapter is released on destroy.
 */
package com.yandex.messaging.ui.blocked

import android.app.AlertDialog
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.bricks.BaseBrick
import com.yandex.messaging.R
import com.yandex.messaging.internal.actions.ChatActions
import javax.inject.Inject

class BlockedUsersPresenter @Inject constructor(
    private val ui: BlockedUsersUi,
    private val blockedUsersAdapter: AdminsSearchManager,
    private val actions: ChatActions
) : BaseBrick() {

    init {
        // The listener is set in init, so the menu item responds from construction onward;
        // returning true marks the click as consumed.
        ui.unblockAllItem.setOnMenuItemClickListener {
            // Nothing is unblocked unless the user taps Yes; No only dismisses the dialog.
            AlertDialog.Builder(ui.root.context, R.style.Messaging_AlertDialog)
                .setMessage(R.string.do_you_want_to_unblock_all)
                .setPositiveButton(R.string.button_yes) { _, _ ->
                    actions.unblockAll()
                }
                .setNegativeButton(R.string.button_no, null).show()
            true
        }
    }

    override fun ui(): BlockedUsersUi {
        return ui
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        ui.usersRecyclerView.apply {
            adapter = blockedUsersAdapter
            layoutManager = LinearLayoutManager(ui.usersRecyclerView.context)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        blockedUsersAdapter.release()
    }
}
