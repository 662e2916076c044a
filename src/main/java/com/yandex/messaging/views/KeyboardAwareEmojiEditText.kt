package com.yandex.messaging.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The messenger's text field that the emoji, sticker and sending-settings panels attach to;
 * written from its callers (EmojiPanelController, SendingSettingsPanel, StarInputPresenter,
 * StatusEditBrick), which use only what an EditText has. AppCompat's EditText draws emoji itself.
 */
open class KeyboardAwareEmojiEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr)
