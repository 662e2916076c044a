package com.yandex.messaging.ui.timeline

/**
 * Which items the timeline's toolbar menu shows for the open chat, and how. Written from
 * TimelineMenuPresenter (its chat and thread strategies) and TimelineToolbarMenuProvider.
 * Empty is the strategy before a chat is known: it shows nothing.
 */
interface TimelineMenuStrategy {

    enum class ItemType {
        NOT_SHOW_ITEM,
        CHAT,
        CHANNEL,
        THREAD,
        CHAT_WITH_PERSON,
    }

    enum class MuteNotifications {
        NOT_SHOW_ITEM,
        ENABLE_NOTIFICATIONS,
        DISABLE_NOTIFICATIONS,
    }

    fun primaryItemType(): ItemType
    fun secondaryItemType(): ItemType
    fun canMute(): Boolean
    fun thirdItemType(): ItemType
    fun canComplain(): Boolean
    fun chatItemType(): ItemType
    fun fourthItemType(): ItemType
    fun muteNotifications(): MuteNotifications
    fun fifthItemType(): ItemType
    fun sixthItemType(): ItemType
    fun seventhItemType(): ItemType
    fun isEnabled(): Boolean

    object Empty : TimelineMenuStrategy {
        override fun primaryItemType() = ItemType.NOT_SHOW_ITEM
        override fun secondaryItemType() = ItemType.NOT_SHOW_ITEM
        override fun canMute() = false
        override fun thirdItemType() = ItemType.NOT_SHOW_ITEM
        override fun canComplain() = false
        override fun chatItemType() = ItemType.NOT_SHOW_ITEM
        override fun fourthItemType() = ItemType.NOT_SHOW_ITEM
        override fun muteNotifications() = MuteNotifications.NOT_SHOW_ITEM
        override fun fifthItemType() = ItemType.NOT_SHOW_ITEM
        override fun sixthItemType() = ItemType.NOT_SHOW_ITEM
        override fun seventhItemType() = ItemType.NOT_SHOW_ITEM
        override fun isEnabled() = false
    }
}
