/*
 * Shows a chosen emoji on an optional TextView and then runs a caller-supplied action; deleting
 * resets the view to a fixed emoji.
 */
package app.chat.ui

import android.widget.TextView
import com.yandex.messaging.internal.view.input.emojipanel.EmojiInputTarget

class EmojiButtonBinder(
    private val emojiView: TextView?,
    private val clickAction: () -> Unit
) : EmojiInputTarget {
    override fun insertText(emoji: String) {
        emojiView?.text = emoji
        clickAction()
    }

    override fun deleteBackward() {
        emojiView?.text = "\uD83D\uDE03"
    }
}
