/*
 * Builds UserMenu instances from fixed item lists, and each list's order is the order in which
 * entries are added to the popup. Each item still decides at populate time whether it appears, and
 * all items in one menu share the same ChatRequestActions. createEmpty gives a menu that adds
 * nothing, so UserMenu hides its anchor.
 */
package app.chat.menu

import app.chat.requests2.ChatRequestActions

object MenuFactory {

    fun createForOwner(chatActions: ChatRequestActions) = UserMenu(
            listOf(
                    MakeAdminItem(chatActions),
                    MakeMemberAdminItem(chatActions),
                    RemoveMemberItem(chatActions)
            )
    )

    fun createForChannel(chatActions: ChatRequestActions) = UserMenu(
            listOf(
                    RemoveMemberItem(chatActions)
            )
    )

    fun createForGroup(chatActions: ChatRequestActions) = UserMenu(
            listOf(
                    RemoveAdminItem(chatActions),
                    RemoveAdminGroupItem(chatActions),
                    RemoveMemberItem(chatActions)
            )
    )

    fun createForMember(chatActions: ChatRequestActions) = UserMenu(
            listOf(
                    MakeMemberAdminItem(chatActions),
                    RemoveAdminGroupItem(chatActions)
            )
    )

    fun createEmpty() = UserMenu(emptyList())
}
