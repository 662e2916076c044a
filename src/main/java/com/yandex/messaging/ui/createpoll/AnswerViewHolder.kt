/*
 * Binds one editable poll answer row made of an emoji-capable input, a remove button and a
 * remaining-characters counter. The constructor wires three callbacks, and each receives the
 * holder's adapter position: remove clicks, text edits reported after every change, and the
 * keyboard's Next action. bind loads the stored answer text into the input with the text watcher
 * detached, so only user edits reach onAnswerTextChanged. The counter is refreshed both on bind
 * and on every edit. getEditText exposes the input through PollInputController, and activate and
 * deactivate toggle its activated state.
 */
package com.yandex.messaging.ui.createpoll

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.emoji2.widget.EmojiEditText
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.R
import com.yandex.messaging.extension.view.fadeOutAndHide
import com.yandex.messaging.extension.view.showWithFade
import theme.ThemeColors
import viewdsl.applyElevation

class AnswerViewHolder constructor(
    itemView: View,
    onRemoveClick: (Int) -> Unit,
    onAnswerTextChanged: (Int, String) -> Unit,
    onImeActionNext: (Int) -> Unit
) : RecyclerView.ViewHolder(itemView),
    PollInputController {

    private val context = itemView.context

    private val secondaryIconColor = ThemeColors.resolveColor(context, R.attr.messagingCommonIconsSecondaryColor)
    private val destructiveTextColor = ThemeColors.resolveColor(context, R.attr.messagingCommonDestructiveTextColor)
    private val variantInput: EmojiEditText = itemView.findViewById(R.id.variant_input)
    private val removeButton: View = itemView.findViewById(R.id.remove_answer)
    private val remainingCharsView: TextView = itemView.findViewById(R.id.remaining_chars)

    init {
        variantInput.hint = variantInput.resources.getString(R.string.messenger_create_poll_variant_hint)
        variantInput.imeOptions = EditorInfo.IME_ACTION_NEXT
        variantInput.setRawInputType(InputType.TYPE_CLASS_TEXT)
        // Next reports the position and returns true to consume the action; other actions return
        // false and keep their default handling.
        variantInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                onImeActionNext(adapterPosition)
                true
            } else {
                false
            }
        }
        variantInput.applyElevation(R.animator.msg_animator_input_elevation)

        removeButton.setOnClickListener {
            // Focus leaves both the input and the row before the row is reported for removal.
            variantInput.clearFocus()
            itemView.clearFocus()

            onRemoveClick(adapterPosition)
        }
    }

    /**
     * Kotlin initializes properties and init blocks in text order, so this watcher is still unset
     * while init runs, and init must not use it.
     */
    private val answerWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            updateRemainingChars(s.toString())

            onAnswerTextChanged(adapterPosition, s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * Under 70 characters the counter hides. From 70 to 140 it shows what is left in the secondary
     * color, so 100 characters show 40. Past 140 it turns the destructive color and goes negative,
     * so 150 characters show -10.
     */
    private fun updateRemainingChars(text: String) {
        if (text.length < 70) {
            remainingCharsView.fadeOutAndHide()
        } else if (text.length <= 140) {
            remainingCharsView.showWithFade()
            remainingCharsView.setTextColor(secondaryIconColor)
            remainingCharsView.text = "${140 - text.length}"
        } else {
            remainingCharsView.showWithFade()
            remainingCharsView.setTextColor(destructiveTextColor)
            remainingCharsView.text = "${140 - text.length}"
        }
    }

    fun bind(answer: CreatePollItem.PollAnswerItem) {
        updateRemainingChars(answer.text)

        // The watcher is detached while the stored text is set, so binding does not echo that text
        // back through onAnswerTextChanged.
        variantInput.removeTextChangedListener(answerWatcher)
        variantInput.setText(answer.text, TextView.BufferType.EDITABLE)
        variantInput.addTextChangedListener(answerWatcher)
    }

    fun deactivate() {
        variantInput.isActivated = false
    }

    fun activate() {
        variantInput.isActivated = true
    }

    override fun getEditText(): EditText = variantInput

    companion object {
        val layoutRes = R.layout.msg_vh_create_poll_answer_item
    }
}
