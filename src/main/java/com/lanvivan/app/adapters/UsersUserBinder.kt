/*
 * Binds a UserProfile into a UserListItemView and gives the view a listener tied to the holder.
 */
package com.lanvivan.app.adapters

import com.lanvivan.app.views.ItemListener
import com.lanvivan.app.views.UserListItemView
import com.lanvivan.core.model.UserProfile

private class UsersUserBinder(
    private val listenerFactory: ItemListener<UserProfile>?,
    private val holder: SearchCommonTabAdapter.UsersGroupViewHolder
) : (UserListItemView, UserProfile, Int) -> Unit {
    override fun invoke(view: UserListItemView, user: UserProfile, pos: Int) {
        view.withItem(user, false)
        // The factory receives the position at bind time plus a lambda that reads the holder's
        // current binding position later; with no factory the listener becomes null, clearing any
        // earlier one.
        view.listener =
            listenerFactory?.createListener(view, pos) { holder.bindingAdapterPosition }
    }
}
