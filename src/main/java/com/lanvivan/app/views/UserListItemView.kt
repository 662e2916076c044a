/*
 * Shows a UserProfile list row through the Compose UserSnippet and sends share and row clicks to
 * the caller's lambda or SelectionCallback. withItem sets the item and whether the share button
 * shows. The flag lives in Compose state, so changing it redraws the row.
 */
package com.lanvivan.app.views

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.ui.compose.components.snippets.UserShareState
import com.lanvivan.core.ui.compose.components.snippets.UserSnippet
import com.lanvivan.core.ui.view.BaseViewHolder
import app.download.ui.DownloadState

class UserListItemView
constructor(context: Context, attrs: AttributeSet? = null) : BaseListItem<UserProfile>(context, attrs) {

    var onShareClickedAction: ((UserProfile) -> Unit)? = null

    // Held in Compose state, so renderItem reads it and redraws when withItem changes it.
    private val showShareButtonState = mutableStateOf(false)

    private var showShareButton: Boolean
        get() = showShareButtonState.value
        set(value) {
            showShareButtonState.value = value
        }
    var listener: SelectionCallback? = null

    class UserListItemViewHolder(userListItem: UserListItemView) : BaseViewHolder(userListItem)

    // Returns this so a caller can create and fill the view in one expression.
    fun withItem(user: UserProfile, showShareButton: Boolean): UserListItemView {
        initialItem = user
        this.showShareButton = showShareButton
        return this
    }

    @Composable
    override fun renderItem(item: UserProfile, state: DownloadState) {
        UserSnippet(
            user = item,
            showTypeBadge = false,
            userShareState = UserShareState(showShareButton = showShareButton),
            onShareClick = { onShareClick(item, state) },
            onItemClick = { onItemClick(item) },
        )
    }

    // When the share button is shown, the click goes to onShareClickedAction; otherwise it becomes
    // a selection, and only when the row's state is DownloadState.Add.
    private fun onShareClick(user: UserProfile, state: DownloadState) {
        if (showShareButton) {
            onShareClickedAction?.invoke(user)
        } else if (state is DownloadState.Add) {
            listener?.onSelected(user)
        }
    }

    // A row click always reports the user as deselected, whatever its state.
    private fun onItemClick(user: UserProfile) {
        listener?.onDeselected(user)
    }
}
