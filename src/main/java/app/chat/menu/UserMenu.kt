/*
 * Builds and attaches a popup menu for one chat member. show wraps the anchor's context in the
 * messaging popup theme and builds a UserMenuParams that every ChatMenuItem reads while adding its
 * own entries. It then hides the anchor if nothing was added and otherwise opens the popup on
 * click. Items are populated once per call, so changed rights or admin status need another call to
 * show.
 */
package app.chat.menu

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.PopupMenu
import com.yandex.messaging.AppResources
import com.yandex.messaging.internal.ChatInfo

class UserMenu(private val items: List<ChatMenuItem>) {

    fun show(
            uuid: String,
            isAdmin: Boolean,
            info: ChatInfo,
            view: View,
            showAdminActions: Boolean = true,
            organizationId: Long? = null
    ) {
        val contextWrapper = ContextThemeWrapper(view.context, AppResources.style.Messaging_PopupMenuThemeWrapper)
        val menu = PopupMenu(contextWrapper, view).also {
            it.menu
        }
        // Without admin actions the make-admin entries are left out
        val actualItems = if (showAdminActions) items else items.filter { it !is MakeMemberAdminItem && it !is MakeAdminItem }
        val params = UserMenuParams(
                uuid = uuid,
                isAdmin = isAdmin,
                chatInfo = info,
                organizationId = organizationId
        )
        for (item in actualItems) {
            // Entries appear in the order of actualItems, because each populate adds to the same
            // Menu.
            item.populate(menu.menu, params)
        }
        // The anchor is hidden when no item applies
        view.visibility = if (menu.menu.size() != 0) View.VISIBLE else View.GONE
        // The listener captures this PopupMenu, so repeated taps reopen the same populated menu.
        view.setOnClickListener {
            showPopup(menu, it)
        }
    }

    private fun showPopup(
            menu: PopupMenu,
            view: View
    ) = menu.show()
}
