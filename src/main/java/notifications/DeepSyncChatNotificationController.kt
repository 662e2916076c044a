package notifications

/**
 * The notification a chat shows while its messages sync in the background; the timeline dismisses
 * it once the chat is open. Written from its callers (TimelineChatBrick, ChatNotificationSubscriber),
 * which only dismiss it.
 */
interface DeepSyncChatNotificationController {
    fun dismiss()
}
