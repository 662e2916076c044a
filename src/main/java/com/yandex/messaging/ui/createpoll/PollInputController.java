/*
 * Gives any implementer that exposes an EditText default helpers for keyboard visibility, focus
 * and cursor placement. Every helper acts on whatever getEditText returns.
 */
package com.yandex.messaging.ui.createpoll;

import android.widget.EditText;

import com.yandex.messaging.extension.view.ViewExtensionsKt;

public interface PollInputController {

    public abstract EditText getEditText();


    default void hideKeyboard() {
        ViewExtensionsKt.hideKeyboard(getEditText());
    }


    default void focusAndSelectEnd() {
        getEditText().requestFocus();
        // Selecting at the text length puts the caret after the last character, or at zero when
        // the text is empty.
        getEditText().setSelection(getEditText().length());
    }

    default void clearEditTextFocus() {
        getEditText().clearFocus();
    }

    default void showKeyboard() {
        ViewExtensionsKt.showKeyboard(getEditText());
    }
}
