/*
 * Click listener that flips a Checkable view and switches an EditText between masked and plain
 * text to match the view's new checked state, keeping the cursor where it was.
 */
package com.yandex.passport.internal.ui.util;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;

public class PasswordVisibilityToggle implements View.OnClickListener {
    private final EditText editText;

    public PasswordVisibilityToggle(EditText editText) {
        this.editText = editText;
    }

    private void applyTransformation(Checkable checkable, boolean checked) {
        checkable.setChecked(checked);

        // The cursor offset is read before the transformation changes and restored afterwards.
        int selStart = editText.getSelectionStart();
        // Unchecked means masked; the state is re-read from the view after setChecked rather than
        // taken from the argument.
        if (!checkable.isChecked()) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        editText.setSelection(selStart);
    }

    @Override
    public void onClick(View v) {
        // The clicked view must implement Checkable, otherwise this cast throws
        // ClassCastException.
        Checkable checkable = ((Checkable) v);
        applyTransformation(checkable, !checkable.isChecked());
    }
}
