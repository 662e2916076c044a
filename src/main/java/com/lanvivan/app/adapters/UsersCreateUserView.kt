/*
 * Creates a plain UserListItem for a given Context, with no user bound.
 */
package com.lanvivan.app.adapters

import android.content.Context
import com.lanvivan.app.views.UserListItem

private object UsersCreateUserView : (Context) -> UserListItem {
    override fun invoke(context: Context): UserListItem = UserListItem(context)
}
