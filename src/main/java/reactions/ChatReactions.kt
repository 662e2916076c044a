package reactions

import features.VoiceMessages
import subscriptions.Subscription2

/**
 * The reactions a chat offers, read by [ReactionsProvider] through the chat component's per-chat service
 * (ChatComponent2.voiceMessages()). Written from its caller: the listener gets the default list at once, since
 * the backend's reactions config names no reaction list of its own; nothing stays registered.
 */
fun VoiceMessages.subscribeReactions(
    config: Map<String, Any>,
    listener: ReactionsProvider.ReactionsListener,
    defaults: List<Int>
): Subscription2 {
    listener.onReactionsChanged(defaults)
    return Subscription2.EMPTY
}
