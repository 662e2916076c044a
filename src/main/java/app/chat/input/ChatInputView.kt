/*
 * Inflates the chat input layout and looks up its child views once at construction, exposing them
 * as fields for other components to bind. requireViewById throws if any id is missing from the
 * layout, so a layout mismatch fails when the holder is created rather than at first use. The
 * suggestion slot is hidden from the start.
 */
package app.chat.input

import android.app.Activity
import android.view.View
import android.view.ViewStub
import android.widget.ImageButton
import android.widget.ImageView
import androidx.core.view.ViewCompat
import app.view.BaseViewHolder
import com.yandex.bricks.BrickSlotView
import com.yandex.messaging.R
import com.yandex.messaging.input.ChatInputEditText
import javax.inject.Inject

class ChatInputView @Inject constructor(activity: Activity) :
    BaseViewHolder(activity, R.layout.msg_b_chat_input) {
    val emojiButton: ImageView = ViewCompat.requireViewById(itemView, R.id.chat_input_emoji_button)
    /**
     * These two are ViewStubs, so the emoji and settings panels are not inflated until something
     * inflates the stubs.
     */
    val emojiPanelStub: ViewStub = ViewCompat.requireViewById(itemView, R.id.chat_emoji_panel)
    val settingsPanelStub: ViewStub = ViewCompat.requireViewById(itemView, R.id.chat_settings_panel)
    val selectionPanelSlot: BrickSlotView = ViewCompat.requireViewById(itemView, R.id.dialog_input_selection_panel_slot)
    val clearButton: ImageView = ViewCompat.requireViewById(itemView, R.id.char_input_clear)
    val textInput: ChatInputEditText = ViewCompat.requireViewById(itemView, R.id.chat_text_input)
    val mentionsBarrier: View = ViewCompat.requireViewById(itemView, R.id.suggest_mentions_view_barrier)
    val starButton: BrickSlotView = ViewCompat.requireViewById(itemView, R.id.chat_input_star_button)
    val messageSlot: BrickSlotView = ViewCompat.requireViewById(itemView, R.id.chat_mesix_slot)
    val voiceControlSlot: BrickSlotView = ViewCompat.requireViewById(itemView, R.id.messaging_voice_messages_control_slot)
    val attachButton: ImageButton = ViewCompat.requireViewById(itemView, R.id.chat_content_ui_attach_file_button)

    init {
        // Looked up only to be hidden, so no field holds it.
        ViewCompat.requireViewById<View>(itemView, R.id.messaging_suggest_slot).visibility = View.GONE
    }
}
