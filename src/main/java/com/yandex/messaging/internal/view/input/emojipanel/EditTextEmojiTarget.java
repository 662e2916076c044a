/*
 * Lets the emoji panel edit an EditText: emoji replace the current selection, and delete
 * dispatches a backspace key press to the widget.
 */
package com.yandex.messaging.internal.view.input.emojipanel;

import android.view.KeyEvent;
import android.widget.EditText;

public class EditTextEmojiTarget implements EmojiInputTarget {

    private final EditText editText;

    public EditTextEmojiTarget(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void deleteBackward() {
        if (editText.getText().length() > 0) {
            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        }
    }

    @Override
    public void insertText(String text) {
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        // Start can exceed end for a backward selection, so the bounds are ordered first; with no
        // selection both equal the cursor, so the text is inserted there.
        editText.getText().replace(Math.min(start, end), Math.max(start, end), text);
    }
}
