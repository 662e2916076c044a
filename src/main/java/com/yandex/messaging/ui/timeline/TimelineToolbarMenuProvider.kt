/*
 * Fills the timeline toolbar menu from flags and item types exposed by TimelineMenuPresenter, so
 * the presenter decides what appears and this code only turns each decision into a menu entry.
 * configure adds entries in a fixed sequence: call actions first, then search, navigation and
 * info, then notifications and thread subscription, with the report, exit and delete actions last.
 * Every click listener forwards to one presenter method and returns true, which tells Android the
 * click was handled. Several titles are picked by a when over an item type whose unexpected values
 * reach error(), so the presenter must only report the types each branch lists.
 */
package com.yandex.messaging.ui.timeline

import android.app.Activity
import android.view.Menu
import androidx.core.view.MenuItemCompat
import checks.Assertions
import com.yandex.dsl.views.menu.MenuShowAsAction
import com.yandex.messaging.R
import com.yandex.messaging.ui.toolbar.ToolbarBrick
import tint.AdminsSearchManager
import javax.inject.Inject

internal class TimelineToolbarMenuProvider @Inject constructor(
    private val activity: Activity,
    private val controller: TimelineMenuPresenter
) : ToolbarBrick.MenuConfiguration {
    /**
     * Runs inside with(menu), so the bare add calls target the given menu. All items use group 0
     * and order 0, so entries with equal order keep the order in which they are added below.
     */
    override fun configure(menu: Menu): Unit = with(menu) {
        // Returns before adding anything, which leaves the menu exactly as it was passed in;
        // configure never clears existing items.
        if (!controller.isEnabled) return
        // The same canMute flag also gates the video item at the next block, so these two entries
        // are always added together or not at all.
        if (controller.canMute) {
            val item = add(0, R.id.chat_call_audio, 0, null)
            item.setIcon(R.drawable.msg_ic_audio_call)
            AdminsSearchManager.applyIconColor(item, activity, R.attr.messagingCommonIconsPrimaryColor)
            // For example, when fourthItemType is CHAT_WITH_PERSON this audio entry is ALWAYS and
            // its video partner is NEVER. For any other value, including NOT_SHOW_ITEM, the two
            // swap, so exactly one entry of the pair sits in the toolbar.
            val showAsAction = if (controller.fourthItemType == TimelineMenuStrategy.ItemType.CHAT_WITH_PERSON) {
                MenuShowAsAction.ALWAYS
            } else {
                MenuShowAsAction.NEVER
            }
            item.setShowAsAction(showAsAction.value)
            // This item is given no title, so the content description is its only text label.
            MenuItemCompat.setContentDescription(item, activity.resources.getString(R.string.toolbar_call_button_private_chat_content_desc))
            item.setOnMenuItemClickListener {
                controller.openCallSettings()
                true
            }
        }
        if (controller.canMute) {
            // Uses a different id from the audio entry so both can coexist in one menu, and the
            // video title is set as well as the description.
            val item = add(0, R.id.chat_call_video, 0, null)
            item.setIcon(R.drawable.msg_ic_video_call)
            AdminsSearchManager.applyIconColor(item, activity, R.attr.messagingCommonIconsPrimaryColor)
            val showAsAction = if (controller.fourthItemType == TimelineMenuStrategy.ItemType.CHAT_WITH_PERSON) {
                MenuShowAsAction.NEVER
            } else {
                MenuShowAsAction.ALWAYS
            }
            item.setShowAsAction(showAsAction.value)
            MenuItemCompat.setContentDescription(item, activity.resources.getString(R.string.video_call))
            item.setTitle(R.string.video_call)
            item.setOnMenuItemClickListener {
                controller.openCallScreen()
                true
            }
        }
        // hasAbuseFlag gates both this audio entry and the report entry further down, so the two
        // appear together.
        if (controller.hasAbuseFlag) {
            val item = add(0, R.id.chat_veltevan_call_audio, 0, null)
            item.setIcon(R.drawable.msg_ic_audio_call)
            AdminsSearchManager.applyIconColor(item, activity, R.attr.messagingCommonIconsPrimaryColor)
            val showAsAction = if (controller.fourthItemType == TimelineMenuStrategy.ItemType.CHAT_WITH_PERSON) {
                MenuShowAsAction.ALWAYS
            } else {
                MenuShowAsAction.NEVER
            }
            item.setShowAsAction(showAsAction.value)
            MenuItemCompat.setContentDescription(item, activity.resources.getString(R.string.toolbar_call_button_group_chat_content_desc))
            item.setOnMenuItemClickListener {
                controller.startAudioCall()
                true
            }
        }
        // Gated by hasChannelAccess rather than isVeltevanAudioCallAvailable, so this item can
        // appear without its audio counterpart.
        if (controller.hasChannelAccess) {
            // These ids differ from the chat_call_audio and chat_call_video pair, so both pairs
            // can be present when canMute and the other flags are true at once.
            val item = add(0, R.id.chat_veltevan_call_video, 0, null)
            item.setIcon(R.drawable.msg_ic_video_call)
            AdminsSearchManager.applyIconColor(item, activity, R.attr.messagingCommonIconsPrimaryColor)
            val showAsAction = if (controller.fourthItemType == TimelineMenuStrategy.ItemType.CHAT_WITH_PERSON) {
                MenuShowAsAction.NEVER
            } else {
                MenuShowAsAction.ALWAYS
            }
            item.setShowAsAction(showAsAction.value)
            MenuItemCompat.setContentDescription(item, activity.resources.getString(R.string.video_call))
            item.setTitle(R.string.video_call)
            item.setOnMenuItemClickListener {
                controller.startVideoCall()
                true
            }
        }
        // The if filters out NOT_SHOW_ITEM, so the when below throws only for item types outside
        // the four it lists.
        if (controller.fifthItemType != TimelineMenuStrategy.ItemType.NOT_SHOW_ITEM) {
            val item = add(0, R.id.toolbar_search_button, 0, null)
            item.setTitle(
                when (controller.fifthItemType) {
                    TimelineMenuStrategy.ItemType.CHAT_WITH_PERSON, TimelineMenuStrategy.ItemType.CHAT, TimelineMenuStrategy.ItemType.THREAD ->
                        R.string.messaging_chat_search_menu_item
                    TimelineMenuStrategy.ItemType.CHANNEL ->
                        R.string.messaging_channel_search_menu_item
                    else -> error("should not show")
                }
            )
            // Only a THREAD timeline puts search in the toolbar; chat and channel timelines keep
            // it in the overflow.
            val showAsAction = if (controller.fifthItemType == TimelineMenuStrategy.ItemType.THREAD) {
                MenuShowAsAction.ALWAYS
            } else {
                MenuShowAsAction.NEVER
            }
            item.setShowAsAction(showAsAction.value)
            item.setIcon(R.drawable.msg_ic_search)
            AdminsSearchManager.applyIconColor(item, activity, R.attr.messagingCommonIconsPrimaryColor)
            item.setOnMenuItemClickListener {
                controller.onReportAction()
                true
            }
        }
        // Id 0 gives this entry no distinct id, so it cannot be looked up later with findItem; it
        // is reachable only through its click listener. The same holds for every other entry added
        // with id 0.
        if (controller.secondaryItemType != TimelineMenuStrategy.ItemType.NOT_SHOW_ITEM) {
            val item = add(0, 0, 0, null)
            item.setIcon(R.drawable.msg_ic_unread)
            item.setTitle(R.string.menu_unread)
            AdminsSearchManager.applyIconColor(item, activity, R.attr.messagingCommonIconsPrimaryColor)
            item.setOnMenuItemClickListener {
                controller.onClear()
                true
            }
        }
        if (controller.primaryItemType != TimelineMenuStrategy.ItemType.NOT_SHOW_ITEM) {
            val item = add(0, 0, 0, null)
            item.setIcon(R.drawable.msg_ic_folder)
            item.setTitle(R.string.add_to_folder_btn_text)
            AdminsSearchManager.applyIconColor(item, activity, R.attr.messagingCommonIconsPrimaryColor)
            item.setOnMenuItemClickListener {
                controller.onOpenChat()
                true
            }
        }
        // fourthItemType also chose the toolbar placement of the call entries above. THREAD is not
        // handled here, so a THREAD value throws from error().
        if (controller.fourthItemType != TimelineMenuStrategy.ItemType.NOT_SHOW_ITEM) {
            val item = add(0, 0, 0, null)
            item.setIcon(R.drawable.msg_ic_info)
            item.setTitle(
                when (controller.fourthItemType) {
                    TimelineMenuStrategy.ItemType.CHAT_WITH_PERSON -> R.string.chat_menu_contact_info
                    TimelineMenuStrategy.ItemType.CHAT -> R.string.chat_menu_chat_info
                    TimelineMenuStrategy.ItemType.CHANNEL -> R.string.channel_info_title
                    else -> error("should not show")
                }
            )
            item.setOnMenuItemClickListener {
                controller.openChatSettings()
                true
            }
        }
        // Icon and title are derived from the same muteNotifications value. For example,
        // ENABLE_NOTIFICATIONS yields the notification-on icon with the mute-off title, and
        // DISABLE_NOTIFICATIONS yields the reverse pairing.
        if (controller.hasMuteNotifications) {
            val item = add(0, 0, 0, null)
            item.setIcon(
                when (controller.muteNotifications) {
                    TimelineMenuStrategy.MuteNotifications.ENABLE_NOTIFICATIONS -> R.drawable.msg_ic_notification_on
                    TimelineMenuStrategy.MuteNotifications.DISABLE_NOTIFICATIONS -> R.drawable.msg_ic_notification_off
                    else -> error("should not show")
                }
            )
            AdminsSearchManager.applyIconColor(item, activity, R.attr.messagingCommonIconsPrimaryColor)
            item.setTitle(
                when (controller.muteNotifications) {
                    TimelineMenuStrategy.MuteNotifications.ENABLE_NOTIFICATIONS -> R.string.chatlist_menu_mute_off
                    TimelineMenuStrategy.MuteNotifications.DISABLE_NOTIFICATIONS -> R.string.chatlist_menu_mute_on
                    else -> error("should not show")
                }
            )
            item.setOnMenuItemClickListener {
                controller.onMuteToggle()
                true
            }
        }
        // Only THREAD is expected in this slot, and the Assertions call compares the value with
        // it; the entry is always pinned to the toolbar.
        if (controller.sixthItemType != TimelineMenuStrategy.ItemType.NOT_SHOW_ITEM) {
            val item = add(0, R.id.thread_toolbar_subscribe_button, 0, null)
            Assertions.assertEquals(TimelineMenuStrategy.ItemType.THREAD, controller.sixthItemType)
            item.setTitle(R.string.subscribe_to_thread_chat_menu_item)
            item.setShowAsAction(MenuShowAsAction.ALWAYS.value)
            item.setIcon(R.drawable.msg_ic_thread_sub)
            AdminsSearchManager.applyIconColor(item, activity, R.attr.messagingCommonIconsPrimaryColor)
            item.setOnMenuItemClickListener {
                controller.onBlockAction()
                true
            }
        }
        if (controller.seventhItemType != TimelineMenuStrategy.ItemType.NOT_SHOW_ITEM) {
            val item = add(0, R.id.thread_toolbar_unsubscribe_button, 0, null)
            // Uses the same icon as the subscribe entry, so the primary text color and the accent
            // icon color set below are what tell the two apart.
            Assertions.assertEquals(TimelineMenuStrategy.ItemType.THREAD, controller.seventhItemType)
            item.setTitle(R.string.unsubscribe_from_thread_chat_menu_item)
            AdminsSearchManager.applyTextColor(item, activity, R.attr.messagingCommonTextPrimaryColor)
            item.setShowAsAction(MenuShowAsAction.ALWAYS.value)
            item.setIcon(R.drawable.msg_ic_thread_sub)
            AdminsSearchManager.applyIconColor(item, activity, R.attr.messagingCommonAccentTextColor)
            item.setOnMenuItemClickListener {
                controller.onLeaveAction()
                true
            }
        }
        // isBlocked alone decides whether the organization update entry is added, independent of
        // every item type.
        if (controller.isBlocked) {
            val item = add(0, 0, 0, null)
            item.setIcon(R.drawable.msg_ic_update_chat_organization)
            item.setTitle(R.string.chat_menu_update_organization)
            AdminsSearchManager.applyIconColor(item, activity, R.attr.messagingCommonIconsPrimaryColor)
            item.setOnMenuItemClickListener {
                controller.onDeleteAction()
                true
            }
        }
        if (controller.hasAbuseFlag) {
            val item = add(0, 0, 0, null)
            // Together with the exit and delete entries below, this entry takes the destructive
            // icon and text colors, setting it apart from the neutral entries above.
            item.setIcon(R.drawable.msg_ic_report)
            item.setTitle(R.string.messenger_report)
            AdminsSearchManager.applyIconColor(item, activity, R.attr.messagingCommonDestructiveIconsColor)
            AdminsSearchManager.applyTextColor(item, activity, R.attr.messagingCommonDestructiveTextColor)
            item.setOnMenuItemClickListener {
                controller.onComplain()
                true
            }
        }
        // The title depends on chatItemType: hide for a private chat, exit for a group chat, or
        // exit for a channel. THREAD is not handled and throws.
        if (controller.chatItemType != TimelineMenuStrategy.ItemType.NOT_SHOW_ITEM) {
            val item = add(0, 0, 0, null)
            item.setIcon(R.drawable.msg_ic_chat_exit)
            item.setTitle(
                when (controller.chatItemType) {
                    TimelineMenuStrategy.ItemType.CHAT_WITH_PERSON -> R.string.chat_info_hide_private_chat_text
                    TimelineMenuStrategy.ItemType.CHAT -> R.string.exit_chat
                    TimelineMenuStrategy.ItemType.CHANNEL -> R.string.exit_channel_chat_menu_item
                    else -> error("should not show")
                }
            )
            AdminsSearchManager.applyIconColor(item, activity, R.attr.messagingCommonDestructiveIconsColor)
            AdminsSearchManager.applyTextColor(item, activity, R.attr.messagingCommonDestructiveTextColor)
            item.setOnMenuItemClickListener {
                controller.onPrimaryAction()
                true
            }
        }
        // The icon is set before the when, but the when throws for anything other than
        // CHAT_WITH_PERSON before a title or listener is attached.
        if (controller.thirdItemType != TimelineMenuStrategy.ItemType.NOT_SHOW_ITEM) {
            val item = add(0, 0, 0, null)
            item.setIcon(R.drawable.msg_ic_delete)
            // Clearing history is only offered for private chats
            when (controller.thirdItemType) {
                TimelineMenuStrategy.ItemType.CHAT_WITH_PERSON -> {
                    item.setTitle(R.string.chat_menu_clear_history_text)
                    AdminsSearchManager.applyIconColor(item, activity, R.attr.messagingCommonDestructiveIconsColor)
                    AdminsSearchManager.applyTextColor(item, activity, R.attr.messagingCommonDestructiveTextColor)
                    // Forwards to onShowMenu rather than to a dedicated clear-history call; any
                    // confirmation step is left to the presenter.
                    item.setOnMenuItemClickListener {
                        controller.onShowMenu()
                        true
                    }
                }
                else -> error("should not show")
            }
        }
    }
}
