package app.input

import android.net.Uri
import com.yandex.messaging.domain.poll.PollMessageDraft
import com.yandex.messaging.internal.entities.ForwardMessageRef
import com.yandex.messaging.internal.view.attach.AttachInfo

/**
 * Listener of message compose events
 */
interface MessageComposeListener {
    /**
     * Called when a poll draft has been produced
     */
    fun onPollDraft(draft: PollMessageDraft) {
    }

    /**
     * Called when messages are forwarded
     */
    fun onForward(forwardFrom: Array<ForwardMessageRef>?) {
    }

    /**
     * Called with a custom event
     * @param name [String] - event name
     * @param params [Map] - event params
     * @param value [String] - event value
     */
    fun onCustomEvent(name: String?, params: Map<*, *>?, value: String?) {
    }

    /**
     * Called when sticker [stickerId] from pack [packId] is sent
     */
    fun onStickerSelected(packId: String, stickerId: String) {

    }

    /**
     * Called when text should be send
     *
     * @param text         message text
     * @param silent       silent mode
     * @param forwards     forwarded messages
     * @param attaches     attaches message
     */
    fun onMessageSend(text: String?, silent: Boolean, forwards: Array<ForwardMessageRef>?, attaches: Array<String>?) {
    }

    /**
     * Called when text should be send
     *
     * @param text       message text
     * @param silent     silent mode
     * @param attachStrs attaches message
     */
    fun onTextSend(text: String?, silent: Boolean, attachStrs: Array<String>?) {
    }

    /**
     * Called when list of [attaches] should be send
     *
     *
     * @param text text message
     * @param attachStrs attaches message
     * @param forwards forwards message
     */
    fun onAttachmentsSend(attaches: List<Uri>, text: String?, attachStrs: Array<String>?, forwards: Array<ForwardMessageRef>?) {
    }

    /**
     * Sends the typed [text] (with its [mentionIds]); [urlPreviewEnabled] is whether a link preview may be shown.
     * Passed on as [onTextSend], not silent.
     */
    fun sendText(text: String, urlPreviewEnabled: Boolean, mentionIds: Array<String>) {
        onTextSend(text, false, null)
    }

    /** Sends [text] with the quoted messages [forwards]; passed on as [onMessageSend], not silent. */
    fun sendWithForwards(text: String, urlPreviewEnabled: Boolean, forwards: Array<ForwardMessageRef>, mentionIds: Array<String>) {
        onMessageSend(text, false, forwards, null)
    }

    /** Sends [attaches] with an optional caption [text] and quoted [forwards]; passed on as [onAttachmentsSend]. */
    fun sendWithAttaches(attaches: List<AttachInfo>, text: String?, mentionIds: Array<String>, forwards: Array<ForwardMessageRef>?) {
        onAttachmentsSend(attaches.map { it.uri }, text, null, forwards)
    }
}
