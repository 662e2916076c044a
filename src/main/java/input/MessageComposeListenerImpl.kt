/*
 * Maps each compose callback to a single call on the injected OutgoingMessageSender and holds no
 * state of its own, so the methods do not depend on each other or on their call order. Every send
 * is tagged NavigationSource.Timeline. Text, mentions, forwards and silence go to fixed positions
 * of sendMessage, whose second argument is always false. Attachments, stickers and polls use the
 * sender's dedicated methods.
 */
package input

import analytics.NavigationSource
import app.input.MessageComposeListener
import com.yandex.messaging.domain.poll.PollMessageDraft
import com.yandex.messaging.internal.entities.ForwardMessageRef
import com.yandex.messaging.internal.view.attach.AttachInfo
import com.yandex.messaging.internal.view.timeline.OutgoingMessageSender
import javax.inject.Inject

/**
 * The chat screen's compose events turned into outgoing messages of its chat: text, forwards,
 * attachments, stickers and polls, each queued through the chat's sender as written from the
 * timeline.
 */
class MessageComposeListenerImpl @Inject constructor(
    private val sender: OutgoingMessageSender
) : MessageComposeListener {

    override fun onTextSend(text: String?, silent: Boolean, attachStrs: Array<String>?) {
        // No mentions or forwards are passed here, and silent is passed through as given.
        sender.sendMessage(text, false, null, null, NavigationSource.Timeline, silent)
    }

    override fun onMessageSend(text: String?, silent: Boolean, forwards: Array<ForwardMessageRef>?, attaches: Array<String>?) {
        sender.sendMessage(text, false, null, forwards, NavigationSource.Timeline, silent)
    }

    override fun onForward(forwardFrom: Array<ForwardMessageRef>?) {
        // A forward-only send: the text is null and silent is false.
        sender.sendMessage(null, false, null, forwardFrom, NavigationSource.Timeline, false)
    }

    override fun sendText(text: String, urlPreviewEnabled: Boolean, mentionIds: Array<String>) {
        // Plain text carries mentionIds in the third argument, and silent is false.
        sender.sendMessage(text, false, mentionIds, null, NavigationSource.Timeline, false)
    }

    override fun sendWithForwards(text: String, urlPreviewEnabled: Boolean, forwards: Array<ForwardMessageRef>, mentionIds: Array<String>) {
        sender.sendMessage(text, false, mentionIds, forwards, NavigationSource.Timeline, false)
    }

    override fun sendWithAttaches(attaches: List<AttachInfo>, text: String?, mentionIds: Array<String>, forwards: Array<ForwardMessageRef>?) {
        // The same trailing false, false, null, null follow the source on every attachment send.
        sender.sendAttachments(attaches, text, mentionIds, forwards, NavigationSource.Timeline, false, false, null, null)
    }

    override fun onStickerSelected(packId: String, stickerId: String) {
        sender.sendSticker(packId, stickerId, NavigationSource.Timeline, null)
    }

    override fun onPollDraft(draft: PollMessageDraft) {
        // draft.silent is passed through; the argument before it is fixed to false, and the last
        // one is null.
        sender.sendPoll(
            NavigationSource.Timeline, draft.text, draft.options, draft.anonymous, draft.multichoice,
            false, draft.silent, null
        )
    }
}
