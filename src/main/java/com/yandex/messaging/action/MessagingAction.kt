/*
 * Models the navigation requests the messaging UI can receive and decodes them from an Android
 * Bundle. The sealed hierarchy holds parameterless singletons for fixed screens and data classes
 * for targets that need ids, requests or call parameters. fromBundle settles on one action string,
 * then hands the bundle to a per-action Bundles helper, builds a case from a chat id, or returns a
 * singleton. Unrecognised action strings yield null, while a recognised chat-info action with no
 * chat id yields NoAction.
 */
package com.yandex.messaging.action

import android.os.Bundle
import assertion.Assertions
import messaging.bundles.CallBundles
import messaging.bundles.CallConfirmBundles
import messaging.bundles.CallListBundles
import messaging.bundles.ContactInfoBundles
import messaging.bundles.OpenChatBundles
import messaging.bundles.OpenChatFromShortcutBundles
import messaging.bundles.OpenMeetingBundles
import messaging.bundles.SharingBundles
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.entities.message.calls.CallParams
import com.yandex.messaging.ui.sharing.SharingData
import com.yandex.messaging.ui.timeline.ChatOpenTarget

/**
 * Because the class is sealed, a `when` expression over MessagingAction with no else branch must
 * list every subclass, so adding a case forces such expressions to be updated.
 */
sealed class MessagingAction {
    object NoAction : MessagingAction()

    object OpenChatList : MessagingAction()

    data class Sharing(val data: SharingData) : MessagingAction()

    data class ResolveInviteLink(val token: String) : MessagingAction()

    /**
     * Only chatRequest is required; every other field defaults to null or false, so a caller sets
     * just the options it needs.
     */
    data class OpenChat(
        val chatRequest: ChatRequest,
        val text: String? = null,
        val payload: String? = null,
        val messageRef: ServerMessageRef? = null,
        val localMessageRef: LocalMessageRef? = null,
        val invite: Boolean = false,
        val join: Boolean = false,
        val botRequest: String? = null,
        val openSearch: Boolean = false,
        val chatOpenTarget: ChatOpenTarget? = null,
        val fromNotification: Boolean = false,
        val supportContextJson: String? = null,
        val openKeyboard: Boolean = false,
        val isFromPersonalInviteLink: Boolean = false
    ) : MessagingAction()

    data class ChatInfo(val chatId: String) : MessagingAction()

    data class ChannelParticipants(val chatId: String) : MessagingAction()

    data class ChannelInfo(val chatId: String) : MessagingAction()

    object Profile : MessagingAction()

    data class CallConfirm(
        val chatRequest: ChatRequest,
        val callParams: CallParams
    ) : MessagingAction()

    object NotificationSettings : MessagingAction()

    /**
     * Defaults to false, so a plain OpenCallList() leaves the existing navigation stack alone.
     */
    data class OpenCallList(val clearNavigationStack: Boolean = false) : MessagingAction()

    data class OpenCurrentCall(val chatRequest: ChatRequest) : MessagingAction()

    object OpenLastUnread : MessagingAction()

    data class OpenOutgoingCall(
        val chatRequest: ChatRequest,
        val params: CallParams
    ) : MessagingAction()

    object OpenSettings : MessagingAction()

    data class OpenMeeting(val meetingId: String) : MessagingAction()

    data class OpenChatFromShortcut(val chatRequest: ChatRequest) : MessagingAction()

    data class ContactInfo(val userId: String) : MessagingAction()

    /**
     * As a data object it gets a readable toString and a type-based equals, unlike the plain
     * object cases above.
     */
    data object OpenTelemessengerOnboarding : MessagingAction()

    companion object {
        // Returns null only through the else branch; a missing action string throws instead of
        // returning null.
        fun fromBundle(bundle: Bundle, externalActoinString: String? = null): MessagingAction? {
            // The bundle's own "ACTION_STRING" takes precedence over externalActoinString. For
            // example, a bundle without that key plus externalActoinString
            // "com.yandex.messenger.Profile.OPEN" yields Profile. If both are null, an
            // IllegalArgumentException is thrown.
            val action = bundle.getString("ACTION_STRING") ?: externalActoinString
                ?: throw IllegalArgumentException("actionString should be defined")

            // Matching is exact string equality. Two ChatList strings map to OpenChatList, and
            // both SEND and Sharing.OPEN go to the sharing helper.
            return when (action) {
                "com.yandex.messenger.Chat.OPEN" -> OpenChatBundles.fromBundle(bundle)
                "com.yandex.messenger.CallList.OPEN" -> CallListBundles.fromBundle(bundle)
                "com.yandex.messenger.Meeting.OPEN" -> OpenMeetingBundles.fromBundle(bundle)
                "com.yandex.messenger.CallConfirm.OPEN" -> CallConfirmBundles.fromBundle(bundle)
                "com.yandex.messenger.Call.OPEN" -> CallBundles.fromBundle(bundle)
                "com.yandex.messenger.ContactInfo.OPEN" -> ContactInfoBundles.fromBundle(bundle)
                "com.yandex.messenger.Chat.OPEN_FROM_SHORTCUT" -> OpenChatFromShortcutBundles.fromBundle(bundle)

                "com.yandex.messenger.ChatInfo.OPEN" -> {
                    // The chat-info, channel-participants and channel-info branches all read the
                    // same "Chat.CHAT_ID" key.
                    val chatId = bundle.getString("Chat.CHAT_ID")
                    if (chatId != null) {
                        ChatInfo(chatId)
                    } else {
                        // Missing chat id is reported, then no action is taken
                        if (!Assertions.isDisabled()) {
                            // This call is reached only when Assertions.isDisabled() returns
                            // false. Otherwise the missing id goes unreported and NoAction is the
                            // only signal.
                            Assertions.fail("No chat id")
                        }
                        // Returning NoAction instead of null lets callers tell a recognised action
                        // with bad data apart from an unknown action string.
                        NoAction
                    }
                }

                "com.yandex.messenger.ChannelParticipants.OPEN" -> {
                    val chatId = bundle.getString("Chat.CHAT_ID")
                    if (chatId != null) {
                        // Same check and fallback as the ChatInfo branch; only the constructed
                        // case differs.
                        ChannelParticipants(chatId)
                    } else {
                        if (!Assertions.isDisabled()) {
                            Assertions.fail("No chat id")
                        }
                        NoAction
                    }
                }

                "com.yandex.messenger.ChannelInfo.OPEN" -> {
                    val chatId = bundle.getString("Chat.CHAT_ID")
                    if (chatId != null) {
                        // Mirrors the two branches above; a bundle lacking "Chat.CHAT_ID" here
                        // also ends in NoAction rather than a ChannelInfo.
                        ChannelInfo(chatId)
                    } else {
                        if (!Assertions.isDisabled()) {
                            Assertions.fail("No chat id")
                        }
                        // NoAction is also what an empty action string maps to further down, so a
                        // caller cannot tell these two outcomes apart from the result alone.
                        NoAction
                    }
                }

                "com.yandex.messenger.Profile.OPEN" -> Profile
                "com.yandex.messenger.NotificationSettings.OPEN" -> NotificationSettings
                "com.yandex.messenger.ChatList.OPEN", "com.yandex.alicenger.ChatList.OPEN" -> OpenChatList
                "com.yandex.messenger.Settings.OPEN" -> OpenSettings
                "com.yandex.messenger.LastUnread.OPEN" -> OpenLastUnread
                "com.yandex.messenger.TelemessengerOnboarding.OPEN" -> OpenTelemessengerOnboarding

                "" -> NoAction
                "com.yandex.messenger.SEND",
                "com.yandex.messenger.Sharing.OPEN" -> SharingBundles.fromBundle(bundle)

                else -> null
            }
        }
    }
}
