package app.input

import android.content.SharedPreferences
import android.view.View
import android.view.ViewStub
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.yandex.messaging.extension.view.hideKeyboard
import com.yandex.messaging.extension.view.showKeyboard
import com.yandex.messaging.internal.view.input.UnderKeyboardLinearLayout
import com.yandex.messaging.views.KeyboardAwareEmojiEditText

/**
 * Hosts one panel of the chat input in the keyboard's place: the panel is inflated from the input's view stub,
 * opening it hides the keyboard, and toggling it shut gives the keyboard back to the text input. The keyboard's
 * height, measured whenever it is open, is kept in [preferences] so a panel opened later fills the same room.
 */
internal class ChatOpenAction(private val preferences: SharedPreferences) {

    private var viewStub: ViewStub? = null
    private var panel: UnderKeyboardLinearLayout? = null
    private var editText: KeyboardAwareEmojiEditText? = null

    fun setViewStub(viewStub: ViewStub) {
        this.viewStub = viewStub
    }

    fun setEditText(editText: KeyboardAwareEmojiEditText?) {
        this.editText = editText
    }

    fun currentEditText(): EditText? = editText

    fun inflate(listener: UnderKeyboardLinearLayout.VisibilityListener): UnderKeyboardLinearLayout =
        inflatePanel().also { it.visibilityListener = listener }

    fun inflate(listener: UnderKeyboardLinearLayout.OnPanelActionListener): UnderKeyboardLinearLayout =
        inflatePanel().also { it.panelActionListener = listener }

    private fun inflatePanel(): UnderKeyboardLinearLayout {
        val stub = checkNotNull(viewStub) { "The panel's view stub is not set" }
        return (stub.inflate() as UnderKeyboardLinearLayout).apply { visibility = View.GONE }
    }

    fun setPanelView(panel: UnderKeyboardLinearLayout) {
        this.panel = panel
    }

    /** Opens the panel in the keyboard's place. */
    fun show() {
        val panel = panel ?: return
        val height = keyboardHeight()
        editText?.hideKeyboard()
        panel.open(height)
    }

    fun hide() {
        panel?.close()
    }

    /** Opens a closed panel; closes an open one and shows the keyboard again. */
    fun toggle() {
        if (panel?.isOpen == true) {
            hide()
            editText?.let {
                it.requestFocus()
                it.showKeyboard()
            }
        } else {
            show()
        }
    }

    private fun keyboardHeight(): Int {
        val insets = editText?.let { ViewCompat.getRootWindowInsets(it) }
        val ime = insets?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0
        val bars = insets?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
        if (ime > bars) {
            preferences.edit().putInt(KEY_KEYBOARD_HEIGHT, ime - bars).apply()
            return ime - bars
        }
        return preferences.getInt(KEY_KEYBOARD_HEIGHT, 0)
    }

    private companion object {
        const val KEY_KEYBOARD_HEIGHT = "chat_input_keyboard_height"
    }
}
