package app.chat.menu

import android.view.Menu

/**
 * One entry of a chat member's popup menu (UserMenu): adds itself to the menu when it applies to the member.
 */
interface ChatMenuItem {
    fun populate(menu: Menu, params: UserMenuParams)
}
