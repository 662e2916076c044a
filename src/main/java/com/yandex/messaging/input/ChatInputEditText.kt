package com.yandex.messaging.input

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.ViewCompat
import app.input.ClipboardImageHandler
import com.yandex.messaging.views.KeyboardAwareEmojiEditText

/**
 * The chat's message field; written from its callers (ChatInputView, ChatInputBrick,
 * InputUiController). Pasted or dropped images go to the [ClipboardImageHandler] as attachments.
 */
class ChatInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle,
) : KeyboardAwareEmojiEditText(context, attrs, defStyleAttr) {

    private var clipboardAttachesSender: ClipboardImageHandler? = null
    private var markdownInInputEnabled: () -> Boolean = { false }

    fun setClipboardAttachesSender(sender: ClipboardImageHandler?) {
        clipboardAttachesSender = sender
        // Content from the keyboard or drag and drop: image items are sent, the rest is inserted.
        ViewCompat.setOnReceiveContentListener(
            this,
            if (sender != null) arrayOf("image/*") else null,
            sender?.let { s -> androidx.core.view.OnReceiveContentListener { _, payload -> s.onReceiveContent(payload) } },
        )
    }

    /** Read on each paste, so a change of the flag applies at once. */
    fun setGetMarkdownInInputFeatureState(state: () -> Boolean) {
        markdownInInputEnabled = state
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        if (id == android.R.id.paste) {
            // The handler returns true when it consumed the paste (images sent, or nothing to paste).
            if (clipboardAttachesSender?.onPaste() == true) return true
            // Without markdown in the input, pasted text keeps no formatting.
            if (!markdownInInputEnabled()) return super.onTextContextMenuItem(android.R.id.pasteAsPlainText)
        }
        return super.onTextContextMenuItem(id)
    }

    /** Focuses the field with the cursor after the text (a restored draft is continued, not prefixed). */
    fun focusInput() {
        requestFocus()
        setSelection(length())
    }

    fun clear() {
        text?.clear()
    }
}
