/*
 * Encodes each MessagingAction as a Bundle. A when-expression picks the action's string and, for
 * actions that carry data, a separate bundle of entries built by that action's helper. Both are
 * then copied into one fresh Bundle. Object actions that carry no data get only the string, and an
 * action with no bundle form throws instead of producing one.
 */
package com.yandex.messaging.action

import android.os.Bundle
import messaging.bundles.CallBundles
import messaging.bundles.CallConfirmBundles
import messaging.bundles.CallListBundles
import messaging.bundles.ContactInfoBundles
import messaging.bundles.OpenChatBundles
import messaging.bundles.OpenChatFromShortcutBundles
import messaging.bundles.OpenMeetingBundles
import messaging.bundles.SharingBundles

/**
 * The bundle that [MessagingAction.fromBundle] reads back into this action: the action string under
 * "ACTION_STRING" and the action's own entries beside it.
 */
fun MessagingAction.toBundle(): Bundle {
    // The pair is the action string and the entries bundle (null when there are none). The when is
    // used as an expression and has no else branch, so a new MessagingAction subtype will not
    // compile until it gets a branch here.
    val (actionString, entries) = when (this) {
        // NoAction is stored under an empty action string with no entries.
        MessagingAction.NoAction -> "" to null
        MessagingAction.OpenChatList -> "com.yandex.messenger.ChatList.OPEN" to null
        is MessagingAction.Sharing -> "com.yandex.messenger.Sharing.OPEN" to SharingBundles.toBundle(this)
        is MessagingAction.OpenChat -> "com.yandex.messenger.Chat.OPEN" to OpenChatBundles.toBundle(this)
        is MessagingAction.ChatInfo -> "com.yandex.messenger.ChatInfo.OPEN" to chatIdBundle(chatId)
        is MessagingAction.ChannelParticipants -> "com.yandex.messenger.ChannelParticipants.OPEN" to chatIdBundle(chatId)
        is MessagingAction.ChannelInfo -> "com.yandex.messenger.ChannelInfo.OPEN" to chatIdBundle(chatId)
        MessagingAction.Profile -> "com.yandex.messenger.Profile.OPEN" to null
        is MessagingAction.CallConfirm -> "com.yandex.messenger.CallConfirm.OPEN" to CallConfirmBundles.toBundle(this)
        MessagingAction.NotificationSettings -> "com.yandex.messenger.NotificationSettings.OPEN" to null
        is MessagingAction.OpenCallList -> "com.yandex.messenger.CallList.OPEN" to CallListBundles.toBundle(this)
        is MessagingAction.OpenCurrentCall -> "com.yandex.messenger.Call.OPEN" to CallBundles.toCurrentCallBundle(this)
        MessagingAction.OpenLastUnread -> "com.yandex.messenger.LastUnread.OPEN" to null
        is MessagingAction.OpenOutgoingCall -> "com.yandex.messenger.Call.OPEN" to CallBundles.toOutgoingCallBundle(this)
        MessagingAction.OpenSettings -> "com.yandex.messenger.Settings.OPEN" to null
        is MessagingAction.OpenMeeting -> "com.yandex.messenger.Meeting.OPEN" to OpenMeetingBundles.toBundle(this)
        is MessagingAction.OpenChatFromShortcut ->
            "com.yandex.messenger.Chat.OPEN_FROM_SHORTCUT" to OpenChatFromShortcutBundles.toBundle(this)
        is MessagingAction.ContactInfo -> "com.yandex.messenger.ContactInfo.OPEN" to ContactInfoBundles.toBundle(this)
        MessagingAction.OpenTelemessengerOnboarding -> "com.yandex.messenger.TelemessengerOnboarding.OPEN" to null
        // fromBundle knows no action string for it, so no bundle could be read back as this action.
        is MessagingAction.ResolveInviteLink ->
            throw IllegalArgumentException("ResolveInviteLink has no bundle form")
    }
    return Bundle().apply {
        putString("ACTION_STRING", actionString)
        // Entries are copied after the action string is put, so an entries bundle holding its own
        // "ACTION_STRING" key would replace it. A null entries bundle adds nothing.
        entries?.let { putAll(it) }
    }
}

/**
 * ChatInfo, ChannelParticipants and ChannelInfo carry only the chat id, all under the one key
 * "Chat.CHAT_ID".
 */
private fun chatIdBundle(chatId: String) = Bundle().apply { putString("Chat.CHAT_ID", chatId) }
