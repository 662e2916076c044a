/*
 * Drives the custom status edit form, which has a text input, an emoji view and a notifications
 * switch, and exposes its delete, toolbar and emoji panel views to the caller. bind fills the form
 * from the arguments, configures the input, and registers two text watchers and a switch listener.
 * Every change to the text, the emoji or the switch rebuilds a UserStatusPreset in emitResult and
 * hands it to the caller's callback. bind always creates the watchers with the delay flag set, so
 * they launch the rebuild in the activity's lifecycle scope.
 */
package com.yandex.messaging.ui.statuses

import android.app.Activity
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewStub
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.yandex.bricks.BrickSlotView
import com.yandex.messaging.R
import com.yandex.messaging.domain.statuses.StatusAvailability
import com.yandex.messaging.domain.statuses.UserStatusPreset
import com.yandex.messaging.extension.view.hideKeyboard
import com.yandex.messaging.views.KeyboardAwareEmojiEditText
import app.common.WhitespaceFilter
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.statuses.CustomStatus
import app.theme.resolveColor
import app.view.BaseViewHolder

internal class StatusEditBrick @Inject constructor(
    private val activity: Activity
) : BaseViewHolder(activity, R.layout.msg_b_status_edit) {
    private val inputLayout: TextInputLayout = itemView.findViewById(R.id.status_edit_input_layout)!!
    private val inputView: KeyboardAwareEmojiEditText = itemView.findViewById(R.id.status_edit_input)!!
    private val notificationsSwitch: SwitchCompat = itemView.findViewById(R.id.status_edit_notifications_switch)!!
    val deleteView: TextView = itemView.findViewById(R.id.status_edit_delete)!!
    private val mainContainer: ConstraintLayout = itemView.findViewById(R.id.status_main_container)!!

    val toolbarContainer: BrickSlotView = itemView.findViewById(R.id.status_edit_toolbar_container)!!
    val emojiView: TextView = itemView.findViewById(R.id.status_edit_emoji)!!
    val emojiPanelStub: ViewStub = itemView.findViewById(R.id.status_emoji_panel)!!


    /**
     * Switch on gives Default availability with notifications unmuted, and switch off gives Dnd
     * with notifications muted. Blank text yields a null preset even when an emoji is set.
     * Otherwise the text is trimmed, so "  away " is sent as "away".
     */
    private fun emitResult(onPresetChanged: (UserStatusPreset?) -> Unit) {
        val muteNotifications = !notificationsSwitch.isChecked
        val availability = if (notificationsSwitch.isChecked) {
            StatusAvailability.Default
        } else {
            StatusAvailability.Dnd
        }
        val preset = if (inputView.editableText.isNotBlank()) {
            val customStatus = CustomStatus(
                emoji = emojiView.text.toString(),
                text = inputView.editableText.toString().trim()
            )
            UserStatusPreset(customStatus, availability, muteNotifications)
        }
        else {
            null
        }

        onPresetChanged(preset)
    }

    /**
     * The emoji background takes the secondary background colour when notifications are on and the
     * Dnd colour when they are off, tracking the switch.
     */
    private fun applyEmojiTint(enabled: Boolean) {
        val color = if (enabled) {
            activity.resolveColor(R.attr.messagingCommonBackgroundSecondaryColor)
        }
        else {
            activity.resolveColor(R.attr.messagingUserStatusBgDnd)
        }
        emojiView.background.setTint(color)
    }

    /**
     * The input layout's end icon is pinned to the top of its frame, which assumes its layout
     * params are FrameLayout params or the cast throws.
     */
    private fun configureInput() {
        val endIcon = inputLayout.findViewById<CheckableImageButton>(com.google.android.material.R.id.text_input_end_icon)!!
        endIcon.layoutParams = (endIcon.layoutParams as FrameLayout.LayoutParams).apply { gravity = Gravity.TOP }

        // Text wraps over several lines instead of scrolling sideways, while the keyboard offers a
        // Done action.
        inputView.setSingleLine(false)
        inputView.setHorizontallyScrolling(false)
        inputView.imeOptions = EditorInfo.IME_ACTION_DONE
        inputView.setRawInputType(InputType.TYPE_CLASS_TEXT)

        // Input passes WhitespaceFilter first and is then cut to the maximum length read from the
        // integer resource.
        inputView.filters = arrayOf(
            WhitespaceFilter(),
            InputFilter.LengthFilter(activity.resources.getInteger(R.integer.custom_status_text_max_symbols))
        )
    }

    private fun setupFocusListener() {
        mainContainer.setOnFocusChangeListener(::onKeyboardFocus)
    }

    /**
     * Any focus change on the main container, whether focus is gained or lost, hides the keyboard.
     */
    private fun onKeyboardFocus(v: View?, hasFocus: Boolean) {
        v?.hideKeyboard()
    }

    fun bind(arguments: EditStatusArguments, onPresetChanged: (UserStatusPreset?) -> Unit) {
        setupFocusListener()
        configureInput()

        val customStatus = arguments.customStatus

        // With an existing status, the switch follows its mute flag and delete is shown. Without
        // one, the form starts with a fixed default emoji, empty text, notifications on and delete
        // hidden.
        if (customStatus != null) {
            emojiView.text = customStatus.emoji
            inputView.setText(customStatus.text, TextView.BufferType.EDITABLE)
            applyEmojiTint(!customStatus.muteNotifications)

            notificationsSwitch.isChecked = !customStatus.muteNotifications
            deleteView.visibility = View.VISIBLE
        }
        else {
            notificationsSwitch.isChecked = true
            emojiView.text = "\ud83d\ude03"
            inputView.setText(null)
            applyEmojiTint(true)

            deleteView.visibility = View.GONE
        }

        // The watchers are added only after the fields are filled, so filling them here does not
        // emit a preset.
        inputView.addTextChangedListener(
            StatusTextWatcher(
                true,
                inputView,
                this,
                onPresetChanged
            )
        )
        emojiView.addTextChangedListener(
            StatusEmojiWatcher(
                true,
                emojiView,
                this,
                onPresetChanged
            )
        )
        // Switch changes update the tint and emit at once, without going through the lifecycle
        // scope.
        notificationsSwitch.setOnCheckedChangeListener { _, isChecked ->
            applyEmojiTint(isChecked)
            emitResult(onPresetChanged)
        }
    }

    class StatusTextWatcher(
        private val delayUi: Boolean,
        private val tv: TextView,
        private val delegate: StatusEditBrick,
        private val onPresetChanged: (UserStatusPreset?) -> Unit,
    ) : TextWatcher {
        override fun afterTextChanged(s: Editable) {}

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // The emit is launched in the activity's lifecycleScope, so it does not run once that
            // lifecycle is destroyed. The activity must be a ComponentActivity, or the cast
            // throws.
            if (delayUi) {
                // Post the update through the coroutine scope of the view's host
                (delegate.activity as ComponentActivity).lifecycleScope.launch {
                    delegate.emitResult(onPresetChanged)
                }
            }
            else {
                delegate.emitResult(onPresetChanged)
            }
        }
    }

    class StatusEmojiWatcher(
        private val delayUi: Boolean,
        private val tv: TextView,
        private val delegate: StatusEditBrick,
        private val onPresetChanged: (UserStatusPreset?) -> Unit,
    ) : TextWatcher {
        override fun afterTextChanged(s: Editable) {}

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // This mirrors the text watcher, so changing the emoji also rebuilds the preset,
            // through lifecycleScope when delayUi is set and directly otherwise.
            if (delayUi) {
                // Post the update through the coroutine scope of the view's host
                (delegate.activity as ComponentActivity).lifecycleScope.launch {
                    delegate.emitResult(onPresetChanged)
                }
            }
            else {
                delegate.emitResult(onPresetChanged)
            }
        }
    }

    companion object {
        const val MAX_LINES = 8
    }
}
