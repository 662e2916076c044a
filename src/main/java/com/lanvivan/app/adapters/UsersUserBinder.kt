package com.lanvivan.app.adapters

import com.lanvivan.app.views.UserListItem
import com.lanvivan.app.views.UserListListenerFactory
import com.lanvivan.core.model.UserProfile

private class UsersUserBinder(
    private val listenerFactory: UserListListenerFactory?,
    private val holder: SearchCommonTabAdapter.UsersGroupViewHolder
) : (UserListItem, UserProfile, Int) -> Unit {
    /**
     * The listener is rebuilt on every bind, so a recycled view never keeps a stale one.
     */
    override fun invoke(view: UserListItem, user: UserProfile, pos: Int) {
        view.bind(user)
        // pos is fixed at bind time, while the lambda reads the holder's current position.
        view.listener =
            listenerFactory?.createListener(view, pos) { holder.bindingAdapterPosition }
    }
}
